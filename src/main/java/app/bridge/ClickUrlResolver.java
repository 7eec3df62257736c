/*
 * Bridge call that reads the click URL from the campaign object passed as the first list element.
 */
package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.ArrayList;

public final class ClickUrlResolver implements BridgeCallable {
   public final MintegralSession resolver;

   public ClickUrlResolver(MintegralSession resolver) {
      this.resolver = resolver;
   }

   @Override
   public Object invoke(ArrayList list, WebMessageListenerAdapter adapter) {
      // An empty list or a first element of another type makes this throw instead of returning a
      // value.
      return ((CampaignEx)list.get(0)).getClickURL();
   }
}
