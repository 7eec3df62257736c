package app.bridge;

import com.vungle.ads.internal.model.Placement;

import app.webkit.WebMessageListenerAdapter;

import java.util.ArrayList;

/**
 * Action handler that returns the reference id of a Placement given as the first argument.
 */
public final class ReferenceIdExtractor implements ActionHandler {
    public final VungleAdsBridge holder;

    public ReferenceIdExtractor(VungleAdsBridge holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke(ArrayList argumentList, WebMessageListenerAdapter webMessageListenerAdapter) {
        VungleAdsBridge holderRef = this.holder;
        Placement placement = (Placement) argumentList.get(0);
        holderRef.getClass();
        // The id is returned unchanged; nothing in this class checks it for null.
        return placement.getReferenceId();
    }
}
