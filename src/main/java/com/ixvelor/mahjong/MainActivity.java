package com.ixvelor.mahjong;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.doodlemobile.doodle_bi.DoodleBI;
import com.doodlemobile.helper.AdsVideoType;
import com.doodlemobile.helper.BannerConfig;
import com.doodlemobile.helper.DoodleAds;
import com.doodlemobile.helper.DoodleAdsListener;
import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.ads.AdSize;

import app.ads.AdEventListener;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Scanner;

/**
 * The phone's start: runs MyGame with the Android helper, sets what the game reads from the
 * platform (login time, new player, banner height) and serves the ads.
 */
public class MainActivity extends AndroidApplication implements DoodleAdsListener, AdEventListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Data.instance.login_time = System.currentTimeMillis();
        // A player is really new when this install is not an update of an older one.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            Data.instance.isReallyNew = info.firstInstallTime == info.lastUpdateTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The banner's height in the game's 480x800 virtual units.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float scale = Math.min(dm.widthPixels / 480f, dm.heightPixels / 800f);
        Data.instance.adHeight = (int) (AdSize.BANNER.getHeight() * dm.density / scale);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        initialize(new MyGame(new AndroidDoodleHelper(this)), config);
        // The analytics client first: the ad layers report ad revenue to it.
        DoodleBI.onCreate(getApplication(), AppsFlyerLib.getInstance().getAppsFlyerUID(this));
        DoodleAds.onCreate(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DoodleAds.onResume();
    }

    @Override
    protected void onPause() {
        DoodleAds.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        DoodleAds.onDestroy();
        super.onDestroy();
    }

    /** Whether a network is connected. */
    public boolean isLogin() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Opens the network settings, where the player can connect. */
    public void reconnection() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** The text of an ad layer config, shipped with the code. */
    public String readConfig(String name) {
        try (InputStream in = MainActivity.class.getResourceAsStream("/" + name)) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            e.printStackTrace();
            return "{}";
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public BannerConfig[] getAdmobBannerConfigs() {
        BannerConfig banner = new BannerConfig();
        banner.id = "ca-app-pub-3940256099942544/6300978111";
        banner.adSize = AdSize.BANNER;
        banner.isBottomCenter = true;
        return new BannerConfig[]{banner};
    }

    @Override
    public String getAdmobRewardVideoID() {
        return "ca-app-pub-3940256099942544/5224354917";
    }

    @Override
    public String getFacebookRewardVideoID() {
        return null;
    }

    @Override
    public String getUnityAdsRewardVideoID() {
        return null;
    }

    @Override
    public void logEvent(String category, String network, String action) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(network, action);
        com.flurry.android.FlurryAgent.logEvent(category, map);
    }

    @Override
    public void onVideoAdsReady(AdsVideoType type) {
    }

    @Override
    public void onVideoAdsSkipped(AdsVideoType type) {
    }

    /** The video was watched to its end: the screen that asked for it gets its reward. */
    @Override
    public void onVideoAdsClosed(AdsVideoType type) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (MyGame.currentScreen != null) {
                    MyGame.currentScreen.videoCallBack();
                }
            }
        });
    }
}
