/*
 * Listener for WebView events: a received message with two strings, a page load state change with
 * a flag, the page becoming ready, and a URL change.
 */
package app.bridge;

import android.webkit.WebView;

public interface WebViewEventListener {
    void onMessageReceived(WebView webView, String str, String str2);

    void onPageLoadState(WebView webView, String str, boolean z);

    void onPageReady(WebView webView);

    void onUrlChanged(WebView webView, String str);
}
