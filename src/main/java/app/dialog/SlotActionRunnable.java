/*
 * Runnable that drives a LevelNodeWidget's star animation, with the behaviour chosen by action.
 * Action 0 checks the current slot. If its star is still empty, it pulses the highlight and the
 * star, fills the star via RefreshSlotRunnable, and finally queues a TaskRunnable2 with code 3. If
 * the star is already filled, it reports onAnimationFinished(false) and marks the widget unlocked.
 * Any other action reports onAnimationFinished(true).
 */
package app.dialog;

import app.util.TaskRunnable2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class SlotActionRunnable implements Runnable {
    public final int action;
    public final LevelNodeWidget board;

    public SlotActionRunnable(LevelNodeWidget levelNodeWidget, int i) {
        this.action = i;
        this.board = levelNodeWidget;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                LevelNodeWidget levelNodeWidget = this.board;
                if (levelNodeWidget.stars[levelNodeWidget.level % 5].getDrawable() == levelNodeWidget.emptyDrawable) {
                    levelNodeWidget.highlightImage.addAction(Actions.sequence(Actions.delay(0.8f), Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(1.0f, 1.0f, 0.2f)));
                    // RefreshSlotRunnable runs between scale-up and scale-down, so the star is
                    // filled while enlarged. Each pulse lasts 0.8 + 0.2 + 0.2 = 1.2 seconds.
                    levelNodeWidget.stars[levelNodeWidget.level % 5].addAction(Actions.sequence(Actions.delay(0.8f), Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.run(new RefreshSlotRunnable(this)), Actions.scaleTo(1.0f, 1.0f, 0.2f), Actions.run(new TaskRunnable2(this, 3))));
                    return;
                } else {
                    levelNodeWidget.game.onAnimationFinished(false);
                    levelNodeWidget.unlocked = true;
                    return;
                }
            default:
                this.board.game.onAnimationFinished(true);
                return;
        }
    }
}
