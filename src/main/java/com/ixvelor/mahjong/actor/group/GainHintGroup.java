/*
 * Builds a small-board popup announcing a gifted hint: a hint image, a centred message and one OK
 * button. Both OK and closeCallBack close it with screen.closeGroup(false) on the owning UIScreen,
 * with no other effect in this class.
 */
package com.ixvelor.mahjong.actor.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.ixvelor.mahjong.assets.Assets;
import com.ixvelor.mahjong.screen.UIScreen;

public class GainHintGroup extends NormalBoardPopGroup {

    UIScreen screen;

    Image hintImage;
    Label textLabel;
    TextButton okButton;

    public GainHintGroup(UIScreen screen){
        super();
        this.screen = screen;
        init("NEW GIFT", Assets.instance._public.small_board);
    }

    @Override
    protected void init(String title, TextureRegion boardRegion) {
        super.init(title, boardRegion);

        // Uses the second entry of hint_image, so that array must hold at least two regions or
        // this throws ArrayIndexOutOfBoundsException.
        hintImage = new Image(Assets.instance.game.hint_image[1]);
        // Horizontally centred, with its top 73 units below the board's top edge.
        hintImage.setPosition(getWidth()/2-hintImage.getWidth()/2,getHeight()-hintImage.getHeight()-73);
        addActor(hintImage);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = Assets.instance.font_beige_36;
        textLabel = new Label("You got a HINT.",labelStyle);
        textLabel.setFontScale(0.5f);
        textLabel.setAlignment(Align.center);
        textLabel.setPosition(getWidth()/2 - textLabel.getWidth()/2,118);
        addActor(textLabel);

        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle();
        // Side borders of 12 and no vertical border let the patch stretch only sideways; a middle
        // of 102 makes it 126 wide.
        NinePatch buttonUpNine = new NinePatch(Assets.instance._public.button_orange, 12, 12, 0, 0);
        buttonUpNine.setMiddleWidth(102);
        buttonStyle.up = new NinePatchDrawable(buttonUpNine);
        buttonStyle.font = Assets.instance.font_button_orange;
        NinePatch buttonDownNine = new NinePatch(Assets.instance._public.button_orange_down, 12, 12, 0, 0);
        buttonDownNine.setMiddleWidth(102);
        buttonStyle.down = new NinePatchDrawable(buttonDownNine);
        buttonStyle.fontColor = Assets.instance.font_button_orange.getColor();
        buttonStyle.downFontColor = new Color(Assets.instance.font_button_orange.getColor()).mul(1,1,1,0.7f);

        okButton = new TextButton("OK",buttonStyle);
        okButton.getLabel().setFontScale(0.5f);
        // The button takes the patch total of 126 as its width, is centred horizontally and sits
        // at y 48.
        okButton.setWidth(buttonUpNine.getTotalWidth());
        okButton.setPosition(getWidth()/2 - okButton.getWidth()/2,48);
        addActor(okButton);
        okButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                closeCallBack();
            }
        });
    }

    @Override
    public void closeCallBack() {
        screen.closeGroup(false);
    }
}
