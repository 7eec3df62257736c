/*
 * Bridged action that casts the first argument to AdParams and returns its getAdParams() value,
 * after null-checking the held VideoAdController2 with getClass().
 */
package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.response.AdParams;

public final class AdParamsExtractor implements ActionHandler {
   public final VideoAdController2 source;

   public AdParamsExtractor(VideoAdController2 source) {
      this.source = source;
   }

   @Override
   public final Object invoke(ArrayList actionArgs, WebMessageListenerAdapter onResult) {
      AdParams arg0 = (AdParams)actionArgs.get(0);
      this.source.getClass();
      return arg0.getAdParams();
   }
}
