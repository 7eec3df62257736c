/*
 * Action handler that takes its first argument as a NativeContentAdView through BridgeBase2.getArg
 * and returns its logo view; getClass on the bridge throws first if the bridge is null.
 */
package app.bridge;

import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class LogoViewFunction implements ActionHandler {
    public final AdViewBridge bridge;

    public LogoViewFunction(AdViewBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final Object invoke(ArrayList adapterArguments, WebMessageListenerAdapter callContext) {
        Class<NativeContentAdView> viewClass = NativeContentAdView.class;
        bridge.getClass();
        NativeContentAdView view = (NativeContentAdView) BridgeBase2.getArg(adapterArguments, 0, viewClass);
        return view.getLogoView();
    }
}
