/*
 * Returns the HTTP response held by the TJPlacementData passed as argument 0; the bridge is only
 * null-checked first.
 */
package app.bridge;

import com.tapjoy.TJPlacementData;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class PlacementHttpFunction implements ActionHandler {
    public final PlacementBridge bridge;

    public PlacementHttpFunction(PlacementBridge placementBridge) {
        this.bridge = placementBridge;
    }

    @Override
    public final Object invoke(ArrayList arrayList, WebMessageListenerAdapter webMessageListenerAdapter) {
        // Argument 0 is cast directly, so the list must not be empty and its first item must be a
        // TJPlacementData.
        TJPlacementData tJPlacementData = (TJPlacementData) arrayList.get(0);
        this.bridge.getClass();
        return tJPlacementData.getHttpResponse();
    }
}
