/*
 * Action handler that casts its first argument to a HyprMX controller and returns its placement
 * controller; getClass on the host throws first when the host is null.
 */
package app.bridge;

import com.hyprmx.android.sdk.core.HyprMXController;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class PlacementControllerFunction implements ActionHandler {
    public final ControllerHost host;

    public PlacementControllerFunction(ControllerHost host) {
        this.host = host;
    }

    @Override
    public final Object invoke(ArrayList adapterArguments, WebMessageListenerAdapter callContext) {
        HyprMXController hyprMXController = (HyprMXController) adapterArguments.get(0);
        host.getClass();
        return hyprMXController.getPlacementController();
    }
}
