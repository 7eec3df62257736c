/*
 * Extends a scene2d Button so that a touch within 10 units outside its bounds still counts as a
 * hit. HowToPlayScreen uses it for its next arrow.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

public final class PaddedButton2 extends Button {
    public PaddedButton2(ButtonStyle buttonStyle) {
        super(buttonStyle);
    }

    // Accepts touches up to 10 units outside the button bounds.
    @Override
    public final Actor hit(float x, float y, boolean touchable) {
        // Passing touchable as false bypasses the touchable check. With a height of 50, y = -10
        // hits but y = 60 misses.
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
