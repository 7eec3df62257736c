/*
 * Owns the list of ad sessions for an application context and runs operations over it using the
 * config holder and the settings bridge. release tears down each session's registry work, tracker
 * listener and pending callback, then queues a ClearTask for the manager. getBestKey resolves a
 * value from config and caches it. resolveChain links payloads by description. reportAll reports
 * each session when the settings are service based.
 */
package app.bridge;

import android.content.Context;
import android.text.TextUtils;

import app.ads.AdContext;
import app.calendar.MultiTypeComparator;
import app.lifecycle.ActivityState;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public final class AdSessionManager {
    public final Settings2 store;
    public final EventSink eventSink;
    public final AdInfo2 configHolder;
    public final BridgeBase settings;
    public ServiceInfo currentConfig;
    public final Context context;
    /**
     * Holds SessionHandler objects. reportAll iterates over a snapshot from getSessionsCopy, not
     * over this list.
     */
    public final ArrayList sessions;

    public AdSessionManager(Context context,
                         AdInfo2 configHolder,
                         EventSink eventSink,
                         Settings2 store,
                         BridgeBase settings) {
        this.configHolder = configHolder;
        this.eventSink = eventSink;
        this.store = store;
        this.settings = settings;
        // Keeps the application context so the manager does not hold on to an Activity passed in
        // by a caller.
        this.context = context.getApplicationContext();
        this.sessions = new ArrayList<>();
    }

    public final void release() {
        // For each session, the three registry tasks are submitted in the order release, reset,
        // clear cache.
        for (SessionHandler session : (ArrayList<SessionHandler>) this.sessions) {
            AdKeyRegistry registry = session.executor;
            ThreadPool.submit(new RegistryReleaseTask(registry));
            registry = session.executor;
            ThreadPool.submit(new RegistryResetTask(registry));
            registry = session.executor;
            ThreadPool.submit(new ClearCacheTask(registry));
            if (session.adapterListener != null) {
                ActivityTracker tracker = ActivityTracker.getInstance();
                LifecycleLogger listener = session.adapterListener;
                synchronized (tracker) {
                    tracker.callbacks.remove(listener);
                }
                session.adapterListener = null;
            }
            ActivityState pending = session.pendingCallback;
            if (pending != null) {
                pending.clear();
                session.pendingCallback = null;
            }
            session.jsonHelper = null;
        }
        ThreadPool.submit(new ClearTask(this));
    }

    public final synchronized boolean isEnabled() {
        return this.settings.isServiceBased();
    }

    public final String getBestKey() {
        BridgeBase bridge = this.settings;
        String cachedName = bridge.getCachedName();
        // Returns null when no name is cached or when the cached name equals either of the two
        // StringFog strings.
        if (TextUtils.isEmpty(cachedName)
                || StringFog.decrypt("", "").equals(cachedName)
                || StringFog.decrypt("", "").equals(cachedName)) {
            return null;
        } else {
            String currentName = bridge.getCachedName();
            AdInfo2 info = this.configHolder;
            // The mapping is built once and stored in info.cachedValue. If the config has no
            // mapping object, or no key qualifies, the cache stays null and this work is repeated
            // on the next call.
            if (info.cachedValue == null) {
                JSONObject mapping = info.config.optJSONObject(AdInfo2.VALUES_KEY);
                Object values;
                if (mapping != null) {
                    values = new LinkedHashMap();
                    Iterator<String> keys = mapping.keys();

                    while(keys.hasNext()) {
                        String key = keys.next();
                        ((LinkedHashMap)values).put(key,
                                mapping.optString(key, (String)null));
                    }
                } else {
                    values = null;
                }

                if (values != null) {
                    ArrayList sortedKeys = new ArrayList(((LinkedHashMap) values).keySet());
                    // The loop below visits keys in the order that MultiTypeComparator(1) defines.
                    Collections.sort(sortedKeys, new MultiTypeComparator(1));
                    String match = null;

                    // the last key not above the current name wins
                    for (String key : (ArrayList<String>) sortedKeys) {
                        // The loop never breaks, so a later qualifying key overwrites an earlier
                        // one. For example, if compare returns 0 or more for the first two sorted
                        // keys and less than 0 for the third, the second key's value is kept.
                        if (BridgeBase2.compare(currentName, key) >= 0) {
                            match = (String)((LinkedHashMap)values).get(key);
                        }
                    }

                    info.cachedValue = match;
                }
            }

            return info.cachedValue;
        }
    }

    public final synchronized ArrayList getSessionsCopy() {
        return this.sessions != null ? new ArrayList<>(this.sessions) : new ArrayList();
    }

    /**
     * Recurses through configHolder.payloads(), using each payload's description as the key, and
     * stops when the lookup yields null. For example, A pointing to B, with B's description absent
     * from the map, gives AdContext(A, AdContext(B, null)).
     */
    public final AdContext resolveChain(AdConfigPayload payload) {
        return payload != null
                ? new AdContext(
                payload,
                this.resolveChain(
                        (AdConfigPayload)this.configHolder.payloads().get(payload.description)))
                : null;
    }

    /**
     * Each session is reported with the primaryName of its dataSource value, which must be an
     * AdConfigPayload.
     */
    public final synchronized void reportAll() {
        if (this.settings.isServiceBased()) {
            Iterator iterator = this.getSessionsCopy().iterator();

            while (iterator.hasNext()) {
                SessionHandler session = (SessionHandler)iterator.next();
                this.configHolder
                        .getReporter().sink
                        .report(session, ((AdConfigPayload) session.dataSource.value).primaryName);
            }
        }
    }
}
