/*
 * Action handler that casts argument 0 to PangleAd and returns its media extra info. A null source
 * throws NullPointerException before the ad is read.
 */
package app.bridge;

import com.bytedance.sdk.openadsdk.api.PangleAd;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class PangleMediaInfoProvider implements ActionHandler {
    public final Owner source;
    public PangleMediaInfoProvider(Owner source) {
        this.source = source;
    }

    @Override
    public final Object invoke(ArrayList list, WebMessageListenerAdapter listenerAdapter) {
        PangleAd ad = (PangleAd)list.get(0);
        source.getClass();
        return ad.getMediaExtraInfo();
    }
}
