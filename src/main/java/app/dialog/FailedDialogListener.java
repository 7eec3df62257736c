/*
 * Handles the failed dialog's buttons: code 0 calls the game screen's openNextScreen, and any
 * other code calls the dialog's dismiss, which changes screens.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class FailedDialogListener extends ClickListener {
    public final FailedDialog dialog;
    public final int actionId;

    public FailedDialogListener(FailedDialog dialog, int actionId) {
        this.actionId = actionId;
        this.dialog = dialog;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        switch (actionId) {
            case 0 : {
                dialog.game.openNextScreen();
                return;
            }
            default: {
                dialog.dismiss();
                return;
            }
        }
    }
}
