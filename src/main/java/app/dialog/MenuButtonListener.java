/*
 * Click handler shared by the pause menu's buttons. The action code given by MenuDialog decides
 * what happens: mostly a showGroup call on the owning GameScreen, or a screen switch on its app.
 */
package app.dialog;

import app.game.AdManager;
import app.game.GameState;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class MenuButtonListener extends ClickListener {
    public final int action;
    public final MenuDialog menu;

    public MenuButtonListener(MenuDialog menuDialog, int i) {
        this.action = i;
        this.menu = menuDialog;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float f, float f2) {
        switch (this.action) {
            case 0 -> this.menu.owner.showGroup(3, true, true);
            case 1 -> {
                // Daily challenge: when AdManager reports no availability, group 14 is shown
                // instead of switching to the app's third screen.
                if (!AdManager.INSTANCE.isAvailable()) {
                    this.menu.owner.showGroup(14, true, false);
                } else {
                    this.menu.owner.app.setScreen(this.menu.owner.app.thirdScreen, 1);
                }
            }
            case 2 -> this.menu.owner.showGroup(10, true, false);
            case 3 -> this.menu.owner.showGroup(7, true, false);
            // Restart: an ad is requested only above level 2. The restart flag is set in memory
            // and persisted with a flush before openNextScreen runs.
            case 4 -> {
                if (GameState.INSTANCE.level > 2) {
                    AdManager.INSTANCE.showAd(1);
                }
                GameState.INSTANCE.restartFlag = true;
                GameState.INSTANCE.preferences.putBoolean("isRestart_bq", true);
                GameState.INSTANCE.preferences.flush();
                this.menu.owner.openNextScreen();
            }
            case 5 -> this.menu.owner.app.setScreen(this.menu.owner.app.firstScreen, 1);
            // Code 6 (free hint) and any unlisted code open group 1.
            default -> this.menu.owner.showGroup(1, true, false);
        }
    }
}
