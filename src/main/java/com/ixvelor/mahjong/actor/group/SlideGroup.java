/*
 * A horizontal pager: the group's x position selects which page-wide slot of its content is
 * centred inside a parent of known width. Dragging moves the group freely. On release it animates
 * to the nearest page, or back to the first or last page after an overshoot. A fast enough fling
 * instead moves one page in the direction of the fling. initRange must be called with the real
 * sizes before use. current_page is updated at the moment a move is queued, not when it finishes.
 * isMoved tells callers that the last touch dragged the group.
 */
package com.ixvelor.mahjong.actor.group;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

public class SlideGroup extends Group {

    /**
     * ACTION_TIME1 and INTERPOLATION1 drive the return from an overshoot; ACTION_TIME2 and
     * INTERPOLATION2 drive the snap to a page. In both cases the time is scaled by the fraction of
     * a page still to travel, capped at 1.
     */
    private static final Interpolation INTERPOLATION1=Interpolation.swingOut;
    private static final float ACTION_TIME1=0.7f;

    private static final Interpolation INTERPOLATION2=Interpolation.swingOut;
    private static final float ACTION_TIME2=0.7f;

    /**
     * right is the x of page 0 and left is the x of the last page, so left ≤ right whenever
     * total_page ≥ 1.
     */
    float left, right;//MoveX的取值范围

    float parent_width, distance;

    int total_page, current_page;

    /**
     * Set by any pan and cleared only after all queued moves end.
     */
    boolean isMoved;

    public SlideGroup(){
        super();

        // The defaults give a single page with left = right = 0 until initRange is called again.
        initRange(480,480,1,0);

        isMoved = false;

        addListener(new ActorGestureListener() {

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Stops any running snap so the drag continues from where the group is now. This
                // also drops a pending isMoved reset.
                SlideGroup.this.clearActions();
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                isMoved = true;

                // x is not clamped while dragging; overshoot is corrected on release.
                SlideGroup.this.setX( getX() + deltaX);
            }

            @Override
            public void fling(InputEvent event, float velocityX, float velocityY, int button) {
                // Rightward fling: go to the page boundary nearer to page 0. Integer truncation of
                // the negative offset rounds it toward zero, so x = right − 140 with distance 400
                // gives (int)(−0.35) = 0, which is page 0.
                if (velocityX >= 500) {
                    if (SlideGroup.this.getX() < right) {
                        SlideGroup.this.addAction(Actions.moveTo(
                                parent_width / 2 - distance / 2 + (int) ( ( (SlideGroup.this.getX() - right) / distance ) ) * distance,
                                SlideGroup.this.getY() ,
                                ACTION_TIME2 * Math.min(1,
                                        ( (int) ( ( (SlideGroup.this.getX() - right) / distance ) )  * distance - (SlideGroup.this.getX() - right) )
                                                / distance ),
                                INTERPOLATION2));
                        current_page= -(int)((SlideGroup.this.getX() - right) / distance);
                    }
                } else if (velocityX <= -500) {
                    if (SlideGroup.this.getX() > left) {
                        SlideGroup.this.addAction(Actions.moveTo(
                                parent_width / 2 - distance / 2 + (int) ( ( (SlideGroup.this.getX() - right) / distance - 1 ) ) * distance,
                                SlideGroup.this.getY() ,
                                ACTION_TIME2 * Math.min(1,
                                        ( (SlideGroup.this.getX() - right)  - (int) ( ( (SlideGroup.this.getX() - right) / distance - 1 ) )  * distance )
                                                / distance ),
                                INTERPOLATION2));
                        current_page= -(int)((SlideGroup.this.getX() - right) / distance - 1);
                    }
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Snaps only when nothing is already queued, so a move added by a fling is not
                // overridden.
                if (SlideGroup.this.getActions().size == 0) {
                    // Past the last page: slide back to left, taking longer the further the
                    // overshoot, up to a full ACTION_TIME1.
                    if (SlideGroup.this.getX() < left) {
                        SlideGroup.this.addAction(Actions.moveTo(
                                left,
                                SlideGroup.this.getY() ,
                                ACTION_TIME1 * Math.min(1, ( left - SlideGroup.this.getX() )
                                        / distance ),
                                INTERPOLATION1));
                        current_page=total_page-1;
                    } else if (SlideGroup.this.getX() > right) {
                        SlideGroup.this.addAction(Actions.moveTo(
                                right,
                                SlideGroup.this.getY() ,
                                ACTION_TIME1  * Math.min(1, ( SlideGroup.this.getX()  - right  )/ distance ),
                                INTERPOLATION1));
                        current_page=0;
                    } else {
                        // Within range, Java's % keeps the sign of the offset, so its absolute
                        // value is the distance past the lower page. With distance 400, an offset
                        // of −140 (140 < 200) snaps to page 0 in 0.7 × 0.35 s. An offset of −340
                        // snaps to page 1 in 0.7 × 0.15 s.
                        if (Math.abs( ( SlideGroup.this.getX() - right ) % distance ) < distance / 2) {
                            SlideGroup.this.addAction(Actions.moveTo(
                                    parent_width / 2 - distance / 2 + (int) ( ( (SlideGroup.this.getX() - right) / distance ) ) * distance,
                                    SlideGroup.this.getY() ,
                                    ACTION_TIME2 * Math.min(1,
                                            ( (int) ( ( (SlideGroup.this.getX() - right) / distance ) ) * distance - (SlideGroup.this.getX() - right) )
                                                    / distance ),
                                    INTERPOLATION2));
                            current_page=-(int)((SlideGroup.this.getX() - right) / distance);
                        } else {
                            SlideGroup.this.addAction(Actions.moveTo(
                                    parent_width / 2 - distance / 2 + (int) ( ( (SlideGroup.this.getX() - right) / distance - 1 ) ) * distance,
                                    SlideGroup.this.getY() ,
                                    ACTION_TIME2 * Math.min(1,
                                            ( (SlideGroup.this.getX() - right) - (int) ( ( (SlideGroup.this.getX() - right) / distance - 1 ) ) * distance )
                                                    / distance ),
                                    INTERPOLATION2));
                            current_page= -(int)((SlideGroup.this.getX() - right) / distance - 1);
                        }
                    }
                }

                // Actions.after waits for every action already on the group, so isMoved stays true
                // until the snap finishes.
                SlideGroup.this.addAction(
                        Actions.after(
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        isMoved = false;
                                    }
                                })
                        )
                );
            }
        });
    }

    /**
     * For parent width 480, distance 400 and 3 pages: right = 240 − 200 = 40 and left = 40 − 800 =
     * −760. Page 1 then sits at x = −360.
     */
    public void initRange(float parent_width, float distance, int total_page, int current_page){
        this.parent_width=parent_width;
        this.distance=distance;
        this.total_page=total_page;
        this.left=parent_width/2-distance/2-(total_page-1)*distance;
        this.right=parent_width/2-distance/2;
        this.current_page=current_page;
        this.setX(parent_width/2-distance/2-current_page*distance);
    }

    public int getCurrentPage(){
        return current_page;
    }

    /**
     * page is not checked against total_page. With animated false the move has zero duration, so
     * it completes on the next act.
     */
    public void setCurrentPage(int page, boolean animated){
        current_page=page;
        float animTime = animated ? 0.5f : 0;
        addAction(Actions.moveTo(parent_width/2-distance/2-page*distance, getY(), animTime, Interpolation.fade));
    }

    public boolean isMoved() {
        return isMoved;
    }
}
