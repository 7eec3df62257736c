/*
 * Tracks WebViews for viewability. addView links each WebView to a hub shared through a static
 * registry, then trackView reinstalls the hub's client proxy if needed and schedules a
 * ViewScheduleTask while isActive and the hub holder is enabled. Layout changes on registered
 * WebViews rerun trackView. The BaseTrackingListener hooks drop the window token entry, add a
 * has-window-token flag instead, and key every record by viewId.
 */
package app.bridge;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ViewabilityTracker extends BaseTrackingListener implements View.OnLayoutChangeListener {
    public static final String TAG3 = StringFog.decrypt("", "");
    public final ArrayList listeners;
    /**
     * Weak keys let a tracked WebView be collected once nothing else holds it.
     */
    public final WeakHashMap sessions;
    /**
     * Set to the first hub seen by addView and not replaced afterwards.
     */
    public WebViewListenerHub primarySession;
    public boolean isActive;
    public boolean isReady;
    public String viewId;
    public List viewList;
    public ViewScheduler scheduler;

    public ViewabilityTracker() {
        sessions = new WeakHashMap();
        listeners = new ArrayList();
    }

    /**
     * Gives back an empty JSONObject when decoding yields nothing or when decoding or parsing
     * throws, so the result is never null.
     */
    public static JSONObject parseJson(ViewabilityTracker tracker, String encoded) {
        try {
            String decoded = URLDecoder.decode(encoded, StringFog.decrypt("", ""));
            if (!TextUtils.isEmpty(decoded)) return new JSONObject(decoded);
        } catch (Exception e) {
            AdLog.logErrorWithThrowable(TAG3, TAG3, StringFog.decrypt("", ""), e, null, false);
        }
        return new JSONObject();
    }

    @Override
    public final void prepareData(JSONObject data, View view, Object context) {
        // The cast throws if a non-WebView is passed.
        WebView webView = (WebView) view;
        data.remove(KeyNames.WINDOW_TOKEN);
        super.prepareData(data, webView, context);
    }

    @Override
    public final String createKey(Object context) {
        return viewId;
    }

    @Override
    public final void addWindowState(JSONObject data, View view, Object context) {
        putWindowToken(data, (WebView) view, context);
    }

    @Override
    public final void onLayoutChange(View v, int l, int t, int r, int b, int oleft, int otop, int or, int ob) {
        try {
            if (v instanceof WebView) {
                WebView wv = (WebView) v;
                if (sessions.containsKey(wv)) {
                    // Only WebViews already registered through addView are re-tracked.
                    trackView(wv);
                }
            }
        } catch (Throwable e) {
            BridgeBase2.reportError(TAG3, StringFog.decrypt("", ""), e, false);
        }
    }

    /**
     * Expects wv to be a key of sessions, which addView ensures before its own call.
     */
    public final void trackView(WebView wv) {
        WebViewListenerHub hub = (WebViewListenerHub) sessions.get(wv);
        if (isActive && hub.holder.enabled) {
            // Reattaches the proxy when the WebView's client was swapped after registration.
            if (!(WebViewReflector.getWebViewClient(wv) instanceof WebViewClientProxy)) {
                hub.attachWebViewClient();
            }
            try {
                TaskRunner.run(new ViewScheduleTask(scheduler, wv));
            } catch (Exception e) {
                AdLog.logError(ViewScheduler.TAG, StringFog.decrypt("", "") + e.getLocalizedMessage());
            }
        }
    }

    public abstract Object getTrackedObject(WebView wv);

    public final void addView(WebView addedView) {
        // Null or already-tracked views are ignored, so repeated calls do not stack layout
        // listeners.
        if (addedView == null || sessions.containsKey(addedView)) return;
        String tag = StringFog.decrypt("", "");
        WeakHashMap registry = WebViewListenerHub.registry;
        WebViewListenerHub joined = (WebViewListenerHub) registry.get(addedView);
        // The registry is static, so trackers adding the same WebView share one hub.
        if (joined == null) {
            joined = new WebViewListenerHub(addedView, tag);
            registry.put(addedView, joined);
        }
        if (primarySession == null) {
            primarySession = joined;
        }
        sessions.put(addedView, joined);
        // Each added view gets its own VideoEventContext, listed both on this tracker and on the
        // hub.
        VideoEventContext vl = new VideoEventContext(this);
        listeners.add(vl);
        joined.listeners.add(vl);
        trackView(addedView);
        addedView.addOnLayoutChangeListener(this);
    }

    public final void putWindowToken(JSONObject obj, WebView wv, Object obj2) {
        if (wv != null) {
            try {
                // On a JSONException the flag is left out, but the base window state is still
                // added.
                obj.put(KeyNames.HAS_WINDOW_TOKEN, wv.getWindowToken() != null);
            } catch (JSONException unused) {
            }
        }
        super.addWindowState(obj, wv, obj2);
    }
}
