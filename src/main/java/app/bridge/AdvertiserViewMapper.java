/*
 * Bridge callable that fetches argument 0 as a UnifiedNativeAdView through BridgeUtils.getArgument
 * and returns that view's advertiser view.
 */
package app.bridge;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class AdvertiserViewMapper implements BridgeCallable {
    public final AdViewBridge bridge;

    public AdvertiserViewMapper(AdViewBridge adViewBridge) {
        this.bridge = adViewBridge;
    }

    @Override
    public final Object invoke(ArrayList<Object> arrayList, WebMessageListenerAdapter jsCallback) {
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) BridgeUtils.getArgument(arrayList, 0, UnifiedNativeAdView.class);
        // Calling getClass only makes a null bridge throw NullPointerException, and the bridge is
        // otherwise unused.
        this.bridge.getClass();
        return unifiedNativeAdView.getAdvertiserView();
    }
}
