/*
 * Background task that stores one ConfigEntry as JSON under a key built from the owning request's
 * key and the entry id. The write is skipped when a counter read from the EventSource's
 * KeyValueStore, under the request key plus a suffix, is above 10000. On each exit path, including
 * thrown exceptions, the optional StopTask is posted to ThreadPool, so callers can chain follow-up
 * work on it.
 */
package app.bridge;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONException;

import app.events.EventSource;

public final class EventSendTask extends ActionTask {
    public final ConfigRequest owner;
    public final ConfigEntry params;
    public final StopTask callback;

    public EventSendTask(ConfigRequest configRequest, ConfigEntry configEntry, StopTask stopTask) {
        this.owner = configRequest;
        this.params = configEntry;
        this.callback = stopTask;
    }

    @Override
    public final void execute2() {
        ConfigEntry configEntry = this.params;
        StopTask stopTask = this.callback;
        try {
            ConfigRequest configRequest = this.owner;
            ConfigContext configContext = configRequest.scheduler;
            StringBuilder sb = new StringBuilder();
            sb.append(configRequest.key);
            sb.append(StringFog.decrypt("", ""));
            String countKey = sb.toString();
            EventSource eventSource = (EventSource) configContext.target;
            eventSource.getClass();
            int storedCount = 0;
            try {
                // Any failure reading the counter, including a null store or a failed cast, leaves
                // storedCount at 0 so the write still proceeds.
                storedCount = ((KeyValueStore) eventSource.store).queryInt(countKey);
            } catch (Throwable unused) {
            }
            // Example: a stored count of 10001 skips the write and only posts the stop task, while
            // exactly 10000 still writes.
            if (storedCount > 10000) {
                if (stopTask != null) {
                    ThreadPool.post(stopTask);
                    return;
                }
                return;
            }
            StringBuilder sb3 = new StringBuilder();
            ConfigRequest configRequest2 = this.owner;
            sb3.append(configRequest2.key);
            sb3.append(configEntry.id);
            String entryKey = sb3.toString();
            // When the combined key is empty, the entry is logged as an error and not written, and
            // the stop task is still posted below.
            if (TextUtils.isEmpty(entryKey)) {
                AdLog.logErrorWithThrowable(ConfigRequest.describe(configRequest2), StringFog.decrypt("", ""), StringFog.decrypt("", ""), null, null, true);
            } else {
                try {
                    String json = configEntry.toJson().toString();
                    AdLog.logDebugWithExtra(ConfigRequest.describe(configRequest2), StringFog.decrypt("", ""), StringFog.decrypt("", ""), json, true);
                    configRequest2.scheduler.writeValue(entryKey, json);
                } catch (JSONException unused2) {
                    // A serialization failure drops the entry without logging and only posts the
                    // stop task.
                    if (stopTask != null) {
                        ThreadPool.post(stopTask);
                        return;
                    }
                    return;
                }
            }
            if (stopTask != null) {
                ThreadPool.post(stopTask);
            }
        } catch (Throwable th) {
            if (stopTask != null) {
                ThreadPool.post(stopTask);
            }
            throw th;
        }
    }
}
