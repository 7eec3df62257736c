/*
 * Returns the native video tracking string of the Mintegral CampaignEx at index 0. The adapter is
 * unused, and a null source makes getClass throw before the string is read.
 */
package app.bridge;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class NativeVideoTrackingHandler implements ActionHandler {
   public final MintegralSession source;

   public NativeVideoTrackingHandler(MintegralSession source) {
      this.source = source;
   }

   @Override
   public final Object invoke(ArrayList args, WebMessageListenerAdapter adapter) {
      CampaignEx campaign = (CampaignEx)args.get(0);
      this.source.getClass();
      return campaign.getNativeVideoTrackingString();
   }
}
