/*
 * Bridge action that ignores its arguments and returns what DTBFetchFactory.getInstance gives.
 */
package app.bridge;

import com.amazon.device.ads.DTBFetchFactory;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class FetchFactoryProvider implements ActionHandler {
    public final EventDispatcher owner;

    public FetchFactoryProvider(EventDispatcher eventDispatcher) {
        this.owner = eventDispatcher;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
        // The owner is only dereferenced, so a null owner throws before the factory is fetched.
        EventDispatcher owner = this.owner;
        owner.getClass();
        return DTBFetchFactory.getInstance();
    }
}
