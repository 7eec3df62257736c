/*
 * Bridge callable that returns the store view of the NativeAppInstallAdView in its first argument.
 * It passes the expected class to BaseFeature.getArgument for index 0, and the host is used only
 * in a getClass call, which throws if host is null.
 */
package app.bridge;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class NativeAppInstallStoreFunction implements BridgeCallable {

    public final AdViewBridge host;

    public NativeAppInstallStoreFunction(AdViewBridge host) {
        this.host = host;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter adapter) {
        Class<NativeAppInstallAdView> type = NativeAppInstallAdView.class;
        host.getClass();
        return ((NativeAppInstallAdView) BaseFeature.getArgument(args, 0, type)).getStoreView();
    }
}
