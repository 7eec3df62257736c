/*
 * Builds a four-page "HOW TO PLAY" popup. Pages sit side by side inside a CarouselGroup pager,
 * which carries a gesture listener. Pages 0 and 1 each show a framed icon with a caption. Page 2
 * shows two animated figures with captions. Page 3 shows three figures with overlays and captions.
 * A row of four dots and two arrow buttons with StepperListeners surround the pager. showPage is
 * called once at the end of the constructor and must run whenever the current page changes,
 * because it swaps the arrows' visibility and the active dot.
 */
package app.dialog;

import anim.IdleSkeletonActor;
import app.assets.UiAssets;
import calendar.GameScreen;
import effects.ActorEffects;
import app.game.LayoutUtils;
import app.util.Utils;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class HowToPlayScreen extends MessagePopup {
    public final GameScreen controller;
    public final CarouselGroup pager;
    public final Group[] pages;
    public final Image[] frames;
    public final Image[] icons;
    public final Label[] descriptions;
    public final Image[] figures;
    public final Image[] overlays;
    /**
     * These two fields are not final because they are assigned inside a loop branch, and Java does
     * not allow that for a final field.
     */
    public IdleSkeletonActor firstAnimation;
    public IdleSkeletonActor secondAnimation;
    public final TextureRegionDrawable inactiveDot;
    public final TextureRegionDrawable activeDot;
    public final Image[] dots;
    public final PaddedButton prevButton;
    public final PaddedButton2 nextButton;

    public HowToPlayScreen(GameScreen controller) {
        this.controller = controller;
        UiAssets assets = UiAssets.INSTANCE;

        super.buildPopup("HOW TO PLAY", assets.menuRegions.titleBanner);

        this.pager = new CarouselGroup(this);
        this.pager.setLayout(this.getWidth(), this.getWidth(), 4);
        this.addActor(this.pager);
        this.pager.addListener(new PagerGestureListener(this, 0));

        // Only the first two pages use a frame and an icon, so those arrays hold two entries.
        this.pages = new Group[4];
        this.frames = new Image[2];
        this.icons = new Image[2];

        // The seven texts map to pages as follows: indices 0 and 1 go to pages 0 and 1, 2 and 3 to
        // page 2, and 4 to 6 to page 3. The descriptions array matches this length.
        String[] texts = new String[] {
                "Match open tiles to remove them. A tile is said to be open if it can be moved either left or right without disturbing other tiles.",
                "A pair of identical tiles can not be matched if any of the two tiles is located below other tiles.",
                "Show a pair of identical tiles.",
                "Destroy 5 pairs of tiles.",
                "Complete the board.",
                "No Hint and Bomb.",
                "No Hint and Bomb & In a limited time."
        };

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = assets.font14;
        this.descriptions = new Label[] { null, null, null, null, null, null, null };
        // The five figures split as indices 0–1 on page 2 and 2–4 on page 3. The three overlays
        // belong only to the last page.
        this.figures = new Image[] { null, null, null, null, null };
        this.overlays = new Image[] { null, null, null };

        for (int idx = 0; idx < this.pages.length; idx++) {
            this.pages[idx] = new Group();
            this.pages[idx].setSize(this.getWidth(), 371f);
            // Each page is as wide as the popup, so the centring term is zero and x reduces to idx
            // times the width. With a width of 720, the pages start at 0, 720, 1440 and 2160.
            this.pages[idx].setPosition(this.getWidth() / 2f - this.pages[idx].getWidth() / 2f + idx * this.getWidth(), 0f);
            // Disabling touch on the pages keeps their children out of hit tests, so touches land
            // on the pager and reach its listener.
            this.pages[idx].setTouchable(Touchable.disabled);
            this.pager.addActor(this.pages[idx]);
            // The pager widens on every pass to (idx + 1) widths, so it ends as wide as all four
            // pages together. Its vertical centring against the background is recomputed each
            // time.
            this.pager.setSize((float) ((idx + 1) * this.getWidth()), this.pages[idx].getHeight());
            this.pager.setY(this.background.getHeight() / 2f - this.pager.getHeight() / 2f + 8f);

            if (idx < 2) {
                // Pages 0 and 1: framed example with a caption underneath
                this.frames[idx] = new Image(assets.publicRegions.frame);
                ActorEffects.applyEffects(this.frames[idx]);
                // The frame's top edge is set 144 units above the page's vertical middle.
                this.frames[idx].setPosition(
                        LayoutUtils.alignRightX(this.frames[idx], 2f, this.pages[idx].getWidth() / 2f),
                        this.pages[idx].getHeight() / 2f + 144f - this.frames[idx].getHeight());
                this.pages[idx].addActor(this.frames[idx]);

                // The icon is scaled to 40% and then centred on the frame's midpoint.
                this.icons[idx] = new Image(assets.publicRegions.iconRegions[idx]);
                this.icons[idx].setSize(this.icons[idx].getWidth() * 0.4f, this.icons[idx].getHeight() * 0.4f);
                float iconX = LayoutUtils.alignRightX(this.icons[idx], 2f, Utils.imageWidthOffset(this.frames[idx], 2f, this.frames[idx].getX()));
                float frameCenterY = Utils.imageHeightOffset(this.frames[idx], 2f, this.frames[idx].getY());
                LayoutUtils.setCenteredPosition(this.icons[idx], 2f, frameCenterY, this.icons[idx], iconX);
                this.pages[idx].addActor(this.icons[idx]);

                this.descriptions[idx] = new Label(texts[idx], labelStyle);
                this.descriptions[idx].setFontScale(0.45f);
                this.descriptions[idx].setWrap(true);
                // Align 3 is top combined with centre for the label block, and 8 is left for the
                // wrapped lines.
                this.descriptions[idx].setAlignment(3, 8);
                // A fixed width of 600 is what the text wraps against. It must be set before the y
                // position is computed, because that position subtracts the label's height.
                this.descriptions[idx].setWidth(600f);
                this.descriptions[idx].setPosition(
                        Utils.labelWidthOffset(this.descriptions[idx], 2f, this.pages[idx].getWidth() / 2f),
                        this.frames[idx].getY() - this.descriptions[idx].getHeight() - 5f);
                this.pages[idx].addActor(this.descriptions[idx]);

            } else if (idx == 2) {
                // Page 2: the two power-ups with their animations
                int i = idx - 2;
                this.figures[i] = new Image(assets.publicRegions.figure);
                ActorEffects.applyEffects(this.figures[i]);
                float figureX = LayoutUtils.alignRightX(this.figures[i], 2f, this.pages[idx].getWidth() / 2f);
                // The two figures are centred 65 units above and below the page's vertical middle.
                float figureY = this.pages[idx].getHeight() / 2f + 65f;
                LayoutUtils.setCenteredPosition(this.figures[i], 2f, figureY, this.figures[i], figureX);
                this.pages[idx].addActor(this.figures[i]);

                this.firstAnimation = new IdleSkeletonActor(
                        controller.game.polyBatch,
                        assets.skeletons.firstSkeleton, 46f, 58f);
                // Each animation is anchored 60 units in from its figure's left edge and at the
                // figure's vertical middle.
                this.firstAnimation.setPosition(
                        this.figures[i].getX() + 60f,
                        this.figures[i].getY() + this.figures[i].getHeight() / 2f);
                this.pages[idx].addActor(this.firstAnimation);
                this.firstAnimation.setAnimation("idle", true);

                this.descriptions[idx] = new Label(texts[idx], labelStyle);
                this.descriptions[idx].setFontScale(0.5f);
                this.descriptions[idx].setWrap(true);
                this.descriptions[idx].setAlignment(8, 8);
                this.descriptions[idx].setWidth(350f);
                // Captions start 200 units left of the figure's right edge, so they overlap the
                // figure's right part.
                this.descriptions[idx].setPosition(
                        this.figures[i].getRight() - 200f,
                        Utils.labelHeightOffset(this.descriptions[idx], 2f,
                                this.figures[i].getTop() - this.figures[i].getHeight() / 2f, 5f));
                this.pages[idx].addActor(this.descriptions[idx]);

                int j = idx - 1;
                this.figures[j] = new Image(assets.publicRegions.figure);
                ActorEffects.applyEffects(this.figures[j]);
                float secondFigureX = LayoutUtils.alignRightX(this.figures[j], 2f, this.pages[idx].getWidth() / 2f);
                float secondFigureY = this.pages[idx].getHeight() / 2f - 65f;
                LayoutUtils.setCenteredPosition(this.figures[j], 2f, secondFigureY, this.figures[j], secondFigureX);
                this.pages[idx].addActor(this.figures[j]);

                this.secondAnimation = new IdleSkeletonActor(
                        controller.game.polyBatch,
                        assets.skeletons.secondSkeleton, 73f, 97f);
                this.secondAnimation.setPosition(
                        this.figures[j].getX() + 60f,
                        this.figures[j].getY() + this.figures[j].getHeight() / 2f);
                this.pages[idx].addActor(this.secondAnimation);
                this.secondAnimation.setAnimation("idle", true);

                this.descriptions[idx + 1] = new Label(texts[idx + 1], labelStyle);
                this.descriptions[idx + 1].setFontScale(0.5f);
                this.descriptions[idx + 1].setWrap(true);
                this.descriptions[idx + 1].setAlignment(8, 8);
                this.descriptions[idx + 1].setWidth(350f);
                this.descriptions[idx + 1].setPosition(
                        this.figures[j].getRight() - 200f,
                        this.figures[j].getTop() - this.figures[j].getHeight() / 2f - this.descriptions[idx + 1].getHeight() / 2f + 5f);
                this.pages[idx].addActor(this.descriptions[idx + 1]);

                // Page 2 is drawn at two-thirds scale and moved 66 units right and 94 units up
                // from its slot.
                this.pages[idx].setScale(0.6666667f);
                this.pages[idx].setPosition(this.getWidth() / 2f - this.pages[idx].getWidth() / 2f + idx * this.getWidth() + 66f, 94f);
            } else {
                // Last page: the three game modes
                for (int k = 0; k < this.overlays.length; k++) {
                    // For k = 0, 1, 2, the figure index is 2, 3, 4 and the caption index is 4, 5,
                    // 6.
                    int i = idx - 1 + k;
                    this.figures[i] = new Image(assets.publicRegions.figure);
                    ActorEffects.applyEffects(this.figures[i]);
                    float figureX = LayoutUtils.alignRightX(this.figures[i], 2f, this.pages[idx].getWidth() / 2f);
                    // Figures go from top to bottom: k = 0 is 123 units above the middle, k = 1 is
                    // at the middle and k = 2 is 123 units below.
                    float figureY = this.pages[idx].getHeight() / 2f - (k - 1) * 123;
                    LayoutUtils.setCenteredPosition(this.figures[i], 2f, figureY, this.figures[i], figureX);
                    this.pages[idx].addActor(this.figures[i]);

                    this.overlays[k] = new Image(assets.publicRegions.overlayRegions[k]);
                    // Each overlay is shrunk to 75% and then centred on the point 60 units into
                    // its figure. Its vertical position is derived from the figure's y position.
                    this.overlays[k].setSize(this.overlays[k].getWidth() * 0.75f, this.overlays[k].getHeight() * 0.75f);
                    this.overlays[k].setPosition(
                            LayoutUtils.alignRightX(this.overlays[k], 2f, this.figures[i].getX() + 60f),
                            Utils.imageHeightOffset(this.figures[i], 2f, this.figures[i].getY()) - this.overlays[k].getHeight() / 2f + 5f);
                    this.pages[idx].addActor(this.overlays[k]);

                    this.descriptions[idx + 1 + k] = new Label(texts[idx + 1 + k], labelStyle);
                    this.descriptions[idx + 1 + k].setFontScale(0.5f);
                    this.descriptions[idx + 1 + k].setWrap(true);
                    this.descriptions[idx + 1 + k].setAlignment(8, 8);
                    this.descriptions[idx + 1 + k].setWidth(350f);
                    this.descriptions[idx + 1 + k].setPosition(
                            this.figures[i].getRight() - 200f,
                            Utils.labelHeightOffset(this.descriptions[idx + 1 + k], 2f,
                                    this.figures[i].getTop() - this.figures[i].getHeight() / 2f, 5f));
                    this.pages[idx].addActor(this.descriptions[idx + 1 + k]);

                    // The last page shares page 2's two-thirds scale and 66-unit shift, but it
                    // sits at y = 80.
                    this.pages[idx].setPosition(this.getWidth() / 2f - this.pages[idx].getWidth() / 2f + idx * this.getWidth() + 66f, 80f);
                    this.pages[idx].setScale(0.6666667f);
                }
            }
        }

        this.inactiveDot = new TextureRegionDrawable(assets.publicRegions.inactiveDot);
        this.activeDot = new TextureRegionDrawable(assets.publicRegions.activeDot);

        this.dots = new Image[] { null, null, null, null };
        for (int i = 0; i < this.dots.length; i++) {
            if (i == 0) {
                // Dot 0 starts active to match the first page shown.
                this.dots[i] = new Image(this.activeDot);
            } else {
                this.dots[i] = new Image(this.inactiveDot);
            }
            ActorEffects.applyEffects(this.dots[i]);
            // Dots are spaced 35 units apart and centred on the popup. (4 − 1) × 35 / 2 uses int
            // division and gives 52. With a width of 720, dot i is centred at 308 + 35·i.
            this.dots[i].setPosition(
                    this.getWidth() / 2f - (this.dots.length - 1) * 35 / 2 + i * 35 - this.dots[i].getWidth() / 2f,
                    75f);
            this.addActor(this.dots[i]);
        }

        Button.ButtonStyle prevStyle = new Button.ButtonStyle();
        prevStyle.up = new TextureRegionDrawable(assets.menuRegions.arrowUp);
        prevStyle.down = new TextureRegionDrawable(assets.menuRegions.arrowDown);
        this.prevButton = new PaddedButton(prevStyle);
        ActorEffects.applyEffects(this.prevButton);
        this.prevButton.setPosition(40f, 285f);
        this.addActor(this.prevButton);
        this.prevButton.addListener(new StepperListener(this, 0));

        Button.ButtonStyle nextStyle = new Button.ButtonStyle();
        // The next arrow reuses the previous arrow's textures on copied regions flipped
        // horizontally, so the shared prevButton regions stay unflipped.
        TextureRegion arrowUpRegion = new TextureRegion(assets.menuRegions.arrowUp);
        arrowUpRegion.flip(true, false);
        TextureRegion arrowDownRegion = new TextureRegion(assets.menuRegions.arrowDown);
        arrowDownRegion.flip(true, false);
        nextStyle.up = new TextureRegionDrawable(arrowUpRegion);
        nextStyle.down = new TextureRegionDrawable(arrowDownRegion);
        this.nextButton = new PaddedButton2(nextStyle);
        ActorEffects.applyEffects(this.nextButton);
        // The next button sits 295 units right of the previous button's right edge, at the same
        // height.
        this.nextButton.setPosition(this.prevButton.getRight() + 295f, this.prevButton.getY());
        this.addActor(this.nextButton);
        this.nextButton.addListener(new StepperListener(this, 1));

        // Showing page 0 hides the previous arrow from the start.
        this.showPage(0);
    }

    @Override
    public final void dismiss() {
        this.controller.closePopup();
    }

    public final void showPage(int pageIndex) {
        // The previous arrow shows only after page 0, and the next arrow only before the last
        // page.
        this.prevButton.setVisible(pageIndex > 0);
        this.nextButton.setVisible(pageIndex < this.pages.length - 1);
        for (int i = 0; i < this.dots.length; i++) {
            if (pageIndex == i) {
                this.dots[i].setDrawable(this.activeDot);
            } else {
                this.dots[i].setDrawable(this.inactiveDot);
            }
            // The dot is resized to its drawable's preferred size after the swap, so its width is
            // current before the x centring uses it.
            this.dots[i].setSize(this.dots[i].getPrefWidth(), this.dots[i].getPrefHeight());
            ActorEffects.applyEffects(this.dots[i]);
            this.dots[i].setPosition(
                    this.getWidth() / 2f - (this.dots.length - 1) * 35 / 2 + i * 35 - this.dots[i].getWidth() / 2f,
                    75f);
        }
    }
}
