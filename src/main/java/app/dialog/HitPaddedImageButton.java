/*
 * Image button whose touch area reaches 5 units past every edge. hit returns this for local points
 * in [-5, width+5) by [-5, height+5). It returns null outside that area, or when touchability is
 * requested and the button is not enabled.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public final class HitPaddedImageButton extends ImageButton {
    public HitPaddedImageButton(ImageButton.ImageButtonStyle imageButtonStyle) {
        super(imageButtonStyle);
    }

    @Override
    public final Actor hit(float f, float f2, boolean z) {
        // Child actors are never tested, so the button itself receives every hit inside the padded
        // box.
        if ((z && getTouchable() != Touchable.enabled) || f < -5.0f || f >= getWidth() + 5.0f || f2 < -5.0f || f2 >= getHeight() + 5.0f) {
            return null;
        }
        return this;
    }
}
