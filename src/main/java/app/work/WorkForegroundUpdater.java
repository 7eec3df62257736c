/*
 * Holds what a foreground update needs: the processor that starts foreground work, a task
 * executor, and the work spec DAO taken from the database at construction.
 */
package app.work;

import androidx.work.impl.WorkDatabase;

import app.bridge.AdLoadState;

public final class WorkForegroundUpdater {

    static {
        androidx.work.Logger.tagWithPrefix("WMFgUpdater");
    }

    public final app.processor.TaskExecutor foregroundProcessor;
    public final AdLoadState taskExecutor;
    public final app.model.WorkSpecDao workSpecDao;

    public WorkForegroundUpdater(WorkDatabase workDatabase, app.processor.TaskExecutor taskExecutor, AdLoadState workTaskExecutor) {
        this.foregroundProcessor = taskExecutor;
        this.taskExecutor = workTaskExecutor;
        this.workSpecDao = workDatabase.s();
    }
}
