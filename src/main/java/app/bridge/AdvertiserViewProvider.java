/*
 * Action handler that fetches argument 0 through BridgeBase2.getArg, passing NativeContentAdView
 * as the expected class, and returns that view's advertiser view. A null source fails at getClass
 * before the view is read.
 */
package app.bridge;

import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class AdvertiserViewProvider implements ActionHandler {
    public final AdViewBridge source;

    public AdvertiserViewProvider(AdViewBridge source) {
        this.source = source;
    }

    @Override
    public final Object invoke(ArrayList list, WebMessageListenerAdapter listenerAdapter) {
        Class<NativeContentAdView> viewClass = NativeContentAdView.class;
        source.getClass();
        return ((NativeContentAdView) BridgeBase2.getArg(list, 0, viewClass)).getAdvertiserView();
    }
}
