package app.bridge;

import com.vungle.ads.internal.model.Placement;

import java.util.ArrayList;

import app.bridge.call.CallContext;

public final class RewardedVideoResolver implements BridgeCallable {
	public final PlacementBridge owner;

	public RewardedVideoResolver(PlacementBridge owner) {
		this.owner = owner;
	}

	@Override
	public final Object invoke(ArrayList args, CallContext context) {
		return ((Placement) args.get(0)).isRewardedVideo();
	}
}
