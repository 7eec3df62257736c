/*
 * Bridge call that ignores its arguments and returns the resource ID of the SDK's MRAID web view,
 * after a null check on the helper.
 */
package app.bridge;

import com.fyber.inneractive.sdk.R;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class WebViewIdGetter implements BridgeCallable {
  public final FullscreenHost helper;

  public WebViewIdGetter(FullscreenHost helper) {
    this.helper = helper;
  }

  @Override
  public final Object invoke(ArrayList args, WebMessageListenerAdapter adapter) {
    this.helper.getClass();
    return R.id.inneractive_webview_mraid;
  }
}
