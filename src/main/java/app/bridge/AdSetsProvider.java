/*
 * Action handler that casts argument 0 to AdResponse and returns its ad sets. A null source throws
 * NullPointerException before the response is read.
 */
package app.bridge;

import com.inmobi.media.ads.network.common.model.AdResponse;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class AdSetsProvider implements ActionHandler {
    public final Host source;

    public AdSetsProvider(Host source) {
        this.source = source;
    }

    @Override
    public final Object invoke(ArrayList list, WebMessageListenerAdapter listenerAdapter) {
        AdResponse response = (AdResponse) list.get(0);
        source.getClass();
        return response.getAdSets();
    }
}
