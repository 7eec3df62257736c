/*
 * Action handler that treats the first call argument as a TTAdConfig and returns its app ID; the
 * owner and the message holder are not used.
 */
package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.bytedance.sdk.openadsdk.TTAdConfig;

import java.util.ArrayList;

public final class AppIdProvider implements ActionHandler {
    public final Owner owner;

    public AppIdProvider(Owner owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter holder) {
        TTAdConfig config = (TTAdConfig) args.get(0);
        return config.getAppId();
    }
}
