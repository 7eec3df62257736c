/*
 * Background task that tells each listener in the tracker's registry that the given view was
 * shown.
 */
package app.bridge;

import android.view.View;

import java.util.ArrayList;

public final class ViewListenerNotifier extends ThreadedTask {
    public final TrackerHolder holder;
    public final View view;

    public ViewListenerNotifier(TrackerHolder trackerHolder, View view) {
        this.holder = trackerHolder;
        this.view = view;
    }

    @Override // app.bridge.ThreadedTask
    public final void execute2() {
        ListenerRegistry listenerRegistry = this.holder.tracker.registry;
        View view = this.view;
        ListenerRegistry listenerRegistry2 = ListenerRegistry.instance;
        // The loop runs while holding the registry's lock, so a change to the listener list made
        // under the same lock cannot overlap it. Each listener is called with that lock held.
        synchronized (listenerRegistry) {
            for (ViewListener viewListener : (ArrayList<ViewListener>) listenerRegistry.listeners) {
                viewListener.onViewShown(view);
            }
        }
    }
}
