/*
 * Action handler that casts its first argument to a campaign entity and returns its id; the
 * session is touched only by getClass, which throws if the session is null.
 */
package app.bridge;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class CampaignIdentifierFunction implements ActionHandler {
    public final MintegralSession session;

    public CampaignIdentifierFunction(MintegralSession session) {
        this.session = session;
    }

    @Override
    public final Object invoke(ArrayList adapterArguments, WebMessageListenerAdapter callContext) {
        CampaignEx campaign = (CampaignEx) adapterArguments.get(0);
        session.getClass();
        return campaign.getId();
    }
}
