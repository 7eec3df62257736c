/*
 * Builds the exit confirmation popup on a normal board with the small board texture: a centred
 * question label and two 126-wide text buttons. NO and closeCallBack close the popup with
 * screen.closeGroup(false) and then call screen.gameContinue. YES asks libGDX to end the
 * application with Gdx.app.exit.
 */
package com.ixvelor.mahjong.actor.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.ixvelor.mahjong.assets.Assets;
import com.ixvelor.mahjong.screen.GameScreen;

public class ExitGroup extends NormalBoardPopGroup {

    GameScreen screen;

    Label textLabel;
    TextButton noButton,yesButton;

    public ExitGroup(GameScreen screen) {
        super();
        this.screen = screen;
        init("EXIT", Assets.instance._public.small_board);
    }

    @Override
    protected void init(String title, TextureRegion boardRegion) {
        super.init(title, boardRegion);

        Label.LabelStyle labelStyle1 = new Label.LabelStyle();
        labelStyle1.font = Assets.instance.font_beige_36;
        textLabel = new Label("Do you want to EXIT?",labelStyle1);
        textLabel.setFontScale(0.5f);
        textLabel.setAlignment(Align.center);
        // Centred horizontally from its measured width, with its bottom 128 units up the board.
        textLabel.setPosition(getWidth() / 2 - textLabel.getWidth() / 2, 128);
        addActor(textLabel);

        TextButton.TextButtonStyle buttonStyle1 = new TextButton.TextButtonStyle();
        // The 12-unit left and right borders stay fixed and there is no top or bottom border, so
        // the patch stretches only sideways; a middle of 102 gives a total of 126.
        NinePatch buttonUpNine = new NinePatch(Assets.instance._public.button_cyan, 12, 12, 0, 0);
        buttonUpNine.setMiddleWidth(102);
        buttonStyle1.up = new NinePatchDrawable(buttonUpNine);
        buttonStyle1.font = Assets.instance.font_button_cyan;
        NinePatch buttonDownNine = new NinePatch(Assets.instance._public.button_cyan_down, 12, 12, 0, 0);
        buttonDownNine.setMiddleWidth(102);
        buttonStyle1.down = new NinePatchDrawable(buttonDownNine);
        // fontColor reuses the font's own Color object. downFontColor is a new copy with alpha
        // multiplied by 0.7, so dimming the pressed text leaves the font's colour unchanged.
        buttonStyle1.fontColor = Assets.instance.font_button_cyan.getColor();
        buttonStyle1.downFontColor = new Color(Assets.instance.font_button_cyan.getColor()).mul(1,1,1,0.7f);

        noButton = new TextButton("NO",buttonStyle1);
        noButton.getLabel().setFontScale(0.5f);
        // Width is set to the patch total, 12 + 102 + 12 = 126, so the button is exactly as wide
        // as its background.
        noButton.setWidth(buttonUpNine.getTotalWidth());
        // NO sits 80 units left of centre and YES 80 right, both at y 48.
        noButton.setPosition(getWidth()/2 - 80 - noButton.getWidth()/2,48);
        addActor(noButton);
        noButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                closeCallBack();
            }
        });

        TextButton.TextButtonStyle buttonStyle2 = new TextButton.TextButtonStyle();
        NinePatch buttonUpNine2 = new NinePatch(Assets.instance._public.button_orange, 12, 12, 0, 0);
        buttonUpNine2.setMiddleWidth(102);
        buttonStyle2.up = new NinePatchDrawable(buttonUpNine2);
        buttonStyle2.font = Assets.instance.font_button_orange;
        NinePatch buttonDownNine2 = new NinePatch(Assets.instance._public.button_orange_down, 12, 12, 0, 0);
        buttonDownNine2.setMiddleWidth(102);
        buttonStyle2.down = new NinePatchDrawable(buttonDownNine2);
        buttonStyle2.fontColor = Assets.instance.font_button_orange.getColor();
        buttonStyle2.downFontColor = new Color(Assets.instance.font_button_orange.getColor()).mul(1,1,1,0.7f);

        yesButton = new TextButton("YES",buttonStyle2);
        yesButton.getLabel().setFontScale(0.5f);
        yesButton.setWidth(buttonUpNine2.getTotalWidth());
        yesButton.setPosition(getWidth()/2+80 - yesButton.getWidth()/2,noButton.getY());
        addActor(yesButton);
        yesButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Requests application shutdown directly; neither the popup nor the screen is
                // closed first.
                Gdx.app.exit();
            }
        });
    }

    @Override
    public void closeCallBack() {
        // The popup is removed through closeGroup before gameContinue is called.
        screen.closeGroup(false);
        screen.gameContinue();
    }
}
