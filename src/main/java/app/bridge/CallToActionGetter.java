/*
 * Bridge call that returns the call-to-action view of the NativeContentAdView taken from the first
 * argument, fetched through BaseFeature.getTypedArg with the expected class.
 */
package app.bridge;

import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class CallToActionGetter implements BridgeCallable {
  public final AdViewBridge adHelper;

  public CallToActionGetter(AdViewBridge adHelper) {
    this.adHelper = adHelper;
  }

  @Override
  public final Object invoke(ArrayList args, WebMessageListenerAdapter adapter) {
    this.adHelper.getClass();
    return ((NativeContentAdView) BaseFeature.getTypedArg(args, 0, NativeContentAdView.class))
        .getCallToActionView();
  }
}
