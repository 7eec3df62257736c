/*
 * Bridge handler that returns a named string field of an ad object passed in by the caller.
 */
package app.bridge;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

import net.pubnative.lite.sdk.models.AdData;

public final class AdStringFieldFunction implements ActionHandler {
    public final VideoAdController2 owner;

    public AdStringFieldFunction(VideoAdController2 videoAdController2) {
        this.owner = videoAdController2;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter runtime) {
        // Expects the ad at index 0 and the field name at index 1; other types or a shorter list
        // throw before the lookup.
        AdData ad = (AdData) args.get(0);
        String field = (String) args.get(1);
        this.owner.getClass();
        return ad.getStringField(field);
    }
}
