/*
 * Wraps another WebChromeClient so that each browser callback goes to the delegate first, with any
 * throwable caught and reported under logTag, and then mostly falls through to the platform's
 * default behavior. Void callbacks run the delegate and then the default. Callbacks whose boolean
 * result decides handling return the delegate's answer and use the default only if the delegate
 * threw. getDefaultVideoPoster, getVideoLoadingProgressView, onJsTimeout and the ConsoleMessage
 * overload discard the delegate's result and return the default one. The resolve method lets
 * bridge code ask for the delegate by name or start a command task.
 */
package app.bridge;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class WebChromeClientWrapper extends WebChromeClient
    implements ArgResolver {

  /**
   * Receives every callback first; resolve also hands it out for the second method name, so bridge
   * code can reach the wrapped client.
   */
  public final WebChromeClient delegate;

  public WebChromeClientWrapper(
      WebChromeClient delegate) {

    this.delegate = delegate;
  }

  /**
   * Tag for every error reported from a callback in this class; resolve also passes it to
   * CommandTask.
   */
  public static final String logTag =
      StringFog.decrypt(
          "",
          "");

  public static final String firstMethodName =
      StringFog.decrypt(
          "",
          "");

  public static final String secondMethodName =
      StringFog.decrypt(
          "",
          "");

  /**
   * Dispatches a bridge call by method name: the first name yields null, the second yields the
   * delegate, and any other name starts a CommandTask for the session and scope and then returns
   * null.
   */
  @Override
  public final Object resolve(SessionHandler sessionHandler, String method,
      ArrayList args, WebMessageListenerAdapter adapter,
      Scope scope) {
    // Any exception, including the NullPointerException a null method name causes at the first
    // equals, ends in the catch, where it is logged under the session's tag with a message built
    // around the method name, and null is returned.
    try {
      if (method.equals(firstMethodName)) {
        return null;
      } else if (method.equals(secondMethodName)) {
        return delegate;
      } else {
        // The task receives the method name together with the session, scope and logTag, and is
        // executed with a fresh tag built by the session.
        new CommandTask(sessionHandler, scope, logTag, method, 0)
            .execute(sessionHandler.buildTag());
      }
    } catch (
        Exception e) {
      String tag = sessionHandler.buildTag();
      StringBuilder builder = new StringBuilder();
      BridgeBase2.appendMessage("",
          "", method, builder);
      ErrorLogger.logError(
          tag,
          BridgeBase2.finishMessage("", "", builder), e, null);
    }
    return null;
  }

  /**
   * The delegate's poster is fetched only so its failures get reported; the value returned is
   * always the default one, which the platform class returns as null.
   */
  @Override
  public final Bitmap getDefaultVideoPoster() {
    try {
      delegate.getDefaultVideoPoster();
    } catch (
        Throwable e) {
      String errorTag = logTag;
      String errorMessage =StringFog.decrypt(
          "",
          "");
      BridgeBase2.reportError(errorTag, errorMessage, e, false);
    }
    return super.getDefaultVideoPoster();
  }

  /**
   * Works like the poster: the delegate's view is discarded and the default view is returned.
   */
  @Override
  public final View getVideoLoadingProgressView() {
    try {
      delegate.getVideoLoadingProgressView();
    } catch (
        Throwable e) {
      String errorTag = logTag;
      String errorMessage =StringFog.decrypt(
          "",
          "");
      BridgeBase2.reportError(errorTag, errorMessage, e, false);
    }
    return super.getVideoLoadingProgressView();
  }

  /**
   * The same callback is handed first to the delegate and then to the default implementation.
   */
  @Override
  public final void getVisitedHistory(ValueCallback<String[]> callback) {
    try {
      delegate.getVisitedHistory(callback);
    } catch (
        Throwable e) {
      String errorTag = logTag;
      String errorMessage =StringFog.decrypt(
          "",
          "");
      BridgeBase2.reportError(errorTag, errorMessage, e, false);
    }
    super.getVisitedHistory(callback);
  }

  @Override
  public final void onCloseWindow(WebView window) {
    try {
      delegate.onCloseWindow(window);
    } catch (
        Throwable e) {
      String errorTag = logTag;
      String errorMessage =StringFog.decrypt(
          "",
          "");
      BridgeBase2.reportError(errorTag, errorMessage, e, false);
    }
    super.onCloseWindow(window);
  }

  /**
   * This three-argument console overload notifies the delegate and then the default; the
   * ConsoleMessage overload further down is handled separately and returns a value.
   */
  @Override
  public final void onConsoleMessage(String message, int lineNumber, String sourceID) {
    try {
      delegate.onConsoleMessage(message, lineNumber, sourceID);
    } catch (
        Throwable e) {
      String errorTag = logTag;
      String errorMessage =StringFog.decrypt(
          "",
          "");
      BridgeBase2.reportError(errorTag, errorMessage, e, false);
    }
    super.onConsoleMessage(message, lineNumber, sourceID);
  }



  /**
   * Returns the delegate's decision directly; the default, which declines to create a window, is
   * consulted only when the delegate throws.
   */
  @Override
  public final boolean onCreateWindow(WebView view, boolean isDialog,
      boolean isUserGesture, Message resultMsg) {
    try {
      return delegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    } catch (
        Throwable e) {
      String errorTag = logTag;
      String errorMessage =StringFog.decrypt(
          "",
          "");
      BridgeBase2.reportError(errorTag, errorMessage, e, false);
    }
    return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
  }

  /**
   * All quota values and the same updater pass unchanged to the delegate and then to the default.
   */
  @Override
  public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
      long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
    try {
      delegate.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize,
          totalQuota, quotaUpdater);
    } catch (
        Throwable e) {
      String errorTag = logTag;
      String errorMessage =StringFog.decrypt(
          "",
          "");
      BridgeBase2.reportError(errorTag, errorMessage, e, false);
    }
    super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize,
        totalQuota, quotaUpdater);
  }

  @Override
  public final void onGeolocationPermissionsHidePrompt() {
    try {
      delegate.onGeolocationPermissionsHidePrompt();
    } catch (
        Throwable e) {
      String errorTag = logTag;
      String errorMessage =StringFog.decrypt(
          "",
          "");
      BridgeBase2.reportError(errorTag, errorMessage, e, false);
    }
    super.onGeolocationPermissionsHidePrompt();
  }

  @Override
  public final void onGeolocationPermissionsShowPrompt(String origin,
      GeolocationPermissions.Callback callback) {
    try {
      delegate.onGeolocationPermissionsShowPrompt(origin, callback);
    } catch (
        Throwable e) {
      String errorTag = logTag;
      String errorMessage =StringFog.decrypt(
          "",
          "");
      BridgeBase2.reportError(errorTag, errorMessage, e, false);
    }
    super.onGeolocationPermissionsShowPrompt(origin, callback);
  }

  @Override
  public final void onHideCustomView() {
    try {
      delegate.onHideCustomView();
    } catch (
        Throwable e) {
      String errorTag = logTag;
      String errorMessage =StringFog.decrypt(
          "",
          "");
      BridgeBase2.reportError(errorTag, errorMessage, e, false);
    }
    super.onHideCustomView();
  }

  /**
   * As with the other JS dialog callbacks, the delegate's answer is returned as is; by the WebView
   * contract, true means the handler owns the result object and must confirm or cancel it.
   */
  @Override
  public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
    try {
      return delegate.onJsAlert(view, url, message, result);
    } catch (
        Throwable e) {
      String errorTag = logTag;
      String errorMessage =StringFog.decrypt(
          "",
          "");
      BridgeBase2.reportError(errorTag, errorMessage, e, false);
    }
    return super.onJsAlert(view, url, message, result);
  }

  @Override
  public final boolean onJsBeforeUnload(WebView view, String url,
      String message, JsResult result) {
    try {
      return delegate.onJsBeforeUnload(view, url, message, result);
    } catch (
        Throwable e) {
      String errorTag = logTag;
      String errorMessage =StringFog.decrypt(
          "",
          "");
      BridgeBase2.reportError(errorTag, errorMessage, e, false);
    }
    return super.onJsBeforeUnload(view, url, message, result);
  }

  @Override
  public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
    try {
      return delegate.onJsConfirm(view, url, message, result);
    } catch (
        Throwable e) {
      String errorTag = logTag;
      String errorMessage =StringFog.decrypt(
          "",
          "");
      BridgeBase2.reportError(errorTag, errorMessage, e, false);
    }
    return super.onJsConfirm(view, url, message, result);
  }

  @Override
  public final boolean onJsPrompt(WebView view, String url, String message,
      String defaultValue, JsPromptResult result) {
    try {
      return delegate.onJsPrompt(view, url, message, defaultValue, result);
    } catch (
        Throwable e) {
      String errorTag = logTag;
      String errorMessage =StringFog.decrypt(
          "",
          "");
      BridgeBase2.reportError(errorTag, errorMessage, e, false);
    }
    return super.onJsPrompt(view, url, message, defaultValue, result);
  }

  /**
   * The delegate's answer is ignored and the default result is returned, so the delegate cannot
   * change the value returned here.
   */
  @Override
  public final boolean onJsTimeout() {
    try {
      delegate.onJsTimeout();
    } catch (
        Throwable e) {
      String errorTag = logTag;
      String errorMessage =StringFog.decrypt(
          "",
          "");
      BridgeBase2.reportError(errorTag, errorMessage, e, false);
    }
    return super.onJsTimeout();
  }

  /**
   * Returns early once the delegate succeeds, leaving the request for the delegate to grant or
   * deny.
   */
  @Override
  public final void onPermissionRequest(PermissionRequest request) {
    try {
      delegate.onPermissionRequest(request);
      // The default implementation denies the request, so it answers only when the delegate threw.
      return;
    } catch (
        Throwable e) {
      String errorTag = logTag;
      String errorMessage =StringFog.decrypt(
          "",
          "");
      BridgeBase2.reportError(errorTag, errorMessage, e, false);
    }
    // The default runs only after a delegate failure and is wrapped too, so an error there is
    // reported instead of being thrown back to the WebView.
    try {
      super.onPermissionRequest(request);
    } catch (
        Throwable e) {
      String errorTag = logTag;
      String errorMessage =StringFog.decrypt(
          "",
          "");
      BridgeBase2.reportError(errorTag, errorMessage, e, false);
    }
  }

  /**
   * Both the delegate and the default are notified, each in its own try block, so a failure in one
   * neither stops the other from running nor escapes to the caller.
   */
  @Override
  public final void onPermissionRequestCanceled(PermissionRequest request) {
    try {
      delegate.onPermissionRequestCanceled(request);
    } catch (
        Throwable e) {
      String errorTag = logTag;
      String errorMessage =StringFog.decrypt(
          "",
          "");
      BridgeBase2.reportError(errorTag, errorMessage, e, false);
    }
    try {
      super.onPermissionRequestCanceled(request);
    } catch (
        Throwable e) {
      String errorTag = logTag;
      String errorMessage =StringFog.decrypt(
          "",
          "");
      BridgeBase2.reportError(errorTag, errorMessage, e, false);
    }
  }

  /**
   * Progress updates, like the title, icon, focus and custom view callbacks, reach the default
   * after the delegate, so a delegate failure does not stop the default from running.
   */
  @Override
  public final void onProgressChanged(WebView view, int newProgress) {
    try {
      delegate.onProgressChanged(view, newProgress);
    } catch (
        Throwable e) {
      String errorTag = logTag;
      String errorMessage =StringFog.decrypt(
          "",
          "");
      BridgeBase2.reportError(errorTag, errorMessage, e, false);
    }
    super.onProgressChanged(view, newProgress);
  }

  @Override
  public final void onReceivedIcon(WebView view, Bitmap icon) {
    try {
      delegate.onReceivedIcon(view, icon);
    } catch (
        Throwable e) {
      String errorTag = logTag;
      String errorMessage =StringFog.decrypt(
          "",
          "");
      BridgeBase2.reportError(errorTag, errorMessage, e, false);
    }
    super.onReceivedIcon(view, icon);
  }

  @Override
  public final void onReceivedTitle(WebView view, String title) {
    try {
      delegate.onReceivedTitle(view, title);
    } catch (
        Throwable e) {
      String errorTag = logTag;
      String errorMessage =StringFog.decrypt(
          "",
          "");
      BridgeBase2.reportError(errorTag, errorMessage, e, false);
    }
    super.onReceivedTitle(view, title);
  }

  @Override
  public final void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
    try {
      delegate.onReceivedTouchIconUrl(view, url, precomposed);
    } catch (
        Throwable e) {
      String errorTag = logTag;
      String errorMessage =StringFog.decrypt(
          "",
          "");
      BridgeBase2.reportError(errorTag, errorMessage, e, false);
    }
    super.onReceivedTouchIconUrl(view, url, precomposed);
  }

  @Override
  public final void onRequestFocus(WebView view) {
    try {
      delegate.onRequestFocus(view);
    } catch (
        Throwable e) {
      String errorTag = logTag;
      String errorMessage =StringFog.decrypt(
          "",
          "");
      BridgeBase2.reportError(errorTag, errorMessage, e, false);
    }
    super.onRequestFocus(view);
  }


  @Override
  public final void onShowCustomView(View view, CustomViewCallback callback) {
    try {
      delegate.onShowCustomView(view, callback);
    } catch (
        Throwable e) {
      String errorTag = logTag;
      String errorMessage =StringFog.decrypt(
          "",
          "");
      BridgeBase2.reportError(errorTag, errorMessage, e, false);
    }
    super.onShowCustomView(view, callback);
  }

  /**
   * The delegate's return value decides whether it owns filePathCallback; the default, which
   * returns false, runs only when the delegate threw.
   */
  @Override
  public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
      FileChooserParams fileChooserParams) {
    try {
      return delegate.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    } catch (
        Throwable e) {
      String errorTag = logTag;
      String errorMessage = StringFog.decrypt(
          "",
          "");
      BridgeBase2.reportError(errorTag, errorMessage, e, false);
    }
    return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
  }


  /**
   * The delegate's result is discarded; the value returned is the default's, which is false on the
   * platform class.
   */
  @Override
  public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
    try {
      delegate.onConsoleMessage(consoleMessage);
    } catch (
        Throwable e) {
      String errorTag = logTag;
      String errorMessage = StringFog.decrypt(
          "",
          "");
      BridgeBase2.reportError(errorTag, errorMessage, e, false);
    }
    return super.onConsoleMessage(consoleMessage);
  }

  /**
   * The overload with a requested orientation follows the same order: delegate first, then the
   * default with the same view, orientation and callback.
   */
  @Override
  public final void onShowCustomView(View view, int requestedOrientation,
      CustomViewCallback callback) {
    try {
      delegate.onShowCustomView(view, requestedOrientation, callback);
    } catch (
        Throwable e) {
      String errorTag = logTag;
      String errorMessage = StringFog.decrypt(
          "",
          "");
      BridgeBase2.reportError(errorTag, errorMessage, e, false);
    }
    super.onShowCustomView(view, requestedOrientation, callback);
  }
}
