package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.models.vast.Wrapper;

/**
 * Returns the VAST ad tag URI of the {@link Wrapper} passed as first argument.
 */
public final class VastWrapperUriResolver implements ActionHandler {

    public final VideoAdController2 owner;

    public VastWrapperUriResolver(VideoAdController2 owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter callback) {
        return ((Wrapper) args.get(0)).getVastAdTagURI();
    }
}
