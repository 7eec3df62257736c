/*
 * Watches shown views for a descendant of a configured class, whose name comes from the JSON
 * location, and hands each newly seen instance to the base tracker through refresh. The view is
 * reported again when it is hidden. If the target is not found but a network class-name prefix is
 * configured, the observer attaches itself as a layout listener to the matching view and retries
 * on that view's next layout. observedViews, a WeakHashMap used as a set, stops an instance from
 * being refreshed twice without keeping it in memory.
 */
package app.bridge;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.json.JSONObject;

public final class ViewObserver extends AbstractWebViewTracker implements ViewListener, View.OnLayoutChangeListener {
    public static final String TAG;
    public Class targetClass;
    /**
     * Weak keys let views dropped from the UI be garbage collected. The value is always true, so
     * only membership matters.
     */
    public final WeakHashMap observedViews;
    /**
     * Starts empty and is replaced by configure with the parsed JSON.
     */
    public JsonConfig trackerConfig;

    public ViewObserver(JSONObject config) {
        // The base tracker starts without settings; configure assigns them right after.
        super(null);
        this.observedViews = new WeakHashMap<>();
        this.trackerConfig = new JsonConfig();
        this.configure(config);
    }

    /**
     * Depth-first, pre-order search that never matches parent itself and returns the first hit.
     * Example: for children [A, C] where A holds target B and C is a target, B is returned,
     * because A's subtree is searched before C.
     */
    public static View findViewOfClass(View parent, Class targetType) {
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;

            for (int i = 0; i < group.getChildCount(); ++i) {
                View child = group.getChildAt(i);
                if (targetType.isAssignableFrom(child.getClass())) {
                    return child;
                }

                View result = findViewOfClass(child, targetType);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Same search order as findViewOfClass, but a match is by runtime class name prefix, not by
     * type assignability.
     */
    public static View findViewByClassName(View parent, String prefix) {
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;

            for (int i = 0; i < group.getChildCount(); ++i) {
                View child = group.getChildAt(i);
                if (child.getClass().getName().startsWith(prefix)) {
                    return child;
                }

                View result = findViewByClassName(child, prefix);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    public final void configure(JSONObject jsonObject) {
        JsonConfig locVal = new JsonConfig(jsonObject);
        String locName = locVal.location;
        // The base settings and trackerConfig share the same parsed object.
        this.settings = locVal;
        this.trackerConfig = locVal;

        try {
            // If the class cannot be loaded, the failure is logged and the method returns before
            // registering. targetClass then stays at its previous value, and ViewWatcher sends no
            // callbacks.
            this.targetClass = Class.forName(locName);
        } catch (ClassNotFoundException e) {
            String msg = StringFog.decrypt("", "") + locName + StringFog.decrypt("", "") + e.getLocalizedMessage();
            AdLog.logDebugTagged(TAG, msg);
            return;
        }

        ViewWatcher manager = ViewWatcher.getInstance();
        manager.register(this);
    }

    @Override
    public final void onViewShown(View trackedView) {
        View viewOfClass = findViewOfClass(trackedView, this.targetClass);
        if (viewOfClass != null) {
            if (!this.observedViews.containsKey(viewOfClass)) {
                this.observedViews.put(viewOfClass, true);
                // The hex form of the view's hashCode serves as the id for refresh.
                String hexId = Integer.toHexString(viewOfClass.hashCode());
                this.refresh(hexId, new JSONObject(), viewOfClass);
            }
        } else if (!TextUtils.isEmpty(this.trackerConfig.network)) {
            View networkView = findViewByClassName(trackedView, this.trackerConfig.network);
            if (networkView != null) {
                networkView.addOnLayoutChangeListener(this);
            }
        }
    }

    @Override
    public final void onViewHidden(View trackedView) {
        View viewOfClass = findViewOfClass(trackedView, this.targetClass);
        // remove returns non-null only for an observed view, so a report happens once for each
        // time the view was first seen. The report receives trackedView, not the found descendant.
        if (viewOfClass != null && this.observedViews.remove(viewOfClass) != null) {
            this.reportView(trackedView);
        }
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            View viewOfClass = findViewOfClass(v, this.targetClass);
            if (viewOfClass == null) {
                return;
            }

            if (!this.observedViews.containsKey(viewOfClass)) {
                this.observedViews.put(viewOfClass, true);
                String hexId = Integer.toHexString(viewOfClass.hashCode());
                this.refresh(hexId, new JSONObject(), viewOfClass);
            }

            // The listener removes itself only after a target is found. Until then it stays
            // attached and searches again on each layout.
            v.removeOnLayoutChangeListener(this);
        } catch (Throwable err) {
            String msg = StringFog.decrypt("", "");
            BridgeSupport.logThrowable(TAG, msg, err, false);
        }
    }

    @Override
    public final View findView(Object source) {
        // The source must be a View; anything else throws ClassCastException.
        return (View) source;
    }

    @Override
    public final ViewabilityTracker createState() {
        return new DefaultViewabilityTracker();
    }

    @Override
    public final void collectViews(Object source, ArrayList list) {
        View root = (View) source;
        Class<WebView> targetClass = WebView.class;
        JsonConfig settings = this.trackerConfig;
        // Collects WebViews under root that match the configured markup and options, and adds them
        // to list.
        ViewSearch.collectMatching(root, targetClass, settings.markup, true, false, null, settings.options, list);
    }

    @Override
    public final WebEventHandler createConfig() {
        // The observer itself acts as the WebEventHandler.
        return this;
    }

    static {
        TAG = StringFog.decrypt("", "");
    }
}
