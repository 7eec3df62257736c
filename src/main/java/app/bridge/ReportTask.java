/*
 * Task that asks its source's ad-load session to report, using that load's context, cache and
 * listener.
 */
package app.bridge;

public final class ReportTask extends ThreadedTask {
    public final ReportSource source;

    public ReportTask(ReportSource reportSource) {
        this.source = reportSource;
    }

    @Override // app.bridge.ThreadedTask
    public final void execute2() {
        AdLoadTask adLoadTask = this.source.task;
        String str = EventSender.TAG;
        // All three values come from the same AdLoadTask, so the report always matches the load it
        // came from.
        adLoadTask.session.report(adLoadTask.context, adLoadTask.cache, adLoadTask.listener);
    }
}
