/*
 * Action handler that casts its first argument to a Placement and returns its ad type; the held
 * host is only touched by getClass, which throws NullPointerException if it is null.
 */
package app.bridge;

import com.fyber.fairbid.sdk.placements.Placement;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class PlacementAdTypeGetter implements ActionHandler {
    public final ImpressionHost adapter;

    public PlacementAdTypeGetter(ImpressionHost impressionHost) {
        this.adapter = impressionHost;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList arrayList, WebMessageListenerAdapter webMessageListenerAdapter) {
        Placement placement = (Placement) arrayList.get(0);
        this.adapter.getClass();
        return placement.getAdType();
    }
}
