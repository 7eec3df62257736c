/*
 * A bridge action handler that returns the environment variables of the CreativeParams passed as
 * its first argument.
 */
package app.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.models.vpaid.CreativeParams;

import app.webkit.WebMessageListenerAdapter;

public final class EnvironmentVarsProvider implements ActionHandler {
    public final VideoAdController2 source;

    public EnvironmentVarsProvider(VideoAdController2 videoAdController2) {
        this.source = videoAdController2;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList<?> props, WebMessageListenerAdapter callContext) {
        CreativeParams creativeParams = (CreativeParams) props.get(0);
        // This throws NullPointerException if source is null; a null first argument instead fails
        // on the getEnvironmentVars call.
        this.source.getClass();
        return creativeParams.getEnvironmentVars();
    }
}
