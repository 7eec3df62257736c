/*
 * Action handler that casts its first argument to impression data and returns its campaign id; the
 * host is touched only by getClass, which throws on a null host.
 */
package app.bridge;

import com.fyber.fairbid.ads.ImpressionData;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class CampaignIdFunction implements ActionHandler {
    public final ImpressionHost host;

    public CampaignIdFunction(ImpressionHost host) {
        this.host = host;
    }

    @Override
    public final Object invoke(ArrayList adapterArguments, WebMessageListenerAdapter callContext) {
        ImpressionData impressionData = (ImpressionData) adapterArguments.get(0);
        host.getClass();
        return impressionData.getCampaignId();
    }
}
