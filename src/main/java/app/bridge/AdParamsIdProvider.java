/*
 * Action handler that returns the id of an AdParams object passed as its first argument, ignoring
 * the listener.
 */
package app.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.response.AdParams;

import app.webkit.WebMessageListenerAdapter;

public final class AdParamsIdProvider implements ActionHandler {
    public final VideoAdController2 source;

    public AdParamsIdProvider(VideoAdController2 videoAdController2) {
        this.source = videoAdController2;
    }

    @Override
    public final Object invoke(ArrayList arrayList, WebMessageListenerAdapter webMessageListenerAdapter) {
        // The first argument must be an AdParams; an empty list or another type makes get or the
        // cast throw.
        AdParams adParams = (AdParams) arrayList.get(0);
        this.source.getClass();
        return adParams.getId();
    }
}
