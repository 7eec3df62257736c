/*
 * ActionHandler that casts argument 0 to UnifiedNativeAdView and returns the view set as its body
 * view; the call context is unused, and the owner is touched only by getClass.
 */
package app.bridge;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class BodyViewExtractor implements ActionHandler {
    public final AdViewBridge owner;

    public BodyViewExtractor(AdViewBridge adViewBridge) {
        this.owner = adViewBridge;
    }

    @Override
    public final Object invoke(ArrayList list, WebMessageListenerAdapter callContext) {
        Class<UnifiedNativeAdView> viewClass = UnifiedNativeAdView.class;
        this.owner.getClass();
        UnifiedNativeAdView adView = (UnifiedNativeAdView) BridgeBase2.getArgOfType(
                list, 0, viewClass
        );
        return adView.getBodyView();
    }
}
