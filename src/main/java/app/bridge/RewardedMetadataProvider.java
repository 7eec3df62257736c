/*
 * Action handler that fetches argument 0 through BridgeBase2.getArg, passing RewardedAd as the
 * expected class, and returns its ad metadata. A null source fails at getClass before the ad is
 * read.
 */
package app.bridge;

import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class RewardedMetadataProvider implements ActionHandler {
    public final Host2 source;
    public RewardedMetadataProvider(Host2 source) {
        this.source = source;
    }

    @Override
    public final Object invoke(ArrayList list, WebMessageListenerAdapter listenerAdapter) {
        Class<RewardedAd> rewardedClass = RewardedAd.class;
        source.getClass();
        return ((RewardedAd) BridgeBase2.getArg(list, 0, rewardedClass)).getAdMetadata();
    }
}
