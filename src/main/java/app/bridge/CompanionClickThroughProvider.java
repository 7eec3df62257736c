/*
 * A bridge action handler that returns the click-through value of the VAST Companion given as its
 * first argument.
 */
package app.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.models.vast.Companion;

import app.webkit.WebMessageListenerAdapter;

public final class CompanionClickThroughProvider implements ActionHandler {
    public final VideoAdController2 source;

    public CompanionClickThroughProvider(VideoAdController2 videoAdController2) {
        this.source = videoAdController2;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList<?> props, WebMessageListenerAdapter callContext) {
        // Element 0 is cast directly, so a non-Companion argument throws ClassCastException.
        Companion companion = (Companion) props.get(0);
        this.source.getClass();
        return companion.getCompanionClickThrough();
    }
}
