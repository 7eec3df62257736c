package app.bridge;

import com.tapjoy.TJPlacement;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

/**
 * Action handler that casts argument 0 to TJPlacement and returns its video listener. A null
 * source throws NullPointerException before the placement is read.
 */
public final class VideoListenerProvider implements ActionHandler {
    public final PlacementBridge source;

    public VideoListenerProvider(PlacementBridge source) {
        this.source = source;
    }

    @Override
    public final Object invoke(ArrayList list, WebMessageListenerAdapter listenerAdapter) {
        TJPlacement placement = (TJPlacement) list.get(0);
        source.getClass();
        return placement.getVideoListener();
    }
}
