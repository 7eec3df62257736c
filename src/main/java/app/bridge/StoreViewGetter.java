/*
 * Bridge call that returns the store view of the UnifiedNativeAdView taken from the first
 * argument, fetched through BaseFeature.getTypedArg with the expected class.
 */
package app.bridge;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class StoreViewGetter implements BridgeCallable {
  public final AdViewBridge adHelper;

  public StoreViewGetter(AdViewBridge adHelper) {
    this.adHelper = adHelper;
  }

  @Override
  public final Object invoke(ArrayList args, WebMessageListenerAdapter adapter) {
    this.adHelper.getClass();
    return ((UnifiedNativeAdView) BaseFeature.getTypedArg(args, 0, UnifiedNativeAdView.class))
        .getStoreView();
  }
}
