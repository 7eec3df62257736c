/*
 * Decides whether a CallResult is accepted, in two stages. First, the resultHandler of the
 * holder's AdContext, if set, must accept it. Then the dispatcher script function, if set,
 * decides; its arguments are the CallResult followed by the stored list. If neither is set, every
 * result is accepted.
 */
package app.bridge;

import app.support.AdContext;

import java.util.ArrayList;
import java.util.List;

public final class FilterPredicate implements ResultPredicate {

    public final int variant;
    public final CallbackHolder holder;
    public final Scope scope;
    public final SessionHandler session;
    public final List list;

    public FilterPredicate(CallbackHolder holder, Scope scope, SessionHandler session, List list, int variant) {
        this.variant = variant;
        this.holder = holder;
        this.scope = scope;
        this.session = session;
        this.list = list;
    }

    @Override
    public final boolean test(CallResult callResult) {
        // Both variants filter the same way.
        switch (this.variant) {
            case 0:
                {
                    // The handler and the dispatcher are read from the holder on each call, so
                    // changes to the AdContext take effect on the next test.
                    AdContext getAdContext = this.holder.callback;
                    AbstractResultHandler getResultHandler = (AbstractResultHandler) getAdContext.resultHandler;
                    // Stays false when a resultHandler exists and refuses the result; the
                    // dispatcher is then never called.
                    boolean accepted = false;
                    if (getResultHandler == null || getResultHandler.accepts(callResult)) {
                        if ((ScriptFunction) getAdContext.dispatcher != null) {
                            // The list is copied so the stored argument list is never changed; for
                            // a stored [a, b] the script receives [callResult, a, b].
                            List arrayList = new ArrayList(this.list);
                            arrayList.add(0, callResult);
                            ScriptFunction scriptFunction = (ScriptFunction) getAdContext.dispatcher;
                            Scope scope = this.scope;
                            // The script's result is turned into a boolean by checkBoolean, and
                            // that boolean becomes the verdict.
                            accepted = scriptFunction.invokeWithScope(scope, scope.root, this.session, arrayList).checkBoolean();
                        } else {
                            // Without a dispatcher, passing the handler check alone accepts the
                            // result.
                            accepted = true;
                        }
                    }
                    return accepted;
                }
            default:
                {
                    AdContext getAdContext = this.holder.callback;
                    AbstractResultHandler getResultHandler = (AbstractResultHandler) getAdContext.resultHandler;
                    boolean accepted = false;
                    if (getResultHandler == null || getResultHandler.accepts(callResult)) {
                        if ((ScriptFunction) getAdContext.dispatcher != null) {
                            List arrayList = new ArrayList(this.list);
                            arrayList.add(0, callResult);
                            ScriptFunction scriptFunction = (ScriptFunction) getAdContext.dispatcher;
                            Scope scope = this.scope;
                            accepted = scriptFunction.invokeWithScope(scope, scope.root, this.session, arrayList).checkBoolean();
                        } else {
                            accepted = true;
                        }
                    }
                    return accepted;
                }
        }
    }
}
