/*
 * A task that passes its stored message to the LogSink's log method when run; both are fixed at
 * construction.
 */
package app.bridge;

public final class StringCallTask extends ThreadedTask {
    public final String message;
    public final LogSink target;

    public StringCallTask(LogSink logSink, String str) {
        this.target = logSink;
        this.message = str;
    }

    @Override
    public final void runTask() {
        this.target.log(this.message);
    }
}
