/*
 * Background task that removes one entry from the sender's scheduler. The key is the sender's key
 * joined to the payload id, so key "a" and id 7 give "a7".
 */
package app.bridge;

public final class UrlAppendTask extends ThreadedTask {
    public final EncodedPayload message;
    public final ScheduledAction sender;

    public UrlAppendTask(ScheduledAction scheduledAction, EncodedPayload encodedPayload) {
        this.sender = scheduledAction;
        this.message = encodedPayload;
    }

    @Override
    public final void execute2() {
        ScheduledAction scheduledAction = this.sender;
        scheduledAction.scheduler.removeEntry(scheduledAction.key + this.message.id);
    }
}
