/*
 * Builds a scrollable list of 132 chapter rows, followed by a "coming soon" row, under a
 * "CHAPTERS" title panel. Each row shows a picture, a title and progress out of 90 taken from
 * GameState. show() creates every actor into parallel arrays indexed by chapter, so it must run
 * before layoutItems(), which positions them and is called again on each resize. The list scroll
 * position is kept in GameState.timerValue: leave() stores it, and show() restores it, or works it
 * out from the selected level when the value is -1.
 */
package app.calendar;

import app.anim.SkeletonActor;
import app.assets.UiAssets;
import app.core.GameContext;
import app.dialog.ActionClickListener;
import app.dialog.RoundResultPanel;
import app.effects.ActorEffects;
import app.game.AdManager;
import app.game.GameApp;
import app.game.GameState;
import app.game.LayoutUtils;
import app.game.SoundManager;
import app.render.ScaledRegionActor;
import app.util.Utils;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

public final class ChapterSelectScreen extends BaseScreen implements GameContext {
    public Image background;
    public Group content;
    public ScrollPane scrollPane;
    public Group[] levelGroups;
    public Image[] levelFrames;
    public Image[] levelIcons;
    public Image[] levelPictures;
    public Label[] levelTitles;
    public ScaledRegionActor[] progressBars;
    public Group[] progressGroups;
    public Label[] progressLabels;
    public Image[] badges;
    public SkeletonActor[] animations;
    public Group[] animationGroups;
    public Label[] levelCounts;
    public Label[] maxLabels;
    public Group comingSoonGroup;
    public Image comingSoonBackground;
    public Image comingSoonEdge;
    public Image comingSoonImage;
    public Label comingSoonLabel;
    public RoundResultPanel chaptersTitle;

    public ChapterSelectScreen(GameApp game, SpriteBatch batch) {
        super(game, batch);
    }

    @Override
    public void show() {
        super.show();
        stage.addListener(new BackKeyListener(this));
        UiAssets assets = UiAssets.INSTANCE;
        background = new Image(assets.menuRegions.background);
        stage.addActor(background);
        background.setSize(Gdx.graphics.getWidth() / GameState.INSTANCE.scaleFactor, Gdx.graphics.getHeight() / GameState.INSTANCE.scaleFactor);
        // The y value puts the background's vertical centre at 400.
        background.setPosition(LayoutUtils.alignRightX(background, 2f, 240f), 400f - background.getHeight() / 2f);

        content = new Group();
        // All per-row arrays share this length, and every loop and index below relies on it
        // matching the 132 chapter pictures.
        levelGroups = new Group[132];
        levelFrames = new Image[132];
        levelIcons = new Image[132];
        levelPictures = new Image[132];
        Label.LabelStyle style28bl_0ffd8000 = new Label.LabelStyle();
        style28bl_0ffd8000.font = assets.font05;
        levelTitles = new Label[132];
        progressBars = new ScaledRegionActor[132];
        progressGroups = new Group[132];
        Label.LabelStyle style28_00ffff00 = new Label.LabelStyle();
        style28_00ffff00.font = assets.font14;
        progressLabels = new Label[132];
        badges = new Image[132];
        animations = new SkeletonActor[132];
        animationGroups = new Group[132];
        levelCounts = new Label[132];
        Label.LabelStyle style24_ffffff00 = new Label.LabelStyle();
        style24_ffffff00.font = assets.font11;
        maxLabels = new Label[132];

        for (int i = 0; i < levelGroups.length; i++) {
            levelGroups[i] = new Group();
            content.addActor(levelGroups[i]);
            // The listener gets the row index i, so a click can be tied to its chapter.
            levelGroups[i].addListener(new ActionClickListener(this, i, 2));
            levelFrames[i] = new Image(assets.selectRegions.panel);
            ActorEffects.apply(levelFrames[i]);
            levelGroups[i].addActor(levelFrames[i]);
            // Every row uses the same panel region, so all rows have the same size and the content
            // height set next is the same on every pass.
            levelGroups[i].setSize(levelFrames[i].getWidth(), levelFrames[i].getHeight());
            // room for all chapter rows, the "coming soon" row and the spacing between them
            content.setSize(levelGroups[i].getWidth(), 80f + (levelGroups[i].getHeight() * 133f) + 2112f);
            levelIcons[i] = new Image(assets.selectRegions.iconFrame);
            ActorEffects.apply(levelIcons[i]);
            levelGroups[i].addActor(levelIcons[i]);
            levelPictures[i] = new Image(assets.selectRegions.chapterIcons[i]);
            levelGroups[i].addActor(levelPictures[i]);
            // Chapter i takes its title from entry i*30 of tileNames; for example, chapter 2 reads
            // entry 60.
            levelTitles[i] = new Label(GameState.INSTANCE.tileNames[i * 30], style28bl_0ffd8000);
            levelTitles[i].setFontScale(0.62f);
            levelTitles[i].setAlignment(8);
            // Titles longer than 13 characters are shrunk and wrapped at 300 wide; layoutItems
            // repeats the same test to shift these titles.
            if (levelTitles[i].getText().length() > 13) {
                levelTitles[i].setFontScale(0.57f);
                levelTitles[i].setWrap(true);
                levelTitles[i].setWidth(300f);
            }
            levelGroups[i].addActor(levelTitles[i]);

            int currentTileState = GameState.INSTANCE.tileStates[i];
            progressBars[i] = new ScaledRegionActor(assets.selectRegions.progressTrack, assets.selectRegions.progressFill);
            progressGroups[i] = new Group();
            progressGroups[i].addActor(progressBars[i]);
            // The group is given half the bar's size and scaled by 0.5, so its getWidth and
            // getHeight match the drawn bar, and layoutItems centres the percent label on it.
            progressGroups[i].setSize(progressBars[i].getWidth() / 2f, progressBars[i].getHeight() / 2f);
            progressGroups[i].setScale(0.5f);
            levelGroups[i].addActor(progressGroups[i]);
            // Progress is tileStates[i] out of 90; for example, 45 gives a fill scale of 0.5.
            progressBars[i].scale = currentTileState / 90f;
            // The int product is divided as a float and rounded to no decimals; for example, 45
            // gives 4500 / 90 = 50.0, shown as "50%".
            progressLabels[i] = new Label(String.format("%.0f", currentTileState * 100 / 90f).concat("%"), style28_00ffff00);
            progressLabels[i].setFontScale(0.5f);
            progressLabels[i].setAlignment(1);
            levelGroups[i].addActor(progressLabels[i]);

            badges[i] = new Image(assets.selectRegions.badge);
            ActorEffects.apply(badges[i]);
            levelGroups[i].addActor(badges[i]);
            animations[i] = new SkeletonActor(game.polyBatch, assets.starSkeletons.skeletonData);
            animations[i].setAnimation("animation2", false);
            animationGroups[i] = new Group();
            animationGroups[i].addActor(animations[i]);
            animationGroups[i].setScale(0.83f);
            levelGroups[i].addActor(animationGroups[i]);
            // The count ("45/") and the "90" label are both right-aligned; layoutItems places the
            // count 34 units in from the badge's right edge and "90" 9 units in, so together they
            // read "45/90".
            levelCounts[i] = new Label(currentTileState + "/", style28_00ffff00);
            levelCounts[i].setAlignment(16);
            levelCounts[i].setFontScale(0.6f);
            levelGroups[i].addActor(levelCounts[i]);
            maxLabels[i] = new Label("90", style28_00ffff00);
            maxLabels[i].setFontScale(0.6f);
            maxLabels[i].setAlignment(16);
            levelGroups[i].addActor(maxLabels[i]);
        }

        comingSoonGroup = new Group();
        content.addActor(comingSoonGroup);
        comingSoonBackground = new Image(assets.selectRegions.panel);
        ActorEffects.apply(comingSoonBackground);
        comingSoonGroup.addActor(comingSoonBackground);
        comingSoonGroup.setSize(comingSoonBackground.getWidth(), comingSoonBackground.getHeight());
        comingSoonEdge = new Image(assets.selectRegions.iconFrame);
        ActorEffects.apply(comingSoonEdge);
        comingSoonGroup.addActor(comingSoonEdge);
        comingSoonImage = new Image(assets.selectRegions.comingSoonIcon);
        comingSoonGroup.addActor(comingSoonImage);
        comingSoonLabel = new Label("COMING SOON...", style28bl_0ffd8000);
        comingSoonLabel.setFontScale(0.6666667f);
        comingSoonLabel.setAlignment(1);
        comingSoonGroup.addActor(comingSoonLabel);

        scrollPane = new ScrollPane(content);
        // The list height runs from offsetY up to 40 below offsetX, which leaves room for the
        // title panel that layoutItems places just below offsetX.
        scrollPane.setSize(content.getWidth(), GameState.INSTANCE.offsetX - GameState.INSTANCE.offsetY - 40f);
        stage.addActor(scrollPane);
        chaptersTitle = new RoundResultPanel(this, "CHAPTERS", true);
        uiStage.addActor(chaptersTitle);
        // Row positions must be set here before the scroll target below reads
        // levelGroups[...].getY().
        layoutItems();
        SoundManager.INSTANCE.playMusic((Music) assets.audio.music);

        // An ad is requested only when the level is above 3.
        if (GameState.INSTANCE.level > 3) {
            AdManager.INSTANCE.showAd();
        }

        // Validating first lets the pane compute its scroll range, so the setScrollY below is not
        // limited by a size from before layout.
        scrollPane.validate();

        // no saved scroll position yet: scroll to the chapter of the current level
        if (GameState.INSTANCE.timerValue == -1f) {
            int currentScore = game.initialScreen.selectedLevel;
            // Each chapter spans 30 levels. For example, level 65 gives chapter 2, then 132 - 2 =
            // 130, which is 130 or more, so the list starts at the top (scrollY 0).
            int targetScore = currentScore < 20000000 ? currentScore / 30 : GameState.INSTANCE.scoreBonus / 30;
            targetScore = 132 - targetScore;
            // The check keeps the index inside the array: chapters 0, 1 and 2 give 132, 131 and
            // 130, and all of these scroll to the top.
            if (targetScore < 130) {
                GameState.INSTANCE.timerValue = levelGroups[targetScore].getY() - 55f;
            } else {
                GameState.INSTANCE.timerValue = 0f;
            }
        }

        // updateVisualScroll jumps straight to the position, so the list does not animate its way
        // there.
        scrollPane.setScrollY(GameState.INSTANCE.timerValue);
        scrollPane.updateVisualScroll();
    }

    public void layoutItems() {
        LayoutUtils.alignBelow(background, 2f, 400f, background, LayoutUtils.alignRightX(background, 2f, 240f));
        chaptersTitle.layout();

        for (int i = 0; i < levelGroups.length; i++) {
            // Row 0 sits at the top, at content height minus 29 minus the row height, and each
            // following row is one row height plus 16 lower. With row height h, row 131 lands at
            // 80 + 133h + 2112 - 29 - h - 131(h + 16) = h + 67.
            levelGroups[i].setPosition(0f, content.getHeight() - 29f - levelGroups[i].getHeight() - (levelGroups[i].getHeight() + 16f) * i);
            levelIcons[i].setPosition(25f, levelGroups[i].getHeight() / 2f - levelIcons[i].getHeight() / 2f + 1f);
            LayoutUtils.alignBelow(levelPictures[i], 2f,
                    Utils.imageHeightOffset(levelIcons[i], 2f, levelIcons[i].getY()),
                    levelPictures[i],
                    LayoutUtils.alignRightX(levelPictures[i], 2f,
                            Utils.imageWidthOffset(levelIcons[i], 2f, levelIcons[i].getX())));

            // Wrapped titles are moved 3 units further right and centred on y 77 instead of 85.
            levelTitles[i].setPosition(levelIcons[i].getRight() + 12f, 85f - levelTitles[i].getHeight() / 2f);

            if (levelTitles[i].getText().length() > 13) {
                levelTitles[i].setPosition(levelIcons[i].getRight() + 15f, 77f - levelTitles[i].getHeight() / 2f);
            }

            // The progress bar starts 2 units left of the title and sits at a fixed y of 27 inside
            // the row.
            progressGroups[i].setPosition(levelTitles[i].getX() - 2f, 27f);
            // Both coordinates are taken from the midpoint of the progress group, which stands for
            // the drawn bar.
            progressLabels[i].setPosition(
                    Utils.labelWidthOffset(progressLabels[i], 2f, progressGroups[i].getX() + progressGroups[i].getWidth() / 2f),
                    Utils.labelHeightOffset(progressLabels[i], 2f, progressGroups[i].getY() + progressGroups[i].getHeight() / 2f, 2f));
            // The badge sits 14 units in from the row's right edge and 25 units above its vertical
            // centre; the star animation and both count labels are then placed relative to it.
            badges[i].setPosition(levelGroups[i].getWidth() - badges[i].getWidth() - 14f,
                    levelGroups[i].getHeight() / 2f - badges[i].getHeight() / 2f + 25f);
            animationGroups[i].setPosition(badges[i].getX() + 1f, badges[i].getY() + badges[i].getHeight() / 2f + 3f);
            maxLabels[i].setPosition(
                    badges[i].getRight() - maxLabels[i].getWidth() - 9f,
                    Utils.labelHeightOffset(maxLabels[i], 2f, Utils.imageHeightOffset(badges[i], 2f, badges[i].getY()), 4f));
            // The count label shares the y of the "90" label, so both read as one line.
            levelCounts[i].setPosition(badges[i].getRight() - levelCounts[i].getWidth() - 34f, maxLabels[i].getY());
        }

        // The coming-soon row takes slot 132, one past the last chapter. With height h its y is 80
        // + 133h + 2112 - 29 - h - 132(h + 16) = 51, whatever h is.
        comingSoonGroup.setPosition(0f, content.getHeight() - 29f - comingSoonGroup.getHeight() -
                (comingSoonGroup.getHeight() + 16f) * levelGroups.length);
        comingSoonEdge.setPosition(25f, comingSoonGroup.getHeight() / 2f - comingSoonEdge.getHeight() / 2f + 1f);
        LayoutUtils.alignBelow(comingSoonImage, 2f,
                Utils.imageHeightOffset(comingSoonEdge, 2f, comingSoonEdge.getY()),
                comingSoonImage,
                LayoutUtils.alignRightX(comingSoonImage, 2f,
                        Utils.imageWidthOffset(comingSoonEdge, 2f, comingSoonEdge.getX())));

        comingSoonLabel.setPosition(
                comingSoonGroup.getX() + comingSoonGroup.getWidth() / 2f - comingSoonLabel.getWidth() / 2f + 20f,
                Utils.labelHeightOffset(comingSoonLabel, 2f, comingSoonGroup.getX() + comingSoonGroup.getHeight() / 2f, 5f));
        // The pane is sized again here, so a resize that changes the GameState offsets also
        // updates it. Both the pane and the title are centred in a layout 480 wide.
        scrollPane.setSize(content.getWidth(), GameState.INSTANCE.offsetX - GameState.INSTANCE.offsetY - 40f);
        scrollPane.setPosition(480f / 2f - scrollPane.getWidth() / 2f, GameState.INSTANCE.offsetY);
        chaptersTitle.setPosition(480f / 2f - chaptersTitle.getWidth() / 2f, GameState.INSTANCE.offsetX - chaptersTitle.getHeight());
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);

        if (stage != null) {
            // The background is refitted to the new window size only once the stage exists;
            // layoutItems then positions everything again.
            background.setSize(Gdx.graphics.getWidth() / GameState.INSTANCE.scaleFactor, Gdx.graphics.getHeight() / GameState.INSTANCE.scaleFactor);
            layoutItems();
        }
    }

    @Override
    public InputMultiplexer getInputMultiplexer() {
        // uiStage comes first, so the title panel handles input before the scrolling list beneath
        // it.
        return new InputMultiplexer(uiStage, stage);
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // Both stages act before either one draws, and uiStage draws last so the title stays on
        // top of the list.
        stage.act();
        uiStage.act();
        stage.draw();
        uiStage.draw();
    }

    @Override
    public void leave() {
        // Saving the scroll position here means the next show() restores it instead of scrolling
        // to the selected chapter.
        GameState.INSTANCE.timerValue = scrollPane.getScrollY();

        if (!GameState.INSTANCE.gameSetting.recordingDisabled) {
            GameState.INSTANCE.readTimesCount(game.initialScreen.selectedLevel, "normal");

            Application app = Gdx.app;
            if (app != null && app.getType() == Application.ApplicationType.Android) {
                // no Android-specific handling
            }
        }

        game.setScreen(game.initialScreen, 1);
    }

    @Override
    public boolean isBackEnabled() {
        return UiAssets.INSTANCE.loadSelect();
    }
}
