/*
 * Adds a content view to a parent ViewGroup so it fills the parent, then attaches a layout-change
 * listener to that parent, all inside execute2 of a ThreadedTask.
 */
package app.bridge;

import android.view.ViewGroup;

public final class AddViewTask extends ThreadedTask {
    public final ViewGroup parent;
    public final ContentView view;
    public final LayoutChangeListener listener;

    public AddViewTask(ViewGroup viewGroup, ContentView contentView, LayoutChangeListener layoutChangeListener) {
        this.parent = viewGroup;
        this.view = contentView;
        this.listener = layoutChangeListener;
    }

    @Override
    public final void execute2() {
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height, so the added view
        // fills the parent.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        ViewGroup viewGroup = this.parent;
        viewGroup.addView(this.view, layoutParams);
        LayoutChangeListener layoutChangeListener = this.listener;
        // Removing before adding keeps the listener registered only once, even if this task runs
        // again on the same parent.
        viewGroup.removeOnLayoutChangeListener(layoutChangeListener);
        viewGroup.addOnLayoutChangeListener(layoutChangeListener);
    }
}
