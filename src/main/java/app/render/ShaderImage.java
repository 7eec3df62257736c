/*
 * Image that uses the shader of the linked MahjongImage when its shaderEnabled flag is set. act
 * advances fadeTime until it reaches 0.5 and on each step sets u_a to the fraction elapsed and
 * dark_a by highlight state. draw installs the shader only around its own drawing.
 */
package app.render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ixvelor.mahjong.actor.MahjongImage;

public final class ShaderImage extends Image {
    public final MahjongImage mimg;

    public ShaderImage(MahjongImage mimg, TextureAtlas.AtlasRegion drawable) {
        super(drawable);
        this.mimg = mimg;
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        MahjongImage mimg = this.mimg;
        if (mimg.shaderEnabled) {
            float r = mimg.fadeTime;
            // Once fadeTime reaches 0.5 the uniforms stop updating, so a later change to
            // highlighted shows only if fadeTime is reset below 0.5. From 0.4 with delta 0.2,
            // fadeTime becomes 0.6 and a clamps to 1.
            if (r < .5F) {
                r += delta;
                mimg.fadeTime = r;
                float a = Math.min(r / .5f, 1);
                mimg.shader.begin();
                mimg.shader.setUniformf("u_a", a);
                if (mimg.highlighted) {
                    mimg.shader.setUniformf("dark_a", 1);
                }
                else {
                    mimg.shader.setUniformf("dark_a", 0.65F);
                }
                mimg.shader.end();
            }
        }
    }

    @Override
    public final void draw(SpriteBatch bat, float parentAlpha) {
        MahjongImage i = mimg;
        if (i.shaderEnabled) {
            bat.setShader(i.shader);
        }
        super.draw(bat, parentAlpha);
        // Setting null returns the batch to its default shader, so actors drawn afterwards do not
        // use this one.
        if (i.shaderEnabled) {
            bat.setShader(null);
        }
    }
}
