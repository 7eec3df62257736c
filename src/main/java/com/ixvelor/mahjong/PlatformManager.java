/*
 * Singleton that passes platform calls (notifications, ads, network checks, device queries and
 * event logging) to a DoodleHelper given through setHelper, which must run before any of them.
 * Around ad display it adds bookkeeping: it logs through FlurryManager and the helper, counts
 * interstitials in Data, and reports the days since first play, capped at 31.
 */
package com.ixvelor.mahjong;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import java.util.Date;
import java.util.HashMap;

public class PlatformManager {
    public final static PlatformManager instance = new PlatformManager();
	private DoodleHelper doodleHelper;
    private PlatformManager() {
    }

    public void setHelper(DoodleHelper helper) {
        this.doodleHelper = helper;
    }


	public void initNotification() {
		doodleHelper.initNotification();
	}

	public void addNotification() {
		doodleHelper.addNotification();
	}

	public boolean isAndroid() {
        // Returns false when no libGDX application exists yet, instead of failing on a null
        // Gdx.app.
        return ((Gdx.app != null) && (Gdx.app.getType() == Application.ApplicationType.Android));
    }

    /**
     * Does nothing when the ad-free flag is set; otherwise it logs the attempt and shows the
     * interstitial whether or not the helper reported it ready.
     */
    public void chaYe() {
		if(!Data.instance.isAdFree.is()) {
            FlurryManager.instance.log("Ad", "ad_page", "ad");

			// Days between the first play time and this session's login time, computed by
			// Data.dateInterval.
			int days = Data.instance.dateInterval(new Date(Data.instance.getFirstPlayTime()), new Date(Data.instance.login_time));
			if(doodleHelper.isInterstitialReady()) {
			    FlurryManager.instance.log("Ad", "ad_page", "adready");
                // Caps the value so that, for example, 45 days is logged as "31".
                if(days >= 31) days = 31;
                FlurryManager.instance.log("Ad", "interstitials", "" + days);
            }


			doodleHelper.showInterstitial();

			// The count is increased after every show request, before it is read for the
			// new-player report below.
			Data.instance.addInterstitialNum();


            // Reported only for new players in their first days; for example, the 7th show gives
            // "ads_show_7" and the 25th gives "ads_show_20+".
            if(days<3&&Data.instance.isReallyNew) {
                String val = "ads_show_"+(Data.instance.getInterstitialNum()>20?"20+":Data.instance.getInterstitialNum());
                doodleHelper.appsflyerLog(val);
				doodleHelper.firebaseLog(val);
				Gdx.app.log("firebase",val);
            }
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("type", "interstitial");
			doodleHelper.appsflyerLog("dd_ad_show", map);

		}

    }



	public boolean isBannerShowing() {
		return doodleHelper.isBannerShowing();
	}
	public boolean isBannerLoaded() {
    	return doodleHelper.isBannerLoaded();
	}
	public boolean isBannerVisible() {
		return doodleHelper.isBannerVisible();
	}

	/**
	 * Requests the banner only when the helper says none is already showing.
	 */
	public void guangGaoTiao() {
		if(!doodleHelper.isBannerShowing()) {
			System.out.println("doodlehelper: show banner");
		    doodleHelper.showBanner();
        }
	}

	public void guangGaoTiao_close() {
		doodleHelper.closeBanner();
    }

    public void rate() {
		doodleHelper.rate();
    }

    /**
     * Codes for the static fields type and video_type, which are shared across the whole class
     * rather than held per instance.
     */
    public static final int DAILY = 1;
    public static final int FINISH = 3;
    public static final int PLAY = 2;
    public static final int SETTINGS = 0;
    public static int type;
    public static final int VIDEO_REVIVE = 0;
    public static final int VIDEO_HINT = 1;
    public static int video_type;

	public boolean isShiPinReady() {
        return doodleHelper.isVideoReady();
    }

	/**
	 * Shows the rewarded video, then logs the show and the capped day count whether or not the
	 * video was ready.
	 */
	public void shiPinShow() {
		doodleHelper.showVideo();

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", "rewarded");
		doodleHelper.appsflyerLog("dd_ad_show", map);
        int days = Data.instance.dateInterval(new Date(Data.instance.getFirstPlayTime()), new Date(Data.instance.login_time));
        if(days >= 31) days = 31;
        FlurryManager.instance.log("Ad", "rewardeds", "" + days);
    }

	public boolean isNetwork() {
		System.out.println("doodlehelper: is network " + doodleHelper.isNetwork());
    	return doodleHelper.isNetwork();
	}

    public void reconnection() {
		System.out.println("doodlehelper: reconnet");
    	doodleHelper.reconnect();
    }

    public boolean isSpPhone(){
		return doodleHelper.isSpPhone();
	}

	public boolean isPhoneLow() {
		return doodleHelper.isPhoneLow();
	}

    public void firebaseLog(String s) {
		doodleHelper.firebaseLog(s);
    }
    public void appsflyerLog(String s) {
		doodleHelper.appsflyerLog(s);
    }

	public void appsflyerLog(String s, HashMap<String, String> map) {
		doodleHelper.appsflyerLog(s, map);
	}

}
