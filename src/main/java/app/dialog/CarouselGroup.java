/*
 * Horizontal pager group that centers one fixed-width item at a time by moving its own x position,
 * and clips its drawing to a strip of the owner's pager actor. setLayout fixes the geometry and
 * resets to item 0, and scrollTo later moves the group so the given index sits centered.
 */
package app.dialog;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class CarouselGroup extends Group {
    public final HowToPlayScreen owner;
    public float viewWidth;
    public float itemSize;
    public int itemCount;
    public float minScrollX;
    public float maxScrollX;
    public int selectedIndex;
    public static final Interpolation swingOutInterpolation = Interpolation.swingOut;
    public static final Interpolation scrollInterpolation = swingOutInterpolation;

    public CarouselGroup(HowToPlayScreen owner) {
        this.owner = owner;
        // Default geometry is one 480-wide item in a 480-wide view, so centerOffset is 0 and the
        // group starts at x = 0.
        setLayout(480.0f, 480.0f, 1);
        addListener(new PagerGestureListener(this, 1));
    }

    /**
     * Configure the carousel viewport and item geometry.
     */
    public final void setLayout(float viewWidth, float itemSize, int itemCount) {
        this.viewWidth = viewWidth;
        this.itemSize = itemSize;
        this.itemCount = itemCount;
        float centerOffset = viewWidth / 2.0f - itemSize / 2.0f;
        // Example: view 480, item 100 and 3 items give centerOffset 190, minScrollX -10 (last item
        // centered) and maxScrollX 190 (first item centered).
        this.minScrollX = centerOffset - itemSize * (itemCount - 1);
        this.maxScrollX = centerOffset;
        this.selectedIndex = 0;
        float targetX = centerOffset - 0 * itemSize;
        setX(targetX);
    }

    /**
     * Scroll so the given item index is centered in the viewport.
     */
    public final void scrollTo(int index) {
        selectedIndex = index;
        float targetX = (viewWidth / 2.0f - itemSize / 2.0f) - index * itemSize;
        // Same formula as setLayout; with duration 0 the move lands on the target at the next act.
        addAction(Actions.moveTo(targetX, getY(), 0.0f, Interpolation.fade));
    }

    /**
     * Custom draw that clips to the carousel content area.
     */
    @Override
    public final void draw(SpriteBatch spriteBatch, float f) {
        // Flushing before clipBegin keeps sprites batched earlier from being cut by the new
        // scissor, and the flush after draws the children while the clip is still active.
        spriteBatch.flush();
        Actor actor = owner.pager;
        boolean result = actor.clipBegin(19.0f, actor.getY(), 357.0f, owner.pager.getHeight());
        super.draw(spriteBatch, f);
        spriteBatch.flush();
        // clipEnd is paired only with a successful clipBegin, which returns false and pushes
        // nothing when the clip area is empty.
        if (result) {
            owner.pager.clipEnd();
        }
    }
}
