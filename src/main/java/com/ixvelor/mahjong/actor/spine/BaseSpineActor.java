/*
 * Base actor for Spine skeleton animations. It builds a Skeleton and an AnimationState from the
 * given SkeletonData and then lets the subclass configure them through initState. Drawing pauses
 * the stage batch and renders the skeleton with the supplied PolygonSpriteBatch in the same
 * coordinate space.
 */
package com.ixvelor.mahjong.actor.spine;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;

/**
 * 父类
 */
public abstract class BaseSpineActor extends Actor {

    /**
     * PolygonSpriteBatch具体渲染文件
     */
    private PolygonSpriteBatch polygonBatch;
    protected Skeleton skeleton;
    protected AnimationState state;
    /**
     * SkeletonRenderer骨骼动画渲染器
     */
    private SkeletonRenderer renderer;

    public BaseSpineActor(PolygonSpriteBatch batch, SkeletonData skeletonData) {
        super();
        this.polygonBatch = batch;
        renderer = new SkeletonRenderer();
        skeleton = new Skeleton(skeletonData);

        // 定义骨骼的动画状态
        AnimationStateData stateData = new AnimationStateData(skeletonData);

        // 动画播放状态 这个AnimationState是来播放动画效果的
        state = new AnimationState(stateData);

        // initState runs inside this superclass constructor, so skeleton and state are ready, but
        // subclass fields with initialisers have not been assigned yet.
        initState();

    }

    protected abstract void initState();

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        // Only this two-argument overload moves the skeleton root. setX, setY or moveBy change the
        // actor alone.
        skeleton.setPosition(getX(), getY());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The stage batch is ended first because two batches cannot draw at once, and it is begun
        // again at the end so later actors draw normally.
        batch.end();
        // Copying both matrices makes the skeleton use the same camera and parent transform as the
        // rest of the stage.
        polygonBatch.setProjectionMatrix(batch.getProjectionMatrix());
        polygonBatch.setTransformMatrix(batch.getTransformMatrix());
        polygonBatch.begin();
        // This overwrites the skeleton's alpha with parentAlpha on every draw, so the actor's own
        // colour alpha is not applied.
        skeleton.getColor().a = parentAlpha;
        renderer.draw(polygonBatch, skeleton);
        polygonBatch.end();
        batch.begin();
    }

    public Skeleton getSkeleton() {
        return skeleton;
    }
}
