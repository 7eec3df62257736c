/*
 * Bridged action that casts the first argument to VastMediaFileScenario and returns its public
 * videoClicks field directly, after null-checking the held BannerHost with getClass().
 */
package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.smaato.sdk.video.vast.model.VastMediaFileScenario;

import java.util.ArrayList;

public final class VastVideoClicksExtractor implements ActionHandler {
   public final BannerHost source;

   public VastVideoClicksExtractor(BannerHost source) {
      this.source = source;
   }

   @Override
   public final Object invoke(ArrayList actionArgs, WebMessageListenerAdapter onResult) {
      BannerHost host = this.source;
      VastMediaFileScenario arg0 = (VastMediaFileScenario)actionArgs.get(0);
      host.getClass();
      return arg0.videoClicks;
   }
}
