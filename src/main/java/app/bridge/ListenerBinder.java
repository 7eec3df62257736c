/*
 * Bridge callable that sets the SAInterface in the second argument as the listener of the
 * SABannerAd in the first. It returns null because there is no result.
 */
package app.bridge;

import java.util.ArrayList;

import tv.superawesome.sdk.publisher.SABannerAd;
import tv.superawesome.sdk.publisher.SAInterface;

import app.webkit.WebMessageListenerAdapter;

public final class ListenerBinder implements BridgeCallable {
	public final BannerAdHost owner;

	public ListenerBinder(BannerAdHost owner) {
		this.owner = owner;
	}

	@Override
	public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
		((SABannerAd) args.get(0)).setListener((SAInterface) args.get(1));
		return null;
	}
}
