package app.bridge;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.webkit.WebMessageListenerAdapter;

import java.util.ArrayList;

/**
 * Action handler that returns the price view of a UnifiedNativeAdView given as the first argument.
 */
public final class PriceViewExtractor implements ActionHandler {
    public final AdViewBridge holder;

    public PriceViewExtractor(AdViewBridge holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke(ArrayList argumentList, WebMessageListenerAdapter webMessageListenerAdapter) {
        AdViewBridge holderRef = this.holder;
        holderRef.getClass();
        // The view is fetched through BridgeBase2.getArgument with its expected class, then asked
        // for its price view.
        return ((UnifiedNativeAdView) BridgeBase2.getArgument(argumentList, 0, UnifiedNativeAdView.class)).getPriceView();
    }
}
