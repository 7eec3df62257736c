/*
 * Promotes a running work item to a foreground service and completes a result future with the
 * outcome. If the future already holds a cancelled result, promotion is skipped. Otherwise the
 * stored state of the work is read, and a state of 0 or a terminal state fails the future with an
 * IllegalStateException. For live work, it starts the foreground processor for the id, starts the
 * service with an intent that carries the foreground info, and then sets the future to null.
 */
package app.work;

import android.content.Context;
import android.content.Intent;

import androidx.work.ForegroundInfo;

import app.util.Utils;

import java.util.UUID;

public final class WorkForegroundRunnable implements Runnable {
    public final ForegroundInfo foregroundInfo;
    public final app.futures.ResultFuture workSpec;
    public final Context context;
    public final WorkForegroundUpdater foregroundUpdater;
    public final UUID workId;

    public WorkForegroundRunnable(WorkForegroundUpdater foregroundUpdater, app.futures.ResultFuture workSpec, UUID workId, ForegroundInfo foregroundInfo, Context context) {
        this.foregroundUpdater = foregroundUpdater;
        this.workSpec = workSpec;
        this.workId = workId;
        this.foregroundInfo = foregroundInfo;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            // A cancelled future skips promotion but still reaches set(null).
            boolean isDone = workSpec.value instanceof app.futures.CancelledResult;
            if (!isDone) {
                String workSpecId = workId.toString();
                WorkForegroundUpdater updater = foregroundUpdater;
                int state = updater.workSpecDao.getState(workSpecId);
                if (state == 0 || Utils.isTerminalState(state)) {
                    throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                }
                updater.foregroundProcessor.startForeground(workSpecId, foregroundInfo);
                Intent intent = app.foreground.ForegroundIntentFactory.createStartIntent(context, workSpecId, foregroundInfo);
                context.startService(intent);
            }
            workSpec.set(null);
        } catch (Throwable th) {
            // Every throwable, including the state check above, is delivered through the future
            // rather than thrown to the executor.
            workSpec.setException(th);
        }
    }
}
