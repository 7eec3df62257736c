/*
 * Action handler that returns the creative ID of the Ad model passed as the first argument; an
 * empty list or an argument of another type throws.
 */
package app.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.models.Ad;

import app.webkit.WebMessageListenerAdapter;

public final class CreativeIdGetter implements ActionHandler {
    public final VideoAdController2 source;

    public CreativeIdGetter(VideoAdController2 source) {
        this.source = source;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
        return ((Ad) args.get(0)).getCreativeId();
    }
}
