/*
 * Walks a view hierarchy and wraps each view's touch listener in a TouchWrapper that also feeds a
 * TouchHandler. One task handles one group: it wraps the group and its leaf children directly, and
 * posts a new installer to the main thread for each nested group, so deeper levels are handled in
 * later passes.
 */
package app.bridge;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public final class TouchListenerInstaller extends ThreadedTask {
    public final LayoutChangeListener layoutListener;
    public final ViewGroup group;
    public final TouchOwner owner;
    public final TouchHandler touchHandler;

    public TouchListenerInstaller(TouchOwner owner, ViewGroup group, TouchHandler handler, LayoutChangeListener layoutListener) {
        this.owner = owner;
        this.group = group;
        this.touchHandler = handler;
        this.layoutListener = layoutListener;
    }

    @Override
    public final void execute2() {
        this.owner.getClass();
        ViewGroup viewGroup = this.group;
        View.OnTouchListener existing = ViewListenerReflector.getTouchListener(viewGroup);
        // Skipping views that are already wrapped keeps repeated runs from stacking wrappers
        // around each other.
        if (!(existing instanceof TouchWrapper)) {
            viewGroup.setOnTouchListener(new TouchWrapper(existing, this.touchHandler));
        }
        for (int idx = 0; idx < viewGroup.getChildCount(); idx++) {
            View child = viewGroup.getChildAt(idx);
            if (child instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) child;
                // Nested groups get a fresh TouchHandler for the same owner instead of this one.
                new Handler(Looper.getMainLooper()).post(new TouchListenerInstaller(this.owner, vg, new TouchHandler(this.owner, 1), this.layoutListener));
            } else {
                View.OnTouchListener childListener = ViewListenerReflector.getTouchListener(child);
                if (!(childListener instanceof TouchWrapper)) {
                    child.setOnTouchListener(new TouchWrapper(childListener, this.touchHandler));
                }
            }
        }
        // Removing first keeps the layout listener registered only once, however often the task
        // runs.
        viewGroup.removeOnLayoutChangeListener(this.layoutListener);
        viewGroup.addOnLayoutChangeListener(this.layoutListener);
    }
}
