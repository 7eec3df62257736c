package app.bridge;

import com.fyber.fairbid.ads.ImpressionData;

import java.util.ArrayList;

import runtime.CallContext;

public final class CampaignIdFunction implements ActionHandler {
    public final ImpressionHost host;

    public CampaignIdFunction(ImpressionHost host) {
        this.host = host;
    }

    @Override
    public final Object invoke(ArrayList adapterArguments, CallContext callContext) {
        ImpressionData impressionData = (ImpressionData) adapterArguments.get(0);
        host.getClass();
        return impressionData.getCampaignId();
    }
}
