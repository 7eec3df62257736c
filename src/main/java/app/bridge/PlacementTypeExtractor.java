package app.bridge;

import com.facebook.ads.internal.adapters.AdAdapter;

import app.webkit.WebMessageListenerAdapter;

import java.util.ArrayList;

/**
 * Action handler that returns the placement type of an AdAdapter given as the first argument.
 */
public final class PlacementTypeExtractor implements ActionHandler {
    public final AudienceNetworkBridge holder;

    public PlacementTypeExtractor(AudienceNetworkBridge holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke(ArrayList argumentList, WebMessageListenerAdapter webMessageListenerAdapter) {
        AudienceNetworkBridge holderRef = this.holder;
        AdAdapter adAdapter = (AdAdapter) argumentList.get(0);
        holderRef.getClass();
        // The type comes back exactly as the adapter reports it; nothing here maps or checks it.
        return adAdapter.getPlacementType();
    }
}
