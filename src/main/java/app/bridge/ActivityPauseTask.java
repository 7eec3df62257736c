/*
 * Forwards an activity pause to the owner's sessionInfo. This happens only when
 * ActivityTracker2.matchesActivity accepts this owner and activity pair, so pauses of other
 * activities are dropped.
 */
package app.bridge;

import android.app.Activity;

public final class ActivityPauseTask extends ThreadedTask {
	public final ActivityTracker2 owner;
	public final Activity activity;

	public ActivityPauseTask(ActivityTracker2 owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public final void execute2() {
		if (ActivityTracker2.matchesActivity(this.owner, this.activity)) {
			this.owner.sessionInfo.onActivityPaused(this.activity);
		}
	}
}
