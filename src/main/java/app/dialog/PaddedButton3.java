package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

/**
 * Button variant with 10 units of hit padding on all sides.
 */
public final class PaddedButton3 extends Button {
    public PaddedButton3(ButtonStyle style) {
        super(style);
    }

    /**
     * Returns this button if the point (with padding) is within bounds.
     */
    @Override
    public final Actor hit(float x, float y, boolean touchable) {
        // When touchable is true, a button whose touchable state is anything other than enabled
        // never reports a hit.
        if (touchable && this.getTouchable() != Touchable.enabled) {
            return null;
        } else {
            // Returns only this button and never a child. The edges extend 10 units out, so a
            // 40-wide button takes x from -10 up to, but not including, 50.
            return x >= -10.0F && x < this.getWidth() + 10.0F && y >= -10.0F && y < this.getHeight() + 10.0F ? this : null;
        }
    }
}
