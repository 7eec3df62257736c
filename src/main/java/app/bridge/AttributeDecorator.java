/*
 * Script node that evaluates an inner expression and then binds the result's value, through the
 * callback, under the name of its NumberValue key. It returns the inner result unchanged, so the
 * node acts as a pass-through that also records an assignment.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class AttributeDecorator extends ScriptValue {
    public final NumberValue key;
    public final ScriptValue inner;

    public AttributeDecorator(NumberValue key, ScriptValue inner) {
        this.key = key;
        this.inner = inner;
    }

    @Override
    public final ActionResult apply(Callback callback, CallContext context) {
        // The inner expression is evaluated first. Binding happens only if evaluate returns
        // normally, so an exception leaves no binding.
        ActionResult result = inner.evaluate(callback, context);
        String keyName = key.name;
        callback.bind(result.value, keyName);
        return result;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The cast below assumes super.equals has already returned false for any object that is
        // not an AttributeDecorator.
        if (!super.equals(o)) {
            return false;
        }

        final AttributeDecorator that = (AttributeDecorator) o;

        if (key != null ? !key.equals(that.key) : that.key != null) {
            return false;
        }
        return inner != null ? inner.equals(that.inner) : that.inner == null;
    }

    @Override
    public final int hashCode() {
        // Matches equals: a null field hashes to 0, and the two field hashes are combined with the
        // usual multiplier of 31.
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (inner != null ? inner.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return this.key + StringFog.decrypt("", "") + this.inner;
    }
}
