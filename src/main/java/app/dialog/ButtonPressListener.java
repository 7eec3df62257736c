/*
 * Gives press feedback for one settings row. On touch down it makes that row's checkmark visible
 * and swaps in the given drawable. It then returns InputListener's default touchDown result, which
 * is false, so this listener does not claim the touch.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class ButtonPressListener extends InputListener {
    public final int index;
    public final TextureRegionDrawable drawable;
    public final SettingsPanel screen;

    public ButtonPressListener(SettingsPanel settingsPanel, int i, TextureRegionDrawable textureRegionDrawable) {
        this.screen = settingsPanel;
        this.index = i;
        this.drawable = textureRegionDrawable;
    }

    @Override
    public final boolean touchDown(InputEvent inputEvent, float f5, float f6, int i, int i2) {
        // Visibility is forced on so the pressed drawable shows even for rows whose option is off.
        // OptionToggleListener resets the drawable and visibility from the stored value on click
        // and on touch up.
        this.screen.rowCheckmarks[this.index].setVisible(true);
        this.screen.rowCheckmarks[this.index].setDrawable(this.drawable);
        return super.touchDown(inputEvent, f5, f6, i, i2);
    }
}
