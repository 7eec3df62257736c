/*
 * Spine button actor whose touch area is a band 6 units in from each side of its centered width,
 * running from 50 units below its origin up to 15 units short of half its height.
 */
package app.dialog;

import app.skeleton.IdleSkeletonActor;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.esotericsoftware.spine.SkeletonData;

public final class SpineButtonActor extends IdleSkeletonActor {
    // Hit area is centered horizontally and reaches 50 units below the origin.
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // When touchability is checked, only an enabled actor can be hit; touches outside the band
        // return null, so they reach other actors.
        if (touchable && this.getTouchable() != Touchable.enabled)
            return null;
        if (x >= -this.getWidth() / 2.0f + 6.0f
            && x < this.getWidth() / 2.0f - 6.0f) {
            if (y >= -50.0f && y < this.getHeight() / 2.0f - 15.0f)
                return this;
        }
        return null;
    }

    public SpineButtonActor(PolygonSpriteBatch batch, SkeletonData skeletonData, float fps, float x) {
        super(batch, skeletonData, fps, x);
    }
}
