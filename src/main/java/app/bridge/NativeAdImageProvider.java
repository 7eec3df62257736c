/*
 * A bridge action handler that returns the image view of the UnifiedNativeAdView given as its
 * first argument.
 */
package app.bridge;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class NativeAdImageProvider implements ActionHandler {
    public final AdViewBridge source;

    public NativeAdImageProvider(AdViewBridge adViewBridge) {
        this.source = adViewBridge;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList<?> props, WebMessageListenerAdapter callContext) {
        AdViewBridge adViewBridge = this.source;
        adViewBridge.getClass();
        // Element 0 goes through BridgeBase2.castArg with UnifiedNativeAdView.class, and whatever
        // getImageView returns, null included, becomes the result.
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) BridgeBase2.castArg(props, 0, UnifiedNativeAdView.class);
        return unifiedNativeAdView.getImageView();
    }
}
