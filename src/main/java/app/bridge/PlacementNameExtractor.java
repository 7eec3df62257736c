package app.bridge;

import com.fyber.fairbid.sdk.placements.Placement;

import app.webkit.WebMessageListenerAdapter;

import java.util.ArrayList;

/**
 * Action handler that returns the name of a Placement given as the first argument.
 */
public final class PlacementNameExtractor implements ActionHandler {
    public final ImpressionHost holder;

    public PlacementNameExtractor(ImpressionHost holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke(ArrayList argumentList, WebMessageListenerAdapter webMessageListenerAdapter) {
        ImpressionHost holderRef = this.holder;
        Placement placement = (Placement) argumentList.get(0);
        holderRef.getClass();
        // The name comes straight from getName; nothing in this class checks it for null.
        return placement.getName();
    }
}
