/*
 * Returns the end-card clicks of the AdParams passed at index 0. The adapter is unused, and a null
 * source makes getClass throw before the clicks are read.
 */
package app.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.response.AdParams;

import app.webkit.WebMessageListenerAdapter;

public final class EndCardClicksHandler implements ActionHandler {
   public final VideoAdController2 source;

   public EndCardClicksHandler(VideoAdController2 source) {
      this.source = source;
   }

   @Override
   public final Object invoke(ArrayList args, WebMessageListenerAdapter adapter) {
      AdParams params = (AdParams)args.get(0);
      this.source.getClass();
      return params.getEndCardClicks();
   }
}
