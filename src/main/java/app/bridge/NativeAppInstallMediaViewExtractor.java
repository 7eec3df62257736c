package app.bridge;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import app.webkit.WebMessageListenerAdapter;

import java.util.ArrayList;

/**
 * Action handler that returns the media view of a NativeAppInstallAdView given as the first
 * argument.
 */
public final class NativeAppInstallMediaViewExtractor implements ActionHandler {
    public final AdViewBridge holder;

    public NativeAppInstallMediaViewExtractor(AdViewBridge holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke(ArrayList argumentList, WebMessageListenerAdapter webMessageListenerAdapter) {
        AdViewBridge holderRef = this.holder;
        holderRef.getClass();
        // The view is fetched through BridgeBase2.getArgument with its expected class, then asked
        // for its media view.
        return ((NativeAppInstallAdView) BridgeBase2.getArgument(argumentList, 0, NativeAppInstallAdView.class)).getMediaView();
    }
}
