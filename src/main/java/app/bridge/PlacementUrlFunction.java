/*
 * Action handler that casts its first argument to placement data and returns its URL; the bridge
 * is touched only by getClass, which throws on a null bridge.
 */
package app.bridge;

import com.tapjoy.TJPlacementData;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class PlacementUrlFunction implements ActionHandler {
    public final PlacementBridge bridge;

    public PlacementUrlFunction(PlacementBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object invoke(ArrayList adapterArguments, WebMessageListenerAdapter callContext) {
        TJPlacementData url = (TJPlacementData) adapterArguments.get(0);
        bridge.getClass();
        return url.getUrl();
    }
}
