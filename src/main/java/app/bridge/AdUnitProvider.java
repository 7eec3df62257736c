/*
 * Action handler that casts argument 0 to AdPayload and returns its ad unit. An empty list throws
 * IndexOutOfBoundsException before source is checked.
 */
package app.bridge;

import com.vungle.ads.internal.model.AdPayload;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class AdUnitProvider implements ActionHandler {
    public final AdUnitSource source;
    public AdUnitProvider(AdUnitSource source) {
        this.source = source;
    }

    @Override
    public final Object invoke(ArrayList list, WebMessageListenerAdapter listenerAdapter) {
        AdPayload payload = (AdPayload)list.get(0);
        source.getClass();
        return payload.adUnit();
    }
}
