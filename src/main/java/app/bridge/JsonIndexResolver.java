/*
 * Expression node whose value is the element of its left operand picked by its right operand. The
 * interpreter reaches it through evaluate with a scope and session handler.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonIndexResolver extends BinaryExpression {
    public JsonIndexResolver(Action2 action2, Action2 action22) {
        super(action2, action22);
    }

    // Indexes the left value (JSON object/array, map, list or array) by the right value.
    @Override
    public final ActionResult doEvaluate(Scope scope, SessionHandler sessionHandler) {
        // The right operand is evaluated before the left, so any side effects of the index
        // expression happen first.
        ActionResult evaluate = this.right.evaluate(scope, sessionHandler);
        Object obj = this.left.evaluate(scope, sessionHandler).value;
        if (obj instanceof JSONObject) {
            // The key must be a String or the cast throws. opt returns null for a missing key
            // instead of throwing.
            return new ActionResult(((JSONObject) obj).opt((String) evaluate.value));
        }
        if (obj instanceof JSONArray) {
            // JSONArray.opt returns null for an index out of range.
            return new ActionResult(((JSONArray) obj).opt(evaluate.asNumber().intValue()));
        }
        if (obj instanceof Map) {
            return new ActionResult(((Map) obj).get(evaluate.value));
        }
        if (obj instanceof List) {
            // Unlike the JSON cases, List.get and the array access below throw on an index out of
            // range.
            return new ActionResult(((List) obj).get(evaluate.asNumber().intValue()));
        }
        if (obj.getClass().isArray()) {
            // Only reference arrays pass the Object[] cast; a primitive array such as int[] throws
            // ClassCastException.
            return new ActionResult(((Object[]) obj)[evaluate.asNumber().intValue()]);
        }
        // Any other left value, such as a String, raises a TraceableException that carries the
        // session and scope.
        throw new TraceableException(sessionHandler, scope, StringFog.decrypt("", "") + this + StringFog.decrypt("", "") + obj, null);
    }
}
