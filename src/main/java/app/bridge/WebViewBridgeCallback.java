/*
 * Routes events from a web view to a ViewabilityTracker. Load-state changes go to a thread pool as
 * a WebViewLoadTask, and a ready page gets its view tracked. A URL change is wrapped in a small
 * JSON event and dispatched. A text message is split into an action and a JSON query and matched
 * against fixed action names, each sending it to a different tracker call.
 */
package app.bridge;

import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.Reference;

import org.json.JSONObject;

public final class WebViewBridgeCallback implements WebViewEventListener {
    public final ViewabilityTracker handler;

    public WebViewBridgeCallback(ViewabilityTracker viewabilityTracker) {
        this.handler = viewabilityTracker;
    }

    @Override
    public final void onPageLoadState(WebView webView, String str, boolean state) {
        // ThreadPool.execute runs the task off the calling thread, so this callback returns
        // without waiting for it.
        ThreadPool.execute(new WebViewLoadTask(this, webView, str, state));
    }

    @Override
    public final void onPageReady(WebView webView) {
        this.handler.trackView(webView);
    }

    @Override
    public final void onUrlChanged(WebView webView, String str) {
        try {
            // Builds {DATA_KEY: {EVENT_KEY: url, EVENT_TYPE: EVENT_VALUE}}, which is sent with
            // this callback and the view's tracked object.
            JSONObject event = new JSONObject();
            event.put(Actions2.EVENT_KEY, str);
            event.put(Actions2.EVENT_TYPE, Actions2.EVENT_VALUE);
            JSONObject message = new JSONObject();
            message.put(Actions2.DATA_KEY, event);
            ViewabilityTracker viewabilityTracker = this.handler;
            viewabilityTracker.dispatchMessage(message, webView, this, viewabilityTracker.getTrackedObject(webView));
        } catch (Exception e) {
            // Exceptions from building or dispatching the event are logged and not rethrown.
            BridgeBase2.logError(StringFog.decrypt("", ""), StringFog.decrypt("", ""), e, false);
        }
    }

    @Override
    public final void onMessageReceived(WebView webView, String str, String message) {
        // The message has the form "<action>?<json>", or "<action>" alone with no json.
        int separator = message.indexOf(63);
        // indexOf(63) looks for '?', so "act?{\"a\":1}" gives action "act" and query {"a":1},
        // while "act" alone gives an empty query.
        String action = separator < 0 ? message : message.substring(0, separator);
        String query = separator < 0 ? "" : message.substring(separator + 1);
        // Only the first action that matches is handled; an action that matches none does nothing.
        if (action.equals(StringFog.decrypt("", ""))) {
            this.handler.trackView(webView);
            return;
        }
        if (action.equals(StringFog.decrypt("", ""))) {
            ViewabilityTracker viewabilityTracker = this.handler;
            viewabilityTracker.putWindowToken(ViewabilityTracker.parseJson(viewabilityTracker, query), webView, this.handler.getTrackedObject(webView));
            return;
        }
        if (action.equals(StringFog.decrypt("", ""))) {
            JSONObject params = ViewabilityTracker.parseJson(this.handler, query);
            WebViewListenerHub webViewListenerHub = this.handler.primarySession;
            Reference reference;
            ViewCallback viewCallback;
            // The callback comes from the primary session's holder reference. With no session, no
            // reference or a cleared reference, null is passed on.
            if (webViewListenerHub != null && (reference = webViewListenerHub.holder.reference) != null) {
                viewCallback = (ViewCallback) reference.get();
            } else {
                viewCallback = null;
            }
            ViewabilityTracker viewabilityTracker = this.handler;
            viewabilityTracker.dispatchWithCallback(params, webView, viewCallback, viewabilityTracker.getTrackedObject(webView));
            return;
        }
        if (action.equals(StringFog.decrypt("", ""))) {
            JSONObject params = ViewabilityTracker.parseJson(this.handler, query);
            // The FLAG entry is removed from the parsed parameters before the removal is
            // dispatched.
            params.remove(Actions2.FLAG);
            ViewabilityTracker viewabilityTracker = this.handler;
            viewabilityTracker.dispatchRemoval(params, webView, viewabilityTracker.getTrackedObject(webView));
            return;
        }
        if (action.equals(StringFog.decrypt("", ""))) {
            JSONObject params = ViewabilityTracker.parseJson(this.handler, query);
            // Keys that are missing from the parameters read as empty strings through optString.
            String first = params.optString(StringFog.decrypt("", ""));
            String second = params.optString(StringFog.decrypt("", ""));
            String third = params.optString(StringFog.decrypt("", ""));
            String fourth = params.optString(StringFog.decrypt("", ""));
            try {
                // Any throwable from tracking is swallowed, so it never leaves this message
                // handler.
                BridgeBase2.track(first, second, third, fourth);
            } catch (Throwable th) {
            }
        }
    }
}
