/*
 * Bridge callable returning the video redirect URL of the AdParams passed as the first argument.
 * The owner and the context are not used.
 */
package app.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.response.AdParams;

import app.webkit.WebMessageListenerAdapter;

public final class VideoRedirectResolver implements BridgeCallable {
	public final VideoAdController2 owner;

	public VideoRedirectResolver(VideoAdController2 owner) {
		this.owner = owner;
	}

	@Override
	public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
		return ((AdParams) args.get(0)).getVideoRedirectUrl();
	}
}
