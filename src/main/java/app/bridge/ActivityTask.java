/*
 * Background task that, when run, asks its stored sender for an ad, passing true.
 */
package app.bridge;

public final class ActivityTask extends ThreadedTask {
    public final AdRequestSender sender;

    public ActivityTask(AdRequestSender sender2) {
        this.sender = sender2;
    }

    @Override
    public final void execute2() {
        this.sender.requestAd(true);
    }
}
