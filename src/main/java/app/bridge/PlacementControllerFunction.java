package app.bridge;

import com.hyprmx.android.sdk.core.HyprMXController;

import java.util.ArrayList;

import runtime.CallContext;

public final class PlacementControllerFunction implements ActionHandler {
    public final ControllerHost host;

    public PlacementControllerFunction(ControllerHost host) {
        this.host = host;
    }

    @Override
    public final Object invoke(ArrayList adapterArguments, CallContext callContext) {
        HyprMXController hyprMXController = (HyprMXController) adapterArguments.get(0);
        host.getClass();
        return hyprMXController.getPlacementController();
    }
}
