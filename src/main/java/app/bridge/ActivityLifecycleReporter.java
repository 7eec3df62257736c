/*
 * Turns activity lifecycle callbacks and show/hide notifications into reports for a
 * SessionHandler. Lifecycle callbacks are first checked with SessionHandler.isActivityAllowed
 * against the ignored list. Show and hide calls skip that check. Each report is dispatched at once
 * on the calling thread. The same event is then queued to the thread pool as a LifecycleEventTask.
 * The argument list holds the activity alone, or the activity and its bundle for create and
 * save-state.
 */
package app.bridge;

import android.app.Activity;
import android.os.Bundle;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ActivityLifecycleReporter extends LifecycleCallbacksBase {
    /**
     * Shared by the allow check and by the dispatch, so both see the same session.
     */
    public final SessionHandler reporter;
    /**
     * List handed to isActivityAllowed on every lifecycle callback; this class never changes it.
     */
    public final ArrayList ignoredActivities;

    public ActivityLifecycleReporter(SessionHandler reporter, ArrayList ignoredActivities) {
        this.reporter = reporter;
        this.ignoredActivities = ignoredActivities;
    }

    /**
     * Dispatch comes first and runs on the caller's thread. The queued task runs later with the
     * raw event type and the same list, not the derived target string.
     */
    public final void report(String event_type, List list) {
        String activity_target = com.google.android.gms.internal.ads.n_2.k("", "", event_type);
        SessionHandler.dispatchAd(this.reporter, activity_target, true, false, list);
        ThreadPool.post(new LifecycleEventTask(this, event_type, list));
    }

    @Override
    public final void onShow(Activity activity) {
        // Unlike the lifecycle callbacks, visibility events are reported for every activity,
        // including ignored ones.
        this.report(StringFog.decrypt("", ""), Collections.singletonList(activity));
    }

    @Override
    public final void onHide(Activity activity) {
        this.report(StringFog.decrypt("", ""), Collections.singletonList(activity));
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // When the activity is not allowed, the callback ends with no dispatch and no queued task.
        if (SessionHandler.isActivityAllowed(this.reporter, activity, this.ignoredActivities)) {
            // Arrays.asList keeps a null bundle as an element, so this list always has two
            // entries.
            this.report(StringFog.decrypt("", ""), Arrays.asList(activity, bundle));
        }

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (SessionHandler.isActivityAllowed(this.reporter, activity, this.ignoredActivities)) {
            this.report(StringFog.decrypt("", ""), Collections.singletonList(activity));
        }

    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (SessionHandler.isActivityAllowed(this.reporter, activity, this.ignoredActivities)) {
            this.report(StringFog.decrypt("", ""), Collections.singletonList(activity));
        }

    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if (SessionHandler.isActivityAllowed(this.reporter, activity, this.ignoredActivities)) {
            this.report(StringFog.decrypt("", ""), Collections.singletonList(activity));
        }

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        if (SessionHandler.isActivityAllowed(this.reporter, activity, this.ignoredActivities)) {
            this.report(StringFog.decrypt("", ""), Arrays.asList(activity, bundle));
        }

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (SessionHandler.isActivityAllowed(this.reporter, activity, this.ignoredActivities)) {
            this.report(StringFog.decrypt("", ""), Collections.singletonList(activity));
        }

    }

    @Override
    public final void onActivityStopped(Activity activity) {
        if (SessionHandler.isActivityAllowed(this.reporter, activity, this.ignoredActivities)) {
            this.report(StringFog.decrypt("", ""), Collections.singletonList(activity));
        }

    }
}
