/*
 * When the tracker still matches the given activity, this background task writes the tracker's
 * wasShown flag into the activity's saved-state bundle under secondaryTag and then marks the
 * tracker hidden.
 */
package app.bridge;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityBundleTask extends ThreadedTask {
    public final Activity activity;
    public final ActivityTracker2 owner;
    public final Bundle state;

    public ActivityBundleTask(ActivityTracker2 activityTracker2, Activity activity, Bundle bundle) {
        this.owner = activityTracker2;
        this.activity = activity;
        this.state = bundle;
    }

    @Override // app.bridge.ThreadedTask
    public final void execute2() {
        ActivityTracker2 activityTracker2 = this.owner;
        if (ActivityTracker2.matchesActivity(activityTracker2, this.activity)) {
            activityTracker2.sessionInfo.getClass();
            Bundle bundle = this.state;
            // A null bundle skips only the write; hidden is still set to true whenever the
            // activity matches.
            if (bundle != null) {
                bundle.putBoolean(ActivityTracker2.secondaryTag, activityTracker2.wasShown);
            }
            activityTracker2.hidden = true;
        }
    }
}
