/*
 * Runnable that forwards a named ad dispatch to the SessionHandler held as the CallContext target,
 * passing false, the stored flag and the argument list.
 */
package app.bridge;

import java.util.ArrayList;

import app.calls.CallContext;

public final class AsyncCallTask extends BaseTask {
    public final CallContext holder;
    public final String name;
    public final boolean flag;
    public final ArrayList args;

    public AsyncCallTask(CallContext context, String str, boolean z, ArrayList arrayList) {
        this.holder = context;
        this.name = str;
        this.flag = z;
        this.args = arrayList;
    }

    @Override
    public final void run() {
        CallContext context = this.holder;
        // The target must be a SessionHandler, or this cast throws ClassCastException when the
        // task runs.
        SessionHandler target = (SessionHandler) context.target;
        ArrayList list = this.args;
        SessionHandler.dispatchAd(target, this.name, false, this.flag, list);
    }
}
