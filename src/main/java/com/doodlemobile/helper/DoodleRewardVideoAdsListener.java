package com.doodlemobile.helper;

import android.app.Activity;

/**
 * What DoodleRewardVideoAds and its network helpers ask of the app: the activity, one rewarded
 * video id per network (null leaves that network out) and the video events.
 */
public interface DoodleRewardVideoAdsListener {
    Activity getActivity();

    String getAdmobRewardVideoID();

    String getFacebookRewardVideoID();

    String getUnityAdsRewardVideoID();

    void logEvent(String category, String network, String action);

    void onVideoAdsReady(AdsVideoType type);

    /** The video was closed before its end: no reward. */
    void onVideoAdsSkipped(AdsVideoType type);

    /** The video was watched to its end: the reward is earned. */
    void onVideoAdsClosed(AdsVideoType type);
}
