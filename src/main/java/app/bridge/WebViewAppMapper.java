/*
 * Bridge callable that casts the first argument to a WebViewApp and returns it in a
 * WebViewAppWrapper. A new wrapper is created on every call, so callers never share one.
 */
package app.bridge;

import com.unity3d.services.core.webview.WebViewApp;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class WebViewAppMapper implements BridgeCallable {
    public final AppHost host;

    public WebViewAppMapper(AppHost appHost) {
        this.host = appHost;
    }

    @Override
    public final Object invoke(ArrayList<Object> arrayList, WebMessageListenerAdapter jsCallback) {
        WebViewApp webViewApp = (WebViewApp) arrayList.get(0);
        this.host.getClass();
        return new WebViewAppWrapper(webViewApp);
    }
}
