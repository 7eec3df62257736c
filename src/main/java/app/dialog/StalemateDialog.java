/*
 * Builds the stalemate popup for a GameScreen on the large background: a title, a looping shuffle
 * animation, a hint line, a shuffle image button and a USE text button at the same height, and a
 * count badge showing GameState.mistakes. The badge and USE start hidden, and nothing in this
 * class shows them again, so after construction only the shuffle button is visible. Both buttons
 * go to StalemateClickListener, with code 0 for shuffle and 1 for USE. Dismissing either returns
 * to group 8 and clears the game's stalemate flag, or moves to the next popup and resumes.
 */
package app.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import app.util.Utils;
import anim.SkeletonActor;
import app.assets.UiAssets;
import screens.GameScreen;
import app.game.GameState;

public final class StalemateDialog extends BaseDialog {
    /**
     * Only index 0 is read here, for the title label.
     */
    public final String[] titles = { ("Shuffle Mahjong") };
    /**
     * The hint label starts with index 0; index 1 is not used within this class.
     */
    public final String[] hints = { ("See a video to get a Shuffle."), ("Use a Shuffling device!") };
    public final GameScreen game;
    public final TextButton useButton;
    public final ImageButton shuffleButton;
    /**
     * Left at its default false here; StalemateClickListener reads it, and a true value keeps the
     * video allowed below level 3.
     */
    public boolean noShuffles;
    public final Group countGroup;
    public final Image countBackground;
    public final Label countLabel;
    public final Label title;
    public final Label hint;
    public final SkeletonActor shuffleAnimation;

    public StalemateDialog(GameScreen game) {
        this.game = game;
        final UiAssets assets = UiAssets.INSTANCE;
        super.buildPopup(("""
                STALEMATE !"""), assets.menuRegions.largeDialogBackground);
        final float width = this.getWidth();
        final Label.LabelStyle labelStyle0 = new Label.LabelStyle();
        labelStyle0.font = assets.font12;
        this.title = new Label(this.titles[0], labelStyle0);
        this.title.setFontScale(0.45f);
        this.title.setAlignment(1);
        // The title is centred: x = width/2 − labelWidth/2, at y 328.
        this.title.setPosition(width / 2.0f - this.title.getWidth() / 2.0f, 328.0f);
        this.addActor(this.title);
        this.shuffleAnimation = new SkeletonActor(game.game.polyBatch, assets.skeletons.shuffleSkeleton);
        // The animation is anchored 75 left of centre at y 262 and loops.
        this.shuffleAnimation.setPosition(width / 2.0f - 75.0f, 262.0f);
        this.addActor(this.shuffleAnimation);
        this.shuffleAnimation.setAnimation("animation", true);
        final Label.LabelStyle labelStyle1 = new Label.LabelStyle();
        labelStyle1.font = assets.font14;
        this.hint = new Label(this.hints[0], labelStyle1);
        this.hint.setFontScale(0.45f);
        this.hint.setAlignment(1);
        this.hint.setPosition(width / 2.0f - this.hint.getWidth() / 2.0f, 130.0f);
        this.addActor(this.hint);
        final ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle();
        NinePatch patch = new NinePatch(assets.menuRegions.primaryButtonUp, 12, 12, 0, 0);
        imageButtonStyle.up = Utils.ninePatchDrawable(patch, 116.0f, patch);
        // The single-argument NinePatch has no stretch borders; the middle sizes make the icon
        // draw at 30 by 30.
        final NinePatch shuffleIcon = new NinePatch(assets.menuRegions.shuffleIcon);
        shuffleIcon.setMiddleHeight(30.0f);
        shuffleIcon.setMiddleWidth(30.0f);
        // Both the up and the pressed icon are DimmedPatchDrawable wrappers of the same patch,
        // differing only in their second argument.
        imageButtonStyle.imageUp = new DimmedPatchDrawable(shuffleIcon, 7);
        final NinePatch buttonPatch25 = new NinePatch(assets.menuRegions.primaryButtonDown, 12, 12, 0, 0);
        imageButtonStyle.down = Utils.ninePatchDrawable(buttonPatch25, 116.0f, buttonPatch25);
        imageButtonStyle.imageDown = new DimmedPatchDrawable(shuffleIcon, 8);

        this.shuffleButton = new ImageButton(imageButtonStyle);
        // The shuffle button is centred horizontally at y 60.
        this.shuffleButton.setPosition(width / 2.0f - this.shuffleButton.getWidth() / 2.0f, 60.0f);
        this.addActor(this.shuffleButton);
        this.shuffleButton.addListener(new StalemateClickListener(this, 0));
        final TextButton.TextButtonStyle textButtonStyle1 = new TextButton.TextButtonStyle();
        NinePatch patch2 = new NinePatch(assets.menuRegions.primaryButtonUp, 12, 12, 0, 0);
        textButtonStyle1.up = Utils.ninePatchDrawable(patch2, 116.0f, patch2);
        textButtonStyle1.font = assets.font02;
        final NinePatch patch3 = new NinePatch(assets.menuRegions.primaryButtonDown, 12, 12, 0, 0);
        textButtonStyle1.down = Utils.ninePatchDrawable(patch3, 116.0f, patch3);
        textButtonStyle1.fontColor = assets.font02.getColor();
        textButtonStyle1.downFontColor = (new Color(assets.font02.getColor()).mul(1.0f, 1.0f, 1.0f, 0.7f));

        this.useButton = new TextButton(("USE"), textButtonStyle1);
        this.useButton.getLabel().setFontScale(0.45f);
        // USE gets an explicit height of 60; its width comes from its style and label.
        this.useButton.setHeight(60.0f);
        this.useButton.setPosition(width / 2.0f - this.shuffleButton.getWidth() / 2.0f, 60.0f);
        this.addActor(this.useButton);
        this.useButton.addListener(new StalemateClickListener(this, 1));

        // The badge patch stretches only between 19-unit left and right borders, so its rounded
        // ends keep their shape.
        final NinePatch mistakeBg = new NinePatch(assets.publicRegions.countBadge, 19, 19, 0, 0);
        final Label.LabelStyle labelStyle2 = new Label.LabelStyle();
        labelStyle2.font = assets.font15;
        this.countGroup = new Group();
        this.countBackground = new Image(mistakeBg);
        // The badge image and label are untouchable, so the badge never takes input.
        this.countBackground.setTouchable(Touchable.disabled);

        final StringBuilder sbCount1 = new StringBuilder();
        final GameState gameState1 = GameState.INSTANCE;
        // This first text is overwritten by setText below with the plain decimal form of mistakes.
        this.countLabel = new Label(Utils.appendIntString(gameState1.mistakes, "", sbCount1), labelStyle2);
        this.countLabel.setColor(0.99607843f, 0.85882354f, 0.1882353f, 1.0f);
        this.countLabel.setAlignment(1);
        this.countLabel.setTouchable(Touchable.disabled);

        final int mistakeValue = gameState1.mistakes;
        this.countLabel.setText((new StringBuilder()).append(mistakeValue).toString());
        int i = mistakeValue;

        // a leading digit of 1 gets a small vertical nudge
        boolean width1 = false;
        // The loop strips digits until one is left. Example: 15 gives 15/10 = 1 > 0, so i becomes
        // 1 and the loop stops; i == 1 triggers the nudge. 7 and 0 skip the loop with no nudge. A
        // negative count never enters the loop, so it is never nudged.
        while (i / 10 > 0) {
            i /= 10;
        }

        if (i == 1) {
            width1 = true;
        }

        // The label is centred on the badge by subtracting half its own size from the badge
        // offsets, then moved 1.5 left and 2 up; with the nudge the net vertical shift is 2 − 2 =
        // 0.
        this.countLabel.setPosition(
                Utils.imageWidthOffset(this.countBackground, 2.0f, this.countBackground.getX()) - this.countLabel.getWidth() / 2.0f - 1.5f,
                Utils.imageHeightOffset(this.countBackground, 2.0f, this.countBackground.getY()) - this.countLabel.getHeight() / 2.0f + 2.0f + (width1 ? -2.0f : 0.0f)
        );

        this.countGroup.addActor(this.countBackground);
        this.countGroup.addActor(this.countLabel);
        this.addActor(this.countGroup);
        // The badge sits right of centre. Example: width 400 and badge width 60 give x = 200 + 15
        // + 20 = 235, at y 210.
        this.countGroup.setPosition(width / 2.0f + this.countBackground.getWidth() / 4.0f + 20.0f, 210.0f);
        this.countGroup.setVisible(false);
        this.useButton.setVisible(false);
    }

    @Override
    public final void dismiss() {
        // In the stalemate state, group 8 is shown before the flag is cleared. Otherwise the game
        // moves to its next popup and resumes only if it was paused.
        if (this.game.stalemate) {
            this.game.showGroup(8, true, false);
            this.game.stalemate = false;
        } else {
            this.game.showNextPopup();
            this.game.resumeIfPaused();
        }
    }
}
