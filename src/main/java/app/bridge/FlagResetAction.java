/*
 * Action that, when run, has its EventTracker reschedule with the flag false.
 */
package app.bridge;

public final class FlagResetAction implements Action3 {
   public final EventTracker tracker;

   public FlagResetAction(EventTracker tracker) {
      this.tracker = tracker;
   }

   @Override
   public final void run() {
      this.tracker.reschedule(false);
   }
}
