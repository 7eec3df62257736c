/*
 * Bridged action that casts the first argument to InneractiveAdSpot and returns whether its ad
 * content is fullscreen, after null-checking the FullscreenHost with getClass().
 */
package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;

import java.util.ArrayList;

public final class FullscreenAdChecker implements ActionHandler {
   public final FullscreenHost source;

   public FullscreenAdChecker(FullscreenHost source) {
      this.source = source;
   }

   @Override
   public final Object invoke(ArrayList actionArgs, WebMessageListenerAdapter onResult) {
      InneractiveAdSpot arg0 = (InneractiveAdSpot)actionArgs.get(0);
      this.source.getClass();
      return arg0.getAdContent().isFullscreenAd();
   }
}
