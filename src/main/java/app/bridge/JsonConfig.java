/*
 * Builds a config from a JSONObject using optString, optBoolean and optJSONArray. Missing keys
 * therefore give empty strings or the stated defaults rather than exceptions. It also sets the
 * inherited fields, including adUnitId, tags and extras. The no-argument constructor leaves every
 * field at its default.
 */
package app.bridge;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonConfig extends BaseConfig {
    public String markup;
    public String location;
    public String network;

    public JsonConfig(JSONObject obj) {
        markup = obj.optString(StringFog.decrypt("", ""));
        location = obj.optString(StringFog.decrypt("", ""));
        network = obj.optString(StringFog.decrypt("", ""));
        adUnitId = obj.optString(StringFog.decrypt("", ""));
        // enabled and muted are set to false whatever the input holds.
        enabled = false;
        // hasTracking is true if the string field is non-empty or if either boolean flag is true.
        hasTracking = !TextUtils.isEmpty(obj.optString(StringFog.decrypt("", ""))) ||
                obj.optBoolean(StringFog.decrypt("", ""), false) ||
                obj.optBoolean(StringFog.decrypt("", ""), false);
        debug = obj.optBoolean(StringFog.decrypt("", ""), false);
        verbose = obj.optBoolean(StringFog.decrypt("", ""), false);
        // tags stays null for an absent or empty value. Otherwise the string is split by regex
        // into a fixed-size Arrays.asList list, which rejects add and remove.
        tags = TextUtils.isEmpty(obj.optString(StringFog.decrypt("", ""))) ? null :
                Arrays.asList(obj.optString(StringFog.decrypt("", ""))
                        .split(StringFog.decrypt("", "")));
        // autoPlay defaults to true when its key is missing, unlike the other flags.
        autoPlay = obj.optBoolean(StringFog.decrypt("", ""), true);
        muted = false;
        secure = obj.optBoolean(StringFog.decrypt("", ""), false);
        refresh = obj.optBoolean(StringFog.decrypt("", ""), false);
        JSONArray jsonArray = obj.optJSONArray(StringFog.decrypt("", ""));
        ArrayList<Object> arrayList = null;
        if (jsonArray != null) {
            arrayList = new ArrayList<>();
            for (int index = 0; index < jsonArray.length(); index++) {
                Object item = jsonArray.opt(index);
                // Items for which opt returns null are skipped.
                if (item != null) {
                    arrayList.add(item);
                }
            }
        }
        // With no array, extras keeps its inherited value rather than being cleared.
        if (arrayList != null) {
            extras = arrayList;
        }
    }

    public JsonConfig() {}
}
