/*
 * Keeps at most one pending timer per work spec id on a single-thread scheduled executor, and each
 * timer runs a WorkTimerTask ten minutes after it starts. The timers and listeners maps are
 * updated together under one lock. Starting a timer first stops any existing one for the same id,
 * then stores the new task and its listener. Stopping removes both map entries for that id.
 */
package app.work;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class WorkTimer {
    public static final String TAG = androidx.work.Logger.tagWithPrefix("WorkTimer");

    public final HashMap timers;
    public final HashMap listeners;
    public final Object lock;
    public final ScheduledExecutorService executor;

    public WorkTimer() {
        WorkTimerThreadFactory threadFactory = new WorkTimerThreadFactory();
        threadFactory.mode = 0;
        this.timers = new HashMap();
        this.listeners = new HashMap();
        this.lock = new Object();
        this.executor = Executors.newSingleThreadScheduledExecutor(threadFactory);
    }

    public final void startTimer(String workSpecId, app.background.TimerListener listener) {
        // Calling stopTimer while holding the lock is allowed because Java monitors are reentrant.
        synchronized (this.lock) {
            androidx.work.Logger logger = androidx.work.Logger.get();
            String tag = TAG;
            StringBuilder sb = new StringBuilder("Starting timer for ");
            sb.append(workSpecId);
            logger.a(tag, sb.toString());
            // Restarting an id replaces its entries, so the maps never hold two timers for the
            // same id.
            stopTimer(workSpecId);
            WorkTimerTask timer = new WorkTimerTask(this, workSpecId);
            timers.put(workSpecId, timer);
            listeners.put(workSpecId, listener);
            // 600,000 ms is ten minutes.
            executor.schedule(timer, 600_000L, TimeUnit.MILLISECONDS);
        }
    }

    public final void stopTimer(String workSpecId) {
        synchronized (this.lock) {
            WorkTimerTask timer = (WorkTimerTask) timers.remove(workSpecId);
            // The listener is removed, and the stop logged, only when a timer existed; unknown ids
            // are ignored.
            if (timer != null) {
                androidx.work.Logger logger = androidx.work.Logger.get();
                String tag = TAG;
                StringBuilder sb = new StringBuilder("Stopping timer for ");
                sb.append(workSpecId);
                logger.a(tag, sb.toString());
                listeners.remove(workSpecId);
            }
        }
    }
}
