package com.doodlemobile.helper;

import android.app.Activity;

/**
 * The ads the game asks for, in one place: rewarded videos go to DoodleRewardVideoAds, banners to
 * BannerHelper. Calls may come from any thread; shows run on the UI thread.
 */
public class DoodleAds {
    public static String LogMainTitle = DoodleRewardVideoAds.LogMainTitle;
    /** Banners are built this many milliseconds after onCreate when DELAY_CreateBanner is on. */
    public static boolean DELAY_CreateBanner = true;
    public static long TIME_BANNER_DELAY = 1000;

    private static Activity activity;
    private static BannerHelper bannerHelper;

    public static void onCreate(Activity a, DoodleAdsListener listener) {
        activity = a;
        DoodleRewardVideoAds.onCreate(a, listener);
        bannerHelper = new BannerHelper(listener);
    }

    public static void onResume() {
        DoodleRewardVideoAds.onResume();
    }

    public static void onPause() {
        DoodleRewardVideoAds.onPause();
    }

    public static void onDestroy() {
        DoodleRewardVideoAds.onDestroy();
        if (bannerHelper != null) {
            bannerHelper.destroyBanner();
            bannerHelper = null;
        }
        activity = null;
    }

    public static boolean hasInterstitialAdsReady() {
        return false;
    }

    public static void showInterstitial() {
    }

    public static boolean isVideoAdsReady() {
        return DoodleRewardVideoAds.isVideoAdsReady();
    }

    public static void showVideoAds() {
        DoodleRewardVideoAds.showVideoAds();
    }

    public static boolean isBannerShowing() {
        return bannerHelper != null && bannerHelper.isBannerVisible();
    }

    public static boolean isBannerLoaded() {
        return bannerHelper != null && bannerHelper.isBannerLoaded();
    }

    public static void showBanner(final boolean visible) {
        final BannerHelper helper = bannerHelper;
        if (helper != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    helper.show(visible);
                }
            });
        }
    }

    public static void logInfo(String mainTitle, String key, String value) {
        DoodleRewardVideoAds.logInfo(mainTitle, key, value);
    }
}
