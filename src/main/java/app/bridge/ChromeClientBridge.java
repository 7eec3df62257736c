/*
 * WebChromeClient that passes JavaScript prompt messages and the first full page load on to a
 * WebViewListenerHub.
 */
package app.bridge;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ChromeClientBridge extends WebChromeClient {
	public final WebViewListenerHub owner;
	public boolean progressDone = false;

	public ChromeClientBridge(final WebViewListenerHub owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final boolean onJsPrompt(final WebView view, final String url, final String message, final String defaultValue, final JsPromptResult result) {
		// The prompt message is passed as the URL. Returning false leaves the prompt to the
		// WebView's default handling.
		this.owner.onUrlChanged(view, message);
		return false;
	}

	@Override
	public final void onProgressChanged(final WebView view, final int progress) {
		// progressDone is never reset, so onPageReady fires at most once for each client, even if
		// a later load reaches 100 again.
		if (progress == 100 && !this.progressDone) {
			this.progressDone = true;
			this.owner.onPageReady(view);
		}
	}
}
