/*
 * Deferred task that calls release on the held AdSessionManager when it runs.
 */
package app.bridge;

public final class RunnableTask extends ThreadedTask {
    public final AdSessionManager task;

    public RunnableTask(AdSessionManager task) {
        this.task = task;
    }
    
    @Override
    public final void execute2() {
        task.release();
    }
}
