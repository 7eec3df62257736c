/*
 * Bridge callable that reports whether the Placement passed as the first argument is a rewarded
 * video. The owner and the context are not used.
 */
package app.bridge;

import com.vungle.ads.internal.model.Placement;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class RewardedVideoResolver implements BridgeCallable {
	public final PlacementBridge owner;

	public RewardedVideoResolver(PlacementBridge owner) {
		this.owner = owner;
	}

	@Override
	public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
		return ((Placement) args.get(0)).isRewardedVideo();
	}
}
