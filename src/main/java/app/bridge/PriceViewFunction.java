/*
 * Returns the price view of the NativeAppInstallAdView given as argument 0, fetched through
 * BridgeBase2.getArg with that class; the bridge is only null-checked.
 */
package app.bridge;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class PriceViewFunction implements ActionHandler {
    public final AdViewBridge bridge;

    public PriceViewFunction(AdViewBridge adViewBridge) {
        this.bridge = adViewBridge;
    }

    @Override
    public final Object invoke(ArrayList arrayList, WebMessageListenerAdapter webMessageListenerAdapter) {
        Class<NativeAppInstallAdView> cls = NativeAppInstallAdView.class;
        this.bridge.getClass();
        return ((NativeAppInstallAdView) BridgeBase2.getArg(arrayList, 0, cls)).getPriceView();
    }
}
