/*
 * Action handler that returns the listener currently set on a Tapjoy TJPlacement passed as its
 * first argument.
 */
package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.tapjoy.TJPlacement;

import java.util.ArrayList;

public final class ListenerGetter implements ActionHandler {
    public final PlacementBridge owner;
  public ListenerGetter(PlacementBridge owner) {
      this.owner = owner;
   }
    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter listener) {
        // Whatever listener the placement currently holds is returned, including null.
        TJPlacement placement = (TJPlacement) args.get(0);
        return placement.getListener();
    }
}
