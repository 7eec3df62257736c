/*
 * Typed reads of a settings payload stored as a JSON object: a text value, a nested object and a
 * nested array, each under its own fixed key. Each getter takes the payload reference under the
 * object's lock and reads from it after releasing the lock.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import app.settings.SettingsStore;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConfigPayload extends SettingsStore {
    public static final String CONTENT_KEY = StringFog.decrypt("", "");
    public static final String ARRAY_KEY = StringFog.decrypt("", "");
    public static final String OBJECT_KEY = StringFog.decrypt("", "");

    public final String getContent() {
        JSONObject json;
        synchronized (this) {
            json = (JSONObject) this.payload;
        }
        // optString yields an empty string when the key is absent.
        return json.optString(CONTENT_KEY);
    }

    public final JSONObject getObject() {
        JSONObject json;
        synchronized (this) {
            json = (JSONObject) this.payload;
        }
        // optJSONObject and optJSONArray yield null when the key is absent or holds another type,
        // so callers must check the result.
        return json.optJSONObject(OBJECT_KEY);
    }

    public final JSONArray getArray() {
        JSONObject json;
        synchronized (this) {
            json = (JSONObject) this.payload;
        }
        return json.optJSONArray(ARRAY_KEY);
    }
}
