/*
 * Spine actor used as a button. It starts by playing its "standby" animation once at 1.5 times
 * normal speed. A touch plays the click sound and switches to the "click" animation.
 */
package com.ixvelor.mahjong.actor.spine;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.esotericsoftware.spine.SkeletonData;
import com.ixvelor.mahjong.AudioManager;
import com.ixvelor.mahjong.assets.Assets;

public class SpineButton extends ShowSpineActor {

    public SpineButton(PolygonSpriteBatch batch, SkeletonData skeletonData, float width, float height) {
        super(batch, skeletonData);
        setSize(width, height);
        // Calling show here enables updates at once. initState has already run from the superclass
        // constructor, so the touch listener already exists.
        show("standby",false);
        setTimeScale(1.5f);
    }

    @Override
    protected void initState() {
        super.initState();
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                AudioManager.instance.play(Assets.instance._publicAudio.button_click);
                show("click",false);
                // The default InputListener touchDown returns false, so this listener does not
                // take touch focus and gets no later touchUp or drag events.
                return super.touchDown(event, x, y, pointer, button);
            }
        });
    }
}
