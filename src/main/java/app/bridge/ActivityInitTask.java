/*
 * Hands the stored Activity to ActivityWatcher.attach when the task runs.
 */
package app.bridge;

import android.app.Activity;

public final class ActivityInitTask extends ThreadedTask {
	public final Activity activity;

	public ActivityInitTask(final Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void execute2() {
		ActivityWatcher.attach(this.activity);
	}
}
