/*
 * Image button with a touch area 5 units larger on each side. Local points from -5 up to width+5
 * and height+5 hit the button itself. Points outside that box, or a touchable-only query while the
 * button is not enabled, return null.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public final class PaddedImageButton extends ImageButton {
    public PaddedImageButton(ImageButton.ImageButtonStyle imageButtonStyle) {
        super(imageButtonStyle);
    }

    @Override
    public final Actor hit(float f, float f2, boolean z) {
        // The bounds are half-open, and children are never hit-tested.
        if ((z && getTouchable() != Touchable.enabled) || f < -5.0f || f >= getWidth() + 5.0f || f2 < -5.0f || f2 >= getHeight() + 5.0f) {
            return null;
        }
        return this;
    }
}
