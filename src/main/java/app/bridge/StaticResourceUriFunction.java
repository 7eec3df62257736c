/*
 * Action handler that casts its first argument to a static resource and returns its uri field
 * directly; getClass on the host throws when the host is null.
 */
package app.bridge;

import com.smaato.sdk.video.vast.model.StaticResource;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class StaticResourceUriFunction implements ActionHandler {
    public final BannerHost host;

    public StaticResourceUriFunction(BannerHost host) {
        this.host = host;
    }

    @Override
    public final Object invoke(ArrayList adapterArguments, WebMessageListenerAdapter callContext) {
        StaticResource resource = (StaticResource) adapterArguments.get(0);
        host.getClass();
        return resource.uri;
    }
}
