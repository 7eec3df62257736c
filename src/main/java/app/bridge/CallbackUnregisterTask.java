/*
 * Background task that detaches every callback held by a key registry: it empties the registry's
 * source map and drops each callback from the shared activity tracker.
 */
package app.bridge;

import java.util.ArrayList;
import java.util.Iterator;

public final class CallbackUnregisterTask extends ThreadedTask {
    public final AdKeyRegistry manager;

    public CallbackUnregisterTask(AdKeyRegistry keyRegistry) {
        this.manager = keyRegistry;
    }

    @Override
    public final void execute2() {
        // Copies the values before clearing, so the loop still sees every callback after the map
        // is emptied.
        ArrayList callbacks = new ArrayList(manager.bySource.values());
        manager.bySource.clear();
        Iterator it = callbacks.iterator();
        while (it.hasNext()) {
            ActivityTracker2 cb = (ActivityTracker2) it.next();
            // Drops the callback's owner and session references before it leaves the tracker.
            cb.owner = null;
            cb.sessionInfo = null;
            ActivityTracker activityTracker = ActivityTracker.getInstance();
            synchronized (activityTracker) {
                activityTracker.callbacks.remove(cb);
            }
        }
    }
}
