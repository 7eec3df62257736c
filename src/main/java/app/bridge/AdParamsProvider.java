/*
 * Action handler that casts argument 0 to VideoAdController and returns its ad params. An empty
 * list or a wrong type throws first, and source.getClass() throws NullPointerException when source
 * is null.
 */
package app.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.VideoAdController;

import app.webkit.WebMessageListenerAdapter;

public final class AdParamsProvider implements ActionHandler {
    public final VideoAdController2 source;

    public AdParamsProvider(VideoAdController2 source) {
        this.source = source;
    }

    @Override
    public final Object invoke(ArrayList list, WebMessageListenerAdapter listenerAdapter) {
        VideoAdController controller = (VideoAdController) list.get(0);
        source.getClass();
        return controller.getAdParams();
    }
}
