/*
 * Builds an ad description from a JSON object, reading an id, an ad type, a nested JSON object, a
 * list, a source and a name, each under a fixed key. The string fields pass through
 * NameUtils.sanitize before they are stored.
 */
package app.bridge;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdMetadata {
    public ISAdQualityAdType adType;
    public final JSONObject data;
    public final String id;
    public final ArrayList items;
    public final String name;
    public final String source;

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public AdMetadata(JSONObject json) {
        this.adType = ISAdQualityAdType.UNKNOWN;
        this.id = NameUtils.sanitize(json.optString(StringFog.decrypt("", "")));
        String adTypeValue = NameUtils.sanitize(json.optString(StringFog.decrypt("", "")));
        if (!TextUtils.isEmpty(adTypeValue)) {
            // An empty type string leaves the type as UNKNOWN. A non-numeric string makes
            // Integer.parseInt throw NumberFormatException out of the constructor.
            this.adType = ISAdQualityAdType.fromInt(Integer.parseInt(adTypeValue));
        }
        // optJSONObject gives null when the key is absent or holds no object, so data may be null.
        this.data = json.optJSONObject(StringFog.decrypt("", ""));
        JSONArray array = json.optJSONArray(StringFog.decrypt("", ""));
        // When the key is absent or holds no array, items becomes a new empty list rather than
        // null.
        this.items = array != null ? JsonUtils.toList(array) : new ArrayList();
        this.source = NameUtils.sanitize(json.optString(StringFog.decrypt("", "")));
        this.name = NameUtils.sanitize(json.optString(StringFog.decrypt("", "")));
    }
}
