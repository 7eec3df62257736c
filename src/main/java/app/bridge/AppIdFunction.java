/*
 * Bridge handler that returns the app id of the node object passed as its first argument.
 */
package app.bridge;

import com.vungle.ads.internal.model.AppNode;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class AppIdFunction implements ActionHandler {
    public final AppIdProvider delegate;

    public AppIdFunction(AppIdProvider appIdProvider) {
        this.delegate = appIdProvider;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter runtime) {
        // A missing first argument, or one of another type, throws here.
        AppNode node = (AppNode) args.get(0);
        this.delegate.getClass();
        return node.getAppId();
    }
}
