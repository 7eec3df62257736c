/*
 * Shows a strip of five level panels tracking progress toward a free hint, for the block of five
 * levels that contains level. The constructor reads star counts to mark each panel finished or
 * unfinished, counts them into finished_num, highlights the current slot, and lays out the chapter
 * label, a hint text, a box spine and a hint image; the group starts hidden. show() counts the
 * current level as finished if its panel was not, calls Data.addHint once the count reaches 5, and
 * slides the strip in. It then animates the panel flip and reports to gameScreen.gainHint, passing
 * true only after the box animation completes. finished_num and the panel drawables are shared by
 * the constructor, show() and the delayed runnables.
 */
package com.ixvelor.mahjong.actor.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ixvelor.mahjong.Data;
import com.ixvelor.mahjong.actor.spine.ShowSpineActor;
import com.ixvelor.mahjong.assets.Assets;
import com.ixvelor.mahjong.screen.GameScreen;

import java.util.Locale;

public class HintGiftGroup extends Group {
    Image board;
    Label[] levelLabels;
    Image[] level_panels;
    Image currentImage;
    Label.LabelStyle currentStyle;
    Label.LabelStyle normalStyle;
    TextureRegionDrawable finishedDrawable;
    TextureRegionDrawable unfinishDrawable;
    Label chapterLabel;
    Label textLabel;
    ShowSpineActor boxSpine;
    Image hintImage;
    int level;
    int finished_num;
    GameScreen gameScreen;

    public HintGiftGroup(GameScreen gameScreen, int level) {
        this.gameScreen = gameScreen;
        this.level = level;

        board = new Image(Assets.instance.game.green_cover);
        // The width is the screen width divided by Data's scale, so the strip spans the full
        // screen in stage units; the height is fixed at 103.
        board.setSize(Gdx.graphics.getWidth()/Data.instance.scale,103);
        addActor(board);

        this.setSize(board.getWidth(), board.getHeight());

        finishedDrawable = new TextureRegionDrawable(
                Assets.instance._public.daily_current);
        unfinishDrawable = new TextureRegionDrawable(
                Assets.instance._public.daily_passby);
        level_panels = new Image[5];
        normalStyle = new Label.LabelStyle();
        normalStyle.font = Assets.instance.font_beige_48;

        currentStyle = new Label.LabelStyle();
        currentStyle.font = Assets.instance.font_golden_48;

        levelLabels = new Label[5];
        finished_num = 0;
        for (int i = 0; i < level_panels.length; i++) {
            // The block starts at level - level%5; for level 12 the slots cover levels 10 to 14,
            // and a slot counts as finished with at least 1 star.
            if (Data.instance.getStarNum(level - level%5 + i) >= 1) {
                level_panels[i] = new Image(finishedDrawable);
                finished_num++;
            }
            else {
                level_panels[i] = new Image(unfinishDrawable);
            }
            level_panels[i].setOrigin(level_panels[i].getWidth()/2,
                    level_panels[i].getHeight()/2);
            // Panels run left to right with 2-unit gaps, starting 78 units plus half of (width -
            // 480) from the left edge, and are vertically centred.
            level_panels[i].setPosition(78 + (this.getWidth() - 480)/2 +
                    i*(level_panels[i].getWidth()+2),
                    this.getHeight()/2 - level_panels[i].getHeight()/2);

            addActor(level_panels[i]);


            // Only slot level%5 gets the daily_checked overlay and the golden label style.
            if (level%5 == i) {
                currentImage = new Image(Assets.instance._public.daily_checked);
                currentImage.setPosition(level_panels[i].getX(),
                        level_panels[i].getY());
                currentImage.setOrigin(currentImage.getWidth()/2,
                        currentImage.getHeight()/2);
                addActor(currentImage);
                // The number shown is level%30 - level%5 + i + 1, so numbering restarts every 30
                // levels. For level 37: 7 - 2 = 5, so the labels read 6 to 10 and the current slot
                // (i = 2) shows 8.
                levelLabels[i] = new Label((level%30-level%5+i+1)+"",currentStyle);
            }else {
                levelLabels[i] = new Label((level%30-level%5+i+1)+"",normalStyle);
            }

            levelLabels[i].setFontScale(0.5f);
            levelLabels[i].setAlignment(Align.center);
            levelLabels[i].setPosition(level_panels[i].getX()+level_panels[i].getWidth()/2-levelLabels[i].getWidth()/2,
                    level_panels[i].getY()+level_panels[i].getHeight()/2-levelLabels[i].getHeight()/2+2);

            addActor(levelLabels[i]);
        }

        LabelStyle style = new LabelStyle();
        style.font = Assets.instance.font_golden_36;
        chapterLabel = new Label(Data.instance.getChapterName(level)
                .toUpperCase(Locale.ENGLISH)+"-"+Data.instance.getLevelNum(level), style);
        chapterLabel.setFontScale(0.5f);
        chapterLabel.setAlignment(Align.bottom);
        chapterLabel.setPosition(getWidth()/2-chapterLabel.getWidth()/2,
                level_panels[0].getTop()-3);
        addActor(chapterLabel);

        style = new LabelStyle();
        style.font = Assets.instance.font_beige_32;
        textLabel = new Label("Complete 5 levels to gain a hint.",style);
        textLabel.setFontScale(0.5f);
        textLabel.setAlignment(Align.topLeft);
        textLabel.setPosition(level_panels[0].getX()+3,
                level_panels[0].getY()-textLabel.getHeight()+3);
        addActor(textLabel);

        Group boxGroup = new Group();
        // The box group sits 15 units right of the last panel, scaled to 0.78.
        boxGroup.setPosition(level_panels[level_panels.length-1].getRight()+15,
                level_panels[level_panels.length-1].getY()+4);
        boxGroup.setScale(0.78f);
        addActor(boxGroup);

        boxSpine = new ShowSpineActor(gameScreen.getGame().polygonBatch,
                Assets.instance._publicSpine.boxData);
        boxGroup.addActor(boxSpine);

        // The box starts on animation "4" when all five levels are already finished, otherwise on
        // "1".
        if (finished_num >= 5) {
            boxSpine.show("4",false);
        }else {
            boxSpine.show("1",false);
        }

        Group hintImageGroup = new Group();
        hintImageGroup.setPosition(boxGroup.getX()+1, boxGroup.getY()-27);
        hintImageGroup.setScale(0.45f);
        addActor(hintImageGroup);

        hintImage = new Image(Assets.instance.game.hint_image[0]);
        hintImageGroup.addActor(hintImage);


        // Kept hidden until show() slides it into view.
        this.setVisible(false);
    }

    public void show() {
        this.toFront();
        // The test compares drawable identity, so only a current slot still showing
        // unfinishDrawable counts; the hint is added here, before any animation plays.
        if (level_panels[level%5].getDrawable() == unfinishDrawable) {
            finished_num++;
            if (finished_num >= 5) {
                Data.instance.addHint();
            }
        }

        // Jumps just below y = 0, becomes visible, then slides over 0.3 s to y = 80, horizontally
        // centred about x = 240.
        this.addAction(Actions.sequence(
                Actions.moveTo(240-getWidth()/2, -getHeight()),
                Actions.visible(true),
                Actions.moveTo(240-getWidth()/2, 80, 0.3f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // The panel still holds unfinishDrawable at this point, because its swap
                        // happens later in this same chain.
                        if (level_panels[level%5].getDrawable() == unfinishDrawable) {
                            currentImage.addAction(Actions.sequence(
                                    Actions.delay(0.8f),
                                    Actions.scaleTo(1.2f, 1.2f, 0.2f),
                                    Actions.scaleTo(1, 1, 0.2f)
                            ));
                            level_panels[level%5].addAction(Actions.sequence(
                                    Actions.delay(0.8f),
                                    Actions.scaleTo(1.2f, 1.2f, 0.2f),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The drawable is swapped at the peak of the 1.2x
                                            // scale-up, so the change happens while the panel is
                                            // enlarged.
                                            level_panels[level%5].
                                                    setDrawable(finishedDrawable);
                                        }
                                    }),
                                    Actions.scaleTo(1, 1, 0.2f),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            // With all five finished, the box plays "3" and
                                            // gainHint(true) runs only when that animation
                                            // completes; otherwise gainHint(false) runs right
                                            // after the scale-down.
                                            if (finished_num>= 5) {
                                                boxSpine.show("3", false);
                                                boxSpine.complete(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        gameScreen.gainHint(true);
                                                    }
                                                });
                                            }else {
                                                gameScreen.gainHint(false);
                                            }
                                        }
                                    })
                            ));
                        }else {
                            // The current level was already finished, so no panel animation plays
                            // and gainHint(false) runs right after the slide-in.
                            gameScreen.gainHint(false);
                        }
                    }
                })
        ));
    }
}
