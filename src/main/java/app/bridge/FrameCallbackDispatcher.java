/*
 * On each run, while the shared FrameState is active, posts every registered callback Runnable to
 * the state's Handler and schedules a FrameTicker on the Choreographer for the next frame. Once
 * the state is inactive, it clears the ticker and schedules nothing.
 */
package app.bridge;

import android.os.Handler;
import android.view.Choreographer;

import java.util.HashMap;
import java.util.Set;

public final class FrameCallbackDispatcher extends ThreadedTask {
    public final FrameState frameState;

    public FrameCallbackDispatcher(FrameState frameState) {
        this.frameState = frameState;
    }

    @Override
    public final void execute2() {
        final FrameState frameState = this.frameState;
        if (frameState.active) {
            // Post from a snapshot of the registered callbacks
            final HashMap callbacks = new HashMap<>((HashMap) frameState.callbacks);
            for (final Selector2 key : (Set<Selector2>) callbacks.keySet()) {
                ((Handler) frameState.handler).post((Runnable) callbacks.get(key));
            }
            // A single FrameTicker is created lazily and then reused on later runs.
            if ((FrameTicker) frameState.frameCallback == null) {
                frameState.frameCallback = new FrameTicker(this);
            }
            Choreographer.getInstance().postFrameCallback((FrameTicker) frameState.frameCallback);
            return;
        }
        frameState.frameCallback = null;
    }
}
