/*
 * Bridge handler that returns the ad size of a next-generation BannerAd supplied as the first call
 * argument.
 */
package app.bridge;

import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class BannerAdSizeMethod implements ActionHandler {
    public final NextGenAdsBridge adSizeSource;

    public BannerAdSizeMethod(NextGenAdsBridge adSizeSource) {
        this.adSizeSource = adSizeSource;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter callback) {
        Class<BannerAd> adClass = BannerAd.class;
        // BridgeSupport.getArgument reads index 0 with BannerAd as the expected type. The result
        // is cast, and getAdSize() is returned without further checks.
        return ((BannerAd) BridgeSupport.getArgument(args, 0, adClass)).getAdSize();
    }
}
