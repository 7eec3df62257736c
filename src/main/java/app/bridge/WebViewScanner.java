/*
 * Finds WebViews, or chosen views, in an app's view hierarchy and attaches trackers to them
 * according to a JSON-built configuration. trackView checks that there is a current activity and
 * that the view is outside the excluded activities, then submits a ScanOwner task. From there
 * scanViews filters each view by package prefix and an optional script predicate. It either tracks
 * the view itself or searches it for WebViews and attaches a configured WebViewTracker to each.
 * The weak viewOwners map records handled views so they are skipped later, and release detaches
 * the lifecycle and layout listeners.
 */
package app.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONObject;

import callbacks.ListenerCallback;

public final class WebViewScanner
extends BaseTrackingListener {
    public static final String LOG_TAG = StringFog.decrypt("", "");
    public final LayoutListener layoutListener;
    /**
     * Weak keys let views drop out of these maps once they are garbage collected, so the scanner
     * never keeps a view alive.
     */
    public final WeakHashMap viewOwners;
    public final ArrayList pendingViews;
    public ButtonClickListener config;
    public ListenerCallback listenerCallback;
    public Class activityClass;
    public final AttachListener attachListener;
    public final WeakHashMap layoutListenedViews;
    public final WeakHashMap trackedWebViews;

    public WebViewScanner(JSONObject jSONObject, ListenerCallback listenerCallback) {
        this.trackedWebViews = new WeakHashMap();
        this.viewOwners = new WeakHashMap();
        this.layoutListenedViews = new WeakHashMap();
        this.config = new ButtonClickListener();
        this.pendingViews = new ArrayList();
        // Replaces the default configuration built a few lines above with one parsed from the
        // JSON.
        this.config = new ButtonClickListener(jSONObject);
        this.listenerCallback = listenerCallback;
        this.layoutListener = new LayoutListener(this, 0);
        this.attachListener = new AttachListener(this, 0);
        // The attach listener is registered as soon as the scanner exists; release is the
        // counterpart that removes it.
        LifecycleRegistry.getInstance().addListener(this.attachListener);
    }

    public static void scanViews(WebViewScanner scanner, ArrayList views) {
        nextView:
        for (int i = 0; i < views.size(); ++i) {
            View view = (View) views.get(i);
            ButtonClickListener config = scanner.config;
            // The package-prefix and script checks apply only when a listener callback is set;
            // without one, every view goes straight to tracking.
            if (scanner.listenerCallback != null) {
                List prefixes = config.packagePrefixes;
                if (prefixes != null && !prefixes.isEmpty()) {
                    // The view is kept only if its package name starts with one of the non-empty
                    // prefixes, and with no match the outer loop moves to the next view. A prefix
                    // with more than three separator-split parts is first cut to its first three
                    // parts.
                    String packageName = view.getClass().getPackage().getName();
                    Iterator iterator = prefixes.iterator();
                    String prefix;
                    // skip the view unless its package starts with one of the prefixes
                    do {
                        if (!iterator.hasNext()) {
                            continue nextView;
                        }
                        prefix = (String) iterator.next();
                        if (!TextUtils.isEmpty(prefix)) {
                            List parts = Arrays.asList(prefix.split(StringFog.decrypt("", "")));
                            if (parts.size() > 3) {
                                prefix = TextUtils.join(StringFog.decrypt("", ""), parts.subList(0, 3));
                            }
                        } else {
                            prefix = null;
                        }
                    } while (TextUtils.isEmpty(prefix) || !packageName.startsWith(prefix));
                }
                ListenerCallback callback = scanner.listenerCallback;
                // The callback's second slot is the script function and its third the session. The
                // function gets the view wrapped in a one-item list, and a false result skips the
                // view.
                ScriptFunction function = (ScriptFunction) callback.second;
                SessionHandler session = (SessionHandler) callback.third;
                Scope scope = session.scope;
                List single = Collections.singletonList(view);
                if (!function.invokeWithScope(scope, scope.parent, session, single).isTrue()) {
                    continue;
                }
            }
            boolean trackDirectly = config.trackViewsDirectly;
            WeakHashMap owners = scanner.viewOwners;
            // In direct mode a view seen for the first time is recorded and tracked. A view
            // already recorded is tracked again only when repeatTracking is set.
            if (trackDirectly) {
                if ((WebViewScanner) owners.get(view) == null) {
                    owners.put(view, scanner);
                    scanner.track(new JSONObject(), view, null);
                } else if (config.repeatTracking) {
                    scanner.track(new JSONObject(), view, null);
                }
            } else {
                Class<WebView> webViewClass = WebView.class;
                ArrayList webViews = new ArrayList<>();
                // Collects WebViews below the view, limited by the configured depth, hidden-view
                // setting and result count. The view itself is added when it is a WebView.
                ViewSearch.collectMatching(view, webViewClass, null, false, config.maxDepth, config.includeHidden, config.maxResults, webViews);
                if (view instanceof WebView) {
                    webViews.add((WebView) view);
                }
                for (WebView webView : (ArrayList<WebView>) webViews) {
                    // A WebView is skipped if a scanner already owns it or its class name does not
                    // start with the configured prefix, so each WebView gets at most one tracker.
                    if (owners.get(webView) == null && webView.getClass().getName().startsWith(config.webViewClassPrefix)) {
                        WebViewTracker tracker = new WebViewTracker();
                        scanner.trackedWebViews.put(webView, tracker);
                        String filters = config.filters;
                        // An empty filter string leaves filters null; otherwise the string is
                        // split into a list.
                        List filterList = TextUtils.isEmpty(filters) ? null
                                : Arrays.asList(filters.split(StringFog.decrypt("", "")));
                        tracker.reportEvents = config.reportEvents;
                        tracker.scheduler = new ViewScheduler(config.schedulerDelay, config.schedulerPeriod);
                        tracker.injectionMode = config.injectionMode;
                        tracker.filters = filterList;
                        tracker.listener = new OmidBridge(scanner, 6);
                        tracker.attach(webView);
                        // The id is the hash code in hex, so a hash code of 255 gives "ff".
                        tracker.id = Integer.toHexString(webView.hashCode());
                        // Recording the owner only after attaching keeps this WebView out of every
                        // later scan.
                        owners.put(webView, scanner);
                    }
                }
            }
        }
    }

    /**
     * Returns null for any input.
     */
    @Override
    public final String createKey(Object o) {
        Activity activity = (Activity) o;
        return null;
    }

    public final void trackView(View view) {
        try {
            // The target class is loaded once and cached. If it cannot be found, the catch below
            // logs the error and releases the scanner.
            if (this.activityClass == null) {
                this.activityClass = Class.forName(this.config.targetClassName);
            }
            Activity current = ActivityTracker.getInstance().getCurrentActivity();
            // Without a current activity nothing is scheduled.
            if (current == null) {
                return;
            }
            if (!this.config.excludedActivities.isEmpty()) {
                // If no owning activity is found, the view is not excluded and the scan goes
                // ahead.
                Activity owner = ViewSearch.findActivity(view);
                if (owner != null && this.config.excludedActivities.contains(owner.getClass().getName())) {
                    return;
                }
            }
            ThreadPool.submit(new ScanOwner(this, current, view));
        } catch (Throwable throwable) {
            String message = StringFog.decrypt("", "") + this.config.targetClassName
                    + StringFog.decrypt("", "") + throwable.getLocalizedMessage();
            AdLog.logErrorTagged(LOG_TAG, message);
            this.release();
        }
    }

    public final void release() {
        // Clears the base-class next reference before the listeners are detached.
        this.next = null;
        LifecycleRegistry.getInstance().removeListener(this.attachListener);
        WeakHashMap listenedViews;
        // The keys are copied before the map is cleared, so the layout listener can still be
        // removed from every view that had it.
        HashSet views = new HashSet<>((listenedViews = this.layoutListenedViews).keySet());
        listenedViews.clear();
        for (View view : (HashSet<View>) views) {
            view.removeOnLayoutChangeListener(this.layoutListener);
        }
    }
}
