/*
 * Background task that empties an AdKeyRegistry's byType map and then detaches every observer that
 * map held.
 */
package app.bridge;

import java.util.ArrayList;
import java.util.Iterator;

public final class ClearCacheTask extends ThreadedTask {
    public final AdKeyRegistry registry;

    public ClearCacheTask(AdKeyRegistry adKeyRegistry) {
        this.registry = adKeyRegistry;
    }

    @Override
    public final void execute2() {
        AdKeyRegistry adKeyRegistry = this.registry;
        // The values are copied before clear() because values() is a live view, and after clearing
        // it would leave nothing to iterate.
        ArrayList arrayList = new ArrayList(adKeyRegistry.byType.values());
        adKeyRegistry.byType.clear();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ViewObserver viewObserver = (ViewObserver) it.next();
            // Each observer loses its view before it is removed from the shared ObserverRegistry.
            viewObserver.view = null;
            ObserverRegistry.getInstance().unregister(viewObserver);
        }
    }
}
