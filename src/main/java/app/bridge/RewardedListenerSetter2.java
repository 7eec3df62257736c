/*
 * Action handler that sets the listener in the second argument on the rewarded ad in the first and
 * returns null; fewer than two arguments or a failed cast throws.
 */
package app.bridge;

import com.ogury.ad.OguryRewardedAd;
import com.ogury.ad.OguryRewardedAdListener;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class RewardedListenerSetter2 implements ActionHandler {
    public final OguryAdBridge source;

    public RewardedListenerSetter2(OguryAdBridge source) {
        this.source = source;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
        OguryRewardedAd ad = (OguryRewardedAd) args.get(0);
        OguryRewardedAdListener listener = (OguryRewardedAdListener) args.get(1);
        ad.setListener(listener);
        return null;
    }
}
