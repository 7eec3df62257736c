/*
 * Returns the creative id of the CampaignEx passed as argument 0, after a null check on the host.
 */
package app.bridge;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class CreativeIdFunction2 implements ActionHandler {
    public final CampaignHost host;

    public CreativeIdFunction2(CampaignHost campaignHost) {
        this.host = campaignHost;
    }

    @Override
    public final Object invoke(ArrayList arrayList, WebMessageListenerAdapter webMessageListenerAdapter) {
        // Direct cast and get: an argument that is missing or of the wrong type throws instead of
        // yielding null.
        CampaignEx campaignEx = (CampaignEx) arrayList.get(0);
        this.host.getClass();
        return campaignEx.getCreativeId();
    }
}
