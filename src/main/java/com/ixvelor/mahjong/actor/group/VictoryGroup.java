/*
 * Builds the end-of-level popup. It shows one star and condition line per entry of
 * conditionStrings, two time boards for this run's time and the level's best time, and replay,
 * quit and continue buttons. After construction, settlement must be called with the earned star
 * count and finishing time. settlement grays unearned rows, records stars and best time in
 * Data.instance, and fills in both time labels. Replay and quit go to the GameScreen, continue
 * loads the next level, and closing calls screen.exit.
 */
package com.ixvelor.mahjong.actor.group;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.Color;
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
import com.ixvelor.mahjong.assets.Assets;
import com.ixvelor.mahjong.screen.GameScreen;

public class VictoryGroup extends ScrollBoardPopGroup {
    Image[] middle_stars;
    Label[] conditionLabels;
    Image time_board1, time_board2;
    Label bestTimeTextLabel, bestTimeNumLabel;
    Label recordTimeTextLabel, recordTimeNumLabel;
    Image icon_new;
    ImageButton replayButton, quitButton, continueButton;
    GameScreen screen;
    String[] conditionStrings;
    Label.LabelStyle conditionStyle, grayConditionStyle;
    TextureRegionDrawable starDrawable, grayStarDrawable;

    public VictoryGroup(GameScreen screen, String[] conditionStrings) {
        this.screen = screen;
        // This must be set before init, which sizes the star and label arrays from its length.
        this.conditionStrings = conditionStrings;

        String textString = "CONGRATULATIONS";
        init(textString);
    }


    @Override
    protected void init(String text) {
        super.init(text);

        starDrawable = new TextureRegionDrawable(Assets.instance.game.middle_star);
        grayStarDrawable = new TextureRegionDrawable(Assets.instance.game.middle_star_gray);

        conditionStyle = new Label.LabelStyle();
        conditionStyle.font = Assets.instance.font_orange_36;
        grayConditionStyle = new Label.LabelStyle();
        grayConditionStyle.font = Assets.instance.font_grey_48;
        // The gray style uses a 48-size font, and settlement scales it by 0.375. That gives 48 ×
        // 0.375 = 18, the same as the normal 36 × 0.5.
        grayConditionStyle.fontColor = Color.valueOf("cccccc");

        middle_stars = new Image[conditionStrings.length];
        conditionLabels = new Label[conditionStrings.length];
        for (int i = 0; i < middle_stars.length; i++) {
            middle_stars[i] = new Image(this.starDrawable);
            // Rows stack downward from 165 units below the top, with a 5-unit gap between stars.
            middle_stars[i].setPosition(80f, getHeight() - 165f - middle_stars[i].getHeight() - i * (middle_stars[i].getHeight() + 5f));
            addActor(middle_stars[i]);

            // Rows show the strings in reverse order. With three strings, row 0 shows index 2 and
            // row 2 shows index 0.
            conditionLabels[i] = new Label(this.conditionStrings[middle_stars.length - i - 1], conditionStyle);
            conditionLabels[i].setFontScale(0.5f);
            conditionLabels[i].setAlignment(Align.left);
            conditionLabels[i].setPosition(middle_stars[i].getRight() + 10f, middle_stars[i].getY() + middle_stars[i].getHeight() / 2f - conditionLabels[i].getHeight() / 2f);
            addActor(conditionLabels[i]);
        }

        time_board1 = new Image(Assets.instance.game.time_board);
        // time_board1, at y 215, holds this run's time (TIME RECORD). time_board2 sits 15 units
        // below it and holds the best time.
        time_board1.setPosition(getWidth() / 2f - time_board1.getWidth() / 2f, 215f);
        addActor(time_board1);

        time_board2 = new Image(Assets.instance.game.time_board);
        time_board2.setPosition(getWidth() / 2f - time_board2.getWidth() / 2f, time_board1.getY() - 15f - time_board2.getHeight());
        addActor(time_board2);

        Label.LabelStyle textStyle = new Label.LabelStyle();
        textStyle.font = Assets.instance.font_golden_36;

        bestTimeTextLabel = new Label("BEST TIME", textStyle);
        bestTimeTextLabel.setFontScale(0.5f);
        bestTimeTextLabel.setAlignment(Align.left);
        bestTimeTextLabel.setPosition(time_board2.getX() + 10f, time_board2.getY() + time_board2.getHeight() / 2f - bestTimeTextLabel.getHeight() / 2f + 2f);
        addActor(bestTimeTextLabel);

        Label.LabelStyle numStyle = new Label.LabelStyle();
        numStyle.font = Assets.instance.font_beige_36;
        // The "00:00" placeholder sets the label width used for the right-edge position below.
        bestTimeNumLabel = new Label("00:00", numStyle);
        bestTimeNumLabel.setFontScale(0.5f);
        bestTimeNumLabel.setAlignment(Align.right);
        bestTimeNumLabel.setPosition(time_board2.getRight() - bestTimeNumLabel.getWidth() - 10f, bestTimeTextLabel.getY());
        addActor(bestTimeNumLabel);

        recordTimeTextLabel = new Label("TIME RECORD", textStyle);
        recordTimeTextLabel.setFontScale(0.5f);
        recordTimeTextLabel.setAlignment(Align.left);
        recordTimeTextLabel.setPosition(bestTimeTextLabel.getX(), time_board1.getY() + time_board1.getHeight() / 2f - recordTimeTextLabel.getHeight() / 2f + 2f);
        addActor(recordTimeTextLabel);

        recordTimeNumLabel = new Label("00:00", numStyle);
        recordTimeNumLabel.setFontScale(0.5f);
        recordTimeNumLabel.setAlignment(Align.right);
        recordTimeNumLabel.setPosition(time_board1.getRight() - recordTimeNumLabel.getWidth() - 10f, recordTimeTextLabel.getY());
        addActor(recordTimeNumLabel);

        icon_new = new Image(Assets.instance.game.icon_new);
        // The NEW icon sits 115 units in from the best-time board's left edge, vertically
        // centered; settlement decides whether it is shown.
        icon_new.setPosition(time_board2.getX() + 115f, time_board2.getTop() - time_board2.getHeight() / 2f - icon_new.getHeight() / 2f + 2f);
        addActor(icon_new);

        ImageButton.ImageButtonStyle replayButtonStyle = new ImageButton.ImageButtonStyle();
        NinePatch up_patch_replay = new NinePatch(Assets.instance._public.button_orange, 12, 12, 0, 0);
        // With 12-unit caps on each side, the total button width is 12+56+12 = 80.
        up_patch_replay.setMiddleWidth(56f);
        replayButtonStyle.up = new NinePatchDrawable(up_patch_replay);
        replayButtonStyle.imageUp = new TextureRegionDrawable(Assets.instance.game.icon_retry);
        NinePatch down_patch_replay = new NinePatch(Assets.instance._public.button_orange_down, 12, 12, 0, 0);
        down_patch_replay.setMiddleWidth(56f);
        replayButtonStyle.down = new NinePatchDrawable(down_patch_replay);
        replayButtonStyle.imageDown = new TextureRegionDrawable(Assets.instance.game.icon_retry) {
            @Override
            public void draw(Batch batch, float x, float y, float width, float height) {
                // The pressed icon is drawn at 70 percent alpha by setting the batch color just
                // before drawing.
                batch.setColor(1, 1, 1, 0.7f);
                super.draw(batch, x, y, width, height);
            }
        };

        replayButton = new ImageButton(replayButtonStyle);
        // Replay is centered, quit is 95 units to the left and continue 95 units to the right, all
        // at y 60.
        replayButton.setPosition(getWidth() / 2f - replayButton.getWidth() / 2f, 60f);
        addActor(replayButton);

        replayButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                screen.replay();
            }
        });

        ImageButton.ImageButtonStyle quitButtonStyle = new ImageButton.ImageButtonStyle();
        NinePatch up_patch_quit = new NinePatch(Assets.instance._public.button_cyan, 12, 12, 0, 0);
        up_patch_quit.setMiddleWidth(56f);
        quitButtonStyle.up = new NinePatchDrawable(up_patch_quit);
        quitButtonStyle.imageUp = new TextureRegionDrawable(Assets.instance.game.icon_back);
        NinePatch down_patch_quit = new NinePatch(Assets.instance._public.button_cyan_down, 12, 12, 0, 0);
        down_patch_quit.setMiddleWidth(56f);
        quitButtonStyle.down = new NinePatchDrawable(down_patch_quit);
        quitButtonStyle.imageDown = new TextureRegionDrawable(Assets.instance.game.icon_back) {
            @Override
            public void draw(Batch batch, float x, float y, float width, float height) {
                batch.setColor(1, 1, 1, 0.7f);
                super.draw(batch, x, y, width, height);
            }
        };

        quitButton = new ImageButton(quitButtonStyle);
        quitButton.setPosition(getWidth() / 2f - 95f - quitButton.getWidth() / 2f, replayButton.getY());
        addActor(quitButton);

        quitButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                screen.quit();
            }
        });


        ImageButton.ImageButtonStyle continueButtonStyle = new ImageButton.ImageButtonStyle();
        NinePatch up_patch_continue = new NinePatch(Assets.instance._public.button_orange, 12, 12, 0, 0);
        up_patch_continue.setMiddleWidth(56f);
        continueButtonStyle.up = new NinePatchDrawable(up_patch_continue);
        continueButtonStyle.imageUp = new TextureRegionDrawable(Assets.instance.game.icon_next);
        NinePatch down_patch_continue = new NinePatch(Assets.instance._public.button_orange_down, 12, 12, 0, 0);
        down_patch_continue.setMiddleWidth(56f);
        continueButtonStyle.down = new NinePatchDrawable(down_patch_continue);
        continueButtonStyle.imageDown = new TextureRegionDrawable(Assets.instance.game.icon_next) {
            @Override
            public void draw(Batch batch, float x, float y, float width, float height) {
                batch.setColor(1, 1, 1, 0.7f);
                super.draw(batch, x, y, width, height);
            }
        };

        continueButton = new ImageButton(continueButtonStyle);
        continueButton.setPosition(getWidth() / 2f + 95f - continueButton.getWidth() / 2f, replayButton.getY());
        addActor(continueButton);

        continueButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MyGame myGame = screen.getGame();

                // The next level from Data.instance is set on the game's shared gameScreen before
                // that screen is switched to.
                myGame.gameScreen.setLevel(Data.instance.getNextLevel());
                myGame.setScreen(myGame.gameScreen, 1);
            }
        });
    }

    /**
     * Rows at index starNum and above get the gray star, gray style and a smaller scale. For
     * example, 2 stars out of 3 grays only row 2, and 0 grays every row.
     */
    public void settlement(int starNum, float time) {
        for (int i = 0; i < middle_stars.length; i++) {
            if (i >= starNum) {
                middle_stars[i].setDrawable(grayStarDrawable);
                conditionLabels[i].setStyle(grayConditionStyle);
                conditionLabels[i].setFontScale(0.375f);
            }
        }

        Data.instance.setStarNum(screen.getLevel(), starNum);
        // The returned value is shown as the best time. The NEW icon appears only when it equals
        // this run's time exactly.
        float best_time = Data.instance.setBestTime(screen.getLevel(), time);

        icon_new.setVisible(best_time == time);
        // Both times use the same two-digit minutes and seconds with hours dropped; for example,
        // 95.7 becomes "01:35".
        bestTimeNumLabel.setText(String.format("%02d", ((int) (best_time % 3600f / 60f))) + ":" + String.format("%02d", ((int) (best_time % 60f))));
        recordTimeNumLabel.setText(String.format("%02d", ((int) (time % 3600f / 60f))) + ":" + String.format("%02d", ((int) (time % 60f))));
    }

    @Override
    public void closeCallBack() {
        screen.exit();
    }
}
