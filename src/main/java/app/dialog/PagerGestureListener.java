/*
 * Drives a horizontally scrolling CarouselGroup from touch gestures and, for kind 0, refreshes a
 * HowToPlayScreen page on release. For kind 1, touchDown stops any running scroll, pan drags the
 * group by the finger's delta, and a fast fling glides one item left or right. On release, touchUp
 * pulls an overscrolled group back to the first or last item or snaps it to the nearest one. Each
 * move is a moveTo action on the group and also writes group.selectedIndex, so position and
 * selection change together. Other kinds fall back to ActorGestureListener for fling, pan and
 * touchDown.
 */
package app.dialog;

import app.util.TaskRunnable2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

public final class PagerGestureListener extends ActorGestureListener {
    /**
     * Selects the behaviour: only 1 gets carousel handling in fling, pan and touchDown, while
     * touchUp casts target to CarouselGroup for every kind except 0.
     */
    public final int kind;
    /**
     * Must match kind: a CarouselGroup for carousel handling, or a HowToPlayScreen for kind 0, or
     * the casts in the gesture methods throw ClassCastException.
     */
    public final Group target;

    public PagerGestureListener(Group target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void fling(InputEvent event, float velocityX, float velocityY, int button) {
        switch (kind) {
            case 1:
                CarouselGroup group = (CarouselGroup) this.target;
                // Flings slower than 500 in either direction add no move here, which leaves
                // touchUp to snap to the nearest item.
                if (velocityX >= 500) {
                    // A rightward fling moves to the previous item unless already at the first.
                    // (int) truncates toward zero, so with itemSize 100 and x -250 from centre the
                    // multiple is -200 and the index is 2, taking (50 / 100) × 0.7 = 0.35 s.
                    if (group.getX() < group.centerX) {
                        // Offset at which the first item sits centred in the view; relX measures
                        // the scroll relative to it, so whole multiples of itemSize mean an item
                        // is centred.
                        float centeredX = group.viewWidth / 2.0F - group.itemSize / 2.0F;
                        float relX = group.getX() - centeredX;
                        float newX = centeredX + (int) ((relX / group.itemSize)) * group.itemSize;
                        // Duration scales with the remaining distance, at most one item
                        float dur = Math.min(1, ((int) (relX / group.itemSize) * group.itemSize - relX) / group.itemSize) * 0.7F;
                        group.addAction(Actions.moveTo(newX, group.getY(), dur, CarouselGroup.scrollInterpolation));
                        group.selectedIndex = -(int)(relX / group.itemSize );
                    }
                } else if (velocityX <= -500) {
                    // A leftward fling moves to the next item unless already at the last. x -250
                    // from centre gives multiple -300 and index 3.
                    if (group.getX() > group.minScrollX) {
                        float centeredX = group.viewWidth / 2.0F - group.itemSize / 2.0F;
                        float relX = group.getX() - centeredX;
                        float newX = centeredX + (int) ((relX / group.itemSize) - 1) * group.itemSize;
                        float itemSize = group.itemSize;
                        // The remaining distance is relX minus the target multiple: relX -250 with
                        // itemSize 100 gives (-250 + 300) / 100 × 0.7 = 0.35 s.
                        float dur = Math.min(1, (relX - (int) (relX / itemSize - 1) * itemSize) / itemSize) * 0.7F;
                        group.addAction(Actions.moveTo(newX, group.getY(), dur, CarouselGroup.scrollInterpolation));
                        group.selectedIndex = -(int)(relX / group.itemSize - 1);
                    }
                }
                break;
            default:
                super.fling(event, velocityX, velocityY, button);
                break;
        }
    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        switch (kind) {
            case 1:
                CarouselGroup group = (CarouselGroup) target;
                // Nothing clamps here, so the group can be dragged past either end; touchUp pulls
                // it back.
                group.setX(group.getX() + deltaX);
                break;
            default:
                super.pan(event, x, y, deltaX, deltaY);
        }
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        switch (kind) {
            case 1:
                CarouselGroup group = (CarouselGroup) target;
                // Cancels an in-progress scroll or snap, and any pending after-run action, so the
                // drag starts from wherever the group currently is.
                group.clearActions();
                break;
            default:
                super.touchDown(event, x, y, pointer, button);
                break;
        }
    }

    // Snap to an item on release
    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Kind 0 goes to the screen case; every other kind runs the default branch, which falls
        // into the block that queues the after-action.
        switch (kind) {
            default:
                CarouselGroup group = (CarouselGroup) target;
                // A move that is already queued, such as one added by fling, leaves the list
                // non-empty, so no second snap is added.
                if (group.getActions().size == 0) {
                    // Past the last item (x below minScrollX) the group swings back to minScrollX
                    // and selects the last index; past the first (x above centerX) it swings back
                    // to centerX and selects 0.
                    if (group.getX() < group.minScrollX) {
                        // Duration grows with the overshoot, up to 0.7 s: being 50 past the end
                        // with itemSize 100 gives 0.35 s.
                        float closeness = Math.min(1, (group.minScrollX - group.getX()) / group.itemSize) * 0.7F;
                        group.addAction(Actions.moveTo(group.minScrollX, group.getY(), closeness, CarouselGroup.swingOutInterpolation));
                        group.selectedIndex = group.itemCount - 1;
                    } else if (group.getX() > group.centerX) {
                        float closeness = Math.min(1, (group.getX() - group.centerX) / group.itemSize) * 0.7F;
                        group.addAction(Actions.moveTo(group.centerX, group.getY(), closeness, CarouselGroup.swingOutInterpolation));
                        group.selectedIndex = 0;
                    } else {
                        // Java's % keeps the sign of x, hence the abs. x -230 from centre snaps to
                        // index 2 and x -270 to index 3.
                        float relX = group.getX() - (group.viewWidth / 2.0F - group.itemSize / 2.0F);
                        float dist = Math.abs(relX % group.itemSize);
                        // Snap to whichever neighbouring item is nearer
                        if (dist < group.itemSize / 2.0F) {
                            float centeredX = group.viewWidth / 2.0F - group.itemSize / 2.0F;
                            float newX = centeredX + (int) (relX / group.itemSize) * group.itemSize;
                            float dur = Math.min(1, ((int) (relX / group.itemSize) * group.itemSize - relX) / group.itemSize) * 0.7F;
                            group.addAction(Actions.moveTo(newX, group.getY(), dur, CarouselGroup.scrollInterpolation));
                            group.selectedIndex = -(int)(relX / group.itemSize);
                        } else {
                            float centeredX = group.viewWidth / 2.0F - group.itemSize / 2.0F;
                            float newX = centeredX + (int) ((relX / group.itemSize) - 1) * group.itemSize;
                            float itemSize = group.itemSize;
                            float dur = Math.min(1, (relX - (int) (relX / itemSize - 1) * itemSize) / itemSize) * 0.7F;
                            group.addAction(Actions.moveTo(newX, group.getY(), dur, CarouselGroup.scrollInterpolation));
                            group.selectedIndex = -(int)(relX / group.itemSize - 1);
                        }
                    }
                }
            {
                // Actions.after waits for every action already on the group, so the TaskRunnable2
                // runs only after the snap or fling move finishes, or right away if none is
                // running.
                group.addAction(Actions.after(Actions.run(new TaskRunnable2(this, 6))));
                break;
            }
            case 0:
                HowToPlayScreen screen = (HowToPlayScreen) target;
                // The page shown follows the pager's selectedIndex as it stands at release.
                screen.showPage(screen.pager.selectedIndex);
                break;
        }
    }
}
