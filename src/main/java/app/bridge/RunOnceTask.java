/*
 * Wraps a task so that it runs at most once across all wrappers that share the same flag.
 */
package app.bridge;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RunOnceTask extends ThreadedTask {
    public final AtomicBoolean flag;
    public final ThreadedTask task;

    public RunOnceTask(AtomicBoolean atomicBoolean, ThreadedTask threadedTask) {
        this.flag = atomicBoolean;
        this.task = threadedTask;
    }

    @Override // app.bridge.ThreadedTask
    public final void execute2() {
        // compareAndSet lets only the first caller switch the flag from false to true. Later
        // callers, even on other threads, skip the task. The wrapped task then runs synchronously
        // on the current thread.
        if (this.flag.compareAndSet(false, true)) {
            this.task.run();
        }
    }
}
