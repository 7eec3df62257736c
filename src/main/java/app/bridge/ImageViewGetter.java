/*
 * Action handler that fetches the first argument as a NativeAppInstallAdView through
 * BridgeBase2.getArgument, passing the expected class, and returns its image view. The held bridge
 * is only touched by getClass, which throws if it is null.
 */
package app.bridge;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class ImageViewGetter implements ActionHandler {
    public final AdViewBridge adapter;

    public ImageViewGetter(AdViewBridge adViewBridge) {
        this.adapter = adViewBridge;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList arrayList, WebMessageListenerAdapter webMessageListenerAdapter) {
        Class<NativeAppInstallAdView> cls = NativeAppInstallAdView.class;
        this.adapter.getClass();
        return ((NativeAppInstallAdView) BridgeBase2.getArgument(arrayList, 0, cls)).getImageView();
    }
}
