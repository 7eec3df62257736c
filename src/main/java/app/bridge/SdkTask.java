/*
 * Callback that runs one of five actions, chosen by an integer code, each treating target as a
 * different type. Code 0 works out time offsets on TimeOffsets. Code 1 applies remote settings to
 * an InitTask's ad store and replays expired entries. Code 2 fetches a remote config through a
 * ConfigRequestTask's executor. Code 3 starts an EventTracker. Any other code drains a
 * RequestExecutor's pending runnables.
 */
package app.bridge;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.work.SdkCallbackAdapter;

public final class SdkTask
implements Callback {
    /**
     * Its runtime type must match the action code; a mismatch throws ClassCastException in invoke.
     */
    public final Object target;
    public final int action;

    public SdkTask(Object object, int n) {
        this.action = n;
        this.target = object;
    }

    /**
     * Offsets are the stored time minus the store's start and current times. For example, stored
     * 1000, start 400 and current 900 give startOffset 600 and currentOffset 100. When no time is
     * stored (0), the current time stands in, fromStore becomes false and currentOffset comes out
     * near zero.
     */
    private final void updateTimeOffsets() {
        AppearForListener timeStore = SharedStateHolder.getInstance().timeStore;
        JSONObject data;
        // The JSON object is read under the store lock, but its fields are read afterwards without
        // the lock.
        synchronized (timeStore) {
            data = (JSONObject) timeStore.data;
        }
        long storedTime = data.optLong(AppearForListener.TIME_KEY, 0L);
        if (storedTime == 0L) {
            ((TimeOffsets) this.target).fromStore = Boolean.FALSE;
            storedTime = timeStore.getCurrentTime();
            BridgeBase2.logError(StringFog.decrypt("", ""),
                    StringFog.decrypt("", ""), null, false);
        } else {
            ((TimeOffsets) this.target).fromStore = Boolean.TRUE;
        }
        ((TimeOffsets) this.target).startTime = timeStore.getStartTime();
        ((TimeOffsets) this.target).currentTime = timeStore.getCurrentTime();
        TimeOffsets offsets = (TimeOffsets) this.target;
        offsets.startOffset = storedTime - offsets.startTime;
        offsets.currentOffset = storedTime - offsets.currentTime;
    }

    /**
     * Copies the cache, SDK flag and store settings from the shared state. It then finds the ad
     * store entries that shouldRemove marks, and for each one logs its name, reapplies the stored
     * config for its id, submits a RunnableTask and removes the entry.
     */
    private final void applyRemoteSettings() {
        ValueCache.disabled = SharedStateHolder.getInstance().isCacheDisabled();
        SdkFlags.value = SharedStateHolder.getInstance().getSdkFlag();
        ((InitTask) this.target).adStore.setting = SharedStateHolder.getInstance().getStoreSetting();
        AdLog.logDebugAlways(StringFog.decrypt("", ""),
                StringFog.decrypt("", ""));
        AdStore adStore = ((InitTask) this.target).adStore;
        ArrayList expired = new ArrayList<>();
        // Iterates over a copy, and a null entry list counts as empty, so the removal below cannot
        // disturb the iteration.
        for (ConfigHolder holder : adStore.entries != null ? new ArrayList<ConfigHolder>(adStore.entries) : new ArrayList<ConfigHolder>()) {
            if (adStore.shouldRemove(holder.configHolder.id)) {
                expired.add(holder);
            }
        }
        for (ConfigHolder holder : (ArrayList<ConfigHolder>) expired) {
            String tag = AdStore.TAG;
            AdLog.logInfo(tag, tag,
                    BridgeBase2.appendTwoStrings("", "",
                    new StringBuilder().append(StringFog.decrypt("", ""))
                    .append(holder.configHolder.name)), true);
            String id = holder.configHolder.id;
            HashMap configs;
            // The configs map reference is read under the store lock and looked up afterwards; an
            // id with no config yields null here.
            synchronized (adStore) {
                configs = adStore.configs;
            }
            adStore.applyConfig(id, (JSONObject) configs.get(id));
            ThreadPool.submit(new RunnableTask(holder));
            adStore.getEntries().remove(holder);
        }
    }

    /**
     * Sets running and reschedules under the tracker lock, so other synchronized code never sees
     * running set without the reschedule.
     */
    private final void startTracker() {
        EventTracker tracker = (EventTracker) this.target;
        synchronized (tracker) {
            tracker.running = true;
            tracker.reschedule(true);
        }
    }

    @Override
    public final void invoke() {
        switch (this.action) {
            case 0:
                updateTimeOffsets();
                return;
            case 1:
                applRemoteSettingsSafe();
                return;
            case 2: {
                AppConfig store = SharedStateHolder.getInstance();
                RequestExecutor executor = ((ConfigRequestTask) this.target).owner.executor;
                RemoteConfig remoteConfig = (RemoteConfig) store.remoteConfig;
                String name = StringFog.decrypt("", "");
                String path = StringFog.decrypt("", "");
                SdkCallbackAdapter adapter = new SdkCallbackAdapter(remoteConfig, 9);
                EncryptedRequest request = new EncryptedRequest(name, path);
                String response;
                // When the key store is available, a NamedValue carrying the stored value replaces
                // the plain request. If that stored value is empty, no request is sent and the
                // response stays null.
                if (SharedStateHolder.getInstance().keyStore.isAvailable()) {
                    String value = SharedStateHolder.getInstance().keyStore.getValue(name);
                    if (TextUtils.isEmpty(value)) {
                        response = null;
                    } else {
                        request = new NamedValue(name, path, value);
                        response = executor.execute(request, adapter);
                    }
                } else {
                    response = executor.execute(request, adapter);
                }
                // Only a non-empty response replaces remoteConfig.json; a response that is not
                // valid JSON is ignored and the previous JSON is kept.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        remoteConfig.json = new JSONObject(response);
                    }
                    catch (JSONException jsonException) {}
                }
                return;
            }
            case 3:
                startTracker();
                return;
            default: {
                ArrayList tasks;
                // The pending list is copied and cleared together. The runnables then run outside
                // the lock, and any added while they run stay queued for a later pass.
                synchronized (this) {
                    tasks = new ArrayList<>(((RequestExecutor) this.target).pendingTasks);
                    ((RequestExecutor) this.target).pendingTasks.clear();
                }
                for (Runnable runnable : (ArrayList<Runnable>) tasks) {
                    runnable.run();
                }
                return;
            }
        }
    }

    /**
     * Delegates straight to applyRemoteSettings.
     */
    private final void applRemoteSettingsSafe() {
        applyRemoteSettings();
    }
}
