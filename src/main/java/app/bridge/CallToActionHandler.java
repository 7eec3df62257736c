/*
 * Returns the call-to-action view of the NativeAppInstallAdView at index 0, fetched through
 * BridgeBase2.getItem with the expected class. The adapter is unused, and a null source makes
 * getClass throw.
 */
package app.bridge;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class CallToActionHandler implements ActionHandler {
   public final AdViewBridge source;

   public CallToActionHandler(AdViewBridge source) {
      this.source = source;
   }

   @Override
   public final Object invoke(ArrayList args, WebMessageListenerAdapter adapter) {
      Class<NativeAppInstallAdView> type = NativeAppInstallAdView.class;
      this.source.getClass();
      return ((NativeAppInstallAdView)BridgeBase2.getItem(args, 0, type)).getCallToActionView();
   }
}
