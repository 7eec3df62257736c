/*
 * Keeps three hash maps and builds a lookup key string from an ad payload.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

import org.json.JSONObject;

public final class AdKeyRegistry {
    public final HashMap bySource;
    public final HashMap byType;
    public final HashMap byId;

    static {
        StringFog.decrypt("", "");
    }

    public AdKeyRegistry() {
        this.bySource = new HashMap();
        this.byType = new HashMap();
        this.byId = new HashMap();
    }

    public static final String buildKey(AdKeyRegistry registry, JSONObject payload) {
        registry.getClass();
        // optString gives an empty string for a missing field. A payload lacking all four fields
        // therefore yields just the separator. The separator sits only after the first field; the
        // last three are joined directly.
        return payload.optString(StringFog.decrypt("", ""))
                + StringFog.decrypt("", "")
                + payload.optString(StringFog.decrypt("", ""))
                + payload.optString(StringFog.decrypt("", ""))
                + payload.optString(StringFog.decrypt("", ""));
    }
}
