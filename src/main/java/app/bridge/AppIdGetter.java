/*
 * Action handler that returns the appId field of a FairBid AdsConfig passed as its first argument.
 */
package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.fyber.FairBid;

import java.util.ArrayList;

public final class AppIdGetter implements ActionHandler {

    public final ImpressionHost owner;
    public AppIdGetter(ImpressionHost owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter listener) {
        FairBid.AdsConfig config = (FairBid.AdsConfig) args.get(0);
        // Reads the public field directly, so no getter logic runs; a null appId is returned as
        // is.
        return config.appId;
    }
}
