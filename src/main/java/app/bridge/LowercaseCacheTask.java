/*
 * Registers an EventReport under the lowercased key in the loader's map, then hands a StoreJob to
 * the thread pool. It does nothing once the store is closed or has no loader.
 */
package app.bridge;

import android.content.Context;

import java.util.HashMap;

public final class LowercaseCacheTask extends ThreadedTask {

    public final EventSender store;
    public final String key;
    public final Context context;
    public final AdSpec fallback;
    public final ThreadedTask next;

    public LowercaseCacheTask(EventSender store, String key, Context context, AdSpec fallback, ThreadedTask next) {
        this.store = store;
        this.key = key;
        this.context = context;
        this.fallback = fallback;
        this.next = next;
    }

    @Override
    public final void execute2() {
        EventSender store = this.store;
        // Checking the closed flag first means no report is registered after the store shuts down.
        if (store.closed.get()) return;

        // The default locale is used, so for example "AdKey" becomes "adkey". Keys that differ
        // only in case share one entry, and a later put replaces the earlier report.
        String lowercase = key.toLowerCase();
        AdLoadState loader = store.loader;
        if (loader == null) return;

        ((HashMap) loader.holder).put(lowercase, new EventReport(lowercase));
        ThreadPool.execute(new StoreJob(this, lowercase));
    }
}
