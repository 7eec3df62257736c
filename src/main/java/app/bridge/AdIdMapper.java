/*
 * Bridge callable that casts the first argument to an adcom Ad and returns that ad's id. Calling
 * getClass on host only makes a null host throw NullPointerException, and host is otherwise
 * unused.
 */
package app.bridge;

import com.explorestack.protobuf.adcom.Ad;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class AdIdMapper implements BridgeCallable {
    public final InterstitialHost host;

    public AdIdMapper(InterstitialHost interstitialHost) {
        this.host = interstitialHost;
    }

    @Override
    public final Object invoke(ArrayList<Object> arrayList, WebMessageListenerAdapter jsCallback) {
        Ad ad = (Ad) arrayList.get(0);
        this.host.getClass();
        return ad.getId();
    }
}
