/*
 * Forwards WebView interaction events to a SessionHandler. Each override picks its own base event
 * name and calls dispatchEvent. dispatchEvent derives the final name, packs the payload, WebView,
 * optional callback and view into a four-slot list, and passes the list to
 * SessionHandler.dispatchAd together with the cache flag. Overrides whose parameters are loosely
 * typed cast them to WebView or View first.
 */
package app.bridge;

import android.view.View;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public final class JsEventBridge extends BridgeBase2 {

    public final SessionHandler bridge;
    /**
     * This value is passed unchanged to every dispatchAd call, next to a fixed false.
     */
    public final boolean useCache;

    public JsEventBridge(SessionHandler bridge, boolean useCache) {
        super(4);
        this.bridge = bridge;
        this.useCache = useCache;
    }

    @Override
    public final void sendEvent(JSONObject json, WebView webView, View view) {
        String eventName = StringFog.decrypt("", "");
        // Events that have no callback pass null in that slot, so every list keeps the same four
        // positions.
        dispatchEvent(eventName, json, webView, null, view);
    }

    @Override
    public final void sendEventWithResult(JSONObject json, WebView webView, WebViewBridgeCallback callback, View view) {
        String eventName = StringFog.decrypt("", "");
        dispatchEvent(eventName, json, webView, callback, view);
    }

    @Override
    public final void sendEventWithData(JSONObject json, WebView webView, ViewCallback callback, View view) {
        String eventName = StringFog.decrypt("", "");
        dispatchEvent(eventName, json, webView, callback, view);
    }

    @Override
    public final void sendTouch(JSONObject json, WebView webView, View view) {
        String eventName = StringFog.decrypt("", "");
        dispatchEvent(eventName, json, webView, null, view);
    }

    public final void dispatchEvent(String baseName, JSONObject json, WebView webView, Object callback, View extra) {
        String eventName = com.google.android.gms.internal.ads.n_2.k("", "", baseName);
        // The order is payload, WebView, callback, view. Arrays.asList accepts null entries and
        // returns a fixed-size list, so receivers can read by index but cannot add or remove
        // entries.
        List params = Arrays.asList(json, webView, callback, extra);
        SessionHandler.dispatchAd(bridge, eventName, useCache, false, params);
    }

    @Override
    public final void sendEventWithCallback(JSONObject json, View container, ViewCallback callback, Object extra) {
        // Both casts throw ClassCastException if the container is not a WebView or the extra is
        // not a View.
        WebView webView = (WebView) container;
        View view = (View) extra;
        String eventName = StringFog.decrypt("", "");
        dispatchEvent(eventName, json, webView, callback, view);
    }

    @Override
    public final void sendHover(JSONObject json, WebView webView, View view) {
        String eventName = StringFog.decrypt("", "");
        dispatchEvent(eventName, json, webView, null, view);
    }

    @Override
    public final void sendLongPress(JSONObject json, WebView webView, ViewCallback callback, Object extra) {
        // A non-View extra throws ClassCastException here, before anything is dispatched.
        View view = (View) extra;
        String eventName = StringFog.decrypt("", "");
        dispatchEvent(eventName, json, webView, callback, view);
    }

    @Override
    public final void sendScroll(JSONObject json, WebView webView, WebViewBridgeCallback callback, Object extra) {
        // The same cast rule applies: the extra must be a View or null.
        View view = (View) extra;
        String eventName = StringFog.decrypt("", "");
        dispatchEvent(eventName, json, webView, callback, view);
    }

    @Override
    public final void sendFocus(JSONObject json, WebView webView, View view) {
        String eventName = StringFog.decrypt("", "");
        dispatchEvent(eventName, json, webView, null, view);
    }

    @Override
    public final void sendVisibility(JSONObject json, WebView webView, View view) {
        String eventName = StringFog.decrypt("", "");
        dispatchEvent(eventName, json, webView, null, view);
    }

    @Override
    public final void sendEventWithState(JSONObject json, WebView webView, ViewCallback callback, View view) {
        String eventName = StringFog.decrypt("", "");
        dispatchEvent(eventName, json, webView, callback, view);
    }
}
