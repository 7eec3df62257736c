/*
 * Builds the failure popup on a scroll board: a looping Spine animation above two icon buttons
 * placed like those of the daily victory popup. Retry calls screen.replay. The back button goes
 * through closeCallBack, which hands control to screen.quit. Apart from its child actors, the
 * class keeps only the screen reference, which is set before init.
 */
package com.ixvelor.mahjong.actor.group;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ixvelor.mahjong.actor.spine.ShowSpineActor;
import com.ixvelor.mahjong.assets.Assets;
import com.ixvelor.mahjong.screen.GameScreen;

public class FailedGroup extends ScrollBoardPopGroup {

    GameScreen screen;

    ShowSpineActor failedSpine;
    ImageButton replayButton, quitButton;

    public FailedGroup(GameScreen screen){
        super();
        // Set before init, which needs the screen's game for the Spine actor's polygon batch.
        this.screen = screen;
        init("YOU FAILED");
    }

    @Override
    protected void init(String title) {
        super.init(title);

        failedSpine = new ShowSpineActor(screen.getGame().polygonBatch, Assets.instance.gameSpine.failedData);
        // Horizontally centred on the board at y 295.
        failedSpine.setPosition(getWidth()/2,295);
        addActor(failedSpine);
        failedSpine.show("animation",true);

        ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();
        // Fixed 12-unit side borders with no top or bottom border make a sideways-only stretch; a
        // middle of 102 makes the background 126 wide.
        NinePatch buttonUpNine = new NinePatch(Assets.instance._public.button_orange, 12, 12, 0, 0);
        buttonUpNine.setMiddleWidth(102);
        buttonStyle.up = new NinePatchDrawable(buttonUpNine);
        buttonStyle.imageUp = new TextureRegionDrawable(Assets.instance.game.icon_retry);
        NinePatch buttonDownNine = new NinePatch(Assets.instance._public.button_orange_down, 12, 12, 0, 0);
        buttonDownNine.setMiddleWidth(102);
        buttonStyle.down = new NinePatchDrawable(buttonDownNine);
        // Sets the batch alpha to 0.7 before drawing the icon, so the pressed state looks dimmer.
        buttonStyle.imageDown = new TextureRegionDrawable(Assets.instance.game.icon_retry){
            @Override
            public void draw(Batch batch, float x, float y, float width, float height) {
                batch.setColor(1, 1, 1, 0.7f);
                super.draw(batch, x, y, width, height);
            }
        };

        replayButton = new ImageButton(buttonStyle);
        // Retry is 75 units right of centre and the back button 75 left, both at y 60.
        replayButton.setPosition(getWidth()/2+75-replayButton.getWidth()/2,60);
        addActor(replayButton);
        replayButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                screen.replay();
            }
        });

        ImageButton.ImageButtonStyle buttonStyle2 = new ImageButton.ImageButtonStyle();
        NinePatch buttonUpNine2 = new NinePatch(Assets.instance._public.button_cyan, 12, 12, 0, 0);
        buttonUpNine2.setMiddleWidth(102);
        buttonStyle2.up = new NinePatchDrawable(buttonUpNine2);
        buttonStyle2.imageUp = new TextureRegionDrawable(Assets.instance.game.icon_back);
        NinePatch buttonDownNine2 = new NinePatch(Assets.instance._public.button_cyan_down, 12, 12, 0, 0);
        buttonDownNine2.setMiddleWidth(102);
        buttonStyle2.down = new NinePatchDrawable(buttonDownNine2);
        buttonStyle2.imageDown = new TextureRegionDrawable(Assets.instance.game.icon_back){
            @Override
            public void draw(Batch batch, float x, float y, float width, float height) {
                batch.setColor(1, 1, 1, 0.7f);
                super.draw(batch, x, y, width, height);
            }
        };

        quitButton = new ImageButton(buttonStyle2);
        quitButton.setPosition(getWidth()/2-75-quitButton.getWidth()/2,replayButton.getY());
        addActor(quitButton);
        quitButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                closeCallBack();
            }
        });
    }

    @Override
    public void closeCallBack() {
        // Delegates leaving to screen.quit and does not close the popup itself.
        screen.quit();
    }
}
