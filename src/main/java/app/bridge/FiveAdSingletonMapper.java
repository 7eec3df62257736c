/*
 * Bridge callable that ignores its arguments and returns the FiveAd singleton. Calling getClass on
 * host only makes a null host throw.
 */
package app.bridge;

import com.five_corp.ad.FiveAd;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class FiveAdSingletonMapper implements BridgeCallable {
    public final FiveAdHost host;

    public FiveAdSingletonMapper(FiveAdHost fiveAdHost) {
        this.host = fiveAdHost;
    }

    @Override
    public final Object invoke(ArrayList<Object> arrayList, WebMessageListenerAdapter jsCallback) {
        this.host.getClass();
        return FiveAd.getSingleton();
    }
}
