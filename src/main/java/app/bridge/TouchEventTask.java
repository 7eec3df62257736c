package app.bridge;

import android.view.MotionEvent;
import android.view.View;

/**
 * Deferred touch dispatch: when it runs, it casts the owner's handler to TouchHandler and calls
 * onTouch with the stored target, view and event. A handler of another type throws
 * ClassCastException.
 */
public final class TouchEventTask extends ThreadedTask {
    public final TouchOwner owner;
    public final TouchTarget target;
    public final View view;
    public final MotionEvent event;

    public TouchEventTask(TouchOwner owner, TouchTarget target, View view, MotionEvent event) {
        this.owner = owner;
        this.target = target;
        this.view = view;
        this.event = event;
    }

    @Override
    public final void execute2() {
        ((TouchHandler) owner.handler).onTouch(target, view, event);
    }
}
