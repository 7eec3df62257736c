/*
 * Forwards analytics events to the shared DoodleHelper, but only when the app runs on Android;
 * setHelper must be called before log on that platform.
 */
package com.ixvelor.mahjong;

public class FlurryManager {
	public final static FlurryManager instance = new FlurryManager();
	private DoodleHelper doodleHelper;
	public final static String LEVEL = "Level";
	public final static String VIEW = "View";
	public final static String PLAY = "Play";
	public final static String CHAPTER = "Chapter";
	public final static String TIME = "Time";
	public final static String AD = "Ad";
	public final static String DAILY = "Daily";
	private FlurryManager() {
	
	}
	public void setHelper(DoodleHelper helper) {
		this.doodleHelper = helper;
	}
	/**
	 * The two-argument form reuses the prefix as the event, so log("Ad", "x") sends ("Ad", "Ad",
	 * "x") to the helper.
	 */
	public void log(String event_prefix, String event) {
		log(event_prefix, event_prefix, event);
	}
	
	public void log(String event_prefix, String event, String event_name) {
		if (PlatformManager.instance.isAndroid()) {
			doodleHelper.log(event_prefix,event, event_name);
		}
	}
	
}
