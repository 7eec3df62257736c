/*
 * Click handler for the toolbar-type buttons in settings. When the clicked type differs from
 * GameState.rows, it stores the type in memory and in the "toolbarType" preference. It then relays
 * out the host's pause menu, re-centres the menu, relays out the HUD and dismisses the HUD panel.
 * Every click, changed or not, restyles the row so only the clicked button looks selected.
 */
package app.dialog;

import app.game.GameState;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class ToolbarTypeListener extends ClickListener {
    public final int type;
    public final SettingsPanel screen;

    public ToolbarTypeListener(SettingsPanel settingsPanel, int i5) {
        this.screen = settingsPanel;
        this.type = i5;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float f5, float f6) {
        GameState gameState = GameState.INSTANCE;
        if (gameState.rows != this.type) {
            int i = this.type;
            gameState.rows = i;
            gameState.preferences.putInteger("toolbarType", i);
            // layoutButtons resizes the menu, so it must run before the centring below reads
            // getWidth and getHeight. The menu is centred on the point (240, 435).
            this.screen.host.pauseMenu.layoutButtons();
            Actor actor = this.screen.host.pauseMenu;
            actor.setPosition(240.0f - (actor.getWidth() / 2.0f), 435.0f - (this.screen.host.pauseMenu.getHeight() / 2.0f));
            this.screen.host.layoutHud();
            this.screen.host.hudPanel.dismiss();
        }
        this.screen.toolbarButtons[this.type].setStyle(this.screen.selectedStyle);
        int i2 = 0;
        while (true) {
            TextButton[] textButtonArr = this.screen.toolbarButtons;
            if (i2 < textButtonArr.length) {
                if (i2 != this.type) {
                    textButtonArr[i2].setStyle(this.screen.offStyle);
                }
                i2++;
            } else {
                return;
            }
        }
    }
}
