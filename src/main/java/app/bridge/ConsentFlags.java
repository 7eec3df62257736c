/*
 * Immutable set of consent-related flags and a key, read once from a JSON object in the
 * constructor.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public final class ConsentFlags {
    public final boolean consentGiven;
    public final String key;
    public final boolean enabled;

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public ConsentFlags(JSONObject json) {
        // Missing boolean keys read as false.
        this.enabled = json.optBoolean(StringFog.decrypt("", ""));
        this.consentGiven = json.optBoolean(StringFog.decrypt("", ""));
        // A missing key reads as an empty string before it is normalized.
        this.key = NameUtils.normalize(json.optString(StringFog.decrypt("", "")));
    }
}
