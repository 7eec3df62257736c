/*
 * Returns, boxed as a Boolean, whether the AdSet passed as the first list element is rewarded. An
 * element of any other type throws ClassCastException.
 */
package app.bridge;

import com.inmobi.media.ads.network.common.model.AdSet;

import app.webkit.WebMessageListenerAdapter;

import java.util.ArrayList;

public final class RewardedAdChecker implements ActionHandler {
    public final Host host;

    public RewardedAdChecker(Host host) {
        this.host = host;
    }

    @Override
    public final Object invoke(final ArrayList list, final WebMessageListenerAdapter callContext) {
        return ((AdSet) list.get(0)).isRewarded();
    }
}
