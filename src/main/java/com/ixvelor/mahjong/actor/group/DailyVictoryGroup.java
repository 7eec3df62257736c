/*
 * Builds the end-of-daily-puzzle popup on a scroll-board base: a looping crown Spine animation,
 * two time boards with label pairs, a marker image and two icon buttons, all placed at fixed
 * coordinates relative to the group's size. The owning GameScreen calls settlement with the
 * finishing time. settlement records the daily completion in Data, stores the best time and fills
 * both number labels. The retry button calls screen.replay, while the back button and
 * closeCallBack switch the game to its gameScreen.
 */
package com.ixvelor.mahjong.actor.group;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ixvelor.mahjong.Data;
import com.ixvelor.mahjong.MyGame;
import com.ixvelor.mahjong.actor.spine.ShowSpineActor;
import com.ixvelor.mahjong.assets.Assets;
import com.ixvelor.mahjong.screen.GameScreen;

public class DailyVictoryGroup extends ScrollBoardPopGroup {

    GameScreen screen;

    ShowSpineActor crownSpine;
    Label bestTimeTextLabel;
    Label recordTimeTextLabel;
    Label bestTimeNumLabel;
    Label recordTimeNumLabel;
    Image icon_new;
    ImageButton replayButton, quitButton;
    Image time_board1,time_board2;

    /**
     * screen is assigned before init runs because init asks it for the game's polygon batch when
     * creating the crown actor.
     */
    public DailyVictoryGroup(GameScreen screen){
        super();
        this.screen = screen;
        init("COMPLETED!");
    }

    @Override
    protected void init(String title) {
        super.init(title);

        crownSpine = new ShowSpineActor(screen.getGame().polygonBatch, Assets.instance.gameSpine.victoryCrownData);
        // Horizontally centred, 180 units below the group's top edge.
        crownSpine.setPosition(getWidth()/2,getHeight()-180);
        addActor(crownSpine);
        crownSpine.show("animation",true);

        time_board1 = new Image(Assets.instance.game.time_board);
        time_board1.setPosition(getWidth()/2 - time_board1.getWidth()/2,215);
        addActor(time_board1);

        time_board2 = new Image(Assets.instance.game.time_board);
        // The second board sits 15 units below the first: its y is the first board's bottom minus
        // the gap minus its own height.
        time_board2.setPosition(getWidth()/2 - time_board2.getWidth()/2,time_board1.getY() - 15 - time_board2.getHeight());
        addActor(time_board2);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = Assets.instance.font_golden_36;
        bestTimeTextLabel = new Label("BEST TIME",labelStyle);
        bestTimeTextLabel.setFontScale(0.5f);
        bestTimeTextLabel.setAlignment(Align.left);
        // Vertically centres the label on the lower board, nudged up by 2, and indents it 10 units
        // from the board's left edge.
        bestTimeTextLabel.setPosition(time_board2.getX()+10,time_board2.getY()+time_board2.getHeight()/2-bestTimeTextLabel.getHeight()/2+2);
        addActor(bestTimeTextLabel);

        Label.LabelStyle labelStyle2 = new Label.LabelStyle();
        labelStyle2.font = Assets.instance.font_beige_36;
        bestTimeNumLabel = new Label("00:00",labelStyle2);
        bestTimeNumLabel.setFontScale(0.5f);
        bestTimeNumLabel.setAlignment(Align.right);
        // x is the board's right edge minus the label width minus a 10 unit margin, and y copies
        // the text label so both sit on one line.
        bestTimeNumLabel.setPosition(time_board2.getRight()-bestTimeNumLabel.getWidth()-10,bestTimeTextLabel.getY());
        addActor(bestTimeNumLabel);

        recordTimeTextLabel = new Label("TIME RECORD",labelStyle);
        recordTimeTextLabel.setFontScale(0.5f);
        recordTimeTextLabel.setAlignment(Align.left);
        recordTimeTextLabel.setPosition(bestTimeTextLabel.getX(),time_board1.getY()+time_board1.getHeight()/2-recordTimeTextLabel.getHeight()/2+2);
        addActor(recordTimeTextLabel);

        recordTimeNumLabel = new Label("00:00",labelStyle2);
        recordTimeNumLabel.setFontScale(0.5f);
        recordTimeNumLabel.setAlignment(Align.right);
        recordTimeNumLabel.setPosition(time_board1.getRight()-recordTimeNumLabel.getWidth()-10,recordTimeTextLabel.getY());
        addActor(recordTimeNumLabel);

        icon_new = new Image(Assets.instance.game.icon_new);
        // Placed 115 units into the lower best-time board and vertically centred on it; settlement
        // decides whether it shows.
        icon_new.setPosition(time_board2.getX()+115,time_board2.getTop()-time_board2.getHeight()/2-icon_new.getHeight()/2+2);
        addActor(icon_new);

        ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();
        // Only the 12-unit left and right borders are fixed and top/bottom are 0, so the patch
        // stretches horizontally only; with a middle width of 102 the background is 12 + 102 + 12
        // = 126 wide.
        NinePatch buttonUpNine = new NinePatch(Assets.instance._public.button_orange, 12, 12, 0, 0);
        buttonUpNine.setMiddleWidth(102);
        buttonStyle.up = new NinePatchDrawable(buttonUpNine);
        buttonStyle.imageUp = new TextureRegionDrawable(Assets.instance.game.icon_retry);
        NinePatch buttonDownNine = new NinePatch(Assets.instance._public.button_orange_down, 12, 12, 0, 0);
        buttonDownNine.setMiddleWidth(102);
        buttonStyle.down = new NinePatchDrawable(buttonDownNine);
        // The pressed icon sets the batch alpha to 0.7 just before drawing, so it looks dimmer
        // than the released one.
        buttonStyle.imageDown = new TextureRegionDrawable(Assets.instance.game.icon_retry){
            @Override
            public void draw(Batch batch, float x, float y, float width, float height) {
                batch.setColor(1, 1, 1, 0.7f);
                super.draw(batch, x, y, width, height);
            }
        };

        replayButton = new ImageButton(buttonStyle);
        // Retry sits 75 units right of centre and the back button 75 left, both with their bottom
        // at y 60.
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

    /**
     * Expects the level's decimal string to start with eight digits in year, month and day order
     * (four, two, two); a shorter string makes substring throw StringIndexOutOfBoundsException and
     * non-digits make Integer.valueOf throw NumberFormatException.
     */
    public void settlement(float time){
        String date = String.valueOf(screen.getLevel());
        int year = Integer.valueOf(date.substring(0,4));
        int month = Integer.valueOf(date.substring(4,6));
        int day = Integer.valueOf(date.substring(6,8));
        Data.instance.dailyComplete(year,month,day);

        // The returned value is what the label shows as best time; the NEW marker appears only
        // when it equals this run's time exactly.
        float bestTime = Data.instance.setBestTime(screen.getLevel(),time);

        icon_new.setVisible(bestTime == time);

        // Formats seconds as MM:SS and drops whole hours: for 3725.4, 3725.4 % 3600 = 125.4, / 60
        // = 2.09 gives 02, and 3725.4 % 60 = 5.4 gives 05, so 02:05.
        bestTimeNumLabel.setText(String.format("%02d",(int)(bestTime%3600/60))+":"+String.format("%02d",(int)(bestTime%60)));
        recordTimeNumLabel.setText(String.format("%02d",(int)(time%3600/60))+":"+String.format("%02d",(int)(time%60)));

    }

    @Override
    public void closeCallBack() {
        // Leaves the popup by passing the game's gameScreen instance and the extra argument 1 to
        // MyGame.setScreen.
        MyGame game = screen.getGame();
        game.setScreen(game.gameScreen,1);
    }
}
