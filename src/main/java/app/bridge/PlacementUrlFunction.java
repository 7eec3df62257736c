package app.bridge;

import com.tapjoy.TJPlacementData;

import java.util.ArrayList;

import runtime.CallContext;

public final class PlacementUrlFunction implements ActionHandler {
    public final PlacementBridge bridge;

    public PlacementUrlFunction(PlacementBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object invoke(ArrayList adapterArguments, CallContext callContext) {
        TJPlacementData url = (TJPlacementData) adapterArguments.get(0);
        bridge.getClass();
        return url.getUrl();
    }
}
