/*
 * Runs the SdkTask now if the AdSession is ready, otherwise queues it in the session's pending
 * list. The check and the enqueue share one lock, so readiness cannot change between them.
 */
package app.bridge;

public final class ReadyTask extends ThreadedTask {
    public final AdSession target;
    public final SdkTask callback;

    public ReadyTask(AdSession adSession, SdkTask sdkTask) {
        target = adSession;
        callback = sdkTask;
    }

    @Override
    public final void execute2() {
        boolean isReady;
        synchronized (this.target) {
            isReady = this.target.ready;
            if (!isReady) {
                this.target.pending.add(callback);
            }
        }
        // The callback is invoked after the lock is released.
        if (isReady) {
            callback.invoke();
        }
    }
}
