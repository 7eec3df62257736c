/*
 * Extends a scene2d Button so touches count as hits inside a 10-unit margin around its bounds,
 * which gives the button a larger touch area than it draws.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

public final class ExpandedButton extends Button {
    public ExpandedButton(ButtonStyle buttonStyle) {
        super(buttonStyle);
    }

    // Accepts touches up to 10 units outside the button bounds.
    @Override
    public final Actor hit(float x, float y, boolean touchable) {
        // When touchable is false, the touchable setting is ignored and only the bounds test
        // applies. With a width of 100, x = -10 hits but x = 110 misses, because the upper test is
        // strict.
        if (touchable && this.getTouchable() != Touchable.enabled) {
            return null;
        }
        if (x >= -10f && x < this.getWidth() + 10f &&
                y >= -10f && y < this.getHeight() + 10f) {
            return this;
        }
        return null;
    }
}
