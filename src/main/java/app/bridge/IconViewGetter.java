/*
 * Action handler that returns the icon view of a UnifiedNativeAdView taken from the arguments.
 */
package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

public final class IconViewGetter implements ActionHandler {
    public final AdViewBridge owner;

    public IconViewGetter(AdViewBridge owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter listener) {
        // The argument is fetched through BridgeUtils.getArg with the expected class, unlike the
        // sibling handlers, which cast args.get(0) directly.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) BridgeUtils.getArg(args, 0, UnifiedNativeAdView.class);
        return adView.getIconView();
    }
}
