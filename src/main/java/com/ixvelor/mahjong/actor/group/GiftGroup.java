/*
 * Shows an unlock popup for DailyScreen: a title, a light image spinning behind a backdrop
 * thumbnail with a mark on its corner, a message, and a CHANGE NOW button that calls
 * screen.showChangeDrop. The thumbnail starts as thumbs[0], and setDrop replaces it with the
 * unlocked backdrop. Closing the popup calls closeGroup(true) on the screen.
 */
package com.ixvelor.mahjong.actor.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ixvelor.mahjong.assets.Assets;
import com.ixvelor.mahjong.screen.DailyScreen;

public class GiftGroup extends NormalBoardPopGroup {

    DailyScreen screen;
    Label titleLabel;
    Image light;
    Image thumb;
    Image mark;
    Label textLabel;
    TextButton changeButton;

    public GiftGroup(DailyScreen screen) {
        this.screen = screen;
        // Uses the two-argument init overload, which takes no board height.
        init("UNLOCK", Assets.instance._public.big_board);
    }

    @Override
    protected void init(String title, TextureRegion board) {
        super.init(title, board);
        LabelStyle style = new LabelStyle();
        style.font = Assets.instance.font_golden_48;
        titleLabel = new Label("BACKDROP UNLOCK!", style);
        titleLabel.setFontScale(0.5f);
        titleLabel.setAlignment(Align.center);
        titleLabel.setPosition(getWidth()/2 - titleLabel.getWidth()/2,
                getHeight() - 140);
        addActor(titleLabel);

        light = new Image(Assets.instance.select.thumb_unlock_light);
        // The origin is centred so that the rotation below spins the light in place rather than
        // around its corner.
        light.setOrigin(light.getWidth()/2, light.getHeight()/2);
        // Its y is the title's y plus 20 minus its own height, so the light's top edge sits 20
        // units above the title's baseline.
        light.setPosition(getWidth()/2 - light.getWidth()/2,
                titleLabel.getY()+20-light.getHeight());
        addActor(light);
        // Rotates by -360 degrees every 5 seconds and repeats forever, giving one full turn per 5
        // seconds.
        light.addAction(Actions.forever(Actions.rotateBy(-360, 5)));

        thumb = new Image(Assets.instance._public.thumbs[0]);
        // Centres the thumbnail on the light's centre point.
        thumb.setPosition(light.getX()+light.getWidth()/2-thumb.getWidth()/2,
                light.getY()+light.getHeight()/2-thumb.getHeight()/2);
        addActor(thumb);

        mark = new Image(Assets.instance.select.mark);
        // The mark's horizontal centre sits on the thumbnail's right edge, and its bottom lines up
        // with the thumbnail's bottom.
        mark.setPosition(thumb.getRight() - mark.getWidth()/2,
                thumb.getY());
        addActor(mark);

        style = new LabelStyle();
        style.font = Assets.instance.font_beige_36;
        textLabel = new Label("Well done!\nYou gain a new backdrop.", style);
        textLabel.setFontScale(0.5f);
        textLabel.setAlignment(Align.top);
        textLabel.setPosition(getWidth()/2 - textLabel.getWidth()/2,
                light.getY() -textLabel.getHeight() + 10);

        addActor(textLabel);

        TextButtonStyle tbStyle = new TextButtonStyle();
        NinePatch patch = new NinePatch(Assets.instance._public.button_orange,
                12, 12, 0, 0);
        patch.setMiddleWidth(249);
        tbStyle.up = new NinePatchDrawable(patch);
        tbStyle.font = Assets.instance.font_button_orange;
        patch = new NinePatch(Assets.instance._public.button_orange_down,
                12, 12, 0, 0);
        patch.setMiddleWidth(249);
        tbStyle.down = new NinePatchDrawable(patch);
        tbStyle.fontColor = Assets.instance.font_button_orange.getColor();
        tbStyle.downFontColor = new Color(Assets.instance.font_button_orange.getColor())
                .mul(1, 1, 1, 0.7f);

        changeButton = new TextButton("CHANGE NOW", tbStyle);
        changeButton.getLabel().setFontScale(0.5f);
        changeButton.setWidth(patch.getTotalWidth());
        // The button is centred horizontally with its bottom fixed 78 units above the board's
        // bottom.
        changeButton.setPosition(getWidth()/2 - changeButton.getWidth()/2, 78);
        addActor(changeButton);
        changeButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                screen.showChangeDrop();
            }
        });
    }

    /**
     * index must be a valid position in thumbs, or the array access throws; each call wraps the
     * region in a new drawable.
     */
    public void setDrop(int index) {
        thumb.setDrawable(new TextureRegionDrawable(Assets.instance._public.thumbs[index]));
    }

    @Override
    public void closeCallBack() {
        screen.closeGroup(true);
    }
}
