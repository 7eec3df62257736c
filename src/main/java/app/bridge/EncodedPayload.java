/*
 * Pairs a JSON payload with a string id and serializes both into a new two-key JSON object.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class EncodedPayload {
    public final JSONObject payload;
    public final String id;

    /**
     * Generates a fresh random UUID, so each instance built this way gets its own id.
     */
    public EncodedPayload(JSONObject jSONObject) {
        String uuid = UUID.randomUUID().toString();
        this.payload = jSONObject;
        this.id = uuid;
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put(StringFog.decrypt("", ""), this.payload);
        jSONObject.put(StringFog.decrypt("", ""), this.id);
        return jSONObject;
    }

    /**
     * Keeps the id the caller supplies, so a payload can carry an existing id.
     */
    public EncodedPayload(String str, JSONObject jSONObject) {
        this.payload = jSONObject;
        this.id = str;
    }
}
