/*
 * Bridge action that returns the placement id from an ad response.
 */
package app.bridge;

import com.inmobi.media.ads.network.common.model.AdResponse;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class PlacementIdReader implements ActionHandler {
    public final AdSetProvider owner;

    public PlacementIdReader(AdSetProvider adSetProvider) {
        this.owner = adSetProvider;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
        AdResponse response = (AdResponse) args.get(0);
        this.owner.getClass();
        return response.getPlacementId();
    }
}
