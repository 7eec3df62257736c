/*
 * Bridge call that returns the ad listener currently set on the ad view passed as the first
 * argument.
 */
package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public final class AdListenerResolver implements BridgeCallable {
   public final PublisherAdViewBridge resolver;

   public AdListenerResolver(PublisherAdViewBridge resolver) {
      this.resolver = resolver;
   }

   @Override
   public Object invoke(ArrayList list, WebMessageListenerAdapter adapter) {
      Class<PublisherAdView> viewClass = PublisherAdView.class;
      // getArgument fetches list element 0 with the expected view class before the cast.
      return ((PublisherAdView)BridgeBase2.getArgument(list, 0, viewClass)).getAdListener();
   }
}
