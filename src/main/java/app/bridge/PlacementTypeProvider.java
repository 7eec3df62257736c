/*
 * Action handler that casts argument 0 to Constants.AdType and returns its placement type. A wrong
 * argument type throws ClassCastException before source is checked.
 */
package app.bridge;

import com.fyber.fairbid.internal.Constants;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class PlacementTypeProvider implements ActionHandler {
    public final ImpressionHost source;

    public PlacementTypeProvider(ImpressionHost source) {
        this.source = source;
    }

    @Override
    public final Object invoke(ArrayList list, WebMessageListenerAdapter listenerAdapter) {
        Constants.AdType type = (Constants.AdType) list.get(0);
        source.getClass();
        return type.getPlacementType();
    }
}
