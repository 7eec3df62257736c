package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Stand-in for Google Mobile Ads' RewardedAd (the SDK is not to be had here): loads after a short
 * delay; a shown ad earns its reward when it has been shown to its end, then closes.
 */
public class RewardedAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, final RewardedAdLoadCallback callback) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(new RewardedAd());
            }
        }, LOAD_DELAY_MS);
    }

    public void show(Activity activity, final OnUserEarnedRewardListener listener) {
        play(new Runnable() {
            @Override
            public void run() {
                listener.onUserEarnedReward(new RewardItem() {
                    public int getAmount() { return 1; }
                    public String getType() { return "reward"; }
                });
            }
        });
    }
}
