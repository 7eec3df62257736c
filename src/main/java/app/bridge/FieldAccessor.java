/*
 * Expression node that reads a named member from the value another node evaluates to. A session
 * handler target is looked up among its dispatchers by name; any other object has its field read
 * by reflection, searching up the class hierarchy. equals, hashCode and toString combine the
 * source node and the field name, and toString also labels the error raised when the field cannot
 * be read.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.reflect.Field;

public final class FieldAccessor extends Action2 {
    public final Action2 source;
    public final String fieldName;

    public FieldAccessor(Action2 action, String name) {
        this.source = action;
        this.fieldName = name;
    }

    @Override
    public final ActionResult evaluate(Scope scope, SessionHandler session) {
        Object target = this.source.resolve(scope, session).value;
        if (target instanceof SessionHandler) {
            SessionHandler temp = (SessionHandler) target;
            Dispatcher outScope = null;
            // A null field name yields a result holding null instead of a lookup.
            if (this.fieldName != null) {
                outScope = temp.dispatchers.find(this.fieldName);
            }
            return new ActionResult(outScope);
        }
        try {
            // The field may be declared by a superclass, and need not be public.
            Class type = target.getClass();
            Field field = null;
            while (field == null) {
                try {
                    field = type.getDeclaredField(this.fieldName);
                } catch (NoSuchFieldException e) {
                    // Once the search passes the root class, getSuperclass returns null and the
                    // last NoSuchFieldException is rethrown to the catch below.
                    if ((type = type.getSuperclass()) == null) throw e;
                }
            }
            // Lifts access checks so private and protected fields can be read.
            field.setAccessible(true);
            Object result = field.get(target);
            return new ActionResult(result);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            String logPrefix = StringFog.decrypt("", "");
            // Wraps the failure with the session, the scope and this node's text, so the message
            // names the source and the field.
            throw new TraceableException(session, scope, BridgeBase2.buildMessage("", "", new StringBuilder().append(logPrefix).append(this)), e);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        FieldAccessor that = (FieldAccessor) obj;
        if (this.source != null ? !this.source.equals(that.source) : that.source != null) {
            return false;
        }
        if (this.fieldName != null) {
            return this.fieldName.equals(that.fieldName);
        }
        return that.fieldName == null;
    }

    @Override
    public final int hashCode() {
        int result = this.source != null ? this.source.hashCode() : 0;
        // Standard 31-based combination: a source hash of 2 and a name hash of 5 give 2 * 31 + 5 =
        // 67; a null part counts as 0.
        return (result * 31) + (this.fieldName != null ? this.fieldName.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return this.source.toString() + StringFog.decrypt("", "") + this.fieldName;
    }
}
