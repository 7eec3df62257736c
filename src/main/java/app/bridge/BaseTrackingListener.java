/*
 * This is the base of a chain of web and view event handlers. Each callback first adds an object
 * key and a timestamp to the event JSON if either is missing. It then logs the event with the
 * subclass's class name and forwards the same call to next, or to a BannerAdSlot fallback when
 * next is unset. Subclasses supply createKey, which turns the callback's value into the object
 * key. Stamping only fills missing fields, so later handlers in the chain see the key and time
 * that were set first.
 */
package app.bridge;

import android.view.View;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseTrackingListener implements WebEventHandler {
    /**
     * Used whenever next is null, so forwarding never stops at this listener.
     */
    public final BannerAdSlot fallback = new BannerAdSlot(12);
    /**
     * Public and mutable; each callback reads it once, just before forwarding.
     */
    public WebEventHandler next;
    public static final String TAG = StringFog.decrypt("", "");

    /**
     * Called only when the event lacks the object key; its result is stored under that key.
     */
    public abstract String createKey(Object value);

    /**
     * Unlike the other six callbacks, this one and onViewUpdate are not final, so subclasses may
     * override them.
     */
    @Override
    public void onViewEvent(JSONObject event, View view, Object value) {
        this.addTimestamps(event, value);
        String name = StringFog.decrypt("", "");
        this.logEvent(name, event);
        WebEventHandler handler = this.next;
        if (handler == null) {
            handler = this.fallback;
        }

        handler.onViewEvent(event, view, value);
    }

    @Override
    public final void onWebViewEvent(JSONObject event, WebView view, Object value) {
        this.addTimestamps(event, value);
        String name = StringFog.decrypt("", "");
        this.logEvent(name, event);
        WebEventHandler handler = this.next;
        if (handler == null) {
            handler = this.fallback;
        }

        handler.onWebViewEvent(event, view, value);
    }

    @Override
    public final void onWebViewUpdate(JSONObject event, WebView view, Object value) {
        this.addTimestamps(event, value);
        String name = StringFog.decrypt("", "");
        this.logEvent(name, event);
        WebEventHandler handler = this.next;
        if (handler == null) {
            handler = this.fallback;
        }

        handler.onWebViewUpdate(event, view, value);
    }

    @Override
    public final void onViewCallback(JSONObject event, View view, ViewCallback callback, Object value) {
        this.addTimestamps(event, value);
        String name = StringFog.decrypt("", "");
        this.logEvent(name, event);
        WebEventHandler handler = this.next;
        if (handler == null) {
            handler = this.fallback;
        }

        handler.onViewCallback(event, view, callback, value);
    }

    @Override
    public final void onWebViewChange(JSONObject event, WebView view, Object value) {
        this.addTimestamps(event, value);
        String name = StringFog.decrypt("", "");
        this.logEvent(name, event);
        WebEventHandler handler = this.next;
        if (handler == null) {
            handler = this.fallback;
        }

        handler.onWebViewChange(event, view, value);
    }

    /**
     * The message combines the event name with this object's runtime class name, so each subclass
     * is logged under its own name with TAG.
     */
    public final void logEvent(String name, JSONObject event) {
        String message = BridgeBase2.concat("", "", name, new StringBuilder().append(this.getClass().getName()));
        String tag = TAG;
        AdLog.logDebugWithExtra(tag, tag, message, event, false);
    }

    @Override
    public final void onWebViewCallback(JSONObject event, WebView view, ViewCallback callback, Object value) {
        this.addTimestamps(event, value);
        String name = StringFog.decrypt("", "");
        this.logEvent(name, event);
        WebEventHandler handler = this.next;
        if (handler == null) {
            handler = this.fallback;
        }

        handler.onWebViewCallback(event, view, callback, value);
    }

    @Override
    public final void onWebViewBridgeEvent(JSONObject event, WebView view, WebViewBridgeCallback bridgeCallback, Object value) {
        this.addTimestamps(event, value);
        String name = StringFog.decrypt("", "");
        this.logEvent(name, event);
        WebEventHandler handler = this.next;
        if (handler == null) {
            handler = this.fallback;
        }

        handler.onWebViewBridgeEvent(event, view, bridgeCallback, value);
    }

    @Override
    public void onViewUpdate(JSONObject event, View view, Object value) {
        this.addTimestamps(event, value);
        String name = StringFog.decrypt("", "");
        this.logEvent(name, event);
        WebEventHandler handler = this.next;
        if (handler == null) {
            handler = this.fallback;
        }

        handler.onViewUpdate(event, view, value);
    }

    /**
     * The object key and the Calendar time in milliseconds are each added only when absent, and a
     * value already present is never overwritten.
     */
    public final void addTimestamps(JSONObject event, Object value) {
        try {
            if (!event.has(KeyNames.OBJECT_KEY)) {
                String key = this.createKey(value);
                event.put(KeyNames.OBJECT_KEY, key);
            }

            if (!event.has(KeyNames.TIMESTAMP)) {
                String timeSourceName = TimeSource.NAME;
                event.put(KeyNames.TIMESTAMP, Calendar.getInstance().getTimeInMillis());
            }
        } catch (JSONException e) {
            String message = StringFog.decrypt("", "");
            String tag = TAG;
            AdLog.logErrorWithThrowable(tag, tag, message, e, null, false);
        }

    }
}
