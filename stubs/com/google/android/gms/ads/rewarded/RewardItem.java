package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for Google Mobile Ads' RewardItem, new API (the SDK is not to be had here).
 */
public interface RewardItem {
    int getAmount();

    String getType();
}
