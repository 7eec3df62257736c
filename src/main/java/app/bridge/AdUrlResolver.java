package app.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.models.AdData;

import app.bridge.call.CallContext;

public final class AdUrlResolver implements BridgeCallable {
	public final VideoAdController2 owner;

	public AdUrlResolver(VideoAdController2 owner) {
		this.owner = owner;
	}

	@Override
	public final Object invoke(ArrayList args, CallContext context) {
		return ((AdData) args.get(0)).getURL();
	}
}
