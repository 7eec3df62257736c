/*
 * Background task that calls reschedule(false) on the helper's EventTracker and then runs the
 * optional target. An exception from the target is logged and not rethrown, and a null target is
 * skipped.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class StopTask extends ThreadedTask {
  public final AdEventHelper holder;

  public StopTask(AdEventHelper holder) {
    this.holder = holder;
  }

  @Override
  public final void execute2() {
    AdEventHelper holder = this.holder;
    String logTag = EventTracker.LOG_TAG;
    ((EventTracker) holder.helper).reschedule(false);
    HandlerOwner target = (HandlerOwner) holder.target;
    if (target != null) {
      try {
        target.execute();
        return;
      } catch (Exception e) {
        BaseFeature.logException(StringFog.decrypt("", ""),
            StringFog.decrypt("", ""), e, false, false, true);
        return;
      }
    }
  }
}
