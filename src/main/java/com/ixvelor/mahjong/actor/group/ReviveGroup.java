/*
 * Builds the stalemate popup: a title, a "SHUFFLE MAHJONG" heading, a shuffle spine animation, a
 * prompt line and a video button, all laid out on the big board. Clicking the button on Android
 * shows a video if one is ready, otherwise asks the screen to report that none is ready, and logs
 * two analytics events either way. On other platforms it calls the screen's video callback
 * directly, with no video. Closing the popup leads to the screen's failed state.
 */
package com.ixvelor.mahjong.actor.group;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ixvelor.mahjong.FlurryManager;
import com.ixvelor.mahjong.PlatformManager;
import com.ixvelor.mahjong.actor.spine.ShowSpineActor;
import com.ixvelor.mahjong.assets.Assets;
import com.ixvelor.mahjong.screen.GameScreen;

public class ReviveGroup extends NormalBoardPopGroup {

    ShowSpineActor shuffleSpine;

    Label shuffleLabel, textLabel;

    ImageButton videoButton;

    /**
     * Assigned in the constructor before init runs, because init reads it to get the game's
     * polygon batch for the spine actor.
     */
    GameScreen screen;

    public ReviveGroup(GameScreen gameScreen)
    {
        screen=gameScreen;
        init("STALEMATE !", Assets.instance._public.big_board);
    }

    @Override
    protected void init(String title, TextureRegion textureRegion) {
        // Every position below is centred on getWidth(), so it is read only after super.init has
        // run.
        super.init(title, textureRegion);

        Label.LabelStyle labelStyle=new Label.LabelStyle();
        labelStyle.font=Assets.instance.font_golden_48;
        shuffleLabel=new Label("SHUFFLE MAHJONG",labelStyle);
        shuffleLabel.setFontScale(0.5f);
        // Align.center keeps the half-scale text centred inside the label's box, so centring the
        // box on the board also centres the text.
        shuffleLabel.setAlignment(Align.center);
        shuffleLabel.setPosition(getWidth()/2-shuffleLabel.getWidth()/2,382);
        addActor(shuffleLabel);

        shuffleSpine=new ShowSpineActor(screen.getGame().polygonBatch, Assets.instance.gameSpine.shuffleData);
        shuffleSpine.setPosition(getWidth()/2,300);
        addActor(shuffleSpine);
        shuffleSpine.show("animation",true);

        Label.LabelStyle labelStyle1=new Label.LabelStyle();
        labelStyle1.font=Assets.instance.font_beige_36;
        textLabel=new Label("Watch a video to get a FREE SHUFFLE!",labelStyle1);
        textLabel.setFontScale(0.5f);
        textLabel.setAlignment(Align.center);
        textLabel.setPosition(getWidth()/2-textLabel.getWidth()/2,160);
        addActor(textLabel);

        ImageButton.ImageButtonStyle imageButtonStyle=new ImageButton.ImageButtonStyle();
        // The 12-pixel left and right edges stay fixed and only the middle stretches; setting the
        // middle to 102 gives the patch a total width of 126 (12 + 102 + 12).
        NinePatch ninePatch=new NinePatch(Assets.instance._public.button_orange,12,12,0,0);
        ninePatch.setMiddleWidth(102);
        imageButtonStyle.up=new NinePatchDrawable(ninePatch);
        imageButtonStyle.imageUp=new TextureRegionDrawable(Assets.instance._public.icon_video);
        ninePatch=new NinePatch(Assets.instance._public.button_orange_down,12,12,0,0);
        ninePatch.setMiddleWidth(102);
        imageButtonStyle.down=new NinePatchDrawable(ninePatch);
        // Draws the pressed icon at 70% opacity by setting the batch colour just before drawing
        // it.
        imageButtonStyle.imageDown=new TextureRegionDrawable(Assets.instance._public.icon_video){
            @Override
            public void draw(Batch batch, float x, float y, float width, float height) {
                batch.setColor(1,1,1,0.7f);
                super.draw(batch, x, y, width, height);
            }
        };
        videoButton=new ImageButton(imageButtonStyle);
        videoButton.setPosition(getWidth()/2-videoButton.getWidth()/2,65);
        addActor(videoButton);
        videoButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // On Android the outcome depends on whether a video is ready. The two log calls
                // sit outside that check, so a tap is logged even when no video can be shown.
                if (PlatformManager.instance.isAndroid()){
                    if (PlatformManager.instance.isShiPinReady()){
                        // video_type is static, so the value set here stays in place for any later
                        // reader until something else changes it.
                        PlatformManager.video_type=0;
                        PlatformManager.instance.shiPinShow();
                    }
                    else {
                        screen.showVideoNotReady();
                    }
                    FlurryManager.instance.log("View","view_tap","shuffle");
                    FlurryManager.instance.log("Ad","ad_video","shuffletap");
                }
                else {
                    // Off Android, no video is shown and the screen's reward callback runs
                    // immediately.
                    PlatformManager.video_type=0;
                    screen.videoCallBack();
                }
            }
        });
    }

    @Override
    public void closeCallBack() {
        // Closing this popup without taking the video moves the screen to its failed state.
        screen.showFailed();
    }
}
