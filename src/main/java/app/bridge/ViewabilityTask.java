/*
 * Background task that, when run, checks whether its tracker matches the stored activity. If it
 * does, it touches the tracker's current session with getClass, which throws when that session is
 * null.
 */
package app.bridge;

import android.app.Activity;

public final class ViewabilityTask extends ThreadedTask {
    public final ActivityTracker2 tracker;
    public final Activity activity;

    public ViewabilityTask(ActivityTracker2 manager, Activity activity) {
        this.tracker = manager;
        this.activity = activity;
    }

    @Override
    public final void execute2() {
        Activity activity;
        activity = this.activity;
        ActivityTracker2 manager = this.tracker;

        // Check whether the tracker matches the given activity
        if (ActivityTracker2.matchesActivity(manager, activity)) {
            manager.currentSession.getClass();
        }
    }

}
