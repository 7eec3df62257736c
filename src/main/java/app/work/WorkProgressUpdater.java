/*
 * Holds the work database and a task executor for progress updates, along with a log tag prefixed
 * by the WorkManager logger.
 */
package app.work;

import androidx.work.impl.WorkDatabase;

import app.bridge.AdLoadState;

public final class WorkProgressUpdater {
    public static final String TAG;

    public final WorkDatabase workDatabase;
    public final AdLoadState taskExecutor;

    static {
        TAG = androidx.work.Logger.tagWithPrefix("WorkProgressUpdater");
    }

    public WorkProgressUpdater(WorkDatabase workDatabase, AdLoadState taskExecutor) {
        this.workDatabase = workDatabase;
        this.taskExecutor = taskExecutor;
    }
}
