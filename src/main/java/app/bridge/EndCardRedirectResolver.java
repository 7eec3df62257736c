/*
 * Bridge callable returning the end-card redirect URL of the AdParams passed as the first
 * argument. The owner and the context are not used.
 */
package app.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.response.AdParams;

import app.webkit.WebMessageListenerAdapter;

public final class EndCardRedirectResolver implements BridgeCallable {
	public final VideoAdController2 owner;

	public EndCardRedirectResolver(VideoAdController2 owner) {
		this.owner = owner;
	}

	@Override
	public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
		return ((AdParams) args.get(0)).getEndCardRedirectUrl();
	}
}
