/*
 * Background task that applies a new config to the tracker's limiter. It then works out a tag and
 * may start a deferred load of that config. The tag comes from stored settings, or from an
 * override when the shared state says so, and is prefixed with the store's second key. A non-empty
 * tag leads to a DeferredLoadTask on a new single-thread executor, unless the config holder is
 * already initialized.
 */
package app.bridge;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.concurrent.Executors;

import org.json.JSONObject;

import app.core.TrackerCallback;
import app.webkit.WebMessageListenerAdapter;

public final class ConfigUpdateTask extends ThreadedTask {
    public final JsonPayloadTask parent;
    public final JSONObject config;

    public ConfigUpdateTask(JsonPayloadTask parent, JSONObject config) {
        this.parent = parent;
        this.config = config;
    }

    @Override
    public final void execute2() {
        TrackerCallback callback = this.parent.callback;
        JSONObject config = this.config;
        ((EventTracker) callback.tracker).limiter.update(config);
        EventTracker tracker = (EventTracker) callback.tracker;
        ConfigHolder configHolder = tracker.networkMonitor;
        StringConstantsA keys = tracker.store;
        String tag;
        // Without the override, the tag is read from a nested settings object. The settings
        // default stands in when that object or its entry is missing.
        if (!SharedStateHolder.getInstance().settingsOverride) {
            SettingsKeys settingsKeys = tracker.getSettings();
            JSONObject settingsJson;
            // The JSON reference is read while holding the settings lock; the lookups below run
            // after the lock is released.
            synchronized (settingsKeys) {
                settingsJson = (JSONObject) settingsKeys.json;
            }
            JSONObject prefs = settingsJson.optJSONObject(StringFog.decrypt("", ""));
            if (prefs != null) {
                tag = prefs.optString(StringFog.decrypt("", ""), settingsKeys.defaultValue);
            } else {
                tag = settingsKeys.defaultValue;
            }
        } else {
            tag = tracker.getSettings().getValue();
        }

        // A null second key counts as empty, and a null tag adds nothing after it.
        String maxKey = keys.keySecond != null ? keys.keySecond : "";
        StringBuilder builder = new StringBuilder();
        com.google.android.gms.internal.ads.n_2.s(maxKey, "", "", builder);
        tag = builder.append(tag != null ? tag : "").toString();
        TransportOptions transportOptions = tracker.transport.options;
        Context context = tracker.context;
        AppConfig appConfig = SharedStateHolder.getInstance();
        // True only when the shared state is enabled and its saved value differs from the current
        // one.
        boolean savedMaxValue = appConfig.isEnabled() && appConfig.savedValue != appConfig.getCurrentValue();
        WebMessageListenerAdapter adapter = new WebMessageListenerAdapter(callback);
        configHolder.getClass();

        // The check runs on the finished string, prefix included. An empty result only logs a
        // verbose message.
        if (!TextUtils.isEmpty(tag)) {
            FrameState frameState = new FrameState(config, tag, transportOptions, context, savedMaxValue);
            // An already initialized holder logs an error and skips the load, so the config is
            // loaded once.
            if (configHolder.initialized) {
                AdLog.logErrorTagged(ConfigHolder.logTag, StringFog.decrypt("", ""));
                return;
            }
            DeferredLoadTask deferredTask = new DeferredLoadTask(configHolder, adapter, frameState);
            String errorTag = StringConstants.value;
            try {
                // Each call makes its own single-thread executor. A failure to submit is logged
                // and not rethrown.
                Executors.newSingleThreadExecutor().execute(deferredTask);
                return;
            } catch (Throwable e) {
                BridgeBase2.logThrowable(StringConstants.value, StringFog.decrypt("", ""), e, false);
                return;
            }
        }

        String logTag = ConfigHolder.logTag;
        AdLog.logVerbose(logTag, logTag, StringFog.decrypt("", ""), true);
    }
}
