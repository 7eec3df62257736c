/*
 * Returns the click-through URL from the ad content of the InneractiveAdSpot given as argument 0;
 * the host is only null-checked.
 */
package app.bridge;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class ClickThroughUrlFunction implements ActionHandler {
    public final FullscreenHost host;

    public ClickThroughUrlFunction(FullscreenHost fullscreenHost) {
        this.host = fullscreenHost;
    }

    @Override
    public final Object invoke(ArrayList arrayList, WebMessageListenerAdapter webMessageListenerAdapter) {
        // A direct cast with no getArg: an empty list throws IndexOutOfBoundsException and a wrong
        // type throws ClassCastException.
        InneractiveAdSpot inneractiveAdSpot = (InneractiveAdSpot) arrayList.get(0);
        this.host.getClass();
        return inneractiveAdSpot.getAdContent().getClickThroughUrl();
    }
}
