/*
 * Action handler that returns the campaign unit id of a CampaignEx passed as its first argument.
 */
package app.bridge;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class CampaignUnitIdProvider implements ActionHandler {
    public final CampaignHost source;

    public CampaignUnitIdProvider(CampaignHost campaignHost) {
        this.source = campaignHost;
    }

    @Override
    public final Object invoke(ArrayList arrayList, WebMessageListenerAdapter webMessageListenerAdapter) {
        // The first argument must be a CampaignEx; an empty list or another type makes get or the
        // cast throw.
        CampaignEx campaignEx = (CampaignEx) arrayList.get(0);
        this.source.getClass();
        return campaignEx.getCampaignUnitId();
    }
}
