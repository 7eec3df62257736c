/*
 * Action handler that returns the advertised content of a ContextData object given as the first
 * argument.
 */
package app.bridge;

import com.inmobi.media.ads.network.common.model.ContextData;

import app.webkit.WebMessageListenerAdapter;

import java.util.ArrayList;

public final class AdvertisedContentExtractor implements ActionHandler {
    public final Host holder;

    public AdvertisedContentExtractor(Host holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke(ArrayList argumentList, WebMessageListenerAdapter webMessageListenerAdapter) {
        Host holderRef = this.holder;
        ContextData contextData = (ContextData) argumentList.get(0);
        holderRef.getClass();
        // A wrong type at index 0 fails the cast with ClassCastException before this call.
        return contextData.getAdvertisedContent();
    }
}
