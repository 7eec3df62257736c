package com.doodlemobile.helper;

import android.app.Activity;
import android.os.Build;

import com.doodlemobile.doodle_bi.AdRevenueTracker;
import com.doodlemobile.helper.layer.AdLayer;
import com.doodlemobile.helper.layer.AdSessionHandler;
import com.ixvelor.mahjong.MainActivity;

import app.ads.AdsManager;
import app.ads.LayerFactory;

/**
 * The ads the game asks for, in one place: interstitials and rewarded videos go to the layer
 * engine (AdLayer type 2 and 3, built as AdsManager.init builds them), banners to BannerHelper.
 * DoodleRewardVideoAds, the older video rotation, is started too. Calls may come from any thread;
 * shows run on the UI thread.
 */
public class DoodleAds {
    public static String LogMainTitle = DoodleRewardVideoAds.LogMainTitle;
    /** Banners are built this many milliseconds after onCreate when DELAY_CreateBanner is on. */
    public static boolean DELAY_CreateBanner = true;
    public static long TIME_BANNER_DELAY = 1000;

    private static Activity activity;
    private static BannerHelper bannerHelper;
    private static AdLayer videoLayer;
    private static AdLayer interLayer;

    public static void onCreate(MainActivity host, DoodleAdsListener listener) {
        activity = host;
        DoodleRewardVideoAds.onCreate(host, listener);
        bannerHelper = new BannerHelper(listener);
        try {
            AdsManager.sdkVersion = Build.VERSION.SDK_INT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Factory kind 0 feeds the video layer (type 3); kind 1 the interstitial layer (type 2).
        videoLayer = new AdLayer(3, AdSessionHandler.parse(host.readConfig("layer_video_config.json")), new LayerFactory(host, 0), host, AdRevenueTracker.instance);
        videoLayer.listener = host;
        videoLayer.load();
        interLayer = new AdLayer(2, AdSessionHandler.parse(host.readConfig("layer_inter_config.json")), new LayerFactory(host, 1), host, AdRevenueTracker.instance);
        interLayer.listener = host;
        interLayer.load();
    }

    public static void onResume() {
        DoodleRewardVideoAds.onResume();
    }

    public static void onPause() {
        DoodleRewardVideoAds.onPause();
    }

    public static void onDestroy() {
        DoodleRewardVideoAds.onDestroy();
        if (videoLayer != null) {
            videoLayer.destroy();
            interLayer.destroy();
            videoLayer = interLayer = null;
        }
        if (bannerHelper != null) {
            bannerHelper.destroyBanner();
            bannerHelper = null;
        }
        activity = null;
    }

    public static boolean hasInterstitialAdsReady() {
        return hasLoadedSlot(interLayer);
    }

    public static void showInterstitial() {
        show(interLayer);
    }

    public static boolean isVideoAdsReady() {
        return hasLoadedSlot(videoLayer);
    }

    public static void showVideoAds() {
        show(videoLayer);
    }

    private static boolean hasLoadedSlot(AdLayer layer) {
        if (layer != null) {
            for (int i = 0; i < layer.slots.length; i++) {
                if (layer.slots[i].isLoaded()) return true;
            }
        }
        return false;
    }

    private static void show(final AdLayer layer) {
        if (layer != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layer.show();
                }
            });
        }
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
