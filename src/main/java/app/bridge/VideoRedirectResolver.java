package app.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.response.AdParams;

import app.bridge.call.CallContext;

public final class VideoRedirectResolver implements BridgeCallable {
	public final VideoAdController2 owner;

	public VideoRedirectResolver(VideoAdController2 owner) {
		this.owner = owner;
	}

	@Override
	public final Object invoke(ArrayList args, CallContext context) {
		return ((AdParams) args.get(0)).getVideoRedirectUrl();
	}
}
