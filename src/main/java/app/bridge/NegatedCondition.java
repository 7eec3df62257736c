/*
 * Script expression that resolves its inner expression and returns the negation of its truthiness
 * as a Boolean. Any value the interpreter treats as truthy therefore yields false.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class NegatedCondition extends ScriptValue {
    public final ScriptValue inner;

    public NegatedCondition(ScriptValue scriptValue) {
        this.inner = scriptValue;
    }

    @Override
    public final ActionResult evaluate(Scope scope, SessionHandler frame) {
        // The result is a boxed Boolean: for example, an inner value that is not truthy gives
        // Boolean.TRUE.
        return new ActionResult(Boolean.valueOf(!this.inner.resolve(scope, frame).isTruthy()));
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ScriptValue inner = this.inner;
        ScriptValue inner2 = ((NegatedCondition) obj).inner;
        return inner != null ? inner.equals(inner2) : inner2 == null;
    }

    public final int hashCode() {
        // Mixing in the class's own hash keeps a negation from hashing the same as its inner value
        // would.
        int iHashCode = NegatedCondition.class.hashCode() * 31;
        ScriptValue scriptValue = this.inner;
        return iHashCode + (scriptValue != null ? scriptValue.hashCode() : 0);
    }

    public final String toString() {
        return StringFog.decrypt("", "") + this.inner;
    }
}
