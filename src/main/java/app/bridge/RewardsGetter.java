/*
 * Action handler that returns the rewards of the Ad passed as the first argument; an empty list or
 * an argument of another type throws.
 */
package app.bridge;

import com.inmobi.media.ads.network.common.model.Ad;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class RewardsGetter implements ActionHandler {
    public final Host source;

    public RewardsGetter(Host source) {
        this.source = source;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
        return ((Ad) args.get(0)).getRewards();
    }
}
