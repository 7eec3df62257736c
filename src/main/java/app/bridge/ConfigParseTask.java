/*
 * Background task that loads the stored entries for a request key and attempt, then decrypts and
 * parses them into named payloads. Each stored string is decrypted and parsed as JSON, keeping one
 * object field as content and one string field as the name. The resulting list is posted on to a
 * DispatchTask. If the task reports an error, an EmptyListTask is posted instead.
 */
package app.bridge;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

import app.util.Utils;
import callbacks.ListenerCallback;

public final class ConfigParseTask
extends ThreadedTask {
    public final ScheduledAction request;
    public final int attempt;
    public final ActivityLifecycleListener callback;

    public ConfigParseTask(ScheduledAction request, int attempt, ActivityLifecycleListener activityLifecycleListener) {
        this.request = request;
        this.attempt = attempt;
        this.callback = activityLifecycleListener;
    }

    @Override
    public final void execute2() {
        ArrayList payloads = new ArrayList<>();
        ScheduledAction request = this.request;
        TaggedHolder scheduler = request.scheduler;
        String suffix = StringFog.decrypt("", "");
        StringBuilder builder = new StringBuilder();
        // The storage key is the request key followed by a fixed suffix.
        String key = Utils.appendTwoStrings(request.key, suffix, builder);
        int attempt = this.attempt;
        // The scheduler's target is read as a ListenerCallback whose second slot is the Decrypter
        // and whose third slot is the ConfigStorage.
        ListenerCallback holder = (ListenerCallback) scheduler.target;
        HashMap decrypted;
        try {
            HashMap stored = ((ConfigStorage) holder.third).load(attempt, key);
            decrypted = new HashMap<>();
            for (String entryKey : (Set<String>) stored.keySet()) {
                String value = (String) stored.get(entryKey);
                // Null or empty stored values are skipped and never passed to the decrypter.
                if (value != null && !TextUtils.isEmpty(value)) {
                    try {
                        // A value that fails to decrypt is dropped alone, so the other entries are
                        // still decrypted.
                        decrypted.put(entryKey, ((Decrypter) holder.second).decrypt(value));
                    } catch (DecryptException e) {
                    }
                }
            }
        } catch (Throwable throwable) {
            decrypted = null;
        }
        for (String payload : (Collection<String>) decrypted.values()) {
            try {
                JSONObject jsonObject = new JSONObject(payload);
                // getJSONObject throws when the field is missing or not an object; the catch below
                // then logs the payload and skips it.
                JSONObject content = jsonObject.getJSONObject(StringFog.decrypt("", ""));
                // optString gives an empty string when the name field is absent, so a payload
                // without a name is still kept.
                String name = jsonObject.optString(StringFog.decrypt("", ""));
                payloads.add(new EncodedPayload(name, content));
            } catch (Exception exception) {
                // A bad payload is logged publicly with the request's description as internal tag,
                // and the loop goes on with the next one.
                AdLog.logErrorWithThrowable(ScheduledAction.describe(request), StringFog.decrypt("", ""),
                        com.google.android.gms.internal.ads.n_2.k("", "", payload), null, null, true);
            }
        }
        // The list, empty if nothing parsed, is handed on to DispatchTask.
        ThreadPool.post(new DispatchTask(this, payloads));
    }

    /**
     * Runs the base error handling first, then posts an EmptyListTask in place of the DispatchTask
     * that execute2 posts.
     */
    @Override
    public final void reportError(Throwable throwable) {
        super.reportError(throwable);
        ThreadPool.post(new EmptyListTask(this));
    }
}
