package app.bridge;

import java.util.ArrayList;

import tv.superawesome.sdk.publisher.SABannerAd;
import tv.superawesome.sdk.publisher.SAInterface;

import app.bridge.call.CallContext;

public final class ListenerBinder implements BridgeCallable {
	public final BannerAdHost owner;

	public ListenerBinder(BannerAdHost owner) {
		this.owner = owner;
	}

	@Override
	public final Object invoke(ArrayList args, CallContext context) {
		((SABannerAd) args.get(0)).setListener((SAInterface) args.get(1));
		return null;
	}
}
