package app.bridge;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewBinder that runs a script function when a view is bound. It merges the stored args with this
 * handler, the listener and the view, then invokes the adapter with the binding scope, that
 * scope's root and the session callback.
 */
public final class ViewClickHandler implements ViewBinder {
    public final ScriptFunction adapter;
    public final Scope binding;
    public final SessionHandler callback;
    public final List args;
    public final WebBridgeFactory owner;

    public ViewClickHandler(WebBridgeFactory owner, ScriptFunction adapter, Scope binding, SessionHandler callback, List args) {
        this.owner = owner;
        this.adapter = adapter;
        this.binding = binding;
        this.callback = callback;
        this.args = args;
    }

    @Override
    public final void bind(SafeClickListener listener, View view) {
        // mergeArgs receives the extra arguments in the order this, listener, view.
        Object[] arguments = {this, listener, view};
        ArrayList mergedArgs = WebBridgeFactory.mergeArgs(owner, args, arguments);
        ScriptFunction function = adapter;
        // A null adapter throws NullPointerException here, after the arguments have been merged
        // but before anything is invoked.
        function.getClass();
        Scope callScope = binding;
        Scope scopeRoot = callScope.root;
        SessionHandler sessionCallback = callback;

        function.invokeWithScope(callScope, scopeRoot, sessionCallback, mergedArgs);
    }
}
