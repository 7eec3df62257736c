/*
 * Handles the reset-statistics dialog's buttons. Code 0 only closes the dialog. Any other code
 * zeroes six GameState fields and six preference keys, flushes the preferences once, then
 * refreshes the owning statistics panel and closes the popup.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import app.game.GameState;

public final class ResetDialogClickListener extends ClickListener {
    public final ResetStatsDialog dialog;
    public final int actionId;

    public ResetDialogClickListener(ResetStatsDialog dialog, int actionId) {
        this.actionId = actionId;
        this.dialog = dialog;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        switch (actionId) {
            case 0 : {
                dialog.dismiss();
                return;
            }
            default: {
                final GameState state = GameState.INSTANCE;
                // Each in-memory field is zeroed next to one preference key, so memory and storage
                // agree after the flush below.
                state.hintIndex = 0;
                state.prefs.putInteger("stat_played_num", 0);
                state.lastIndex = 0;
                state.prefs.putInteger("stat_won_num", 0);
                state.selectedIndex = 0;
                state.prefs.putInteger("stat_streak_num", 0);
                state.selectedTile = 0;
                state.prefs.putInteger("stat_best_streak_num", 0);
                state.comboCount = 0;
                state.prefs.putInteger("stat_perfect_num", 0);
                state.bestTime = 0;
                state.prefs.putFloat("stat_best_time", 0);
                // A single flush writes all six keys together; before it, the puts are not
                // persisted.
                state.prefs.flush();

                final ResetStatsDialog statsDialog = dialog;
                // The refresh comes after the reset, so the panel reads the zeroed values.
                statsDialog.screen.refreshStats();
                statsDialog.screen.host.closePopup();
            }
        }
    }
}
