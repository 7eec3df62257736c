/*
 * Runs a list of actions in order against one scope and session handler. Before each action that
 * declares a name (a NumberValue itself, or the key of an AttributeDecorator), that name is put
 * into the scope's variables with a null value, and only then is the action applied. Processing
 * always ends with an ActionResult holding null.
 */
package app.bridge;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class ActionBatch extends ActionProcessor {
    /**
     * The list is kept as given, not copied. Its iteration order is the execution order, and each
     * element must be an Action2 or process throws ClassCastException.
     */
    public final ArrayList actions;

    public ActionBatch(ArrayList actions) {
        this.actions = actions;
    }

    @Override
    public final ActionResult process(final Scope scope, final SessionHandler sessionHandler) {
        final Iterator iterator = actions.iterator();
        while (iterator.hasNext()) {
            final Action2 action = (Action2) iterator.next();
            NumberValue it;
            // Only these two kinds of action bring in a name. Any other action runs without
            // touching the scope first.
            if (action instanceof NumberValue) {
                it = (NumberValue) action;
            } else if (action instanceof AttributeDecorator) {
                it = ((AttributeDecorator) action).key;
            } else {
                it = null;
            }
            // Declared names start out unset in the scope
            if (it != null) {
                final List keys = Arrays.asList(new String[]{it.name});
                if (keys != null) {
                    for (final String s : (List<String>) keys) {
                        scope.variables.put(s, null);
                    }
                }
            }
            action.apply(scope, sessionHandler);
        }
        return new ActionResult(null);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!super.equals(o)) {
            return false;
        }
        final ActionBatch actionBatch = (ActionBatch) o;
        return actions.equals(actionBatch.actions);
    }

    @Override
    public final int hashCode() {
        // Mixing in the class hash means a batch does not hash the same as its bare list of
        // actions.
        return ActionBatch.class.hashCode() * 31 + actions.hashCode();
    }

    @Override
    public final String toString() {
        return BridgeBase2.buildMessage("", "", new StringBuilder().append(StringFog.decrypt("", "")).append(TextUtils.join(StringFog.decrypt("", ""), actions)));
    }
}
