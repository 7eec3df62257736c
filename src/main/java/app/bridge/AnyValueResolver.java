package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.explorestack.protobuf.Any;

import java.util.ArrayList;

/**
 * Returns the value of the {@link Any} passed as first argument.
 */
public final class AnyValueResolver implements ActionHandler {

    public final InterstitialHost owner;

    public AnyValueResolver(InterstitialHost owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter callback) {
        return ((Any) args.get(0)).getValue();
    }
}
