package app.bridge;

import com.inmobi.media.ads.network.common.model.Ad;

import java.util.ArrayList;

import app.webkit.CallContext;

public final class RewardsGetter implements ActionHandler {
    public final Host source;

    public RewardsGetter(Host source) {
        this.source = source;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList args, CallContext context) {
        return ((Ad) args.get(0)).getRewards();
    }
}
