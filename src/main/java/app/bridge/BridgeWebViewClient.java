/*
 * WebViewClient that splits navigations into bridge messages and real page loads. It reports both,
 * along with page start and finish, to a WebViewListenerHub. The loading, loaded and originalUrl
 * fields let it judge whether a navigation is a redirect.
 */
package app.bridge;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class BridgeWebViewClient extends WebViewClient {
    public final WebViewListenerHub listener;
    /**
     * True between onPageStarted and the next finish or handled navigation.
     */
    public boolean loading;
    /**
     * Set once any page has finished or a normal navigation was seen. It is never reset.
     */
    public boolean loaded;
    /**
     * First original URL seen. It is compared later to spot a changed original URL.
     */
    public String originalUrl;

    public BridgeWebViewClient(WebViewListenerHub listener) {
        this.listener = listener;
        this.loading = false;
        this.loaded = false;
        this.originalUrl = null;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // The hub gets the same onPageReady call on start and on finish.
        this.listener.onPageReady(view);
        this.loading = false;
        this.loaded = true;
        // Only the first finished page fixes the original URL; later finishes keep it.
        if (this.originalUrl == null) {
            this.originalUrl = view.getOriginalUrl();
        }

    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap faviconBitmap) {
        this.listener.onPageReady(view);
        this.loading = true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Routes the request-based overload to the string version so both follow one path.
        return this.shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        WebViewListenerHub webViewListenerHub = this.listener;
        // A URL beginning with the hub key is a message, not a page. With a key of "x:", the URL
        // "x:abc" delivers "abc".
        if (url.startsWith(webViewListenerHub.key)) {
            this.originalUrl = view.getOriginalUrl();
            String key = webViewListenerHub.key;
            webViewListenerHub.onMessageReceived(view, key, url.substring(key.length()));
            // Returning true stops the WebView from loading the message URL.
            return true;
        } else {
            if (this.originalUrl == null) {
                this.originalUrl = view.getOriginalUrl();
            }

            // navigation counts as a redirect after a full load or when the original URL changed
            boolean redirected = this.loading && this.loaded
                    || view.getOriginalUrl() != null && this.originalUrl != null && !view.getOriginalUrl().equals(this.originalUrl);
            // The hub sees every normal navigation with its redirect flag before the state is
            // reset.
            webViewListenerHub.onPageLoadState(view, url, redirected);
            this.loaded = true;
            this.loading = false;
            // False lets the WebView carry on loading the URL itself.
            return false;
        }
    }
}
