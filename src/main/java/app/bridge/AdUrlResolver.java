/*
 * Bridge callable that reads the URL from the AdData passed as the first argument. The owner and
 * the context are not used.
 */
package app.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.models.AdData;

import app.webkit.WebMessageListenerAdapter;

public final class AdUrlResolver implements BridgeCallable {
	public final VideoAdController2 owner;

	public AdUrlResolver(VideoAdController2 owner) {
		this.owner = owner;
	}

	@Override
	public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
		return ((AdData) args.get(0)).getURL();
	}
}
