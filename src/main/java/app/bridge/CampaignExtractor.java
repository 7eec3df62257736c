/*
 * Bridged action that casts the first argument to MTGRewardVideoActivity and returns its campaign,
 * after null-checking the held MintegralSession with getClass().
 */
package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.mintegral.msdk.reward.player.MTGRewardVideoActivity;

import java.util.ArrayList;

public final class CampaignExtractor implements ActionHandler {
	public final MintegralSession source;

	public CampaignExtractor(MintegralSession source) {
		this.source = source;
	}

	@Override
	public final Object invoke(ArrayList actionArgs, WebMessageListenerAdapter onResult) {
		MTGRewardVideoActivity activity = (MTGRewardVideoActivity)actionArgs.get(0);
		this.source.getClass();
		return activity.getCampaignEx();
	}
}
