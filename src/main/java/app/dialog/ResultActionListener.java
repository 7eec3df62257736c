/*
 * Routes clicks from the level complete dialog's two buttons by an action code fixed at
 * construction.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

// the button listener for the level result dialog, handles its two action buttons
public final class ResultActionListener extends ClickListener {
    public final LevelCompleteDialog dialog;
    public final int action;

    public ResultActionListener(LevelCompleteDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Action 0 (replayButton) opens the next screen; any other code (nextButton passes 1)
        // dismisses to the initial screen.
        switch (action) {
            case 0:
                dialog.screen.openNextScreen();
                break;

            default:
                dialog.dismiss();
                break;
        }
    }
}
