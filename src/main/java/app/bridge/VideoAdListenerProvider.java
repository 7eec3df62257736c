/*
 * A bridge action handler that ignores its arguments and returns the listener currently held by
 * SAVideoAd, through its static getListener.
 */
package app.bridge;

import java.util.ArrayList;

import tv.superawesome.sdk.publisher.SAVideoAd;

import app.webkit.WebMessageListenerAdapter;

public final class VideoAdListenerProvider implements ActionHandler {
    public final VideoHost source;

    public VideoAdListenerProvider(VideoHost videoHost) {
        this.source = videoHost;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList<?> props, WebMessageListenerAdapter callContext) {
        // This throws NullPointerException if source is null.
        this.source.getClass();
        return SAVideoAd.getListener();
    }
}
