/*
 * Assigns a value into a container as one node of an expression tree. left yields the container,
 * right yields the key or index, and newValueAction yields the value. The value is written into a
 * JSONObject, JSONArray, Map, List or Object array. Either a TraceableException is thrown or the
 * result of newValueAction is returned, so an assignment can be used as a value.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SetValueOperation extends BinaryExpression {

	public final Action2 newValueAction;
	public SetValueOperation(Action2 args1, Action2 args2, Action2 action3) {
		super(args1, args2);
		newValueAction = action3;
	}
    @Override
    public final ActionResult apply(Scope scope, SessionHandler session)  {
        // The key and the new value are evaluated before the container, so their side effects
        // happen in that order.
        ActionResult shortvalueResult = this.right.evaluate(scope, session);
        ActionResult newValueResult = newValueAction.evaluate(scope, session);
        try {
            Object context = left.evaluate(scope, session).value;

            // A JSONObject needs a String key, otherwise ClassCastException. For a JSONArray, the
            // number is truncated by intValue, so 2.7 writes index 2; an index past the end pads
            // with nulls, and a negative one throws JSONException.
            if (context instanceof JSONObject) {
                ((JSONObject) context).put((String) shortvalueResult.value,
                                            newValueResult.value);
                return newValueResult;
            } else if (context instanceof JSONArray) {
                ((JSONArray) context).put(shortvalueResult.checkNumber().intValue(),
                                            newValueResult.value);
                return newValueResult;
            } else if (context instanceof Map) {
                ((Map) context).put(shortvalueResult.value,
                                            newValueResult.value);
                return newValueResult;
            } else if (context instanceof List) {
                ((List) context).set(shortvalueResult.checkNumber().intValue(),
                                            newValueResult.value);
                return newValueResult;
            } else if (context.getClass().isArray()) {
                ((Object[]) context)[shortvalueResult.checkNumber().intValue()] = newValueResult.value;
                return newValueResult;
            } else {
                // Any other container type is reported with this node and the container in the
                // message.
                StringBuilder stringBuilder = new StringBuilder();
                String string = StringFog.decrypt("", "");
                throw new TraceableException(session, scope, stringBuilder.append(string)
                                                    .append(this)
                                                    .append(StringFog.decrypt("", ""))
                                                    .append(context)
                                                    .toString(), null);
            }
        } catch (JSONException jSONException) {
            // JSON failures are wrapped with the original exception kept as the cause.
            throw new TraceableException(session, scope,
                                        BridgeBase2.appendDecryptedAndBuild("", "",
                                                new StringBuilder().append(StringFog.decrypt("", "")).append(this)),
                                                                        jSONException);
        }
	}

    /**
     * After the base comparison, newValueAction is compared in a way that treats two nulls as
     * equal.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!super.equals(object)) {
            return false;
        }

        SetValueOperation setValueOperation = (SetValueOperation) object;

        Action2 newValueAction = this.newValueAction;
        Action2 otherNewValueAction = setValueOperation.newValueAction;
        if (newValueAction != null) {
            return newValueAction.equals(otherNewValueAction);
        }
        return otherNewValueAction == null;
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals, so equal nodes have equal hashes.
        return ((super.hashCode() * 31) + (newValueAction != null ? newValueAction.hashCode() : 0));
    }

    @Override
    public final String toString() {
        // Appends the value action after the base text; a null newValueAction throws
        // NullPointerException here.
        StringBuilder inType = new StringBuilder();
        com.google.android.gms.internal.ads.n_2.s(super.toString(), "", "", inType);
        return inType.append(newValueAction.toString()).toString();
    }
}
