/*
 * Runs one step of the pair-removal sequence that ScreenTask mode 4 schedules: mode 0 removes one
 * matching pair, and any other mode ends the sequence. Both write the board's firstPicked and
 * secondPicked before calling GameBoard.removePair, so those two fields pass the chosen pair
 * along.
 */
package app.calendar;

import app.game.GameState;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.ixvelor.mahjong.actor.MahjongImage;

import java.util.Iterator;

public final class BoardRefreshTask implements Runnable {
    public final ScreenTask owner;
    public final int mode;

    public BoardRefreshTask(ScreenTask owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        ScreenTask owner = this.owner;
        GameBoard screen;
        switch (this.mode) {
            case 0:
                screen = owner.screen;
                // When findHintPair reports no pair, fall back to the first marked tile and the
                // first unmarked tile with the same face; otherwise use selectedA and selectedB.
                if (!screen.findHintPair()) {
                    screen.freeTiles.clear();
                    screen.firstPicked = null;
                    screen.secondPicked = null;
                    Iterator iterator = screen.tiles.iterator();

                    while (iterator.hasNext()) {
                        MahjongImage tile = (MahjongImage) iterator.next();
                        if (tile.marked && screen.firstPicked == null) {
                            screen.firstPicked = tile;
                            break;
                        }
                    }

                    iterator = screen.tiles.iterator();

                    while (iterator.hasNext()) {
                        MahjongImage tile = (MahjongImage) iterator.next();
                        // The partner must be unmarked, so the marked first tile never pairs with
                        // itself; the chosen partner is reset to full colour.
                        if (screen.firstPicked != null && tile.getFaceId() == screen.firstPicked.getFaceId() && !tile.marked) {
                            screen.secondPicked = tile;
                            tile.setColor(1.0F, 1.0F, 1.0F, 1.0F);
                            break;
                        }
                    }
                } else {
                    screen.firstPicked = screen.selectedA;
                    screen.secondPicked = screen.selectedB;
                }

                // If no partner was found, nothing is removed in this step.
                if (screen.firstPicked != null && screen.secondPicked != null) {
                    screen.firstPicked.resetEffects();
                    screen.secondPicked.resetEffects();
                    screen.firstPicked.highlight();
                    screen.secondPicked.highlight();
                    GameBoard.removePair(screen);
                }
                break;
            default:
                screen = owner.screen;
                // Controls are re-enabled only while tiles remain.
                if (screen.tiles.size > 0) {
                    screen.setControlsTouchable(Touchable.enabled);
                }

                screen.inputLocked = false;
                // With tiles left but no hint pair, the settings control is disabled; exactly two
                // tiles are taken as the last pair and removed, and any other count runs the
                // defeat animation.
                if (screen.tiles.size > 0 && !screen.findHintPair() && !screen.inputLocked) {
                    GameState state = GameState.INSTANCE;
                    state.gameSetting.setEnabled(false);
                    if (screen.tiles.size == 2) {
                        screen.firstPicked = (MahjongImage) screen.tiles.get(0);
                        screen.firstPicked.setColor(1.0F, 1.0F, 1.0F, 1.0F);
                        screen.firstPicked.highlight();
                        screen.secondPicked = (MahjongImage) screen.tiles.get(1);
                        screen.secondPicked.setColor(1.0F, 1.0F, 1.0F, 1.0F);
                        GameBoard.removePair(screen);
                    } else {
                        screen.animateDefeat();
                    }
                }
        }

    }
}
