/*
 * A BroadcastReceiver that forwards each broadcast it receives to a script function. When async is
 * true, it merges the stored args with this receiver, the context and the intent. It then invokes
 * the function directly with the stored scope and session. Otherwise it hands the broadcast to an
 * IntentLaunchTask on ThreadPool.
 */
package app.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.List;

public final class EventBroadcastReceiver extends BroadcastReceiver {
    public final SessionHandler context;
    public final Scope dispatcher;
    public final ScriptFunction handler;
    public final WebBridgeFactory host;
    public final boolean async;
    public final List args;

    public EventBroadcastReceiver(WebBridgeFactory WebBridgeFactory, ScriptFunction scriptFunction, SessionHandler sessionHandler, Scope scope, List list, boolean z) {
        this.host = WebBridgeFactory;
        this.async = z;
        this.handler = scriptFunction;
        this.dispatcher = scope;
        this.context = sessionHandler;
        this.args = list;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        SessionHandler sessionHandler = this.context;
        ScriptFunction scriptFunction = this.handler;
        try {
            if (this.async) {
                Scope scope = this.dispatcher;
                // The extra values are this receiver, the context and the intent, in that order,
                // combined with the stored args by mergeArgs.
                ArrayList mergeArgs = WebBridgeFactory.mergeArgs(this.host, this.args, new Object[]{this, context, intent});
                scriptFunction.invokeWithScope(scope, scope.root, sessionHandler, mergeArgs);
            } else {
                ThreadPool.execute(new IntentLaunchTask(this, context, intent));
            }
        } catch (Throwable th) {
            // Catching Throwable keeps a failing script from escaping onReceive; the error is
            // reported under the session tag together with the function name.
            BridgeBase2.reportError(sessionHandler.buildTag(), StringFog.decrypt("", "") + scriptFunction.name, th, false);
        }
    }
}
