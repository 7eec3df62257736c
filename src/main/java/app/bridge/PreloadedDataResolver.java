package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.hyprmx.android.sdk.core.DependencyHolder;

import java.util.ArrayList;

/**
 * Returns the preloaded data of the {@link DependencyHolder} passed as first argument.
 */
public final class PreloadedDataResolver implements ActionHandler {

    public final PreloadHost owner;

    public PreloadedDataResolver(PreloadHost owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter callback) {
        return ((DependencyHolder) args.get(0)).getPreloadedData();
    }
}
