/*
 * Bridged action that casts the first argument to VideoClicks and returns its click-tracking list,
 * after null-checking the held VideoAdController2 with getClass().
 */
package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.models.vast.VideoClicks;

public final class VideoClicksTrackingExtractor implements ActionHandler {
	public final VideoAdController2 source;

	public VideoClicksTrackingExtractor(VideoAdController2 source) {
		this.source = source;
	}

	@Override
	public final Object invoke(ArrayList actionArgs, WebMessageListenerAdapter onResult) {
		VideoClicks clicks = (VideoClicks)actionArgs.get(0);
		this.source.getClass();
		return clicks.getClickTrackingList();
	}
}
