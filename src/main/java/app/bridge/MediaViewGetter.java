/*
 * Action handler that fetches the first argument as a UnifiedNativeAdView through
 * BridgeBase2.getArgument, passing the expected class, and returns its media view; getClass on the
 * held bridge throws if it is null.
 */
package app.bridge;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class MediaViewGetter implements ActionHandler {
    public final AdViewBridge adapter;

    public MediaViewGetter(AdViewBridge adViewBridge) {
        this.adapter = adViewBridge;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList arrayList, WebMessageListenerAdapter webMessageListenerAdapter) {
        Class<UnifiedNativeAdView> cls = UnifiedNativeAdView.class;
        this.adapter.getClass();
        return ((UnifiedNativeAdView) BridgeBase2.getArgument(arrayList, 0, cls)).getMediaView();
    }
}
