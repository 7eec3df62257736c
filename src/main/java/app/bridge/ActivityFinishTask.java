/*
 * Background task that acts only while the tracker still matches the given activity: it queues a
 * NullCheckTask and, when the tracker is visible, not hidden and the activity is finishing, tells
 * the tracker and clears its shown flag.
 */
package app.bridge;

import android.app.Activity;

public final class ActivityFinishTask
extends ThreadedTask {
    public final Activity activity;
    public final ActivityTracker2 manager;

    public ActivityFinishTask(ActivityTracker2 activityTracker, Activity activity) {
        this.manager = activityTracker;
        this.activity = activity;
    }

    @Override
    public final void execute2() {
        ActivityTracker2 tracker = this.manager;
        Activity activity = this.activity;
        // When matchesActivity is false, nothing is queued and the tracker is left unchanged.
        if (!ActivityTracker2.matchesActivity(tracker, activity)) {
            return;
        }
        ThreadPool.submit(new NullCheckTask(this));
        // The finishing callback runs only for a tracker that is visible and not hidden; in every
        // other state the task ends after queueing.
        if (tracker.visible && !tracker.hidden) {
            if (activity.isFinishing()) {
                tracker.onFinishing(activity);
                tracker.wasShown = false;
                return;
            }
        }
    }
}
