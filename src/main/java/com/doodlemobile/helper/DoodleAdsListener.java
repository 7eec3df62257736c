package com.doodlemobile.helper;

/**
 * What DoodleAds asks of the app: the video part's listener and the banners to show.
 */
public interface DoodleAdsListener extends DoodleRewardVideoAdsListener {
    BannerConfig[] getAdmobBannerConfigs();
}
