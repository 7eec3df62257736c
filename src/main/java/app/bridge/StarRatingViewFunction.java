/*
 * Action handler that takes its first argument as a UnifiedNativeAdView through BridgeBase2.getArg
 * and returns its star rating view; getClass on the bridge throws before the lookup if the bridge
 * is null.
 */
package app.bridge;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class StarRatingViewFunction implements ActionHandler {
    public final AdViewBridge bridge;

    public StarRatingViewFunction(AdViewBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object invoke(ArrayList adapterArguments, WebMessageListenerAdapter callContext) {
        Class<UnifiedNativeAdView> viewClass = UnifiedNativeAdView.class;
        bridge.getClass();
        UnifiedNativeAdView view = (UnifiedNativeAdView) BridgeBase2.getArg(adapterArguments, 0, viewClass);
        return view.getStarRatingView();
    }
}
