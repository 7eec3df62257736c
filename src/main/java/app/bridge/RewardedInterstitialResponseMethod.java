/*
 * Bridge handler that returns the ResponseInfo of a next-generation RewardedInterstitialAd passed
 * as the first call argument.
 */
package app.bridge;

import com.google.android.libraries.ads.mobile.sdk.rewardedinterstitial.RewardedInterstitialAd;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class RewardedInterstitialResponseMethod implements ActionHandler {
    public final NextGenAdsBridge responseInfoSource;

    public RewardedInterstitialResponseMethod(NextGenAdsBridge responseInfoSource) {
        this.responseInfoSource = responseInfoSource;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter callback) {
        Class<RewardedInterstitialAd> adClass = RewardedInterstitialAd.class;
        // Index 0 is read with RewardedInterstitialAd as the expected type. The ad's ResponseInfo
        // object is returned whole, so other handlers, such as the one that reads the response id,
        // can take it as their argument.
        return ((RewardedInterstitialAd) BridgeSupport.getArgument(args, 0, adClass)).getResponseInfo();
    }
}
