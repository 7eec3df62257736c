/*
 * Background task that loads a built URL into the owner's WebView, and only while the view is
 * present and attached.
 */
package app.bridge;

import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class WebViewUrlLoader extends ThreadedTask {
    public final TemplateFiller owner;
    public final String url;

    public WebViewUrlLoader(TemplateFiller templateFiller, String str) {
        this.owner = templateFiller;
        this.url = str;
    }

    @Override // app.bridge.ThreadedTask
    public final void execute2() {
        TemplateFiller templateFiller = this.owner;
        String str = WebViewClientFactory.LOG_TAG;
        WebView webview = templateFiller.webView;
        // The owner's WebView may be cleared before this task runs. In that case nothing is
        // loaded.
        if (webview == null) {
            return;
        }
        // Only load while the view is still attached to a handler or hierarchy
        if (webview.getHandler() != null || webview.getRootView() != null) {
            StringBuilder builder = new StringBuilder();
            // The target URL is put together in a builder, and fixed text is appended before
            // loadUrl receives the whole string.
            BridgeBase2.appendStrings("", "", this.url, builder);
            webview.loadUrl(builder.append(StringFog.decrypt("", "")).toString());
        }
    }
}
