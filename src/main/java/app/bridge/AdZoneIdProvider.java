/*
 * Action handler that returns the zone id of an Ad passed as its first argument.
 */
package app.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.models.Ad;

import app.webkit.WebMessageListenerAdapter;

public final class AdZoneIdProvider implements ActionHandler {
    public final VideoAdController2 source;

    public AdZoneIdProvider(VideoAdController2 videoAdController2) {
        this.source = videoAdController2;
    }

    @Override
    public final Object invoke(ArrayList arrayList, WebMessageListenerAdapter webMessageListenerAdapter) {
        // The first argument must be an Ad; an empty list or another type makes get or the cast
        // throw.
        Ad ad = (Ad) arrayList.get(0);
        this.source.getClass();
        return ad.getZoneId();
    }
}
