/*
 * Subclass of WebViewApp that is also a Supplier returning the WebViewApp it wraps, not itself.
 */
package app.bridge;

import com.unity3d.services.core.webview.WebViewApp;

public final class WebViewAppWrapper extends WebViewApp implements Supplier {
  public final WebViewApp webViewApp;

  public WebViewAppWrapper(WebViewApp webViewApp) {
    this.webViewApp = webViewApp;
  }

  @Override
  public final Object get() {
    return this.webViewApp;
  }
}
