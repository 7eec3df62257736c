/*
 * Background task that dispatches a named list of items through a SessionHandler at a later point,
 * when run.
 */
package app.bridge;

import java.util.List;

public final class DeferredDispatchTask extends BackgroundTask {
    public final SessionHandler sessionHandler;
    public final String name;
    public final List items;
    public DeferredDispatchTask(SessionHandler sessionHandler, String name, List items) {
        this.sessionHandler = sessionHandler;
        this.name = name;
        this.items = items;
    }

    @Override
    public final void run() {
        String name = this.name;
        List items = this.items;
        // Calls the static dispatchAd with the handler as its first argument. The flags passed are
        // true and then false.
        SessionHandler.dispatchAd(this.sessionHandler, name, true, false, items);
    }
}
