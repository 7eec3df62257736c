/*
 * Action that runs a named inner action and then assigns the result's value minus one into the
 * scope under that action's name. Equality and hashing follow the inner action.
 */
package app.bridge;

public final class WrappedTask extends Action2 {
    public final NamedAction inner;

    public WrappedTask(NamedAction namedAction) {
        this.inner = namedAction;
    }

    @Override
    public final ActionResult execute(Scope scope, SessionHandler sessionHandler) {
        NamedAction namedAction = this.inner;
        ActionResult run = namedAction.run(scope, sessionHandler);
        // A result value of 5 makes scope.assign receive 4 and the name; a null value throws
        // NullPointerException on intValue().
        scope.assign(run.getValue().intValue() - 1, namedAction.name);
        return run;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        NamedAction namedAction = this.inner;
        NamedAction otherAction = ((WrappedTask) obj).inner;
        // Two wrappers whose inner actions are both null count as equal.
        if (namedAction != null) {
            return namedAction.equals(otherAction);
        }
        if (otherAction == null) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Seeding the hash with the class hash keeps a null inner action from hashing to zero.
        int hashCode = WrappedTask.class.hashCode() * 31;
        NamedAction namedAction = this.inner;
        return hashCode + (namedAction != null ? namedAction.hashCode() : 0);
    }
}
