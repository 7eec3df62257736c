package com.doodlemobile.helper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

/**
 * Wraps one Audience Network rewarded video and passes its callbacks to the listener, tagged
 * AdsVideoType.Facebook, as the Admob helper does.
 */
public class AdsFBVideoHelper implements RewardedVideoAdListener {
    private static String TAG = "FacebookAds";
    private RewardedVideoAd rewardedVideoAd;
    private boolean isSkipped = true;
    private DoodleRewardVideoAdsListener listener;

    public AdsFBVideoHelper(String facebookId, DoodleRewardVideoAdsListener listener) {
        this.listener = listener;
        try {
            rewardedVideoAd = new RewardedVideoAd(listener.getActivity(), facebookId);
            rewardedVideoAd.setAdListener(this);
            rewardedVideoAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void ShowRewardVideoAds() {
        DoodleRewardVideoAds.logInfo(DoodleRewardVideoAds.LogMainTitle, TAG, "ShowRewardVideoAds called");
        try {
            if (rewardedVideoAd.isAdLoaded()) {
                rewardedVideoAd.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean IsAdsReady() {
        try {
            return rewardedVideoAd.isAdLoaded();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        DoodleRewardVideoAds.logInfo(DoodleRewardVideoAds.LogMainTitle, TAG, "onAdLoaded");
        if (listener != null)
            listener.onVideoAdsReady(AdsVideoType.Facebook);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        DoodleRewardVideoAds.logInfo(DoodleRewardVideoAds.LogMainTitle, TAG, "onError " + adError.getErrorMessage());
    }

    @Override
    public void onRewardedVideoCompleted() {
        DoodleRewardVideoAds.logInfo(DoodleRewardVideoAds.LogMainTitle, TAG, "onRewardedVideoCompleted");
        isSkipped = false;
        if (listener != null)
            listener.onVideoAdsClosed(AdsVideoType.Facebook);
    }

    @Override
    public void onRewardedVideoClosed() {
        DoodleRewardVideoAds.logInfo(DoodleRewardVideoAds.LogMainTitle, TAG, "onRewardedVideoClosed");
        if (isSkipped && listener != null)
            listener.onVideoAdsSkipped(AdsVideoType.Facebook);
        isSkipped = true;
        rewardedVideoAd.loadAd();
    }
}
