/*
 * Task whose perform step passes the stored view to the ViewTracker's target for tracking.
 */
package app.bridge;

import android.view.View;

public final class ViewTrackingTask extends ThreadedTask {
   public final View view;
   public final ViewTracker tracker;

   public ViewTrackingTask(ViewTracker tracker, View view) {
      this.tracker = tracker;
      this.view = view;
   }

   @Override
   public final void perform() {
      ViewTracker tracker = this.tracker;
      View view = this.view;
      tracker.target.track(view);
   }
}
