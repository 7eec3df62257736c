/*
 * Background task that empties the registry's byId map and releases every scanner it held.
 */
package app.bridge;

import java.util.ArrayList;

public final class ReleaseAllTask extends ThreadedTask {
    public final AdKeyRegistry holder;

    public ReleaseAllTask(AdKeyRegistry adKeyRegistry) {
        this.holder = adKeyRegistry;
    }

    @Override // app.bridge.ThreadedTask
    public final void execute2() {
        AdKeyRegistry adKeyRegistry = this.holder;
        // The values are copied and the map cleared before any release call, so the loop never
        // iterates a map that is being changed.
        ArrayList arrayList = new ArrayList<>(adKeyRegistry.byId.values());
        adKeyRegistry.byId.clear();
        for (WebViewScanner webViewScanner : (ArrayList<WebViewScanner>) arrayList) {
            webViewScanner.release();
        }
    }
}
