/*
 * Starts a config prefetch and schedules a retry when shared state is not ready. It then maps each
 * registered adapter key to its loadable AdSpec entries and hands that map, with the context, to
 * an InitTask.
 */
package app.bridge;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class ConfigLoadTask extends ThreadedTask {
    public final EventSender store;
    public final PostToMainTask loader;
    public final Context context;

    public ConfigLoadTask(EventSender eventSender, PostToMainTask postToMainTask, Context context) {
        this.store = eventSender;
        this.loader = postToMainTask;
        this.context = context;
    }

    @Override
    public final void execute2() {
        ThreadPool.execute(new ConfigPrefetchTask(this));
        EventSender store = this.store;
        Context context = this.context;
        boolean isReady;
        // The readiness flag is read while holding the EventSender's lock, which excludes other
        // code synchronized on the same sender.
        synchronized (store) {
            isReady = SharedStateHolder.getInstance().isReady();
        }
        if (!isReady) {
            ThreadPool.postDelayed(new RetryTask(store), SharedStateHolder.getInstance().getRetryDelay());
        }
        String tag = AdapterRegistry.TAG;
        // Iterates over a copy of the key set rather than the live map. The LinkedHashMap keeps
        // the result keys in the order they were copied.
        ArrayList list = new ArrayList(AdapterRegistry.adapterMap.keySet());
        LinkedHashMap resultMap = new LinkedHashMap();
        // Keep only the adapters that can be loaded, grouped by their key.
        for (Object key : list) {
            List list2 = (List) AdapterRegistry.adapterMap.get(key);
            // Keys mapped to null are left out of the result. A key whose adapters all fail the
            // check still appears, mapped to an empty list.
            if (list2 != null) {
                ArrayList filteredList = new ArrayList();
                for (Object obj : list2) {
                    if (AdapterRegistry.isAdapterLoadable((AdSpec) obj)) {
                        filteredList.add(obj);
                    }
                }
                resultMap.put(key, filteredList);
            }
        }
        ThreadPool.execute(new InitTask(store, context, resultMap));
    }
}
