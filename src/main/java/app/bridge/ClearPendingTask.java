/*
 * Background task that marks an AppConfig session as finished under the session lock. It then
 * notifies the app, if one is set, and runs every pending callback before clearing that list.
 * Last, it runs every finish callback and leaves that list in place.
 */
package app.bridge;

import java.util.ArrayList;

public final class ClearPendingTask
extends ThreadedTask {
    public final AppConfig session;

    public ClearPendingTask(AppConfig session) {
        this.session = session;
    }

    @Override
    public final void execute2() {
        AppConfig config = this.session;
        // The flag is set under the session's own monitor, so readers that take the same lock see
        // the finished state.
        synchronized (config) {
            config.finished = true;
        }
        App app = this.session.app;
        if (app != null) {
            app.onFinished();
        }
        // The loop runs over a copy, so a callback that changes pendingCallbacks cannot break the
        // iteration.
        for (Callback callback : (ArrayList<Callback>) new ArrayList(this.session.pendingCallbacks)) {
            callback.invoke();
        }
        // Pending callbacks are cleared only after all of them have run.
        this.session.pendingCallbacks.clear();
        for (Callback callback : (ArrayList<Callback>) new ArrayList(this.session.finishCallbacks)) {
            callback.invoke();
        }
    }
}
