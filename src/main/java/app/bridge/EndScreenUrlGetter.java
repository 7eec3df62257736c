/*
 * Action handler that casts its first argument to a CampaignEx and returns its end screen URL; an
 * empty list raises IndexOutOfBoundsException and a wrong type raises ClassCastException.
 */
package app.bridge;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class EndScreenUrlGetter implements ActionHandler {
    public final CampaignHost adapter;

    public EndScreenUrlGetter(CampaignHost campaignHost) {
        this.adapter = campaignHost;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList arrayList, WebMessageListenerAdapter webMessageListenerAdapter) {
        CampaignEx campaignEx = (CampaignEx) arrayList.get(0);
        this.adapter.getClass();
        return campaignEx.getEndScreenUrl();
    }
}
