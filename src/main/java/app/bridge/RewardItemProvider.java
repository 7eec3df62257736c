/*
 * A bridge action handler that returns the reward item of the RewardedInterstitialAd given as its
 * first argument.
 */
package app.bridge;

import com.google.android.libraries.ads.mobile.sdk.rewardedinterstitial.RewardedInterstitialAd;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class RewardItemProvider implements ActionHandler {
    public final Host2 source;

    public RewardItemProvider(Host2 Host2Var) {
        this.source = Host2Var;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList<?> props, WebMessageListenerAdapter callContext) {
        Host2 Host2Var = this.source;
        // This throws NullPointerException if source is null, before the argument is examined.
        Host2Var.getClass();
        RewardedInterstitialAd rewardedInterstitialAd = (RewardedInterstitialAd) BridgeBase2.castArg(props, 0, RewardedInterstitialAd.class);
        return rewardedInterstitialAd.getRewardItem();
    }
}
