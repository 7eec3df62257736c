/*
 * A task that, when run, hands its RequestHolder to the AdCallback's onReady method; both are
 * fixed at construction.
 */
package app.bridge;

public final class DeferredCallTask extends ThreadedTask {
    public final AdCallback target;
    public final RequestHolder job;

    public DeferredCallTask(RequestHolder requestHolder, AdCallback adCallback) {
        this.target = adCallback;
        this.job = requestHolder;
    }

    @Override
    public final void runTask() {
        this.target.onReady(this.job);
    }
}
