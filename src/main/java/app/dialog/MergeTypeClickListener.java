/*
 * Click handler for one merge-type button of the settings panel: it stores the chosen type in
 * GameState and preferences, then restyles the panel's buttons so only the chosen one looks
 * selected.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.game.GameState;

public final class MergeTypeClickListener extends ClickListener {
    public final SettingsPanel owner;
    public final int mergeType;

    public MergeTypeClickListener(SettingsPanel owner, int mergeType) {
        super();
        this.owner = owner;
        this.mergeType = mergeType;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float f, float f2) {
        GameState state = GameState.INSTANCE;
        int current = state.mergeType;
        int newMerge = mergeType;
        // Remember once that the player changed the merge type
        if (current != newMerge && !state.mergeChanged) {
            state.mergeChanged = true;
            state.preferences.putBoolean("mergeChanged", true);
            state.preferences.flush();
        }
        state.mergeType = newMerge;
        state.preferences.putInteger("mergeType", newMerge);
        SettingsPanel panel = owner;
        // mergeType doubles as the index into mergeButtons, so it must lie within that array.
        panel.mergeButtons[newMerge].setStyle(panel.selectedButtonStyle);
        TextButton[] buttons = panel.mergeButtons;
        for (int i = 0; i < buttons.length; i++) {
            if (i != newMerge) {
                buttons[i].setStyle(panel.buttonStyle);
            }
        }
    }
}
