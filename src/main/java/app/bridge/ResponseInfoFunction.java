/*
 * Bridge action that returns the response info of a Google rewarded ad supplied as the first
 * argument.
 */
package app.bridge;

import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class ResponseInfoFunction implements ActionHandler {
    public final Host2 types;

    public ResponseInfoFunction(Host2 types) {
        this.types = types;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter adapter) {
        // The ad is read through BridgeBase2.getArg with index 0 and the expected RewardedAd
        // class, rather than by a plain list read.
        RewardedAd rewardedAd = (RewardedAd) BridgeBase2.getArg(args, 0, RewardedAd.class);
        return rewardedAd.getResponseInfo();
    }
}
