package app.bridge;

import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;

import app.webkit.WebMessageListenerAdapter;

import java.util.ArrayList;

/**
 * Action handler that returns the events listener of an
 * InneractiveFullscreenVideoContentController passed as the first argument.
 */
public final class EventsListenerExtractor implements ActionHandler {
    public final FullscreenHost holder;

    public EventsListenerExtractor(FullscreenHost holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke(ArrayList argumentList, WebMessageListenerAdapter webMessageListenerAdapter) {
        FullscreenHost holderRef = this.holder;
        InneractiveFullscreenVideoContentController controller = (InneractiveFullscreenVideoContentController) argumentList.get(0);
        holderRef.getClass();
        // The controller's listener is returned as is, with no check for null.
        return controller.getEventsListener();
    }
}
