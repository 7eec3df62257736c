/*
 * A task that calls a script function later with a given argument list, scope and session. Before
 * the call it inserts itself at the front of the list, so the function gets the task as its first
 * argument. Once the call returns, it removes itself again.
 */
package app.bridge;

import java.util.List;

public final class NestedCallTask extends ThreadedTask {
    public final List list;
    public final SessionHandler frame;
    public final ScriptFunction function;
    public final Scope scope;

    public NestedCallTask(List list, ScriptFunction scriptFunction, Scope scope, SessionHandler frame) {
        this.list = list;
        this.function = scriptFunction;
        this.scope = scope;
        this.frame = frame;
    }

    @Override
    public final void runTask() {
        List list = this.list;
        // The list is changed in place. The insert and the later removal have to stay paired so
        // the caller's list ends up as it was.
        list.add(0, this);
        ScriptFunction scriptFunction = this.function;
        scriptFunction.getClass();
        Scope scope = this.scope;
        scriptFunction.call(scope, scope.rootScope, this.frame, list);
        list.remove(0);
    }
}
