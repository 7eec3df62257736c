/*
 * Handles taps on the in-game toolbar, with action choosing what to do. Actions 0 and 2 open a
 * group and pause the screen, and action 1 depends on AdManager. Actions 3, 4 and other values
 * spend a stock held in GameState and save it to preferences. They then run a TaskRunnable2 with
 * code 10, 11 or 12 through resumeOrRun and update the matching slot badge; when a stock is empty,
 * a group is shown instead. ToolbarRow supplies the screen, the game state and the slots.
 */
package app.dialog;

import app.calendar.GameScreen;
import app.game.AdManager;
import app.game.GameState;
import app.util.TaskRunnable2;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class ToolbarClickListener extends ClickListener {
    public final int action;
    public final ToolbarRow screen;

    public ToolbarClickListener(ToolbarRow screen, int action) {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        ToolbarRow self = this.screen;
        boolean normalMode = false;
        switch (this.action) {
            case 0:
                // Opens group 3, pauses the screen and stops the toolbar animation; action 2 does
                // the same with group 11.
                self.screen.showGroup(3, false, false);
                self.screen.paused = true;
                self.stopAnimation();
                break;

            case 1: {
                AdManager adProvider = AdManager.INSTANCE;

                // Moves to thirdScreen only when AdManager reports it is available; otherwise it
                // shows group 14, the only call here that passes true as the second flag.
                if (adProvider.isAvailable()) {
                    self.gameState.setScreen(self.gameState.thirdScreen, 1);
                } else {
                    self.screen.showGroup(14, true, false);
                }
                break;
            }

            case 2:
                self.screen.showGroup(11, false, false);
                self.screen.paused = true;
                self.stopAnimation();
                break;

            case 3: {
                GameScreen gameScreen = self.screen;

                // While a hint is showing, a tap spends nothing: the bottom bar and tip label fade
                // in over 0.5 s, hold for 0.5 s, fade out over 0.5 s and hide, with a message in
                // the label.
                if (gameScreen.hintShowing) {
                    // Clearing actions first stops an earlier fade sequence from running alongside
                    // the new one.
                    gameScreen.tipLabel.clearActions();
                    gameScreen.bottomBar.clearActions();

                    // Alpha is set to 0 before the actor is made visible, so fadeIn starts from
                    // fully transparent.
                    gameScreen.bottomBar.getColor().a = 0.0f;
                    gameScreen.bottomBar.setVisible(true);

                    Actor target = gameScreen.bottomBar;
                    Action hideAction = Actions.visible(false);
                    target.addAction(Actions.sequence(
                            Actions.fadeIn(0.5f),
                            Actions.delay(0.5f),
                            Actions.fadeOut(0.5f),
                            hideAction
                    ));

                    gameScreen.tipLabel.getColor().a = 0.0f;
                    gameScreen.tipLabel.setVisible(true);

                    target = gameScreen.tipLabel;
                    hideAction = Actions.visible(false);
                    target.addAction(Actions.sequence(
                            Actions.fadeIn(0.5f),
                            Actions.delay(0.5f),
                            Actions.fadeOut(0.5f),
                            hideAction
                    ));

                    gameScreen.tipLabel.setText("Please match the tiles that light up first.");
                } else {
                    GameState state = GameState.INSTANCE;
                    // combo is the hint stock saved under hint_num; it drops by one, is saved at
                    // once, and the fourth slot's badge shows the new value, so 3 becomes 2.
                    if (state.combo > 0) {
                        state.combo--;

                        state.prefs.putInteger("hint_num", state.combo);
                        state.prefs.flush();

                        self.screen.resumeOrRun(new TaskRunnable2(this, 10));

                        Application app = Gdx.app;
                        if (app != null) {
                            app.getType();
                        }

                        self.fourthSlot.setCount(state.combo);
                    } else {
                        // With no hints left, group 1 is shown instead.
                        gameScreen.showGroup(1, false, false);
                    }
                }
                break;
            }

            case 4: {
                GameState state = GameState.INSTANCE;
                // mistakes is the shuffle stock saved under shuffle_num; normalMode records that
                // one was spent, and only then does the task with code 11 run.
                if (state.mistakes > 0) {
                    state.mistakes--;

                    state.prefs.putInteger("shuffle_num", state.mistakes);
                    state.prefs.flush();
                    normalMode = true;
                }

                if (normalMode) {
                    self.screen.resumeOrRun(new TaskRunnable2(this, 11));
                    self.fifthSlot.setCount(state.mistakes);
                } else {
                    self.screen.showGroup(13, false, false);
                }
                break;
            }

            default: {
                GameState state = GameState.INSTANCE;
                // Any other action value is handled like the hint, using undoCount saved under
                // bomb_num, task code 12 and the sixth slot; when the stock is empty, group 15 is
                // shown.
                if (state.undoCount > 0) {
                    state.undoCount--;

                    state.prefs.putInteger("bomb_num", state.undoCount);
                    state.prefs.flush();

                    self.screen.resumeOrRun(new TaskRunnable2(this, 12));
                    self.sixthSlot.setCount(state.undoCount);
                } else {
                    self.screen.showGroup(15, false, false);
                }
                break;
            }
        }
    }
}
