/*
 * Runs as a ThreadedTask that marks an activity state as shown, then passes the activity to that
 * state's visibility callback.
 */
package app.bridge;

import android.app.Activity;

import app.lifecycle.ActivityState;

public final class ActivityStartTask extends ThreadedTask {
   public final Activity activity;
   public final ActivityState state;

   public ActivityStartTask(ActivityState state, Activity activity) {
      this.state = state;
      this.activity = activity;
   }

   @Override
   public final void perform() {
      // Set before onShow so the callback already sees the state as shown.
      this.state.shown = true;
      ((ActivityVisibilityCallbacks)this.state.callbacks).onShow(this.activity);
   }
}
