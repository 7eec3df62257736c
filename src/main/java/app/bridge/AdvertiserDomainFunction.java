/*
 * Action handler that casts its first argument to impression data and returns the advertiser
 * domain; the getClass call on the host throws before that if the host is null.
 */
package app.bridge;

import com.fyber.inneractive.sdk.external.ImpressionData;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class AdvertiserDomainFunction implements ActionHandler {
    public final FullscreenHost host;

    public AdvertiserDomainFunction(FullscreenHost host) {
        this.host = host;
    }

    @Override
    public final Object invoke(ArrayList adapterArguments, WebMessageListenerAdapter callContext) {
        ImpressionData impressionData = (ImpressionData) adapterArguments.get(0);
        host.getClass();
        return impressionData.getAdvertiserDomain();
    }
}
