/*
 * Sends an error report built from a loosely typed parameter list. Index 0 must be the error tag
 * string and index 1 the Throwable. An optional index 2 may be a JSONObject of extra data or a
 * Boolean flag; a Boolean may follow the JSONObject at index 3.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ErrorReporter extends BridgeBase2 {
    static {
        StringFog.decrypt("", "");
    }

    public static void reportError(SessionHandler session, ArrayList params) {
        String errorTag = (String) BridgeBase2.getArgument(params, 0, String.class);
        // The report tag is the session tag, a separator, and the hex hash of the error tag. For
        // "abc", the hash 96354 becomes "17862". A null error tag throws here.
        String tag = session.buildTag() + StringFog.decrypt("", "") + Integer.toHexString(errorTag.hashCode());
        Throwable error = (Throwable) BridgeBase2.getArgument(params, 1, Throwable.class);
        if (params.size() > 2) {
            JSONObject extraParams;
            boolean criticalIfHitEnough;
            if (BridgeBase2.isArgumentOfType(params, 2, JSONObject.class)) {
                extraParams = (JSONObject) BridgeBase2.getArgument(params, 2, JSONObject.class);
                // A JSONObject at index 2 moves the flag to index 3. A missing or non-Boolean
                // entry there means false.
                criticalIfHitEnough = params.size() > 3 && BridgeBase2.isArgumentOfType(params, 3, Boolean.class) ? ((Boolean) BridgeBase2.getArgument(params, 3, Boolean.class)).booleanValue() : false;
            } else {
                // Without a JSONObject, index 2 may hold the flag itself. Any other type leaves it
                // false and sends no extra data.
                criticalIfHitEnough = BridgeBase2.isArgumentOfType(params, 2, Boolean.class) ? ((Boolean) BridgeBase2.getArgument(params, 2, Boolean.class)).booleanValue() : false;
                extraParams = null;
            }
            String sessionTag = session.buildTag();
            try {
                BridgeBase2.sendErrorReport(sessionTag, errorTag, tag, error, null, extraParams, true, false, criticalIfHitEnough);
            } catch (Throwable ignored) {
                // failures while reporting are swallowed
            }
        } else {
            String sessionTag = session.buildTag();
            try {
                // With only two parameters, no extra data is sent and the last flag is always
                // false.
                BridgeBase2.sendErrorReport(sessionTag, errorTag, tag, error, (String) null, (JSONObject) null, true, false, false);
            } catch (Throwable ignored) {
                // failures while reporting are swallowed
            }
        }
    }

    public ErrorReporter(int value) {
        super(value);
    }
}
