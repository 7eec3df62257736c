/*
 * Action handler that returns the creatives of the VAST Wrapper passed as the first argument; an
 * empty list or an argument of another type throws.
 */
package app.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.models.vast.Wrapper;

import app.webkit.WebMessageListenerAdapter;

public final class CreativesGetter implements ActionHandler {
    public final VideoAdController2 source;

    public CreativesGetter(VideoAdController2 source) {
        this.source = source;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
        return ((Wrapper) args.get(0)).getCreatives();
    }
}
