/*
 * Runs script functions when a view is attached to or detached from a window. Both events go
 * through dispatchEvent, which merges the stored arguments with this listener and the view.
 * Depending on runSync, it then either calls the function at once in the saved scope or posts a
 * BidTask to ThreadPool. Any Throwable is logged under the session name and the function's action
 * name instead of being rethrown.
 */
package app.bridge;

import android.view.View;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.List;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final boolean runSync;
    public final ScriptFunction attachCommand;
    public final Scope callScope;
    public final List arguments;
    public final WebBridgeFactory interpreter;
    public final SessionHandler frame;
    public final ScriptFunction detachCommand;

    public AttachStateListener(WebBridgeFactory interpreter, ScriptFunction attachCommand, ScriptFunction scriptFunction, List arguments, boolean z, Scope callScope, SessionHandler frame) {
        this.interpreter = interpreter;
        this.attachCommand = attachCommand;
        this.detachCommand = scriptFunction;
        this.arguments = arguments;
        this.runSync = z;
        this.callScope = callScope;
        this.frame = frame;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        dispatchEvent(this.attachCommand, view);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        dispatchEvent(this.detachCommand, view);
    }

    public final void dispatchEvent(ScriptFunction command, View view) {
        SessionHandler frame = this.frame;
        try {
            ArrayList mergeArgs = WebBridgeFactory.mergeArgs(this.interpreter, this.arguments, new Object[]{this, view});
            // In synchronous mode the function runs on the thread that delivered the view
            // callback, with the scope's root scope as its second argument.
            if (this.runSync) {
                Scope callScope = this.callScope;
                command.getClass();
                command.call(callScope, callScope.rootScope, frame, mergeArgs);
                return;
            }
            // Otherwise the call is deferred: BidTask gets this listener, the function and the
            // merged arguments.
            ThreadPool.post(new BidTask(this, command, mergeArgs));
        } catch (Throwable th) {
            // Catching Throwable keeps a failing script from escaping the view callback; the error
            // is only logged.
            BridgeBase2.logError(frame.getName(), StringFog.decrypt("", "") + command.actionName, th, false);
        }
    }
}
