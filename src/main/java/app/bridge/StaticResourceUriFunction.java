package app.bridge;

import com.smaato.sdk.video.vast.model.StaticResource;

import java.util.ArrayList;

import runtime.CallContext;

public final class StaticResourceUriFunction implements ActionHandler {
    public final BannerHost host;

    public StaticResourceUriFunction(BannerHost host) {
        this.host = host;
    }

    @Override
    public final Object invoke(ArrayList adapterArguments, CallContext callContext) {
        StaticResource resource = (StaticResource) adapterArguments.get(0);
        host.getClass();
        return resource.uri;
    }
}
