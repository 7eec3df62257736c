/*
 * Action handler that fetches the first argument as a NativeContentAdView through
 * BridgeBase2.getArgument, passing the expected class, and returns its headline view. The held
 * bridge is only touched by getClass, which throws if it is null.
 */
package app.bridge;

import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class HeadlineViewGetter implements ActionHandler {
    public final AdViewBridge adapter;

    public HeadlineViewGetter(AdViewBridge adViewBridge) {
        this.adapter = adViewBridge;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList arrayList, WebMessageListenerAdapter webMessageListenerAdapter) {
        Class<NativeContentAdView> cls = NativeContentAdView.class;
        this.adapter.getClass();
        return ((NativeContentAdView) BridgeBase2.getArgument(arrayList, 0, cls)).getHeadlineView();
    }
}
