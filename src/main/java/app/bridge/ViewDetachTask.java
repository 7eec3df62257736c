/*
 * Tells every listener in the holder's registry that a given view is hidden. It holds the
 * registry's lock while iterating, so code that takes the same lock cannot change the list
 * meanwhile.
 */
package app.bridge;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public final class ViewDetachTask extends ThreadedTask {
    public final DetachOwner holder;
    public final View view;

    public ViewDetachTask(DetachOwner holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public final void execute2() {
        ListenerRegistry registry = this.holder.state.registry;
        View triggerView = this.view;
        ListenerRegistry unused = ListenerRegistry.DEFAULT;
        synchronized (registry) {
            Iterator<ViewListener> it = ((ArrayList<ViewListener>) registry.listeners).iterator();
            while (it.hasNext()) {
                ViewListener listener = it.next();
                listener.onViewHidden(triggerView);
            }
        }
    }
}
