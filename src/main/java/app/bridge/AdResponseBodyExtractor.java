/*
 * Bridged action that casts the first argument to ApiAdResponse and returns its body, after
 * null-checking the held BannerHost with getClass().
 */
package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.smaato.sdk.core.api.ApiAdResponse;

import java.util.ArrayList;

public final class AdResponseBodyExtractor implements ActionHandler {
   public final BannerHost source;

   public AdResponseBodyExtractor(BannerHost source) {
      this.source = source;
   }

   @Override
   public final Object invoke(ArrayList actionArgs, WebMessageListenerAdapter onResult) {
      ApiAdResponse arg0 = (ApiAdResponse)actionArgs.get(0);
      this.source.getClass();
      return arg0.getBody();
   }
}
