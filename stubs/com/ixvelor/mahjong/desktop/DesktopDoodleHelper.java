package com.ixvelor.mahjong.desktop;

import com.ixvelor.mahjong.DoodleHelper;

import java.util.HashMap;

/**
 * Stand-in for the phone's platform bridge on a desktop: no ads (interstitial and video never
 * ready, banner never shown), network always on, analytics printed to the console; rating and
 * reminder notifications do nothing on a desktop.
 */
public class DesktopDoodleHelper extends DoodleHelper {
	@Override public void reconnect() { }
	@Override public boolean isNetwork() { return true; }
	@Override public boolean isPhoneLow() { return false; }
	@Override public boolean isSpPhone() { return false; }
	@Override public void showInterstitial() { }
	@Override public boolean isInterstitialReady() { return false; }
	@Override public void showVideo() { }
	@Override public boolean isVideoReady() { return false; }
	@Override public void showBanner() { }
	@Override public void closeBanner() { }
	@Override public boolean isBannerLoaded() { return false; }
	@Override public boolean isBannerShowing() { return false; }
	@Override public void rate() { }
	@Override public void initNotification() { }
	@Override public void addNotification() { }
	@Override public boolean isBannerVisible() { return false; }

	@Override
	public void log(String logContent, String id, String name) {
		System.out.println("log: " + logContent + " " + id + " " + name);
	}

	@Override
	public void firebaseLog(String logContent) {
		System.out.println("firebase: " + logContent);
	}

	@Override
	public void appsflyerLog(String logContent) {
		System.out.println("appsflyer: " + logContent);
	}

	@Override
	public void appsflyerLog(String event_name, HashMap value) {
		System.out.println("appsflyer: " + event_name + " " + value);
	}
}
