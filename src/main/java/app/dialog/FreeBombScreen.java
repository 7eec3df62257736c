/*
 * Builds the "FREE BOMB" popup, which stacks a title, a looping bomb skeleton animation, a caption
 * and one image button down the panel. The constructor first calls the parent's buildPopup with
 * the title banner. It then creates each child and centres it horizontally against the popup's
 * width. Pressing the button hands the popup to a DialogButtonListener with action 3. dismiss asks
 * the owning GameScreen to close the popup instead of removing it directly.
 */
package app.dialog;

import anim.SkeletonActor;
import app.assets.UiAssets;
import calendar.GameScreen;
import app.util.Utils;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

public final class FreeBombScreen extends MessagePopup {
    public final GameScreen controller;
    public final Label titleLabel2;
    public final SkeletonActor animation;
    public final Label subtitleLabel;
    public final ImageButton bombButton;

    public FreeBombScreen(GameScreen controller) {
        this.controller = controller;
        UiAssets assets = UiAssets.INSTANCE;
        // Every centring step below reads getWidth(), so it runs only after this call.
        super.buildPopup("FREE BOMB", assets.menuRegions.titleBanner);
        Label.LabelStyle titleLabelStyle = new Label.LabelStyle();
        titleLabelStyle.font = assets.font12;
        this.titleLabel2 = new Label("Bomb Mahjong", titleLabelStyle);
        this.titleLabel2.setFontScale(0.45f);
        // Align value 1 is libGDX's Align.center.
        this.titleLabel2.setAlignment(1);
        // The label is centred by using half the popup width minus half the label width. For
        // example, a popup 500 wide and a label 200 wide give x = 150.
        this.titleLabel2.setPosition(
                (this.getWidth() / 2f) - (this.titleLabel2.getWidth() / 2f),
                330f);
        this.addActor(this.titleLabel2);
        this.animation = new SkeletonActor(controller.game.polyBatch,
                assets.skeletons.bombSkeleton);
        // The x value is the popup's midpoint, not midpoint minus half a width, so the skeleton's
        // own origin sits on the centre line.
        this.animation.setPosition(this.getWidth() / 2f, 270f);
        this.addActor(this.animation);
        this.animation.setAnimation("animation", true);
        Label.LabelStyle subtitleStyle = new Label.LabelStyle();
        subtitleStyle.font = assets.font14;
        this.subtitleLabel = new Label("See video to get a Bomb.", subtitleStyle);
        this.subtitleLabel.setFontScale(0.5f);
        this.subtitleLabel.setAlignment(1);
        this.subtitleLabel.setPosition(
                (this.getWidth() / 2f) - (this.subtitleLabel.getWidth() / 2f),
                130f);
        this.addActor(this.subtitleLabel);
        ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();
        // The insets are 12 on the left and right and 0 on the top and bottom, so only the middle
        // strip stretches, and only horizontally.
        NinePatch upPatch = new NinePatch(assets.menuRegions.buttonUp, 12, 12, 0, 0);
        buttonStyle.up = Utils.ninePatchDrawable(upPatch, 102f, upPatch);
        NinePatch imageUpPatch = new NinePatch(assets.menuRegions.buttonFace);
        imageUpPatch.setMiddleWidth(27f);
        imageUpPatch.setMiddleHeight(26f);
        buttonStyle.imageUp = new NinePatchDrawable(imageUpPatch);
        NinePatch downPatch = new NinePatch(assets.menuRegions.buttonDown, 12, 12, 0, 0);
        buttonStyle.down = Utils.ninePatchDrawable(downPatch, 102f, downPatch);
        // The pressed image reuses the same face patch wrapped in a DimmedPatchDrawable, so the up
        // and down images share one NinePatch.
        buttonStyle.imageDown = new DimmedPatchDrawable(imageUpPatch, 4);
        this.bombButton = new ImageButton(buttonStyle);
        this.bombButton.setPosition(
                (this.getWidth() / 2f) - (this.bombButton.getWidth() / 2f),
                65f);
        this.addActor(this.bombButton);
        this.bombButton.addListener(new DialogButtonListener(this, 3));
    }

    @Override
    public final void dismiss() {
        // Closing goes through the controller so the screen can track which popup is open.
        this.controller.closePopup();
    }
}
