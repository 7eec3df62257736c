/*
 * Answers a bridge action by returning the app object that WebViewApp currently holds; the call's
 * arguments and message queue are not read.
 */
package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.unity3d.services.core.webview.WebViewApp;

import java.util.ArrayList;

public final class CurrentAppProvider implements ActionHandler {

    public final AppHost provider;

    public CurrentAppProvider(AppHost provider) {
        this.provider = provider;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter queue) {
        // Throws NullPointerException when the host is null, before the lookup runs.
        provider.getClass();
        return WebViewApp.getCurrentApp();
    }
}
