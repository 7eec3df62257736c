/*
 * Click handler for one button in the settings panel's again-type row. It stores the clicked index
 * as GameState's tileWidth and as the "againType" preference, then restyles the row so only that
 * button looks selected. When the index differs from the current tileWidth and the shared paused
 * flag is still false, it first sets paused and writes and flushes "againChanged".
 */
package app.dialog;

import app.game.GameState;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class AgainTypeListener extends ClickListener {
    public final int index;
    public final SettingsPanel screen;

    public AgainTypeListener(SettingsPanel settingsPanel, int i) {
        this.screen = settingsPanel;
        this.index = i;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float f, float f2) {
        GameState gameState = GameState.INSTANCE;
        if (gameState.tileWidth != this.index) {
            GameState gameState2 = GameState.INSTANCE;
            if (!gameState2.paused) {
                gameState2.paused = true;
                gameState2.preferences.putBoolean("againChanged", true);
                gameState2.preferences.flush();
            }
        }
        // The "againType" value is put but not flushed here; only the "againChanged" branch above
        // calls flush.
        gameState.tileWidth = this.index;
        gameState.preferences.putInteger("againType", this.index);
        this.screen.againButtons[this.index].setStyle(this.screen.selectedStyle);
        // Every other button returns to offStyle. index must be a valid position in againButtons,
        // or the selected-style lookup above throws.
        int i = 0;
        while (true) {
            TextButton[] textButtonArr = this.screen.againButtons;
            if (i < textButtonArr.length) {
                if (i != this.index) {
                    textButtonArr[i].setStyle(this.screen.offStyle);
                }
                i++;
            } else {
                return;
            }
        }
    }
}
