/*
 * Abstract bridge to platform services for the shared game code: showing interstitial, video and
 * banner ads and checking whether they are ready, checking the network and the device, rating,
 * notifications, and event logging. Each platform supplies its own subclass.
 */
package com.ixvelor.mahjong;

import java.util.HashMap;

public abstract class DoodleHelper {
	public abstract void reconnect();
	public abstract boolean isNetwork();
	public abstract boolean isPhoneLow();
	public abstract boolean isSpPhone();
	public abstract void showInterstitial();
	public abstract boolean isInterstitialReady();
	public abstract void showVideo();
	public abstract boolean isVideoReady();
	public abstract void showBanner();
	public abstract void closeBanner();
	public abstract boolean isBannerLoaded();
	public abstract boolean isBannerShowing();
	public abstract void rate();
	public abstract void initNotification();
	public abstract void addNotification();
	public abstract boolean isBannerVisible();

	public abstract void log(String logContent, String id, String name);

	public abstract void firebaseLog(String logContent);

    public abstract void appsflyerLog(String logContent);

    public abstract void appsflyerLog(String event_name, HashMap value);
}
