/*
 * Scene2d actor that draws a full image and, over it, a region cut horizontally to the fraction
 * held in scale. draw sets the batch colour from the actor colour times the parent alpha, draws
 * the image at the actor position, then builds one quad of four vertices by hand. That quad sits
 * offset by 2 and 3 units. scale starts at 1, which shows the whole region; callers change it to
 * show less.
 */
package app.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class ScaledRegionActor extends Actor {
    public final TextureRegion image;
    public final TextureRegion region;
    public final float offsetX;
    public final float offsetY;
    public float scale;

    public ScaledRegionActor(TextureRegion region, TextureRegion image) {
        this.region = region;
        this.image = image;
        // The bounds follow the base image only; the overlay's offset and scale do not change
        // them.
        setSize(image.getRegionWidth(), image.getRegionHeight());
        scale = 1f;
        offsetX = 2F;
        offsetY = 3F;
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        Color c = getColor();
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        // The colour is set before this check, so an invisible actor still leaves the batch colour
        // changed.
        if (!isVisible()) {
            return;
        }
        float x = getX();
        float y = getY();
        batch.draw(image, x, y);
        // draw the overlay region, cut horizontally to the scale fraction
        TextureRegion rgn = region;
        Texture texture = rgn.getTexture();
        float x1 = getX();
        // Terms multiplied by 0 add nothing, so the first vertex is the offset bottom-left corner,
        // textured at u and the second v coordinate.
        float x2 = x1 + offsetX + 0 * rgn.getRegionWidth();
        float y3 = getY();
        float y4 = y3 + offsetY + 0 * rgn.getRegionHeight();
        float color = batch.getColor().toFloatBits();
        float u = rgn.getU() + (rgn.getU2() - rgn.getU()) * 0;
        float v = rgn.getV() + (rgn.getV2() - rgn.getV()) * 1;
        float u2 = getX() + offsetX;
        float x4 = u2 + rgn.getRegionWidth() * scale;
        float y5 = getY() + offsetY;
        float y6 = y5 + 0;
        float color2 = batch.getColor().toFloatBits();
        // Texture u is cut by the same fraction as the width, so the visible part is cropped, not
        // squeezed. For a region 100 wide at scale 0.4, the quad is 40 wide and shows the first 40
        // percent of the region.
        float u3 = rgn.getU() + (rgn.getU2() - rgn.getU()) * scale;
        float v2 = rgn.getV() + (rgn.getV2() - rgn.getV()) * 1;
        float x5= getX() + offsetX;
        float x6 = x5 + rgn.getRegionWidth() * scale;
        float y7 = getY() + offsetY + rgn.getRegionHeight() ;
        float color3 = batch.getColor().toFloatBits();
        float u4 = rgn.getU() + (rgn.getU2() - rgn.getU()) * scale;
        float v3 = rgn.getV() + (rgn.getV2() - rgn.getV()) * 0;
        float x7 = getX() + offsetX;
        float x8 = x7 + 0;
        float y8 = getY() + offsetY + rgn.getRegionHeight();
        float color4 = batch.getColor().toFloatBits();
        float u5 = rgn.getU() + (rgn.getU2() - rgn.getU()) * 0;
        float v4 = rgn.getV() + (rgn.getV2() - rgn.getV()) * 0;
        // Holds four vertices of x, y, packed colour, u and v. They run bottom-left, bottom-right,
        // top-right, top-left, giving 20 floats for one quad.
        float[] spriteVertices = {
                x2, y4, color, u, v,
                x4, y6, color2, u3, v2,
                x6, y7, color3, u4, v3,
                x8, y8, color4, u5, v4
        };
        batch.draw( texture, spriteVertices, 0, spriteVertices.length );
    }
}
