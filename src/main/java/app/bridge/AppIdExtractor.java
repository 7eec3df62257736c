/*
 * Returns the appId of the FiveAdConfig given as the first argument; any other argument type
 * throws ClassCastException.
 */
package app.bridge;

import com.five_corp.ad.FiveAdConfig;

import app.webkit.WebMessageListenerAdapter;

import java.util.ArrayList;

public final class AppIdExtractor implements ActionHandler {

    public final FiveAdHost source;

    public AppIdExtractor(FiveAdHost source) {
        this.source = source;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter messageListener3) {
        FiveAdConfig fiveAdConfig = (FiveAdConfig) args.get(0);
        return fiveAdConfig.appId;
    }
}
