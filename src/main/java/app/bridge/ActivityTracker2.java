/*
 * Tracks an activity's lifecycle for the WebView tracker it extends: every callback wraps the
 * activity in a task bound to this tracker and hands it to ThreadPool. Visible, hidden, paused and
 * started events are always posted, while created, destroyed, resumed, save-state and stopped
 * events go to execute or enqueue depending on config.directExecution. The flags wasShown,
 * visible, hidden and needsRefresh are state those tasks read and write, and matchesActivity
 * decides which activities count.
 */
package app.bridge;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

public final class ActivityTracker2 extends AbstractWebViewTracker implements ActivityCallbacks {
    public static final String logTag = StringFog.decrypt(""
            , "");
    public static final String secondaryTag = StringFog.decrypt(""
            , "");
    public SessionInfo sessionInfo;
    /**
     * Activity class to track; while it is null, matchesActivity rejects every activity.
     */
    public Class targetClass;
    /**
     * Set by ResumeTask on the first matching resume, after which a resume refreshes again only
     * when needsRefresh asks for it.
     */
    public boolean wasShown;
    public boolean visible;
    public boolean hidden;
    public boolean needsRefresh;
    /**
     * Must be set before any created, destroyed, resumed, save-state or stopped callback arrives,
     * because each of those reads directExecution from it.
     */
    public TrackerConfig config;


    public ActivityTracker2(AdLoadState context) {
        super(context);
    }

    @Override
    public final void onActivityVisible(Activity obj) {
        ThreadPool.post(new ViewabilityTask(this, obj));
    }

    @Override
    public final void onActivityHidden(Activity activity) {
        final Activity gonePerson = activity;
        ThreadPool.post(new HideTask(this, gonePerson));
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        final CreateTask task = new CreateTask(this, activity, bundle);

        // All five callbacks that branch on this flag use the same test, so they switch dispatch
        // path together.
        if (config.directExecution) {
            ThreadPool.execute(task);
        } else {
            ThreadPool.enqueue(task);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        final DestroyTask task = new DestroyTask(this, activity);

        if (config.directExecution) {
            ThreadPool.execute(task);
        } else {
            ThreadPool.enqueue(task);
        }
    }

    @Override
    public final void onActivityPaused(Activity obj) {
        final Activity activity = obj;
        ThreadPool.post(new ActivityPauseTask(this, activity));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        final ResumeTask msgSender = new ResumeTask(this, activity);
        if (config.directExecution) {
            ThreadPool.execute(msgSender);
        } else {
            ThreadPool.enqueue(msgSender);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        final ActivityBundleTask sessionSaver = new ActivityBundleTask(this, activity, bundle);
        if (config.directExecution) {
            ThreadPool.execute(sessionSaver);
        } else {
            ThreadPool.enqueue(sessionSaver);
        }
    }

    @Override
    public final void onActivityStarted(final Activity activity) {
        ThreadPool.post(new StartTask(this, activity));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        final ActivityFinishTask sessionFinisher = new ActivityFinishTask(this, activity);

        if (config.directExecution) {
            ThreadPool.execute(sessionFinisher);
        } else {
            ThreadPool.enqueue(sessionFinisher);
        }
    }


    @Override
    public final View findView(Object obj) {
        // Measures from the activity's content frame, which is the parent of the layout the app
        // set.
        return ((Activity)obj).findViewById(android.R.id.content);
    }

    @Override
    public final ViewabilityTracker createState() {
        return new ActivityViewabilityTracker();
    }

    @Override
    public final void collectViews(Object obj, ArrayList arrayList) {
        Activity activity = (Activity) obj;
        ArrayList list = arrayList;
        Class<WebView> cls = WebView.class;
        TrackerConfig trackerConfig = config;

        // Walks the activity's views for WebView instances down to config.searchDepth, applies its
        // search option and filters, and adds each match to the caller's list.
        ViewSearch.collectFromActivity(activity, cls, trackerConfig.searchDepth,
                trackerConfig.searchOption, false, false, null,
                trackerConfig.viewFilters, list);
    }

    @Override
    public final WebEventHandler createConfig() {
        // The tracker serves as its own web event handler.
        return this;
    }

    /**
     * Example: with targetClass Activity.class, exactMatch false accepts any activity, since every
     * one is assignable to it, while exactMatch true accepts only an object whose runtime class is
     * exactly Activity.
     */
    public static boolean matchesActivity(ActivityTracker2 tracker, Activity activity) {
        Class activityClass;

        activityClass = activity.getClass();
        Class cls = tracker.targetClass;
        if (cls != null) {
            if (tracker.config.exactMatch) {
                return cls.equals(activityClass);
            } else {
                return cls.isAssignableFrom(activityClass);
            }
        }
        return false;
    }
}
