/*
 * Keeps viewability state for each callback and feeds the WebViews it collects to the base
 * tracking listener. refresh creates or reuses a ViewabilityTracker for the callback, detaches it
 * from its previous WebViews and copies the current settings into it. It then gathers WebViews
 * from collectViews and from an optional script function held in delegate, and attaches them
 * either at once or through a main-thread post. super.track receives the first collected view, or
 * null when none is found. createKey and reportView read the state that refresh creates, so
 * refresh must run first for that callback.
 */
package app.bridge;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONObject;

public abstract class AbstractWebViewTracker extends BaseTrackingListener {

    /**
     * Weak keys let a callback's state be dropped once nothing else references the callback; this
     * map is used only when settings.useMap is true.
     */
    public final WeakHashMap<Object, ViewabilityTracker> stateMap = new WeakHashMap<>();
    /**
     * Single state shared by every callback when settings.useMap is false.
     */
    public ViewabilityTracker fallbackState;

    public AdLoadState delegate;
    public TrackerSettings settings = new TrackerSettings();

    static {
        StringFog.decrypt("", "");
    }

    public AbstractWebViewTracker(AdLoadState delegate) {
        this.delegate = delegate;
    }

    public abstract ViewabilityTracker createState();

    public abstract WebEventHandler createConfig();

    public abstract View findView(Object callback);

    /**
     * Returns the viewId of the callback's state; getState returns null before refresh has run, so
     * this throws in that case.
     */
    @Override // base tracker
    public final String createKey(Object callback) {
        return getState(callback).viewId;
    }

    /**
     * trackedView must be a WebView, otherwise the cast throws ClassCastException.
     */
    @Override // base tracker
    public final void track(JSONObject params, View trackedView, Object callback) {
        trackWebView(params, (WebView) trackedView, callback);
    }

    public final void reportView(Object callback) {
        final JSONObject response = new JSONObject();
        // primarySession is null right after refresh clears it, so the WebView passed on may be
        // null.
        WebViewListenerHub holder = getState(callback).primarySession;
        final WebView webView = holder != null ? (WebView) holder.holder.ref.get() : null;
        sendToWebView(response, webView, callback);
    }

    // Lets code outside this class reach the base class's track.
    public static void dispatchSuper(AbstractWebViewTracker tracker, JSONObject params, WebView webView, Object callback) {
        tracker.superTrack(params, webView, callback);
    }

    public abstract void collectViews(Object callback, ArrayList<WebView> outViews);

    public final ViewabilityTracker getState(Object callback) {
        // settings.useMap decides whether states are kept per callback or in the one shared field;
        // refresh stores new states by the same rule.
        if (settings.useMap) {
            return stateMap.get(callback);
        } else {
            return fallbackState;
        }
    }

    /**
     * Expects a non-empty list, because views.get(0) is read when hashViewId is set; refresh calls
     * it only after ruling out an empty list.
     */
    public final void attachViews(Object callback, ArrayList<WebView> views) {
        ViewabilityTracker state = getState(callback);
        for (WebView webView : views) {
            state.addView(webView);
        }

        // Replaces the viewId from refresh with the hex hash of the first view, for example hash
        // 255 gives "ff".
        if (settings.hashViewId) {
            ViewabilityTracker state2 = getState(callback);
            state2.viewId = Integer.toHexString(views.get(0).hashCode());
        }
    }

    public final void refresh(String viewId, JSONObject template, final Object callback) {
        // Tracking needs both the enabled flag and a non-empty url; a null url counts as empty.
        final boolean isTracking = settings.enabled && !TextUtils.isEmpty(settings.url);
        ViewabilityTracker state = getState(callback);
        // Only the first refresh for a callback creates the state and its config, so the config
        // survives later refreshes.
        if (state == null) {
            state = createState();
            if (settings.useMap) {
                stateMap.put(callback, state);
            } else {
                fallbackState = state;
            }
            state.config = createConfig();
        }

        // Detaches the state from the WebViews of the last refresh: the state itself is the layout
        // listener, and its listeners are removed from each session's hub. This must run before
        // the clears below, because it reads both collections.
        for (WebView view : (Set<WebView>) state.sessions.keySet()) {
            view.removeOnLayoutChangeListener(state);
            WebViewListenerHub dataView = (WebViewListenerHub) state.sessions.get(view);
            for (WebViewEventListener listener : (ArrayList<WebViewEventListener>) state.listeners) {
                dataView.listeners.remove(listener);
            }
        }

        state.listeners.clear();
        state.primarySession = null;
        state.sessions.clear();

        // Takes a snapshot of the current settings; later changes to settings reach the state only
        // on the next refresh.
        state.tracking = isTracking;
        state.urlSettings = new UrlSettings(settings.url, settings.useScheduler);
        state.ready = settings.ready;
        state.viewList = settings.views;
        state.viewId = viewId;

        // With collection off, no views are attached and the base tracker gets a null view.
        if (!settings.collectEnabled) {
            super.track(template, null, callback);
            return;
        }

        ArrayList<WebView> internalCollected = new ArrayList<>();
        collectViews(callback, internalCollected);

        List<WebView> externalViews = new ArrayList<>();
        AdLoadState delegate = this.delegate;
        // The delegate's script function is called with the callback as its only argument and must
        // return a List of WebViews. Any exception is logged with the delegate's tag, and the
        // external views are then dropped.
        if (delegate != null) {
            try {
                ScriptFunction function = (ScriptFunction) delegate.holder;
                SessionHandler session = (SessionHandler) delegate.session;
                Scope scope = session.scope;
                List args = Collections.singletonList(callback);
                externalViews = (List) function.invokeWithScope(scope, scope.root, session, args).value;
            } catch (Exception e) {
                AdLog.logErrorTagged(StringFog.decrypt("", ""), StringFog.decrypt("", "") + (String) delegate.tag);
                externalViews = null;
            }
        }
        String tag = StringConstants.tag;

        // The HashSet removes views returned by both sources, so the "first" view later passed to
        // super.track follows the set's iteration order, not the order in which the views were
        // collected.
        Set<WebView> webViews = new HashSet<>(internalCollected);
        if (externalViews != null) {
            webViews.addAll(externalViews);
        }

        final ArrayList<WebView> collectedViews = new ArrayList<>(webViews);

        // When nothing was found, or forceRefresh is set, a LayoutChangeListener bound to this
        // tracker and the callback is added to the view from findView. Only an empty result stops
        // here with a null view.
        if (collectedViews.isEmpty() || settings.forceRefresh) {
            View anyView = findView(callback);
            if (anyView != null) {
                anyView.addOnLayoutChangeListener(new LayoutChangeListener(0, this, callback));
            }
            if (collectedViews.isEmpty()) {
                super.track(template, null, callback);
                return;
            }
        }

        // In async mode a DispatchRunnable on the main handler gets the views and the template.
        // Otherwise the views are attached and tracked on the calling thread.
        if (settings.async) {
            ThreadPool.mainHandler.post(new DispatchRunnable(this, callback, collectedViews, template, 0));
        } else {
            attachViews(callback, collectedViews);
            super.track(template, collectedViews.get(0), callback);
        }
    }

    /**
     * Calls BaseTrackingListener.track directly, skipping this class's override and its WebView
     * cast.
     */
    private void superTrack(JSONObject params, View view, Object callback) {
        super.track(params, view, callback);
    }
}
