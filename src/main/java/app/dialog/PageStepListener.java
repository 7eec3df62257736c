/*
 * Moves a BackdropPickerPanel one page forward for action 0 and one page back for any other
 * action. It changes the panel's pageIndex field directly and then asks the panel to refresh.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class PageStepListener extends ClickListener {
    public final int action;
    public final BackdropPickerPanel owner;

    public PageStepListener(BackdropPickerPanel panel, int action) {
        this.action = action;
        this.owner = panel;
    }

    @Override
    public final void clicked(InputEvent em, float x, float y) {
        switch (this.action) {
            case 0:
                super.clicked(em, x, y);
                // The index is changed here without a bounds check. updatePage must follow the
                // change so the panel shows the new index.
                this.owner.pageIndex++;
                this.owner.updatePage();
                break;
            default:
                super.clicked(em, x, y);
                this.owner.pageIndex--;
                this.owner.updatePage();
        }
    }
}
