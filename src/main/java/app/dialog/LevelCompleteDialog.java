/*
 * Builds the end-of-level panel and sends the player onward from it. The constructor stacks a
 * half-scaled nine-patch background, a title, a looping celebration skeleton, and two framed rows
 * that each hold a label and a time value. It then adds a trophy and two image buttons, and wires
 * each button to a ResultActionListener with its own action code. A press on action 0 asks the
 * screen for the next screen. A press on action 1 calls dismiss, which loads the current level
 * onto the initial screen and switches to it.
 */
package app.dialog;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import app.assets.UiAssets;
import app.calendar.GameScreen;
import app.effects.ActorEffects;
import app.game.GameApp;
import app.game.GameState;
import app.game.LayoutUtils;
import app.spine.SkeletonActor;
import app.util.Utils;

// dialog shown when a level is completed
// shows the time record and the best time with two action buttons
public final class LevelCompleteDialog extends TitledDialog {
    /**
     * The owning screen: dismiss uses its game, and the listener calls its openNextScreen.
     */
    public final GameScreen screen;

    public final Label timeValue;
    public final Label bestValue;

    public final SkeletonActor animation;

    public final Image bestFrame;
    public final Image timeFrame;
    public final Label timeLabel;
    public final Image trophyIcon;
    public final Label bestLabel;

    public final ImageButton replayButton;
    public final ImageButton nextButton;

    public LevelCompleteDialog(GameScreen screen) {
        this.screen = screen;

        UiAssets assets = UiAssets.INSTANCE;
        // Left and right insets are 0 and top and bottom are 250, so with a middle of 384 the
        // patch is 250+384+250 = 884 tall, shown as 442 after the 0.5 scale on content.
        NinePatch patch = new NinePatch(assets.publicRegions.panelRegion, 0, 0, 250, 250);
        patch.setMiddleHeight(384);

        content = new Group();

        icon = new Image(patch);

        addActor(content);
        content.addActor(icon);
        content.setScale(0.5f);

        // position the panel
        content.setSize(icon.getWidth() / 2, icon.getHeight() / 2);
        addActor(content);
        // The dialog takes the halved size so its bounds match the half-scaled panel; every later
        // position is measured from these bounds.
        setSize(content.getWidth(), content.getHeight());

        LabelStyle headerStyle = new LabelStyle();
        headerStyle.font = assets.font01;

        titleLabel = new Label("COMPLETED!", headerStyle);
        titleLabel.setFontScale(0.5f);
        // Alignment 1 is centre, and the y puts the label's top 3 units above the dialog's top
        // edge.
        titleLabel.setAlignment(1);
        titleLabel.setPosition(Utils.labelWidthOffset(titleLabel, 2, getWidth() / 2), getHeight() - titleLabel.getHeight() + 3);
        addActor(titleLabel);

        // Called once the width and height are final, before the remaining children are placed
        // from them.
        hideAndCenter();

        animation = new SkeletonActor(screen.game.polyBatch, assets.skeletons.celebrationSkeleton);
        animation.setPosition(getWidth() / 2, getHeight() - 138);
        addActor(animation);

        animation.setAnimation("animation", true);

        timeFrame = new Image(assets.publicRegions.frameRegion);
        ActorEffects.addEffect(timeFrame);
        // The upper frame is centred horizontally with its bottom at y 184.
        timeFrame.setPosition(getWidth() / 2 - timeFrame.getWidth() / 2, 184);
        addActor(timeFrame);

        bestFrame = new Image(assets.publicRegions.frameRegion);
        ActorEffects.addEffect(bestFrame);
        float middleX = getWidth() / 2;
        // The lower frame's top sits 12 units below the upper frame's bottom.
        bestFrame.setPosition(LayoutUtils.alignRightX(bestFrame, 2, middleX), timeFrame.getY() - 12 - bestFrame.getHeight());
        addActor(bestFrame);

        LabelStyle labelStyle = new LabelStyle();
        labelStyle.font = assets.font05;

        timeLabel = new Label("Time Record", labelStyle);
        timeLabel.setFontScale(0.45f);
        timeLabel.setAlignment(8);
        // This "Time Record" label, and timeValue, sit in the lower frame (bestFrame); alignment 8
        // is left, starting 13 units in from the frame's left edge.
        timeLabel.setPosition(bestFrame.getX() + 13, Utils.labelHeightOffset(timeLabel, 2,
                Utils.imageHeightOffset(bestFrame, 2, bestFrame.getY()), 4));
        addActor(timeLabel);

        LabelStyle style = new LabelStyle();
        style.font = assets.font14;

        timeValue = new Label("00:00", style);
        timeValue.setFontScale(0.57f);
        timeValue.setAlignment(16);
        // Alignment 16 is right, so the value's right edge ends 11 units inside the frame's right
        // edge, at the same y as its label.
        timeValue.setPosition(bestFrame.getRight() - timeValue.getWidth() - 11, timeLabel.getY());
        addActor(timeValue);

        bestLabel = new Label("Best Time", labelStyle);
        bestLabel.setFontScale(0.45f);
        bestLabel.setAlignment(8);
        // The "Best Time" row goes into the upper frame (timeFrame) and reuses timeLabel's x, so
        // both rows start at the same column.
        bestLabel.setPosition(timeLabel.getX(), Utils.labelHeightOffset(bestLabel, 2,
                Utils.imageHeightOffset(timeFrame, 2, timeFrame.getY()), 4));
        addActor(bestLabel);

        bestValue = new Label("00:00", style);
        bestValue.setFontScale(0.57f);
        bestValue.setAlignment(16);

        bestValue.setPosition(timeFrame.getRight() - bestValue.getWidth() - 11, bestLabel.getY());
        addActor(bestValue);

        trophyIcon = new Image(assets.publicRegions.trophyRegion);
        ActorEffects.addEffect(trophyIcon);

        // Centred vertically on the upper frame and nudged up 2, 151 units right of the frame's
        // left edge.
        trophyIcon.setPosition(timeFrame.getX() + 151, timeFrame.getTop() - timeFrame.getHeight() / 2 - trophyIcon.getHeight() / 2 + 2);
        addActor(trophyIcon);

        ImageButtonStyle nextButtonStyle = new ImageButtonStyle();

        NinePatch normal = new NinePatch(assets.menuRegions.starsUpRegion, 12, 12, 0, 0);
        nextButtonStyle.up = Utils.ninePatchDrawable(normal, 94, normal);

        NinePatch imageNormal = new NinePatch(assets.publicRegions.replayRegion);
        imageNormal.setMiddleWidth(24);
        imageNormal.setMiddleHeight(22);
        nextButtonStyle.imageUp = new NinePatchDrawable(imageNormal);

        NinePatch big = new NinePatch(assets.menuRegions.starsDownRegion, 12, 12, 0, 0);
        nextButtonStyle.down = Utils.ninePatchDrawable(big, 94, big);
        // Mode 0 draws the pressed icon at 0.7 alpha without moving it.
        nextButtonStyle.imageDown = new DimmedPatchDrawable(imageNormal, 0);

        replayButton = new ImageButton(nextButtonStyle);
        // This button uses the stars background with the replay icon and is centred 70 right of
        // the middle at y 60; its listener action 0 opens the next screen.
        replayButton.setPosition(getWidth() / 2 + 70 - replayButton.getWidth() / 2, 60);
        addActor(replayButton);

        replayButton.addListener(new ResultActionListener(this, 0));

        ImageButtonStyle replayStyle = new ImageButtonStyle();

        NinePatch normalReplay = new NinePatch(assets.menuRegions.laterUpRegion, 12, 12, 0, 0);
        replayStyle.up = Utils.ninePatchDrawable(normalReplay, 94, normalReplay);

        NinePatch mediumReplay = new NinePatch(assets.publicRegions.nextRegion, 0, 0, 0, 0);
        mediumReplay.setMiddleHeight(21);
        mediumReplay.setMiddleWidth(27);

        NinePatchDrawable nextRegion = new NinePatchDrawable(mediumReplay);

        replayStyle.imageUp = nextRegion;

        NinePatch big_replay = new NinePatch(assets.menuRegions.laterDownRegion, 12, 12, 0, 0);
        replayStyle.down = Utils.ninePatchDrawable(big_replay, 94, big_replay);
        replayStyle.imageDown = new DimmedPatchDrawable(mediumReplay, 1);

        nextButton = new ImageButton(replayStyle);
        // Centred 70 left of the middle on the same row, so the two buttons sit 140 apart; its
        // listener action 1 dismisses the dialog.
        nextButton.setPosition(getWidth() / 2 - 70 - nextButton.getWidth() / 2, replayButton.getY());
        addActor(nextButton);

        nextButton.addListener(new ResultActionListener(this, 1));
    }

    @Override
    public final void dismiss() {
        GameApp game = screen.game;

        GameState gameState = GameState.INSTANCE;
        // scoreBonus serves as the level number both for the initial screen and for the stored
        // times lookup under "normal".
        int current = gameState.scoreBonus;

        game.initialScreen.setLevel(current);
        gameState.readTimesCount(current, "normal");

        Application app = Gdx.app;
        if (app != null) {
            app.getType();
        }

        game.setScreen(game.initialScreen, 1);
    }

    @Override
    public final void hideIfIdle() {
        // Idle hiding takes the same path as dismiss, so it also returns to the initial screen.
        dismiss();
    }

    @Override
    public final void fadeIn() {
        // Both buttons are hidden before the base fade-in runs, so the panel appears without them.
        replayButton.setVisible(false);
        nextButton.setVisible(false);

        super.fadeIn();
    }
}
