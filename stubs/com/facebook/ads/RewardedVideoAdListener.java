package com.facebook.ads;

/**
 * Stand-in for Audience Network's RewardedVideoAdListener (the SDK is not to be had here).
 */
public interface RewardedVideoAdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
