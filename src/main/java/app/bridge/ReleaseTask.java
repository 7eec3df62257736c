/*
 * Background task that flushes the tracker's queue. Any throwable from the flush is logged and the
 * tracker's sending state is cleared, so the failure does not propagate out of the task.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ReleaseTask extends ThreadedTask {
    public final EventTracker tracker;

    public ReleaseTask(EventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void execute2() {
        EventTracker tracker = this.tracker;

        try {
            EventTracker.flushQueue(tracker);
        } catch (Throwable throwable) {
            String message = StringFog.decrypt("", "");
            AdLog.lineNumber(message, message, StringFog.decrypt("", ""), throwable, null, true);
            EventTracker.clearSending(tracker);
        }
    }
}
