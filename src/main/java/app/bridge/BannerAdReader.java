/*
 * Bridge action that takes an AdView from the argument list and returns the banner ad it holds.
 */
package app.bridge;

import app.webkit.WebMessageListenerAdapter;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;

import java.util.ArrayList;

public final class BannerAdReader implements ActionHandler {
    public final Host2 owner;

    public BannerAdReader(Host2 host2) {
        this.owner = host2;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
        // The getClass call on owner throws NullPointerException if no owner was given. The call's
        // result is not used.
        Host2 owner = this.owner;
        owner.getClass();
        AdView view = (AdView) BridgeBase2.argAt(args, 0, AdView.class);
        return view.getBannerAd();
    }
}
