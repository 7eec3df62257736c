/*
 * When run, calls onReady with the stored SessionEvent on the OmidBridge inside the BridgeHolder
 * that is the CallContext's target; a mismatch in either cast throws ClassCastException.
 */
package app.bridge;

import app.calls.CallContext;
import app.holders.BridgeHolder;

public final class ForwardTask extends ThreadedTask {
    public final CallContext holder;
    public final SessionEvent callback;

    public ForwardTask(CallContext callContext, SessionEvent sessionEvent) {
        this.holder = callContext;
        this.callback = sessionEvent;
    }

    @Override
    public final void execute2() {
        CallContext context = this.holder;
        ((OmidBridge) ((BridgeHolder) context.target).bridge).onReady(this.callback);
    }
}
