/*
 * Holds a scheduler, a key and a label, and posts result sending to the scheduler's background
 * handler.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ScheduledAction {
    public final String key;
    public final String label;
    public final TaggedHolder scheduler;

    static {
        StringFog.decrypt("", "");
    }

    public ScheduledAction(TaggedHolder taggedHolder, String str, String str2) {
        this.key = str2;
        this.label = str;
        this.scheduler = taggedHolder;
    }

    public static String describe(ScheduledAction scheduledAction) {
        scheduledAction.getClass();
        // Builds a message from a decoded prefix and the label; a null action throws
        // NullPointerException first.
        return BridgeBase2.buildMessage("", "", new StringBuilder().append(StringFog.decrypt("", "")).append(scheduledAction.label));
    }

    public final void postResult(EncodedPayload encodedPayload, StopTask stopTask) {
        synchronized (this) {
        }
        // Each call posts a new EventSendTask carrying the payload and the stop task, so the send
        // runs later on the background handler.
        TaggedHolder.getBackgroundHandler().post(new EventSendTask(this, encodedPayload, stopTask));
    }
}
