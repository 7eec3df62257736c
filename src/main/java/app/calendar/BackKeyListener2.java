/*
 * Key listener that pauses the board and pushes its settings panel when Back or Escape is
 * released, unless the level has failed or the panel is already visible. While an ad is ready the
 * dim image is made untouchable first. The event always goes on to the base keyUp.
 */
package app.calendar;

import app.game.AdManager;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public final class BackKeyListener2 extends InputListener {
    public final GameBoard screen;

    public BackKeyListener2(GameBoard screen) {
        this.screen = screen;
    }

    @Override
    public final boolean keyUp(InputEvent event, int keycode) {

        GameBoard screen = this.screen;
        if ((keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) && !screen.levelFailed && !screen.settingsPanel.isVisible()) {
            screen.paused = true;
            AdManager adManager = AdManager.INSTANCE;
            if (adManager.isReady()) {
                screen.dimImage.setTouchable(Touchable.disabled);
            }

            screen.pushPopup(screen.settingsPanel);
        }

        return super.keyUp(event, keycode);
    }
}
