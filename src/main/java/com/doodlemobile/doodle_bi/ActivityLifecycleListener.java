/*
 * Starts or renews the BI session each time an activity starts, by driving the shared
 * SessionTracker from the lifecycle callbacks. The first start forces the old session to end.
 * Later starts end it only after ten idle minutes. Either way, endSession then opens a new session
 * when none is open. The periodic update loop is scheduled at most once per tracker, guarded by
 * updateScheduled.
 */
package com.doodlemobile.doodle_bi;

import static app.ads.AdsManager.logDebug;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    public final SessionTracker tracker;

    public ActivityLifecycleListener(SessionTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        logDebug(SessionTracker.TAG, "onActivityStarted firstCreate:" + tracker.firstCreate);
        // firstCreate is true only until the first start completes, so only that call passes
        // forceEnd as true.
        tracker.endSession(tracker.firstCreate);
        if (!tracker.updateScheduled) {
            if (UserExistenceChecker.instance.isExisting()) {
                Runnable runnable = new SessionUpdateTask(tracker, 3);
                tracker.handler.postDelayed(runnable, SessionTracker.UPDATE_INTERVAL);
            }
            // The flag is set even when the user check fails, so in that case this listener will
            // not schedule the loop on later starts.
            tracker.updateScheduled = true;
        }
        tracker.firstCreate = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        logDebug(SessionTracker.TAG, "onActivityStopped ");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
