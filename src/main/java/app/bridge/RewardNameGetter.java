/*
 * Action handler that casts its first argument to a RewardInfo and returns its reward name; the
 * held host is only touched by getClass, which throws if it is null.
 */
package app.bridge;

import com.mbridge.msdk.out.RewardInfo;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class RewardNameGetter implements ActionHandler {
    public final CampaignHost adapter;

    public RewardNameGetter(CampaignHost campaignHost) {
        this.adapter = campaignHost;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList arrayList, WebMessageListenerAdapter webMessageListenerAdapter) {
        RewardInfo rewardInfo = (RewardInfo) arrayList.get(0);
        this.adapter.getClass();
        return rewardInfo.getRewardName();
    }
}
