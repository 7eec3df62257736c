/*
 * Adds play control to the Spine base actor. The animation state advances and poses the skeleton
 * only while canShow is true. show turns this on and can replace the animation on track 0, while
 * stop freezes the skeleton where it is. complete attaches a callback to animation completions.
 */
package com.ixvelor.mahjong.actor.spine;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.SkeletonData;

public class ShowSpineActor extends BaseSpineActor {

    /**
     * This is the only gate on animation updates; it starts false, so nothing animates until show
     * is called.
     */
    protected boolean canShow = false;


    public ShowSpineActor(PolygonSpriteBatch batch, SkeletonData skeletonData) {
        super(batch, skeletonData);
    }

    @Override
    protected void initState() {

    }


    @Override
    public void act(float delta) {
        super.act(delta);
        if (canShow) {
            // The order matters: the state advances its time, then applies it to the bones, then
            // world transforms are computed. Without the last step the renderer would draw stale
            // bone positions.
            state.update(delta);
            state.apply(skeleton);
            skeleton.updateWorldTransform();
        }
    }

    public void complete(final Runnable runnable) {
        // Each call adds another listener, so repeated calls stack callbacks. Spine fires complete
        // at the end of each loop of a looping animation, so the runnable can run many times.
        state.addListener(new AnimationState.AnimationStateAdapter() {


            @Override
            public void start(AnimationState.TrackEntry entry) {

            }

            @Override
            public void end(AnimationState.TrackEntry entry) {

            }

            @Override
            public void complete(AnimationState.TrackEntry entry) {
                runnable.run();
            }

            @Override
            public void event(AnimationState.TrackEntry entry, Event event) {

            }
        });
    }

    /**
     * 显示当前spine
     */
    public void show() {
        canShow = true;

    }

    /**
     * 显示当前spine
     */
    public void show(String animName, boolean loop) {
        show();
        // Setting track 0 replaces whatever animation was playing there.
        state.setAnimation(0, animName, loop);
    }

    /**
     * 停止当前spine
     */
    public void stop() {
        // Only updates stop; the track keeps its time, so a later show() resumes from there.
        canShow = false;
    }

    /**
     * 复位
     */
    public void reset() {
        // Only the skeleton returns to its setup pose. The animation state is untouched, so the
        // next update while showing applies the animation again.
        skeleton.setToSetupPose();
    }

    /**
     * 设置播放速度
     */
    public void setTimeScale(float scale) {
        state.setTimeScale(scale);
    }

    /**
     * 获取当前spine的动画
     */
    public String getAnimationString() {
        // Only track 0 is checked; when it has no entry, the method returns an empty string.
        if (state.getCurrent(0) != null) {
            return state.getCurrent(0).getAnimation().getName();
        } else {
            return "";
        }
    }


}
