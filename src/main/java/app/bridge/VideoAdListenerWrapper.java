/*
 * VideoAdListener subclass that holds another listener and hands it back unchanged from the
 * Supplier get method.
 */
package app.bridge;

import net.pubnative.lite.sdk.vpaid.VideoAdListener;

public final class VideoAdListenerWrapper extends VideoAdListener implements Supplier {
    public final VideoAdListener listener;

    public VideoAdListenerWrapper(VideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final Object get() {
        return this.listener;
    }
}
