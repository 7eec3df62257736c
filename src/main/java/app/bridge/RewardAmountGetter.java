/*
 * Action handler that returns the reward amount from a Mintegral RewardInfo passed as its first
 * argument.
 */
package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.mbridge.msdk.out.RewardInfo;

import java.util.ArrayList;

public final class RewardAmountGetter implements ActionHandler {
    public final CampaignHost owner;

    public RewardAmountGetter(CampaignHost owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter listener) {
        // The cast is unchecked, so any other argument type throws ClassCastException to the
        // caller.
        RewardInfo info = (RewardInfo) args.get(0);
        return info.getRewardAmount();
    }
}
