/*
 * Dismisses the given MessagePopup on click; both branches of mode do the same, so any mode value
 * closes the dialog.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class DialogCloseListener extends ClickListener {
    public final int mode;
    public final MessagePopup dialog;

    public DialogCloseListener(MessagePopup popup, int mode) {
        this.mode = mode;
        this.dialog = popup;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                break;

            default:
                this.dialog.dismiss();
                break;
        }
    }
}
