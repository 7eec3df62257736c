package app.bridge;

import com.inmobi.media.ads.network.common.model.AdSet;

import invocation.CallContext;

import java.util.ArrayList;

public final class RewardedAdChecker implements ActionHandler {
    public final Host host;

    public RewardedAdChecker(Host host) {
        this.host = host;
    }

    @Override
    public final Object invoke(final ArrayList list, final CallContext callContext) {
        return ((AdSet) list.get(0)).isRewarded();
    }
}
