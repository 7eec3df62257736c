/*
 * Marks the load state's ReportTracker finished, then completes it with false only when no
 * EventReport in the source state's reports map is still STARTED, IN_PROGRESS or NOT_STARTED. A
 * single report in one of those states blocks completion. Afterwards, whatever the check found, a
 * report is sent if SharedStateHolder says reporting is enabled; that flag is read under the sdk's
 * lock.
 */
package app.bridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ShowCheckTask extends ThreadedTask {
    public final SdkStarter owner;
    public ShowCheckTask(SdkStarter owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        AdLoadState loadState = this.owner.sdk.loadState;
        check: {
            if (loadState != null) {
                ReportTracker tracker = (ReportTracker) loadState.tracker;
                if (tracker != null) {
                    // finished is set before the reports are examined, so it is true even when
                    // completion is withheld.
                    tracker.finished = true;
                    HashMap reports = (HashMap) ((AdLoadState) tracker.source.state).reports;
                    // A null or empty reports map gives an empty list, so the loop does nothing
                    // and the tracker completes at once.
                    ArrayList pending = reports != null && !reports.isEmpty() ? new ArrayList(reports.values())
                            : new ArrayList();
                    for (Iterator iterator = pending.iterator(); iterator.hasNext();) {
                        EventReport report = (EventReport) iterator.next();
                        AdapterStatus status = report.status;
                        // a report that has not reached a final status keeps the tracker open
                        if (status != AdapterStatus.STARTED && status != AdapterStatus.IN_PROGRESS
                                && status != AdapterStatus.NOT_STARTED) {
                            continue;
                        }
                        // Leaving the labeled block skips complete(false) but still reaches the
                        // reporting step below.
                        break check;
                    }
                    tracker.complete(false);
                }
            }
        }

        boolean reportingEnabled;
        // The reporting flag is read while holding the sdk object's lock, and the report itself is
        // sent after the lock is released.
        synchronized (this.owner.sdk) {
           reportingEnabled = SharedStateHolder.getInstance().isReportingEnabled();
        }
        if (reportingEnabled) {
           EventSender.sendReport(this.owner.sdk);
        }
    }
}
