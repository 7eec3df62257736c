/*
 * Background task that only walks from its owner through manager to host and calls getClass. It
 * throws NullPointerException if any link in that chain is null, and otherwise has no effect.
 */
package app.bridge;

public final class NullCheckTask extends ThreadedTask {
    public final ActivityFinishTask owner;

    public NullCheckTask(ActivityFinishTask activityFinishTask) {
        this.owner = activityFinishTask;
    }

    @Override // app.bridge.ThreadedTask
    public final void execute2() {
        ActivityFinishTask activityFinishTask = this.owner;
        InterstitialHost interstitialHost = activityFinishTask.manager.host;
        interstitialHost.getClass();
    }
}
