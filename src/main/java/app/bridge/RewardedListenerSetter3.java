/*
 * Sets the RewardedListener at argument index 1 on the BidMachine RewardedAd at index 0. It
 * returns null because the call yields no value.
 */
package app.bridge;

import io.bidmachine.rewarded.RewardedAd;
import io.bidmachine.rewarded.RewardedListener;

import app.webkit.WebMessageListenerAdapter;

import java.util.ArrayList;

public final class RewardedListenerSetter3 implements ActionHandler {

    public final InterstitialHost source;

    public RewardedListenerSetter3(InterstitialHost source) {
        this.source = source;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter messageListener3) {
        RewardedAd rewardedAd = (RewardedAd) args.get(0);
        RewardedListener rewardedListener = (RewardedListener) args.get(1);
        rewardedAd.setListener(rewardedListener);
        return null;
    }
}
