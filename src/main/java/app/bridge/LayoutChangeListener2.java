/*
 * A layout listener that forwards each layout change of a view to a script function. The call
 * arguments are the stored args, this listener, the view, and the eight new and old bounds boxed
 * as Integers. When async is true, it invokes the function directly with the stored scope and
 * session. Otherwise it queues a ResultDispatchTask with the merged list.
 */
package app.bridge;

import android.view.View;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.List;

public final class LayoutChangeListener2 implements View.OnLayoutChangeListener {
    public final SessionHandler context;
    public final Scope dispatcher;
    public final ScriptFunction handler;
    public final WebBridgeFactory host;
    public final boolean async;
    public final List args;

    public LayoutChangeListener2(WebBridgeFactory WebBridgeFactory, ScriptFunction scriptFunction, SessionHandler sessionHandler, Scope scope, List list, boolean z) {
        this.host = WebBridgeFactory;
        this.args = list;
        this.async = z;
        this.handler = scriptFunction;
        this.dispatcher = scope;
        this.context = sessionHandler;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        SessionHandler sessionHandler = this.context;
        ScriptFunction scriptFunction = this.handler;
        try {
            // Unlike EventBroadcastReceiver, the arguments are built before the branch, so both
            // paths receive the same list, ordered this, view, new bounds, then old bounds.
            ArrayList mergeArgs = WebBridgeFactory.mergeArgs(this.host, this.args, new Object[]{this, view, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom)});
            if (this.async) {
                Scope scope = this.dispatcher;
                scriptFunction.invokeWithScope(scope, scope.root, sessionHandler, mergeArgs);
            } else {
                ThreadPool.execute(new ResultDispatchTask(this, mergeArgs));
            }
        } catch (Throwable th) {
            // Any throwable is reported under the session tag with the function name, not
            // rethrown.
            BridgeBase2.reportError(sessionHandler.buildTag(), StringFog.decrypt("", "") + scriptFunction.name, th, false);
        }
    }
}
