/*
 * Static JSON helpers for bridge calls. Each one reads typed positional arguments through
 * BridgeBase2.argument and passes them to JsonUtils, or reads or replaces the config JSON held by
 * a SessionHandler.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

import org.json.JSONObject;

public final class JsonBridgeHelper extends BridgeBase2 {
    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public static JSONObject copyJson(ArrayList arrayList) {
        // The optional second argument is a Boolean flag passed to copyOf; with only one argument
        // the flag defaults to true.
        return JsonUtils.copyOf((JSONObject) BridgeBase2.argument(arrayList, 0, JSONObject.class), arrayList.size() > 1 ? ((Boolean) BridgeBase2.argument(arrayList, 1, Boolean.class)).booleanValue() : true);
    }

    public static JSONObject getJsonState(SessionHandler sessionHandler) {
        return sessionHandler.config;
    }

    public static void mergeJson(ArrayList arrayList) {
        // The first two JSON arguments go to mergeInto in order. An optional third Boolean sets
        // its flag, which defaults to true when only two arguments are given.
        JsonUtils.mergeInto((JSONObject) BridgeBase2.argument(arrayList, 0, JSONObject.class), (JSONObject) BridgeBase2.argument(arrayList, 1, JSONObject.class), arrayList.size() > 2 ? ((Boolean) BridgeBase2.argument(arrayList, 2, Boolean.class)).booleanValue() : true);
    }

    public static void setJsonState(SessionHandler sessionHandler, ArrayList arrayList) {
        // Replaces the session's config with the result of copyOf on the first argument, with the
        // flag set to true.
        sessionHandler.config = JsonUtils.copyOf((JSONObject) BridgeBase2.argument(arrayList, 0, JSONObject.class), true);
    }

    public JsonBridgeHelper(int i) {
        super(i);
    }
}
