package app.bridge;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import app.webkit.WebMessageListenerAdapter;

import java.util.ArrayList;

/**
 * Action handler that returns the placement id of a CampaignEx given as the first argument.
 */
public final class PlacementIdExtractor implements ActionHandler {
    public final CampaignHost holder;

    public PlacementIdExtractor(CampaignHost holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke(ArrayList argumentList, WebMessageListenerAdapter webMessageListenerAdapter) {
        CampaignHost holderRef = this.holder;
        CampaignEx campaign = (CampaignEx) argumentList.get(0);
        holderRef.getClass();
        // The campaign's id is returned unchanged; nothing in this class checks it for null.
        return campaign.getPlacementId();
    }
}
