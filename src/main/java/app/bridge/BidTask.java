package app.bridge;

import java.util.ArrayList;

/**
 * Deferred call of a script function with bid data. When it runs, it invokes the adapter with the
 * owner's call scope, that scope's root, the owner's frame and the stored bid list.
 */
public final class BidTask extends ThreadedTask {
    public final ScriptFunction adapter;
    public final ArrayList bids;
    public final AttachStateListener owner;

    public BidTask(AttachStateListener owner, ScriptFunction adapter, ArrayList bids) {
        this.owner = owner;
        this.adapter = adapter;
        this.bids = bids;
    }

    @Override
    public final void execute2() {
        AttachStateListener owner = this.owner;
        Scope callScope = owner.callScope;

        ScriptFunction function = this.adapter;
        // A null adapter throws NullPointerException here, before the scope root is read or
        // anything is invoked.
        function.getClass();

        Scope root = callScope.root;
        ArrayList bids = this.bids;

        function.invokeWithScope(callScope, root, owner.frame, bids);
    }
}
