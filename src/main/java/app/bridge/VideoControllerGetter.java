/*
 * Action handler that takes argument 0 as an AdView through BridgeBase.getArgument and returns its
 * video controller.
 */
package app.bridge;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class VideoControllerGetter implements ActionHandler {
    public final AdViewBridge source;

    public VideoControllerGetter(AdViewBridge source) {
        this.source = source;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
        return ((AdView) BridgeBase.getArgument(args, 0, AdView.class)).getVideoController();
    }
}
