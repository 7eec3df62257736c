/*
 * A bridge action handler that treats its first argument as a TTAdConfig and returns that config's
 * getData() value to the caller.
 */
package app.bridge;

import com.bytedance.sdk.openadsdk.TTAdConfig;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class AdConfigDataProvider implements ActionHandler {
    public final BannerController source;

    public AdConfigDataProvider(BannerController bannerController) {
        this.source = bannerController;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList<?> props, WebMessageListenerAdapter callContext) {
        // This is a raw cast, so a non-TTAdConfig argument throws ClassCastException and an empty
        // list throws IndexOutOfBoundsException.
        TTAdConfig tTAdConfig = (TTAdConfig) props.get(0);
        this.source.getClass();
        return tTAdConfig.getData();
    }
}
