/*
 * Shows a small popup telling the player that a video is still being prepared, with a two-line
 * centred message and an OK button. The constructor stores the screen before it calls init, which
 * builds the message label and OK button on top of the board and title set up by the parent's
 * init. Clicking OK goes through closeCallBack, which asks the stored screen to close a group with
 * the flag false.
 */
package com.ixvelor.mahjong.actor.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.ixvelor.mahjong.assets.Assets;
import com.ixvelor.mahjong.screen.UIScreen;

public class VideoNotReadyGroup extends NormalBoardPopGroup{
    UIScreen screen;
    Label textLabel;
    TextButton okButton;
    public VideoNotReadyGroup(UIScreen screen) {
        this.screen=screen;
        init("NO VIDEO",Assets.instance._public.small_board);
    }

    @Override
    protected void init(String title, TextureRegion textureRegion) {
        // The parent's init runs first so that getWidth() already holds the board's width when the
        // label and button are centred below.
        super.init(title, textureRegion);
        Label.LabelStyle labelStyle=new Label.LabelStyle();
        labelStyle.font=Assets.instance.font_beige_36;
        textLabel = new Label("Video is preparing,\nplease try again later.",labelStyle);
        textLabel.setFontScale(0.5f);
        // 1 = centered
        textLabel.setAlignment(1);
        textLabel.setPosition(getWidth()/2-textLabel.getWidth()/2,117);
        addActor(textLabel);

        TextButton.TextButtonStyle okbtnStyle=new TextButton.TextButtonStyle();
        // Only the left and right borders are 12 pixels, with none on top or bottom, so the button
        // stretches only sideways; with a 102-pixel middle the total width is 12 + 102 + 12 = 126.
        NinePatch buttionUp=new NinePatch(Assets.instance._public.button_orange,12,12,0,0);
        buttionUp.setMiddleWidth(102);
        okbtnStyle.up=new NinePatchDrawable(buttionUp);
        okbtnStyle.font=Assets.instance.font_button_orange;
        NinePatch buttionDown=new NinePatch(Assets.instance._public.button_orange_down,12,12,0,0);
        buttionDown.setMiddleWidth(102);
        okbtnStyle.down=new NinePatchDrawable(buttionDown);
        // The pressed colour takes a fresh Color copy so that multiplying its alpha does not
        // change the font's own colour object, which the up state uses directly.
        okbtnStyle.fontColor= Assets.instance.font_button_orange.getColor();
        // Multiplying only alpha by 0.7 keeps the same hue and makes the pressed text 70% as
        // opaque as the normal text.
        okbtnStyle.downFontColor=new Color(Assets.instance.font_button_orange.getColor()).mul(1,1,1,0.7f);

        okButton=new TextButton("OK",okbtnStyle);
        okButton.getLabel().setFontScale(0.5f);
        // The button width comes from the up patch, 126 as worked above, so the centring on the
        // next line matches the drawn background.
        okButton.setWidth(buttionUp.getTotalWidth());
        okButton.setPosition(getWidth()/2-okButton.getWidth()/2,48);
        addActor(okButton);
        okButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Routing the click through closeCallBack keeps the OK button and any other caller
                // of closeCallBack on the same closing path.
                closeCallBack();
            }
        });
    }


    @Override
    public void closeCallBack() {
        screen.closeGroup(false);
    }
}
