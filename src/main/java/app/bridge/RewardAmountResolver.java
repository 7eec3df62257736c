/*
 * Bridge action that casts the first argument to a PAGRewardItem and returns its reward amount;
 * getClass first throws if source is null.
 */
package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;

import java.util.ArrayList;

public final class RewardAmountResolver implements ActionHandler {
    public final Owner source;

    public RewardAmountResolver(Owner RewardItemStats) {
        this.source = RewardItemStats;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter callContext) {
        PAGRewardItem rewardItem = (PAGRewardItem) args.get(0);
        source.getClass();
        return rewardItem.getRewardAmount();
    }
}
