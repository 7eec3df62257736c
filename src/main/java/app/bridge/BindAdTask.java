/*
 * Background task that marks one ad's event report as failed with a given reason and then
 * dispatches that report.
 */
package app.bridge;

public final class BindAdTask extends ThreadedTask {
    public final AdLoadState adManager;
    public final String       adId;
    public final AdReason     config;

    public BindAdTask(AdLoadState manager, String adId, AdReason config) {
        this.adManager = manager;
        this.adId = adId;
        this.config = config;
    }

    @Override
    public final void execute2() {
        AdLoadState manager = adManager;
        EventReport report = manager.findReport(adId);
        // An ad id with no report is ignored, so nothing is updated or dispatched.
        if (report != null) {
            // The reason is set before the status change, so the report already carries it when it
            // is dispatched.
            report.reason = config;
            report.updateStatus(ReportStatus.FAILED);
            AdLoadState.dispatchReport(manager, report);
        }
    }
}
