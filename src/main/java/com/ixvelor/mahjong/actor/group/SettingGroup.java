/*
 * Builds the settings popup as ten evenly spaced rows, each a grey bar with a left-aligned
 * caption. Rows 0–5 each get a checkbox tied to a stored boolean preference. Rows 6–9 each get a
 * small "go" button that asks the screen to open another panel. The checkboxes and these buttons
 * accept touches up to 5 pixels outside their image. Closing the popup closes it on the screen and
 * resumes the game.
 */
package com.ixvelor.mahjong.actor.group;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ixvelor.mahjong.AudioManager;
import com.ixvelor.mahjong.Data;
import com.ixvelor.mahjong.assets.Assets;
import com.ixvelor.mahjong.screen.GameScreen;

public class SettingGroup extends NormalBoardPopGroup {

    ImageButton htpButton, creditsButton, changeDropButton, changeFrontButton;

    Image[] gray_bar, checkboxs_bg, checkboxs_mark;

    Label[] textLabels;

    Image dropImage, frontImage;

    GameScreen screen;

    public SettingGroup(GameScreen gameScreen)
    {
        screen=gameScreen;
        init("SETTINGS", Assets.instance._public.big_board, 560);
    }

    @Override
    protected void init(String title, TextureRegion textureRegion, float init_height) {
        super.init(title, textureRegion, init_height);

        // gray_bar and textLabels both hold 10 entries and are indexed together in the loop below,
        // so their lengths must stay equal.
        gray_bar =new Image[10];

        Label.LabelStyle labelStyle2=new Label.LabelStyle();
        labelStyle2.font=Assets.instance.font_beige_36;
        textLabels=new Label[10];

        for (int i=0;i< textLabels.length;i++)
        {
            gray_bar[i]=new Image(Assets.instance.game.gray_bar);
            // Row i sits i × (bar height + 24) below row 0, and row 0's bottom edge is 120 pixels
            // below the top of the popup.
            gray_bar[i].setPosition(getWidth()/2-gray_bar[i].getWidth()/2,getHeight()-120-i*(gray_bar[i].getHeight()+24));
            addActor(gray_bar[i]);

            textLabels[i]=new Label("1",labelStyle2);
            textLabels[i].setFontScale(0.5f);
            textLabels[i].setAlignment(Align.left);
            // The caption starts at the bar's left edge and is centred vertically on the bar, then
            // raised 2 pixels.
            textLabels[i].setPosition(gray_bar[i].getX(),gray_bar[i].getY()+gray_bar[i].getHeight()/2-textLabels[i].getHeight()/2+2);
            addActor(textLabels[i]);
        }

        // Rows 0–5 must keep the same order as booleanPrefs below, because the checkbox for row i
        // toggles booleanPrefs[i].
        textLabels[0].setText("MUSIC");//音乐
        textLabels[1].setText("SOUNDS");//声音
        textLabels[2].setText("AUTO-FIT");//自动适配
        textLabels[3].setText("HIGHLIGHT FREE TILES");//提示空闲的牌
        textLabels[4].setText("NOTIFICATIONS");//通知
        textLabels[5].setText("SHOW INFO");//展示信息
        textLabels[6].setText("BACKDROP");//背景
        textLabels[7].setText("FRONT STYLE");//前副
        textLabels[8].setText("HOW TO PLAY");//操作方式
        textLabels[9].setText("CREDITS");//制作组

        checkboxs_bg=new Image[6];
        checkboxs_mark=new Image[6];

        final TextureRegionDrawable upDrawable=new TextureRegionDrawable(Assets.instance.game.checkbox_mark);
        final TextureRegionDrawable downDrawable=new TextureRegionDrawable(Assets.instance.game.checkbox_mark_down);

        // Index order matters: clicks send index 0–1 to the volume update, 3 to freeTiles and 5 to
        // showInfo.
        final Data.BooleanPref[] booleanPrefs=new Data.BooleanPref[]{
                Data.instance.musicSwitch,
                Data.instance.soundSwitch,
                Data.instance.fitSwitch,
                Data.instance.lightSwitch,
                Data.instance.notificationSwitch,
                Data.instance.showInfoSwitch,
        };

        for (int i=0;i<checkboxs_bg.length;i++){
            // Widens the touch area by 5 pixels on every side while keeping the normal touchable
            // check. The four buttons below use the same override.
            checkboxs_bg[i]=new Image(Assets.instance.game.checkbox_bg){
                @Override
                public Actor hit(float x, float y, boolean touchable) {
                    if (touchable && this.getTouchable() != Touchable.enabled)
                        return null;
                    if (x >= -5 && x < this.getWidth() + 5 && y >= -5 && y < this.getHeight() + 5)
                        return this;
                    return null;
                }
            };
            // The checkbox is centred on the bar's right edge, so it straddles the end of the bar.
            checkboxs_bg[i].setPosition(
                    gray_bar[i].getRight()-checkboxs_bg[i].getWidth()/2,
                    gray_bar[i].getY()+gray_bar[i].getHeight()/2-checkboxs_bg[i].getHeight()/2);
            addActor(checkboxs_bg[i]);
            // Copied into a final local because the anonymous listeners capture it, and i keeps
            // changing as the loop runs.
            final int index=i;
            checkboxs_bg[i].addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Toggles the preference and then shows the mark only if the new value is
                    // true, replacing the pressed look set on touch-down.
                    booleanPrefs[index]._switch();
                    checkboxs_mark[index].setDrawable(upDrawable);
                    checkboxs_mark[index].setVisible(booleanPrefs[index].is());
                    // Indices 0 and 1 (music and sounds) change audio, so the volume is refreshed.
                    // The other switches only store the new value unless the switch below handles
                    // them.
                    if (index<2)
                        AudioManager.instance.updateVolume();
                    // Only rows 3 and 5 need the screen to react at once. Rows 2 and 4 just store
                    // the new value.
                    switch (index)
                    {
                        case 3://提示空闲的牌
                            screen.freeTiles();
                            break;
                        case 5:
                            screen.showInfo();
                            break;
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    checkboxs_mark[index].setVisible(booleanPrefs[index].is());
                    checkboxs_mark[index].setDrawable(upDrawable);
                    super.touchUp(event, x, y, pointer, button);
                }
            });
            checkboxs_bg[i].addListener(new InputListener(){
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    checkboxs_mark[index].setVisible(true);
                    checkboxs_mark[index].setDrawable(downDrawable);
                    return super.touchDown(event, x, y, pointer, button);
                }
            });
            checkboxs_mark[i]=new Image(Assets.instance.game.checkbox_mark);
            checkboxs_mark[i].setPosition(
                    checkboxs_bg[i].getX()+checkboxs_bg[i].getWidth()/2-checkboxs_mark[i].getWidth()/2,
                    checkboxs_bg[i].getY()+checkboxs_bg[i].getHeight()/2-checkboxs_mark[i].getHeight()/2
            );
            addActor(checkboxs_mark[i]);
            // The mark lies on top of its box, so it is made untouchable to let touches reach the
            // box's listeners.
            checkboxs_mark[i].setTouchable(Touchable.disabled);
            // At creation the mark reflects the stored preference.
            checkboxs_mark[i].setVisible(booleanPrefs[i].is());
        }

        dropImage=new Image(Assets.instance.game.icon_drop);
        dropImage.setPosition(185,gray_bar[6].getY()+gray_bar[6].getHeight()/2-dropImage.getHeight()/2+0.5f);
        addActor(dropImage);

        frontImage=new Image(Assets.instance.game.icon_front);
        frontImage.setPosition(207,gray_bar[7].getY()+gray_bar[7].getHeight()/2-frontImage.getHeight()/2+0.5f);
        addActor(frontImage);

        // A single style object is shared by all four row buttons, so changing it changes all of
        // them.
        ImageButton.ImageButtonStyle imageButtonStyle=new ImageButton.ImageButtonStyle();
        imageButtonStyle.up=new TextureRegionDrawable(Assets.instance.game.button_little);
        imageButtonStyle.imageUp=new TextureRegionDrawable(Assets.instance.game.icon_go);
        imageButtonStyle.down=new TextureRegionDrawable(Assets.instance.game.button_little_down);
        // Dims the pressed "go" icon to 70% opacity by setting the batch colour before drawing.
        imageButtonStyle.imageDown=new TextureRegionDrawable(Assets.instance.game.icon_go){
            @Override
            public void draw(Batch batch, float x, float y, float width, float height) {
                batch.setColor(1,1,1,0.7f);
                super.draw(batch, x, y, width, height);
            }
        };
        changeDropButton=new ImageButton(imageButtonStyle){
            @Override
            public Actor hit(float x, float y, boolean touchable) {
                if (touchable && this.getTouchable() != Touchable.enabled)
                    return null;
                if (x >= -5 && x < this.getWidth() + 5 && y >= -5 && y < this.getHeight() + 5)
                    return this;
                return null;
            }
        };
        // Like the checkboxes, each button is centred on its bar's right edge, then raised 1
        // pixel.
        changeDropButton.setPosition(
                gray_bar[6].getRight()-changeDropButton.getWidth()/2,
                gray_bar[6].getY()+gray_bar[6].getHeight()/2-changeDropButton.getHeight()/2+1);
        addActor(changeDropButton);
        changeDropButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                screen.showChangeDrop();
            }
        });


        changeFrontButton=new ImageButton(imageButtonStyle){
            @Override
            public Actor hit(float x, float y, boolean touchable) {
                if (touchable && this.getTouchable() != Touchable.enabled)
                    return null;
                if (x >= -5 && x < this.getWidth() + 5 && y >= -5 && y < this.getHeight() + 5)
                    return this;
                return null;
            }
        };
        changeFrontButton.setPosition(
                gray_bar[7].getRight()-changeFrontButton.getWidth()/2,
                gray_bar[7].getY()+gray_bar[7].getHeight()/2-changeFrontButton.getHeight()/2+1);
        addActor(changeFrontButton);
        changeFrontButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                screen.showChangeFront();
            }
        });

        htpButton=new ImageButton(imageButtonStyle){
            @Override
            public Actor hit(float x, float y, boolean touchable) {
                if (touchable && this.getTouchable() != Touchable.enabled)
                    return null;
                if (x >= -5 && x < this.getWidth() + 5 && y >= -5 && y < this.getHeight() + 5)
                    return this;
                return null;
            }
        };
        htpButton.setPosition(
                gray_bar[8].getRight()-htpButton.getWidth()/2,
                gray_bar[8].getY()+gray_bar[8].getHeight()/2-htpButton.getHeight()/2+1);
        addActor(htpButton);
        htpButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                screen.showHtp();
            }
        });

        creditsButton=new ImageButton(imageButtonStyle){
            @Override
            public Actor hit(float x, float y, boolean touchable) {
                if (touchable && this.getTouchable() != Touchable.enabled)
                    return null;
                if (x >= -5 && x < this.getWidth() + 5 && y >= -5 && y < this.getHeight() + 5)
                    return this;
                return null;
            }
        };
        creditsButton.setPosition(
                gray_bar[9].getRight()-creditsButton.getWidth()/2,
                gray_bar[9].getY()+gray_bar[9].getHeight()/2-creditsButton.getHeight()/2+1);
        addActor(creditsButton);
        creditsButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                screen.showCredits();
            }
        });
    }

    @Override
    public void closeCallBack() {
        screen.closeGroup(false);
        screen.gameContinue();
    }
}
