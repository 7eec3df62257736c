/*
 * Returns the type of the RewardItem at index 0, fetched through BridgeBase2.getItem with the
 * RewardItem class. The adapter is unused, and a null source makes getClass throw.
 */
package app.bridge;

import com.google.android.gms.ads.reward.RewardItem;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class RewardItemTypeHandler implements ActionHandler {
   public final AdViewBridge source;

   public RewardItemTypeHandler(AdViewBridge source) {
      this.source = source;
   }

   @Override
   public final Object invoke(ArrayList args, WebMessageListenerAdapter adapter) {
      Class<RewardItem> type = RewardItem.class;
      this.source.getClass();
      return ((RewardItem)BridgeBase2.getItem(args, 0, type)).getType();
   }
}
