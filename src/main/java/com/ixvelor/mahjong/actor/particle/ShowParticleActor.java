/*
 * Wraps a libGDX ParticleEffect in a scene2d actor. Each act call moves the effect to a followed
 * actor's position plus an offset, or to the offset alone when no target is bound. The effect
 * advances only after start has been called. draw renders it every frame whether or not it is
 * playing.
 */
package com.ixvelor.mahjong.actor.particle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ShowParticleActor extends Actor {
    ParticleEffect effect;
    Actor followTarget;
    /**
     * isPlay is set only in start and never cleared, so after stop the effect keeps updating until
     * its emitters run out.
     */
    boolean isPlay;
    float offSetX;
    float offSetY;

    public ShowParticleActor(FileHandle effectFile,FileHandle imagesDir){
        effect=new ParticleEffect();
        effect.load(effectFile,imagesDir);
    }

    public ShowParticleActor(FileHandle effectFile,TextureAtlas textureAtlas){
        effect=new ParticleEffect();
        effect.load(effectFile,textureAtlas);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if(followTarget!=null) {
            // This uses the target's x and y in the target's parent coordinates, not this actor's
            // own position.
            effect.setPosition(followTarget.getX() + offSetX, followTarget.getY() + offSetY);
        }else{
            effect.setPosition(offSetX, offSetY);
        }
        // Until start has been called, the effect is positioned but never advanced.
        if(isPlay){
            effect.update(delta);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // parentAlpha and this actor's own colour and transform are not passed to the effect.
        effect.draw(batch);
    }

    public void setOffSet(float offSetX, float offSetY){
        this.offSetX=offSetX;
        this.offSetY=offSetY;
    }

    public void bindTarget(Actor target){
        this.followTarget =target;
    }

    public void stop(){
        // allowCompletion lets particles already alive finish instead of cutting them off.
        effect.allowCompletion();
    }

    public void start(){
        isPlay=true;
        effect.start();
    }
}
