/*
 * Reads a WebView's original URL and the state the resolver's handler keeps for that view, then
 * posts both to a ReportTask2 built with this task. The url and flag fields are only stored here.
 */
package app.bridge;

import android.webkit.WebView;

public final class WebViewUrlTask extends ThreadedTask {
    public final WebViewBridgeCallback resolver;
    public final WebView webView;
    public final String url;
    public final boolean flag;

    public WebViewUrlTask(WebViewBridgeCallback webViewBridgeCallback, WebView webView, String str, boolean z) {
        this.resolver = webViewBridgeCallback;
        this.webView = webView;
        this.url = str;
        this.flag = z;
    }

    @Override
    public final void execute2() {
        WebView webView = this.webView;
        // Both values are captured now and handed on, so the report sees them as they were when
        // this task ran.
        String originalUrl = webView.getOriginalUrl();
        Object resolveResult = this.resolver.handler.getState(webView);
        ThreadPool.post(new ReportTask2(this, originalUrl, resolveResult));
    }
}
