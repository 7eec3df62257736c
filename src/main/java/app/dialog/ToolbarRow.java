/*
 * Lays out the top toolbar's slot buttons in a row from startX and gap, following GameState's row
 * count, and shakes the fourth slot on a timer. layoutButtons reads the counts from GameState on
 * each call, so the slots show the values current at that call. startAnimation and stopAnimation
 * both clear the fourth slot's actions first, so the two can alternate.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.calendar.GameScreen;
import app.game.GameApp;
import app.game.GameState;

// this class represents row of top toolbar buttons
public final class ToolbarRow extends Group {
    public SlotButton firstSlot;
    public SlotButton secondSlot;
    public SlotButton thirdSlot;
    public SlotButton fourthSlot;
    public SlotButton fifthSlot;
    public SlotButton sixthSlot;

    public GameScreen screen;
    public GameApp game;

    /**
     * The x centre of the leftmost slot position; each following position is gap further right.
     */
    public int startX;
    public int gap;

    // layout buttons based on number of rows
    public final void layoutButtons() {
        GameState gameState = GameState.INSTANCE;
        int active = gameState.rows;
        int gap = this.gap;
        int startX = this.startX;

        // With two rows, the first, second and third slots are hidden, and the fifth, fourth and
        // sixth take positions 1 to 3 gaps right of startX; fourthSlot's visibility is not changed
        // in either branch.
        if (active == 2) {
            firstSlot.setVisible(false);
            thirdSlot.setVisible(false);

            fifthSlot.setVisible(true);

            this.fifthSlot.setCount(gameState.mistakes);
            this.fourthSlot.setCount(gameState.combo);

            secondSlot.setVisible(false);

            // Subtracting half the width centres each slot on its x, and every slot sits at y -10;
            // with startX 40 and gap 100, a 60-wide slot lands at x 110.
            fifthSlot.setPosition(startX + gap - fifthSlot.getWidth() / 2, -10);
            fourthSlot.setPosition(startX + 2 * gap - fourthSlot.getWidth() / 2, -10);

            sixthSlot.setPosition(startX + 3 * gap - sixthSlot.getWidth() / 2, -10);
            sixthSlot.setVisible(true);

            this.sixthSlot.setCount(gameState.undoCount);
        } else {
            // For any other row count, the fifth slot is hidden and the first to fourth plus the
            // sixth sit at 0 to 4 gaps, so the sixth is centred at startX + 4 × gap.
            fifthSlot.setVisible(false);

            firstSlot.setVisible(true);
            secondSlot.setVisible(true);
            thirdSlot.setVisible(true);

            firstSlot.setPosition(startX - firstSlot.getWidth() / 2, -10);
            secondSlot.setPosition(startX + gap - secondSlot.getWidth() / 2, -10);
            thirdSlot.setPosition(startX + 2 * gap - thirdSlot.getWidth() / 2, -10);
            fourthSlot.setPosition(startX + 3 * gap - fourthSlot.getWidth() / 2, -10);

            this.fourthSlot.setCount(gameState.combo);

            this.sixthSlot.setCount(gameState.undoCount);

            // The plus icon shows only until the daily game has been entered.
            secondSlot.plusIcon.setVisible(!gameState.dailyEntered);

            sixthSlot.setVisible(true);
            sixthSlot.setPosition(startX + 4 * gap - sixthSlot.getWidth() / 2, -10);
        }
    }

    public final void stopAnimation() {
        fourthSlot.buttonGroup.clearActions();
        // Resetting the rotation leaves the slot upright if it is stopped mid-shake.
        fourthSlot.buttonGroup.setRotation(0);
    }

    public final void startAnimation() {
        // Clearing first stops repeated calls from stacking loops.
        fourthSlot.buttonGroup.clearActions();

        // Each cycle snaps upright, waits 7.5 s, then swings between -17° and 17° for 0.5 s (0.05
        // + 4 × 0.1 + 0.05) and ends back at 0, so one loop lasts 8 s.
        fourthSlot.buttonGroup.addAction(
                Actions.forever(
                        Actions.sequence(
                                Actions.rotateTo(0, 0),
                                Actions.delay(7.5f),
                                Actions.rotateTo(-17, 0.05f),
                                Actions.rotateTo(17, 0.1f),
                                Actions.rotateTo(-17, 0.1f),
                                Actions.rotateTo(17, 0.1f),
                                Actions.rotateTo(-17, 0.1f),
                                Actions.rotateTo(0, 0.05f)
                        )
                )
        );
    }
}
