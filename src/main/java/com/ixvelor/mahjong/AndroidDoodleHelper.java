/*
 * Connects the game's DoodleHelper calls to Android services. Ads go to DoodleAds, and rating,
 * login state and notifications go to MainActivity, reached by casting Gdx.app. Device checks read
 * memory, screen size and model. Events go to Flurry, Firebase and AppsFlyer. Many calls catch
 * exceptions, so failures show up as no action or false.
 */
package com.ixvelor.mahjong;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.badlogic.gdx.Gdx;
import com.doodlemobile.helper.DDHelper;
import com.doodlemobile.helper.DoodleAds;
import com.flurry.android.FlurryAgent;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AndroidDoodleHelper extends DoodleHelper {
    /**
     * Used only for Firebase and AppsFlyer. Other methods reach the activity through Gdx.app and
     * require it to be a MainActivity.
     */
    private Context context;

    public AndroidDoodleHelper(Context context) {
        this.context = context;
    }

    @Override
    public boolean isInterstitialReady() {
        return DoodleAds.hasInterstitialAdsReady();
    }

    @Override
    public void showInterstitial() {
        try {
            DoodleAds.showInterstitial();
        } catch (Exception e) {

        }
    }

    @Override
    public boolean isBannerShowing() {
        return DoodleAds.isBannerShowing();
    }

    /**
     * Any exception from the ad library is reported as not loaded.
     */
    @Override
    public boolean isBannerLoaded() {
        try {
            return DoodleAds.isBannerLoaded();
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Same query as isBannerShowing, but an exception yields false instead of propagating.
     */
    @Override
    public boolean isBannerVisible() {
        try {
            return DoodleAds.isBannerShowing();
        } catch (Exception e) {

        }
        return false;
    }

    @Override
    public void showBanner() {
        try {
            DoodleAds.showBanner(true);
        } catch (Exception e) {

        }
    }

    @Override
    public void closeBanner() {
        try {
            DoodleAds.showBanner(false);
        } catch (Exception e) {

        }
    }

    @Override
    public void rate() {
        // A ClassCastException, for example when Gdx.app is not a MainActivity, is swallowed here,
        // so nothing happens.
        try {
            DDHelper.rating((MainActivity) Gdx.app);
        } catch (Exception e) {

        }
    }

    @Override
    public boolean isVideoReady() {
        return DoodleAds.isVideoAdsReady();
    }

    @Override
    public void showVideo() {
        DoodleAds.showVideoAds();
    }

    /**
     * Reports MainActivity's login state, not a direct connectivity check.
     */
    @Override
    public boolean isNetwork() {
        return ((MainActivity) Gdx.app).isLogin();
    }

    @Override
    public void reconnect() {
        ((MainActivity) Gdx.app).reconnection();
    }

    @Override
    public void initNotification() {
        // Cancels every notification scheduled through MahjongReceiver.
        MahjongReceiver.cancelAll(((MainActivity) Gdx.app));
    }

    @Override
    public void addNotification() {
        // Schedules notifications only while the player's notification switch is on.
        if (Data.instance.notificationSwitch.is()) {
            MahjongReceiver.add(((MainActivity) Gdx.app));
        }
    }

    @Override
    public boolean isPhoneLow() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) ((MainActivity) Gdx.app).getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // Shifting by 20 converts bytes to MiB. Example: 104857600 bytes gives 100, which is not
        // low. A device counts as low if width ≤ 320, height ≤ 480, or free memory is under 100
        // MiB.
        long availSize = memoryInfo.availMem >> 20;
        return (Gdx.graphics.getWidth() <= 320 || Gdx.graphics.getHeight() <= 480) || availSize < 100;
    }

    @Override
    public boolean isSpPhone() {
        // Case-insensitive match against two exact model strings.
        return Build.MODEL.equalsIgnoreCase("XT1662") || Build.MODEL.equalsIgnoreCase("LG-H778");
    }

    @Override
    public void log(String tag, String str, String msg) {
        // Sends the event with a single key-value parameter.
        Map<String, String> eventParam = new HashMap<String, String>();
        eventParam.put(str, msg);
        FlurryAgent.logEvent(tag, eventParam);
    }

    @Override
    public void firebaseLog(String event) {
        try {
            List<FirebaseApp> fApps = FirebaseApp.getApps(context);
            // Skips logging when no FirebaseApp is initialized for this context.
            if (!fApps.isEmpty()) {
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                mFirebaseAnalytics.logEvent(event, new Bundle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void appsflyerLog(String event) {
        try {
            // 上传 AppsFlyer
            AppsFlyerLib.getInstance()
                    .logEvent(context,
                            event,
                            new  HashMap<String, Object>());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void appsflyerLog(String event, HashMap value) {
        try {
            // 上传 AppsFlyer
            AppsFlyerLib.getInstance()
                    .logEvent(context,
                            event,
                            value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
