/*
 * A skeleton actor with a touch area larger than its bounds. A hit counts from 10 units left of it
 * to 10 past its width, and from 50 below it to 15 above its height.
 */
package app.calendar;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.esotericsoftware.spine.SkeletonData;

import app.actor.IdleSkeletonActor;

public final class ExpandedHitActor extends IdleSkeletonActor {
	public ExpandedHitActor(PolygonSpriteBatch polygonSpriteBatch, SkeletonData skeletonData, float f, float f2) {
		super(polygonSpriteBatch, skeletonData, f, f2);
	}

	@Override
	public final Actor hit(float f, float f2, boolean z) {
		// When touchability is being checked, an actor that is not enabled returns null so the
		// touch passes through to actors beneath it.
		if (z && getTouchable() != Touchable.enabled) {
			return null;
		}
		if (f >= -10.0f && f < getWidth() + 10.0f && f2 >= -50.0f && f2 < getHeight() + 15.0f) {
			return this;
		}
		return null;
	}
}
