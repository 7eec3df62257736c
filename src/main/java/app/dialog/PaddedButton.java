/*
 * A scene2d Button whose hit test ignores children and accepts any point up to 10 units outside
 * its bounds, returning null when touch is checked but not enabled.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

public final class PaddedButton extends Button {
    public PaddedButton(ButtonStyle style) {
        super(style);
    }

    @Override
    public final Actor hit(float x, float y, boolean b) {
        if (b && this.getTouchable() != Touchable.enabled) return null;
        return x >= -10F && x < this.getWidth() + 10F && y >= -10F && y < this.getHeight() + 10F ? this : null;
    }

}
