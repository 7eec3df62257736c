/*
 * Task that, when run, asks the binder's delegate to attach the target listener to the view.
 * Because it is an ActionTask, failures are reported instead of thrown.
 */
package app.bridge;

import android.view.View;

public final class ViewAttachTask extends ActionTask {

    public final ViewBinder binder;

    public final SafeClickListener target;

    public final View view;

    public ViewAttachTask(ViewBinder binder, SafeClickListener target, View view) {
        this.binder = binder;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void execute2() {
        binder.delegate.attach(target, view);
    }
}
