/*
 * When run, passes a ShowCheckJob built from this task to ThreadPool.schedule.
 */
package app.bridge;

public final class PostTask extends ThreadedTask {

    public final ShowCheckTask source;

    public PostTask(ShowCheckTask wrapper) {
        this.source = wrapper;
    }

    @Override
    public final void execute2() {
        ThreadPool.schedule(new ShowCheckJob(this));
    }
}
