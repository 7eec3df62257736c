/*
 * Extends a scene2d Image whose hit test accepts touches in a margin around the image bounds. The
 * margin size depends on the mode passed at construction.
 */
package app.dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class HitImage extends Image {
    /**
     * Mode 0 selects the wide margin, and any other value selects the 5-unit margin.
     */
    public final int hitMode;

    public HitImage(TextureRegion textureRegion, int mode) {
        super(textureRegion);
        hitMode = mode;
    }

    // Hit test with a margin around the image; mode 0 uses a wider, taller margin.
    @Override
    public final Actor hit(float x, float y, boolean touchable) {
        Actor hit = null;
        switch (hitMode) {
            case 0:
                // In mode 0 the margin is 15 to the left and right and 30 above and below. On a
                // 40×40 image, y = -30 hits but y = 70 misses, because the upper bound is strict.
                hit = (!touchable || this.getTouchable() == Touchable.enabled) &&
                        x >= -15f && x < this.getWidth() + 15f &&
                        y >= -30f && y < this.getHeight() + 30f ? this : null;
                break;
            default:
                hit = (!touchable || this.getTouchable() == Touchable.enabled) &&
                        x >= -5f && x < this.getWidth() + 5f &&
                        y >= -5f && y < this.getHeight() + 5f ? this : null;
        }
        return hit;
    }

}
