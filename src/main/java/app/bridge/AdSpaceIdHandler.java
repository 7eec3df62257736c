/*
 * Returns the ad space id of the AdPresenter passed at index 0. The adapter is unused, and a null
 * source makes getClass throw before the call.
 */
package app.bridge;

import com.smaato.sdk.core.ad.AdPresenter;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class AdSpaceIdHandler implements ActionHandler {
   public final BannerHost source;

   public AdSpaceIdHandler(BannerHost source) {
      this.source = source;
   }

   @Override
   public final Object invoke(ArrayList args, WebMessageListenerAdapter adapter) {
      AdPresenter presenter = (AdPresenter)args.get(0);
      this.source.getClass();
      return presenter.getAdSpaceId();
   }
}
