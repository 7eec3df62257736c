/*
 * Registers or refreshes the scanner for one ad payload in the registry's entries map, under the
 * key built from the registry and that payload.
 */
package app.bridge;

import java.util.HashMap;

import org.json.JSONObject;

public final class CacheUpdateTask extends ThreadedTask {
    public final AdKeyRegistry store;
    public final JSONObject payload;
    public final p2.EventSource settings;
    public final DelegatingViewTracker loader;

    public CacheUpdateTask(AdKeyRegistry registry, JSONObject payload, p2.EventSource settings, DelegatingViewTracker tracker) {
        store = registry;
        this.payload = payload;
        this.settings = settings;
        loader = tracker;
    }

    @Override
    public final void execute() {

        final JSONObject payload1 = payload;
        final AdKeyRegistry store = this.store;

        String key = AdKeyRegistry.buildKey(store, payload1);
        HashMap<String, WebViewScanner> hashMap = store.entries;


        WebViewScanner scanner = hashMap.get(key);
        final p2.EventSource settings1 = settings;
        // A new key gets a fresh scanner; an existing key keeps its scanner object, so anything
        // holding it sees the rebuilt AdConfig and new settings.
        if (scanner == null) {
            scanner = new WebViewScanner(payload1, settings1);
            hashMap.put(key, scanner);
        } else {
            scanner.config = new AdConfig(payload1);
            scanner.settings = settings1;
        }

        // Set on both paths, so the latest tracker replaces any earlier one.
        scanner.viewTracker = loader;
    }
}
