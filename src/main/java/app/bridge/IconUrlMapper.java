/*
 * Bridge callable that casts the first argument to a CampaignEx and returns its icon URL. An empty
 * argument list makes get(0) throw IndexOutOfBoundsException.
 */
package app.bridge;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class IconUrlMapper implements BridgeCallable {
    public final CampaignHost host;

    public IconUrlMapper(CampaignHost campaignHost) {
        this.host = campaignHost;
    }

    @Override
    public final Object invoke(ArrayList<Object> arrayList, WebMessageListenerAdapter jsCallback) {
        CampaignEx campaignEx = (CampaignEx) arrayList.get(0);
        this.host.getClass();
        return campaignEx.getIconUrl();
    }
}
