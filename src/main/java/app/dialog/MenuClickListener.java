/*
 * Handles the three buttons of a CongratulationsPanel. Action 0 opens the host's next screen.
 * Action 1 returns to the game's first screen, or to its third screen in daily mode. Any other
 * action replays the current stage. Every branch does nothing while the host has pendingStalemate
 * set. Otherwise each branch calls handleSlotClick before it switches screens.
 */
package app.dialog;

import calendar.GameScreen;
import app.game.GameApp;
import app.game.GameState;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class MenuClickListener extends ClickListener {
    public final int action;
    public final CongratulationsPanel screen;

    public MenuClickListener(CongratulationsPanel panel, int action) {
        this.action = action;
        this.screen = panel;
    }

    @Override
    public final void clicked(InputEvent em, float x, float y) {
        CongratulationsPanel parent = this.screen;
        GameScreen screen1;
        switch (this.action) {
            case 0:
                screen1 = parent.host;
                if (!screen1.pendingStalemate) {
                    screen1.handleSlotClick();
                    parent.host.openNextScreen();
                }
                break;
            case 1:
                screen1 = parent.host;
                if (!screen1.pendingStalemate) {
                    screen1.handleSlotClick();
                    screen1 = parent.host;
                    // The daily-mode flag decides which of the game's screens to go back to.
                    if (!screen1.dailyMode) {
                        GameApp game = screen1.game;
                        game.setScreen(game.firstScreen, 1);
                    } else {
                        GameApp game = screen1.game;
                        game.setScreen(game.thirdScreen, 1);
                    }
                }
                break;
            default:
                // Replay the current stage
                screen1 = parent.host;
                if (!screen1.pendingStalemate) {
                    screen1.handleSlotClick();
                    GameState state = GameState.INSTANCE;
                    int stage = state.stage;
                    // The replay is counted under "normal" for the stage before the screen
                    // changes. The count read back on the next line is discarded.
                    state.incrementTimesCount(stage, "normal");
                    state.readTimesCount(stage, "normal");
                    Application app = Gdx.app;
                    if (app != null && app.getType() == Application.ApplicationType.Android);
                    GameApp game = parent.host.game;
                    // The level is set on the initial screen before that screen is shown, so it
                    // opens on the replayed stage.
                    game.initialScreen.setLevel(stage);
                    game.setScreen(game.initialScreen, 1);
                }
        }
    }
}
