/*
 * Forwards each overridden WebView callback to two clients. The primary client is always called
 * first inside a try block, so anything it throws is reported through BridgeBase2.reportError and
 * does not stop the chain. The fallback client, or the WebViewClient default when the fallback is
 * null, then handles the callback and in most cases supplies the returned value. The two
 * URL-override paths differ: there a true answer from the primary wins, and a fallback that is
 * itself a ChainedWebViewClient is still called with the forced flag so that its own primary sees
 * the request. resolve lets bridge code fetch either wrapped client by key, and it hands any other
 * command to ScriptCall.
 */
package app.bridge;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ironsource.adqualitysdk.sdk.StringFog;

import invocation.CallContext;

import java.util.ArrayList;

public final class ChainedWebViewClient extends WebViewClient implements EventContext, BridgeHandler {
    /**
     * These are the command names that resolve compares against with equals. Any other name is
     * passed to a ScriptCall instead.
     */
    public static final String KEY_FALLBACK_CLIENT = StringFog.decrypt("", "");
    public static final String KEY_PRIMARY_CLIENT = StringFog.decrypt("", "");
    /**
     * Shared tag for every error report in this class, and also passed to ScriptCall in resolve.
     */
    public static final String TAG = StringFog.decrypt("", "");
    /**
     * May be null. Most callbacks then fall back to the WebViewClient default implementation, but
     * onRenderProcessGone returns true instead.
     */
    public final WebViewClient fallbackClient;
    /**
     * Never checked for null. Every callback calls it inside a try, so a NullPointerException here
     * is caught and reported, and the fallback still runs.
     */
    public final WebViewClient primaryClient;

    /**
     * Argument order is fallback first, then primary, which is the reverse of the order in which
     * the clients are called.
     */
    public ChainedWebViewClient(WebViewClient fallbackClient, WebViewClient primaryClient) {
        this.fallbackClient = fallbackClient;
        this.primaryClient = primaryClient;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView webView, final WebResourceRequest webResourceRequest) {
        // Uses a forced flag of false, so either the primary's answer or the fallback's answer
        // decides.
        return this.shouldOverrideRequest(webView, webResourceRequest, false);
    }

    /**
     * Returns true when the primary overrides or b is set. Otherwise it returns the fallback's
     * answer, or the WebViewClient default when the fallback is null. Example: the primary returns
     * false, b is false and the fallback returns true, so the result is true from the fallback
     * call. If the primary throws, the error is reported and the fallback is asked, as if the
     * primary had returned false.
     */
    public final boolean shouldOverrideRequest(final WebView webView, final WebResourceRequest webResourceRequest, final boolean b) {
        final String tag = ChainedWebViewClient.TAG;
        try {
            final boolean shouldOverrideUrlLoading = primaryClient.shouldOverrideUrlLoading(webView, webResourceRequest);
            // When b is true the primary is still asked first, but its answer does not matter and
            // the load counts as handled.
            if (shouldOverrideUrlLoading || b) {
                final WebViewClient fallbackClient = this.fallbackClient;
                // Nested wrappers are told the load was already taken over
                if (fallbackClient instanceof ChainedWebViewClient) {
                    ((ChainedWebViewClient) fallbackClient).shouldOverrideRequest(webView, webResourceRequest, true);
                }
                // On this path a plain fallback is not asked at all. Only a nested wrapper is
                // notified, and its answer is dropped.
                return true;
            }
        } catch (Throwable t) {
            // A failing primary is treated like a false answer, so control continues to the
            // fallback below.
            BridgeBase2.reportError(tag, StringFog.decrypt("", ""), t, false);
        }
        final WebViewClient fallbackClient2 = fallbackClient;
        if (fallbackClient2 != null) {
            try {
                // If the fallback throws, the error is reported and the superclass default below
                // decides.
                return fallbackClient2.shouldOverrideUrlLoading(webView, webResourceRequest);
            } catch (Throwable t2) {
                BridgeBase2.reportError(tag, StringFog.decrypt("", ""), t2, false);
            }
        }
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }

    @Override
    public final Object resolve(final SessionHandler sessionHandler, String str, final ArrayList list, final CallContext callContext, final Scope scope) {
        try {
            if (str.equals(KEY_PRIMARY_CLIENT)) {
                return this.primaryClient;
            }
            if (str.equals(KEY_FALLBACK_CLIENT)) {
                return this.fallbackClient;
            }
            // Any other command is handed on as a script call
            new ScriptCall(sessionHandler, scope, ChainedWebViewClient.TAG, str, 0).run(sessionHandler.buildTag());
            // resolve returns null after a script call; only the two key lookups return a value.
            return null;
        } catch (Exception ex) {
            // Any Exception from key matching or from the script call is logged with str in the
            // message and turned into a null result. Errors are not caught here.
            final String tag = sessionHandler.buildTag();
            final StringBuilder builder = new StringBuilder();
            BridgeBase2.appendMessage("", "", str, builder);
            ErrorLogger.logError(tag, BridgeBase2.buildMessage("", "", builder), ex, null);
            return null;
        }
    }

    /**
     * Same flow as shouldOverrideRequest, but for the String-URL callback, with one extra
     * condition on the fallback.
     */
    public final boolean shouldOverrideUrl(final WebView webView, final String s, final boolean b) {
        final String tag = ChainedWebViewClient.TAG;
        try {
            final boolean shouldOverrideUrlLoading = primaryClient.shouldOverrideUrlLoading(webView, s);
            if (shouldOverrideUrlLoading || b) {
                final WebViewClient fallbackClient = this.fallbackClient;
                // Nested wrappers are told the load was already taken over
                if (fallbackClient instanceof ChainedWebViewClient) {
                    ((ChainedWebViewClient) fallbackClient).shouldOverrideUrl(webView, s, true);
                }
                return true;
            }
        } catch (Throwable t) {
            BridgeBase2.reportError(tag, StringFog.decrypt("", ""), t, false);
        }
        final WebViewClient fallbackClient2 = fallbackClient;
        // A fallback whose class is exactly WebViewClient is skipped, because super below gives
        // that same default result. A subclass is still asked.
        if (fallbackClient2 != null && !fallbackClient2.getClass().equals(WebViewClient.class)) {
            try {
                return fallbackClient2.shouldOverrideUrlLoading(webView, s);
            } catch (Throwable t2) {
                BridgeBase2.reportError(tag, StringFog.decrypt("", ""), t2, false);
            }
        }
        return super.shouldOverrideUrlLoading(webView, s);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView webView, final String s) {
        return this.shouldOverrideUrl(webView, s, false);
    }

    @Override
    public final void doUpdateVisitedHistory(final WebView webView, final String s, final boolean b) {
        try {
            primaryClient.doUpdateVisitedHistory(webView, s, b);
        } catch (Throwable t) {
            BridgeBase2.reportError(ChainedWebViewClient.TAG, StringFog.decrypt("", ""), t, false);
        }
        final WebViewClient fallbackClient = this.fallbackClient;
        if (fallbackClient != null) {
            fallbackClient.doUpdateVisitedHistory(webView, s, b);
            return;
        }
        super.doUpdateVisitedHistory(webView, s, b);
    }

    @Override
    public final void onFormResubmission(final WebView webView, final Message message, final Message message2) {
        // The second try catches only Error. An Error from the fallback or from super is reported,
        // while a RuntimeException propagates.
        final String tag = ChainedWebViewClient.TAG;
        try {
            primaryClient.onFormResubmission(webView, message, message2);
        } catch (Throwable t) {
            BridgeBase2.reportError(tag, StringFog.decrypt("", ""), t, false);
        }
        try {
            final WebViewClient fallbackClient = this.fallbackClient;
            if (fallbackClient != null) {
                fallbackClient.onFormResubmission(webView, message, message2);
                return;
            }
            super.onFormResubmission(webView, message, message2);
        } catch (Error t2) {
            BridgeBase2.reportError(tag, StringFog.decrypt("", ""), t2, false);
        }
    }

    @Override
    public final void onLoadResource(final WebView webView, final String s) {
        try {
            primaryClient.onLoadResource(webView, s);
        } catch (Throwable t) {
            BridgeBase2.reportError(ChainedWebViewClient.TAG, StringFog.decrypt("", ""), t, false);
        }
        final WebViewClient fallbackClient = this.fallbackClient;
        if (fallbackClient != null) {
            fallbackClient.onLoadResource(webView, s);
            return;
        }
        super.onLoadResource(webView, s);
    }

    @Override
    public final void onPageCommitVisible(final WebView webView, final String s) {
        try {
            primaryClient.onPageCommitVisible(webView, s);
        } catch (Throwable t) {
            BridgeBase2.reportError(ChainedWebViewClient.TAG, StringFog.decrypt("", ""), t, false);
        }
        final WebViewClient fallbackClient = this.fallbackClient;
        if (fallbackClient != null) {
            fallbackClient.onPageCommitVisible(webView, s);
            return;
        }
        super.onPageCommitVisible(webView, s);
    }

    @Override
    public final void onPageFinished(final WebView webView, final String s) {
        try {
            primaryClient.onPageFinished(webView, s);
        } catch (Throwable t) {
            BridgeBase2.reportError(ChainedWebViewClient.TAG, StringFog.decrypt("", ""), t, false);
        }
        final WebViewClient fallbackClient = this.fallbackClient;
        if (fallbackClient != null) {
            fallbackClient.onPageFinished(webView, s);
            return;
        }
        super.onPageFinished(webView, s);
    }

    @Override
    public final void onPageStarted(final WebView webView, final String s, final Bitmap bitmap) {
        try {
            primaryClient.onPageStarted(webView, s, bitmap);
        } catch (Throwable t) {
            BridgeBase2.reportError(ChainedWebViewClient.TAG, StringFog.decrypt("", ""), t, false);
        }
        final WebViewClient fallbackClient = this.fallbackClient;
        if (fallbackClient != null) {
            fallbackClient.onPageStarted(webView, s, bitmap);
            return;
        }
        super.onPageStarted(webView, s, bitmap);
    }

    @Override
    public final void onReceivedClientCertRequest(final WebView webView, final ClientCertRequest clientCertRequest) {
        final String tag = ChainedWebViewClient.TAG;
        try {
            primaryClient.onReceivedClientCertRequest(webView, clientCertRequest);
        } catch (Throwable t) {
            BridgeBase2.reportError(tag, StringFog.decrypt("", ""), t, false);
        }
        try {
            final WebViewClient fallbackClient = this.fallbackClient;
            if (fallbackClient != null) {
                fallbackClient.onReceivedClientCertRequest(webView, clientCertRequest);
                return;
            }
            super.onReceivedClientCertRequest(webView, clientCertRequest);
        } catch (Throwable t2) {
            BridgeBase2.reportError(tag, StringFog.decrypt("", ""), t2, false);
        }
    }

    @Override
    public final void onReceivedError(final WebView webView, final int n, final String s, final String s2) {
        try {
            primaryClient.onReceivedError(webView, n, s, s2);
        } catch (Throwable t) {
            BridgeBase2.reportError(ChainedWebViewClient.TAG, StringFog.decrypt("", ""), t, false);
        }
        final WebViewClient fallbackClient = this.fallbackClient;
        if (fallbackClient != null) {
            fallbackClient.onReceivedError(webView, n, s, s2);
            return;
        }
        super.onReceivedError(webView, n, s, s2);
    }

    @Override
    public final void onReceivedHttpAuthRequest(final WebView webView, final HttpAuthHandler httpAuthHandler, final String s, final String s2) {
        try {
            primaryClient.onReceivedHttpAuthRequest(webView, httpAuthHandler, s, s2);
        } catch (Throwable t) {
            BridgeBase2.reportError(ChainedWebViewClient.TAG, StringFog.decrypt("", ""), t, false);
        }
        final WebViewClient fallbackClient = this.fallbackClient;
        if (fallbackClient != null) {
            fallbackClient.onReceivedHttpAuthRequest(webView, httpAuthHandler, s, s2);
            return;
        }
        super.onReceivedHttpAuthRequest(webView, httpAuthHandler, s, s2);
    }

    @Override
    public final void onReceivedHttpError(final WebView webView, final WebResourceRequest webResourceRequest, final WebResourceResponse webResourceResponse) {
        try {
            primaryClient.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        } catch (Throwable t) {
            BridgeBase2.reportError(ChainedWebViewClient.TAG, StringFog.decrypt("", ""), t, false);
        }
        final WebViewClient fallbackClient = this.fallbackClient;
        if (fallbackClient != null) {
            fallbackClient.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            return;
        }
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }

    @Override
    public final void onReceivedLoginRequest(final WebView webView, final String s, final String s2, final String s3) {
        try {
            primaryClient.onReceivedLoginRequest(webView, s, s2, s3);
        } catch (Throwable t) {
            BridgeBase2.reportError(ChainedWebViewClient.TAG, StringFog.decrypt("", ""), t, false);
        }
        final WebViewClient fallbackClient = this.fallbackClient;
        if (fallbackClient != null) {
            fallbackClient.onReceivedLoginRequest(webView, s, s2, s3);
            return;
        }
        super.onReceivedLoginRequest(webView, s, s2, s3);
    }

    @Override
    public final void onReceivedSslError(final WebView webView, final SslErrorHandler sslErrorHandler, final SslError sslError) {
        try {
            primaryClient.onReceivedSslError(webView, sslErrorHandler, sslError);
        } catch (Throwable t) {
            BridgeBase2.reportError(ChainedWebViewClient.TAG, StringFog.decrypt("", ""), t, false);
        }
        final WebViewClient fallbackClient = this.fallbackClient;
        if (fallbackClient != null) {
            fallbackClient.onReceivedSslError(webView, sslErrorHandler, sslError);
            return;
        }
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    @Override
    public final boolean onRenderProcessGone(final WebView webView, final RenderProcessGoneDetail renderProcessGoneDetail) {
        try {
            // The primary is reached through this helper call instead of directly. Its result is
            // not used, and a throw is reported.
            com.google.android.gms.internal.ads.q_2.z(primaryClient, webView, renderProcessGoneDetail);
        } catch (Throwable t) {
            BridgeBase2.reportError(ChainedWebViewClient.TAG, StringFog.decrypt("", ""), t, false);
        }
        final WebViewClient fallbackClient = this.fallbackClient;
        // Returns true when there is no fallback, otherwise the fallback's answer. The primary's
        // answer never affects the result.
        return fallbackClient == null || fallbackClient.onRenderProcessGone(webView, renderProcessGoneDetail);
    }

    @Override
    public final void onScaleChanged(final WebView webView, final float n, final float n2) {
        try {
            primaryClient.onScaleChanged(webView, n, n2);
        } catch (Throwable t) {
            BridgeBase2.reportError(ChainedWebViewClient.TAG, StringFog.decrypt("", ""), t, false);
        }
        final WebViewClient fallbackClient = this.fallbackClient;
        if (fallbackClient != null) {
            fallbackClient.onScaleChanged(webView, n, n2);
            return;
        }
        super.onScaleChanged(webView, n, n2);
    }

    @Override
    public final void onTooManyRedirects(final WebView webView, final Message message, final Message message2) {
        try {
            primaryClient.onTooManyRedirects(webView, message, message2);
        } catch (Throwable t) {
            BridgeBase2.reportError(ChainedWebViewClient.TAG, StringFog.decrypt("", ""), t, false);
        }
        final WebViewClient fallbackClient = this.fallbackClient;
        if (fallbackClient != null) {
            fallbackClient.onTooManyRedirects(webView, message, message2);
            return;
        }
        super.onTooManyRedirects(webView, message, message2);
    }

    @Override
    public final void onUnhandledKeyEvent(final WebView webView, final KeyEvent keyEvent) {
        try {
            primaryClient.onUnhandledKeyEvent(webView, keyEvent);
        } catch (Throwable t) {
            BridgeBase2.reportError(ChainedWebViewClient.TAG, StringFog.decrypt("", ""), t, false);
        }
        final WebViewClient fallbackClient = this.fallbackClient;
        if (fallbackClient != null) {
            fallbackClient.onUnhandledKeyEvent(webView, keyEvent);
            return;
        }
        super.onUnhandledKeyEvent(webView, keyEvent);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(final WebView webView, final WebResourceRequest webResourceRequest) {
        try {
            // The primary's response is discarded. Only the fallback, or the default (null for a
            // plain WebViewClient), decides what WebResourceResponse the WebView gets.
            primaryClient.shouldInterceptRequest(webView, webResourceRequest);
        } catch (Throwable t) {
            BridgeBase2.reportError(ChainedWebViewClient.TAG, StringFog.decrypt("", ""), t, false);
        }
        final WebViewClient fallbackClient = this.fallbackClient;
        if (fallbackClient != null) {
            return fallbackClient.shouldInterceptRequest(webView, webResourceRequest);
        }
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(final WebView webView, final String s) {
        try {
            // As with the request overload, the primary only observes the URL. It cannot supply
            // the response.
            primaryClient.shouldInterceptRequest(webView, s);
        } catch (Throwable t) {
            BridgeBase2.reportError(ChainedWebViewClient.TAG, StringFog.decrypt("", ""), t, false);
        }
        final WebViewClient fallbackClient = this.fallbackClient;
        if (fallbackClient != null) {
            return fallbackClient.shouldInterceptRequest(webView, s);
        }
        return super.shouldInterceptRequest(webView, s);
    }

    @Override
    public final boolean shouldOverrideKeyEvent(final WebView webView, final KeyEvent keyEvent) {
        try {
            // The primary's boolean is ignored, so only the fallback or the default decides
            // whether the key event is consumed.
            primaryClient.shouldOverrideKeyEvent(webView, keyEvent);
        } catch (Throwable t) {
            BridgeBase2.reportError(ChainedWebViewClient.TAG, StringFog.decrypt("", ""), t, false);
        }
        final WebViewClient fallback = this.fallbackClient;
        if (fallback != null) {
            return fallback.shouldOverrideKeyEvent(webView, keyEvent);
        }
        return super.shouldOverrideKeyEvent(webView, keyEvent);
    }

    @Override
    public final void onReceivedError(final WebView webView, final WebResourceRequest webResourceRequest, final WebResourceError webResourceError) {
        try {
            // Same shape as the older onReceivedError overload. The primary runs guarded, then the
            // fallback or super runs unguarded.
            primaryClient.onReceivedError(webView, webResourceRequest, webResourceError);
        } catch (Throwable t) {
            BridgeBase2.reportError(ChainedWebViewClient.TAG, StringFog.decrypt("", ""), t, false);
        }
        final WebViewClient fallbackClient = this.fallbackClient;
        if (fallbackClient != null) {
            fallbackClient.onReceivedError(webView, webResourceRequest, webResourceError);
            return;
        }
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

}
