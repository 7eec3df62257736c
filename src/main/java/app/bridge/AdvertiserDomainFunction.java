package app.bridge;

import com.fyber.inneractive.sdk.external.ImpressionData;

import java.util.ArrayList;

import runtime.CallContext;

public final class AdvertiserDomainFunction implements ActionHandler {
    public final FullscreenHost host;

    public AdvertiserDomainFunction(FullscreenHost host) {
        this.host = host;
    }

    @Override
    public final Object invoke(ArrayList adapterArguments, CallContext callContext) {
        ImpressionData impressionData = (ImpressionData) adapterArguments.get(0);
        host.getClass();
        return impressionData.getAdvertiserDomain();
    }
}
