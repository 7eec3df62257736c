/*
 * Routes a click on one of the settings panel's choices to the host's showGroup. Index 0 opens
 * group 5, and any other index opens group 6, both with the flags true and false.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class ChoiceClickListener extends ClickListener {
    public final int index;
    public final SettingsPanel screen;

    public ChoiceClickListener(SettingsPanel settingsPanel, int i) {
        this.index = i;
        this.screen = settingsPanel;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float f, float f2) {
        switch (this.index) {
            case 0:
                this.screen.host.showGroup(5, true, false);
                return;
            // Every index other than 0 lands here, so an added third choice would also open group
            // 6.
            default:
                this.screen.host.showGroup(6, true, false);
                return;
        }
    }
}
