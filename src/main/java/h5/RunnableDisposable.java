/*
 * Disposes a scheduled task by removing it from the HandlerHost's handler queue, so a task that
 * has not yet run is cancelled.
 */
package h5;

import g5.ScheduledTask;
import g5.Disposable2;

public final class RunnableDisposable implements Disposable2 {

    public final HandlerHost handlerHost;

    public final ScheduledTask task;

    public RunnableDisposable(HandlerHost handlerHost, ScheduledTask task) {
        this.handlerHost = handlerHost;
        this.task = task;
    }

    @Override
    public final void dispose() {
        this.handlerHost.handler.removeCallbacks(this.task);
    }
}
