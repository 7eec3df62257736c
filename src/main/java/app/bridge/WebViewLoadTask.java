/*
 * Once the owner's handler is ready, this background task posts a WebViewUrlTask for the URL in
 * two cases. One is when the handler's prefix list is null or empty; the other is when the URL
 * starts with one of its prefixes. Otherwise nothing is posted.
 */
package app.bridge;

import android.webkit.WebView;

import java.util.Iterator;
import java.util.List;

public final class WebViewLoadTask extends ThreadedTask {
    public final WebViewBridgeCallback owner;
    public final boolean topLevel;
    public final String url;
    public final WebView webView;

    public WebViewLoadTask(WebViewBridgeCallback webViewBridgeCallback, WebView webView, String str, boolean z) {
        this.owner = webViewBridgeCallback;
        this.webView = webView;
        this.url = str;
        this.topLevel = z;
    }

    @Override // app.bridge.ThreadedTask
    public final void execute2() {
        WebViewBridgeCallback webViewBridgeCallback = this.owner;
        // When the handler is not ready, the task posts nothing.
        if (webViewBridgeCallback.handler.isReady) {
            List list = webViewBridgeCallback.handler.viewList;
            String str = this.url;
            boolean z = this.topLevel;
            WebView webView = this.webView;
            if (list == null || list.isEmpty()) {
                ThreadPool.post(new WebViewUrlTask(webViewBridgeCallback, webView, str, z));
                return;
            }
            Iterator it = webViewBridgeCallback.handler.viewList.iterator();
            while (it.hasNext()) {
                // The first matching prefix posts once and ends the loop; a null url throws
                // NullPointerException here when the list is non-empty.
                if (str.startsWith((String) it.next())) {
                    ThreadPool.post(new WebViewUrlTask(webViewBridgeCallback, webView, str, z));
                    return;
                }
            }
        }
    }
}
