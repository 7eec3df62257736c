/*
 * Action handler that reads the first argument as an adcom Ad protobuf message and returns its
 * display sub-message.
 */
package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.explorestack.protobuf.adcom.Ad;

import java.util.ArrayList;

public final class AdDisplayGetter implements ActionHandler {
    public final InterstitialHost owner;

   public AdDisplayGetter(InterstitialHost owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke(ArrayList args, WebMessageListenerAdapter listener) {
      // An empty args list or a non-Ad first element throws straight to the caller.
      Ad ad = (Ad) args.get(0);
      return ad.getDisplay();
   }
}
