/*
 * Search node that pairs a stepping action with an inner processor. Each time the action's step
 * says it can continue, the inner processor runs again. The first found result is returned. A
 * stopped result ends the loop early, as does the step reporting it cannot continue, and in both
 * cases an empty result comes back. Equality and hashing cover both parts, so two chains with
 * equal parts compare equal.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ChainedSearch extends ActionProcessor {
    public final Action2 first;
    public final ActionProcessor second;

    public ChainedSearch(Action2 action2, ActionProcessor actionProcessor) {
        this.first = action2;
        this.second = actionProcessor;
    }

    @Override // app.bridge.ActionProcessor
    public final int position(Scope scope) {
        return 0;
    }

    @Override // app.bridge.ActionProcessor
    public final ActionResult search(Scope scope, SessionHandler root) {
        while (this.first.step(scope, root).canContinue()) {
            ActionResult result = this.second.run(scope, root);
            if (result.stopped) {
                break;
            }
            if (result.found) {
                return result;
            }
        }
        return new ActionResult(null);
    }

    @Override // app.bridge.ActionProcessor
    public final int size() {
        // The reported size is just the inner processor's size. The stepping action adds nothing
        // to it.
        return this.second.size();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The cast below relies on super.equals rejecting objects that are not compatible. Either
        // field may be null, and two null fields count as equal.
        if (!super.equals(obj)) {
            return false;
        }
        ChainedSearch composite = (ChainedSearch) obj;
        Action2 action2 = this.first;
        if (action2 != null) {
            if (!action2.equals(composite.first)) {
                return false;
            }
        } else if (composite.first != null) {
            return false;
        }
        ActionProcessor actionProcessor = this.second;
        ActionProcessor actionProcessor2 = composite.second;
        return actionProcessor != null ? actionProcessor.equals(actionProcessor2) : actionProcessor2 == null;
    }

    @Override
    public final int hashCode() {
        Action2 action2 = this.first;
        // Example: if first hashes to 2 and second to 5, the result is 2*31+5 = 67. A null part
        // contributes 0.
        int hashCode = (action2 != null ? action2.hashCode() : 0) * 31;
        ActionProcessor actionProcessor = this.second;
        return hashCode + (actionProcessor != null ? actionProcessor.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return StringFog.decrypt("", "") + this.first + StringFog.decrypt("", "") + this.second;
    }
}
