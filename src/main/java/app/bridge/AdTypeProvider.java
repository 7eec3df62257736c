/*
 * Action handler that casts argument 0 to AdRequestParameters and returns the name of its ads
 * type. A null ads type throws NullPointerException at getName.
 */
package app.bridge;

import io.bidmachine.AdRequestParameters;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class AdTypeProvider implements ActionHandler {
    public final InterstitialHost source;

    public AdTypeProvider(InterstitialHost source) {
        this.source = source;
    }

    @Override
    public final Object invoke(ArrayList list, WebMessageListenerAdapter listenerAdapter) {
        AdRequestParameters parameters = (AdRequestParameters) list.get(0);
        source.getClass();
        return parameters.getAdsType().getName();
    }
}
