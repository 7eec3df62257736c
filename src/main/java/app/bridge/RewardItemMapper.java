/*
 * Bridge callable that obtains a RewardedAd from argument 0 through BridgeUtils.getArgument and
 * returns its reward item. The host is touched only by getClass, which throws when host is null.
 */
package app.bridge;

import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class RewardItemMapper implements BridgeCallable {
    public final Host2 host;

    public RewardItemMapper(Host2 host2) {
        this.host = host2;
    }

    @Override
    public final Object invoke(ArrayList<Object> arrayList, WebMessageListenerAdapter jsCallback) {
        RewardedAd rewardedAd = (RewardedAd) BridgeUtils.getArgument(arrayList, 0, RewardedAd.class);
        this.host.getClass();
        return rewardedAd.getRewardItem();
    }
}
