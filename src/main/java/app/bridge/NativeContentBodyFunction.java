/*
 * Bridge callable that returns the body view of the NativeContentAdView in its first argument. It
 * passes the expected class to BaseFeature.getArgument for index 0, and the host is used only in a
 * getClass call, which throws if host is null.
 */
package app.bridge;

import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class NativeContentBodyFunction implements BridgeCallable {

    public final AdViewBridge host;

    public NativeContentBodyFunction(AdViewBridge host) {
        this.host = host;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter adapter) {
        Class<NativeContentAdView> type = NativeContentAdView.class;
        host.getClass();
        return ((NativeContentAdView) BaseFeature.getArgument(args, 0, type)).getBodyView();
    }
}
