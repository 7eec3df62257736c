/*
 * Action node that evaluates each child action in order against the same scope and session. It
 * returns an ActionResult wrapping the list of their values.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Arrays;

public final class ValueList extends Action2 {
    public final Action2[] values;

    /**
     * The children are copied into an array, so later changes to the passed list do not affect
     * this node.
     */
    public ValueList(ArrayList<Action2> arrayList) {
        this.values = new Action2[arrayList.size()];
        arrayList.toArray(this.values);
    }

    @Override
    public final ActionResult evaluate(Scope frame, SessionHandler session) {
        ArrayList arrayList = new ArrayList();
        for (Action2 ruleValue : this.values) {
            arrayList.add(ruleValue.compute(frame, session).value);
        }
        return new ActionResult(arrayList);
    }

    /**
     * Equality needs super.equals to hold and then compares the children element by element with
     * Arrays.equals. hashCode uses the same children.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        return Arrays.equals(this.values, ((ValueList) obj).values);
    }

    public final int hashCode() {
        return Arrays.hashCode(this.values);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringFog.decrypt("", ""));
        sb.append(describeAll(this.values));
        return BridgeUtils.buildString("", "", sb);
    }
}
