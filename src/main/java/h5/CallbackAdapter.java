/*
 * Wraps one of two callback actions as a Kotlin Function1, chosen by kind. Kind 0 removes a
 * pending runnable from a HandlerHost's handler, and any other kind runs a CallbackTask with a
 * null argument. The argument passed to invoke is ignored, and Unit is always returned.
 */
package h5;

import androidx.activity.r_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import p5.CallbackTask;

public final class CallbackAdapter implements Function1 {
    public final int kind;
    public final Object target;
    public final Object payload;

    public CallbackAdapter(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object cause) {
        switch (kind) {
            case 0: {
                HandlerHost handlerHost = (HandlerHost) target;
                r_2 runnable = (r_2) payload;
                handlerHost.handler.removeCallbacks(runnable);
                return Unit.INSTANCE;
            }
            default: {
                CallbackTask callbackTask = (CallbackTask) target;
                callbackTask.execute(null);
                return Unit.INSTANCE;
            }
        }
    }
}
