/*
 * Action task that, when run, flushes its FlushSource's queue through EventSender.flush.
 */
package app.bridge;

public final class FlushTask2 extends ActionTask {
    public final FlushSource target;

    public FlushTask2(FlushSource flushSource) {
        this.target = flushSource;
    }

    @Override
    public final void execute2() {
        EventSender.flush(this.target.queue);
    }
}
