/*
 * Draws a nine-patch with a pressed look chosen by a fixed mode: a white tint at 0.7 alpha set on
 * the batch, a small shift of the drawn rectangle, or both. NinePatchDrawable does the actual
 * drawing. The level complete dialog uses it as the imageDown drawable of its buttons, so the icon
 * changes while a button is held.
 */
package app.dialog;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

// ninepatch drawable with the added ability to dim the color or shift the image
// mainly used to display a press effect dimming the image
public final class DimmedPatchDrawable extends NinePatchDrawable {

    /**
     * Set once in the constructor and read only by draw. Modes 0–4 and 9–11 only tint; 5 and 7
     * move up 2; 6 and 8 tint and move up 2; 12 moves right 1 and up 3; any other value tints and
     * moves right 1 and up 3.
     */
    public final int mode;

    public DimmedPatchDrawable(NinePatch patch, int mode) {
        super(patch);

        this.mode = mode;
    }

    @Override
    public final void draw(SpriteBatch batch, float x, float y, float width, float height) {
        switch (mode) {
            case 0:
                // The tint is set on the batch itself, so the batch still holds this color after
                // draw returns.
                batch.setColor(1, 1, 1, 0.7f);
                super.draw(batch, x, y, width, height);
                break;
            case 1:
                batch.setColor(1, 1, 1, 0.7f);
                super.draw(batch, x, y, width, height);
                break;
            case 2:
                batch.setColor(1, 1, 1, 0.7f);
                super.draw(batch, x, y, width, height);
                break;

            case 3:
                batch.setColor(1, 1, 1, 0.7f);
                super.draw(batch, x, y, width, height);
                break;
            case 4:
                batch.setColor(1, 1, 1, 0.7f);
                super.draw(batch, x, y, width, height);
                break;
            case 5:
                // No setColor here, so the patch is drawn with whatever color the batch already
                // holds.
                super.draw(batch, x, y + 2, width, height);
                break;
            case 6:
                batch.setColor(1, 1, 1, 0.7f);
                super.draw(batch, x, y + 2, width, height);
                break;

            case 7:
                super.draw(batch, x, y + 2, width, height);
                break;
            case 8:
                batch.setColor(1, 1, 1, 0.7f);
                super.draw(batch, x, y + 2, width, height);
                break;
            case 9:
                batch.setColor(1, 1, 1, 0.7f);
                super.draw(batch, x, y, width, height);
                break;
            case 10:
                batch.setColor(1, 1, 1, 0.7f);
                super.draw(batch, x, y, width, height);
                break;
            case 11:
                batch.setColor(1, 1, 1, 0.7f);
                super.draw(batch, x, y, width, height);
                break;
            case 12:
                super.draw(batch, x + 1, y + 3, width, height);
                break;
            // Reached by negative modes and by every mode above 12.
            default:
                batch.setColor(1, 1, 1, 0.7f);
                super.draw(batch, x + 1, y + 3, width, height);
                break;
        }
    }
}
