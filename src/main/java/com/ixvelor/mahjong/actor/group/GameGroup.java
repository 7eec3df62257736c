/*
 * Builds the in-game menu popup on a board supplied by NormalBoardPopGroup, with six text buttons
 * stacked down its centre. Each button's click listener reads the screen field when it is clicked
 * and either calls a GameScreen method or switches the game to another screen. The first button
 * uses a cyan style, and the remaining five share one orange style. Each button sits 7 units below
 * the one above it. Closing the popup hands control back to the screen through closeGroup(false)
 * followed by gameContinue.
 */
package com.ixvelor.mahjong.actor.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.ixvelor.mahjong.Data;
import com.ixvelor.mahjong.FlurryManager;
import com.ixvelor.mahjong.MyGame;
import com.ixvelor.mahjong.PlatformManager;
import com.ixvelor.mahjong.assets.Assets;
import com.ixvelor.mahjong.screen.GameScreen;

public class GameGroup extends NormalBoardPopGroup {

    GameScreen screen;
    TextButton resumeButton;
    TextButton levelsButton;
    TextButton howButton;
    TextButton statisticsButton;
    TextButton retryButton;
    TextButton freeHintButton;

    public GameGroup(GameScreen screen) {
        this.screen = screen;
        // Uses the init overload that takes an explicit board height, here 615.
        init("MENU", Assets.instance._public.big_board, 615);
    }

    @Override
    protected void init(String title, TextureRegion board, float height) {
        super.init(title, board, height);
        TextButtonStyle style = new TextButtonStyle();
        // The patch stretches only horizontally, with 12-unit fixed left and right edges; a 249
        // middle gives a total width of 12+249+12 = 273, which becomes the button width.
        NinePatch patch = new NinePatch(Assets.instance._public.button_cyan, 12, 12, 0, 0);
        patch.setMiddleWidth(249);
        style.up = new NinePatchDrawable(patch);
        style.font = Assets.instance.font_button_cyan;
        patch = new NinePatch(Assets.instance._public.button_cyan_down, 12, 12, 0, 0);
        patch.setMiddleWidth(249);
        style.down = new NinePatchDrawable(patch);
        style.fontColor = Assets.instance.font_button_cyan.getColor();
        // The pressed text keeps the font's colour with alpha scaled by 0.7; wrapping it in a new
        // Color leaves the font's own colour unchanged.
        style.downFontColor = new Color(Assets.instance.font_button_cyan.getColor())
                .mul(1, 1, 1, 0.7f);

        resumeButton = new TextButton("NEW GAME", style);
        resumeButton.getLabel().setFontScale(0.5f);
        resumeButton.setWidth(patch.getTotalWidth());
        // Centred horizontally, with its top edge 85 units below the top of the board.
        resumeButton.setPosition(getWidth()/2 - resumeButton.getWidth()/2,
                getHeight()-85-resumeButton.getHeight());
        addActor(resumeButton);

        resumeButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // The threshold for chaYe depends on getabTestNum: when it is 1, more than 5
                // victories are needed, otherwise more than 2. For example, with 4 victories chaYe
                // runs only when the test number is not 1.
                if (Data.instance.getabTestNum()==1) {
                    if (Data.instance.getVictoryNum() > 5)
                    PlatformManager.instance.chaYe();
                }else {
                    if (Data.instance.getVictoryNum() > 2)
                    PlatformManager.instance.chaYe();
                }

                MyGame game = screen.getGame();
                // addLevleTimes runs before the log call, so the logged value, the next level and
                // its "normal" count joined by an underscore, reflects the state after this start
                // is recorded.
                Data.instance.addLevleTimes(Data.instance.getNextLevel(),"normal");
                FlurryManager.instance.log("normal_level_start","all_params",Data.instance.getNextLevel()+"_"+Data.instance.getLevelTimes(Data.instance.getNextLevel(),"normal"));
                // The level is set before the screen switch so that gameScreen already holds the
                // new level when it is shown.
                game.gameScreen.setLevel(Data.instance.getNextLevel());
                game.setScreen(game.gameScreen, 1);
                // guangGaoTiao is called only after more than 3 victories and only when
                // isBannerShowing reports false.
                if (Data.instance.getVictoryNum() > 3)
                if (!PlatformManager.instance.isBannerShowing())
                PlatformManager.instance.guangGaoTiao();
            }
        });

        // From here on, patch ends up as the orange down patch, and its total width of 273 sizes
        // all five orange buttons.
        style = new TextButtonStyle();
        patch = new NinePatch(Assets.instance._public.button_orange, 12, 12, 0, 0);
        patch.setMiddleWidth(249);
        style.up = new NinePatchDrawable(patch);
        style.font = Assets.instance.font_button_orange;
        patch = new NinePatch(Assets.instance._public.button_orange_down, 12, 12, 0, 0);
        patch.setMiddleWidth(249);
        style.down = new NinePatchDrawable(patch);
        style.fontColor = Assets.instance.font_button_orange.getColor();
        style.downFontColor = new Color(Assets.instance.font_button_orange.getColor())
                .mul(1, 1, 1, 0.7f);

        levelsButton = new TextButton("LEVELS", style);
        levelsButton.getLabel().setFontScale(0.5f);
        levelsButton.setWidth(patch.getTotalWidth());
        // Placed 7 units below the previous button; each later button repeats this offset from the
        // one above.
        levelsButton.setPosition(getWidth()/2 - levelsButton.getWidth()/2,
                resumeButton.getY() - 7 - levelsButton.getHeight());
        addActor(levelsButton);

        levelsButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                MyGame game = screen.getGame();
                game.setScreen(game.selectScreen, 1);
            }
        });

        howButton = new TextButton("HOW TO PLAY", style);
        howButton.getLabel().setFontScale(0.5f);
        howButton.setWidth(patch.getTotalWidth());
        howButton.setPosition(getWidth()/2 - howButton.getWidth()/2,
                levelsButton.getY() - 7 - howButton.getHeight());
        addActor(howButton);

        howButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                screen.showHtp();
            }
        });

        statisticsButton = new TextButton("STATISTICS", style);
        statisticsButton.getLabel().setFontScale(0.5f);
        statisticsButton.setWidth(patch.getTotalWidth());
        statisticsButton.setPosition(getWidth()/2 - statisticsButton.getWidth()/2,
                howButton.getY() - 7 - statisticsButton.getHeight());
        addActor(statisticsButton);

        statisticsButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                screen.showStatistics();
            }
        });

        retryButton = new TextButton("RESTART", style);
        retryButton.getLabel().setFontScale(0.5f);
        retryButton.setWidth(patch.getTotalWidth());
        retryButton.setPosition(getWidth() / 2 - retryButton.getWidth() / 2,
                statisticsButton.getY() - 7 - retryButton.getHeight());
        addActor(retryButton);

        retryButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // Applies the same chaYe threshold as the NEW GAME button before the level is
                // replayed.
                if (Data.instance.getabTestNum()==1) {
                    if (Data.instance.getVictoryNum() > 5)
                    PlatformManager.instance.chaYe();
                }else {
                    if (Data.instance.getVictoryNum() > 2)
                    PlatformManager.instance.chaYe();
                }

                screen.replay();
            }
        });

        freeHintButton = new TextButton("FREE HINT", style);
        freeHintButton.getLabel().setFontScale(0.5f);
        freeHintButton.setWidth(patch.getTotalWidth());
        freeHintButton.setPosition(getWidth() / 2 - freeHintButton.getWidth() / 2,
                retryButton.getY() - 7 - freeHintButton.getHeight());
        addActor(freeHintButton);

        freeHintButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                screen.showFreeHint();
            }
        });

    }

    @Override
    public void closeCallBack() {
        screen.closeGroup(false);
        screen.gameContinue();
    }
}
