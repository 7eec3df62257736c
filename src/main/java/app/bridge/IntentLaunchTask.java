/*
 * Background task that forwards a received broadcast to a script handler, passing the receiver,
 * context and intent along with the receiver's stored arguments.
 */
package app.bridge;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public final class IntentLaunchTask extends ThreadedTask {
    public final Context context;
    public final Intent intent;
    public final EventBroadcastReceiver task;

    public IntentLaunchTask(EventBroadcastReceiver eventBroadcastReceiver, Context context, Intent intent) {
        this.task = eventBroadcastReceiver;
        this.context = context;
        this.intent = intent;
    }

    @Override // app.bridge.ThreadedTask
    public final void execute2() {
        EventBroadcastReceiver task = this.task;
        ScriptFunction function = task.handler;
        Scope observable = task.dispatcher;
        // The extra arguments are fixed in the order receiver, context, intent. mergeArgs combines
        // them with the host and the receiver's stored args, so the handler function sees the same
        // position for each value on every broadcast. The function then runs in the dispatcher
        // scope, under its root, with the receiver's context.
        Object[] objArr = new Object[3];
        objArr[0] = task;
        Context context = this.context;
        objArr[1] = context;
        Intent intent = this.intent;
        objArr[2] = intent;
        ArrayList mergeArgs = WebBridgeFactory.mergeArgs(task.host, task.args, objArr);
        function.getClass();
        function.invokeWithScope(observable, observable.root, task.context, mergeArgs);
    }
}
