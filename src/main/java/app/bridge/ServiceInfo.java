/*
 * Plain holder of four text values and one flag, read from a JSON object.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public final class ServiceInfo {
    public String text1;
    public String text2;
    public boolean flag;
    public String text4;
    public String text5;

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public ServiceInfo(JSONObject jSONObject) {
        // With a null object, every text field stays null and flag stays false, the Java field
        // defaults.
        if (jSONObject != null) {
            // Once an object is present, missing keys give empty strings and false, not null.
            this.text5 = jSONObject.optString(StringFog.decrypt("", ""));
            this.text1 = jSONObject.optString(StringFog.decrypt("", ""));
            this.text2 = jSONObject.optString(StringFog.decrypt("", ""));
            this.text4 = jSONObject.optString(StringFog.decrypt("", ""));
            this.flag = jSONObject.optBoolean(StringFog.decrypt("", ""));
        }
    }
}
