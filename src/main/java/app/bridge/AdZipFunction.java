/*
 * Action handler that casts its first argument to a campaign entity and returns its ad zip value;
 * getClass on the host throws first if the host is null.
 */
package app.bridge;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class AdZipFunction implements ActionHandler {
    public final CampaignHost host;

    public AdZipFunction(CampaignHost host) {
        this.host = host;
    }

    @Override
    public final Object invoke(ArrayList adapterArguments, WebMessageListenerAdapter callContext) {
        CampaignEx campaignEx = (CampaignEx) adapterArguments.get(0);
        host.getClass();
        return campaignEx.getAdZip();
    }
}
