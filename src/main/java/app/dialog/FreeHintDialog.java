/*
 * Builds the free hint popup: a title, a looping Spine hint animation, a message asking the player
 * to watch a video, and a video button. Clicks on the button go to an ActionListener with code 5.
 * The button uses nine-patch up and down backgrounds stretched to 116 units wide, and a 30 by 30
 * video icon wrapped in DimmedPatchDrawable. Dismissing the popup returns to the game screen's
 * popup sequence.
 */
package app.dialog;

import app.assets.UiAssets;
import app.calendar.GameScreen;
import app.skeleton.SkeletonActor;
import app.util.Utils;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public final class FreeHintDialog extends MessagePopup {
    public final GameScreen game;
    public final Label titleLabel4;
    public final SkeletonActor hintAnimation;
    public final Label messageLabel;
    public final ImageButton videoButton;

    public FreeHintDialog(GameScreen screen) {
        this.game = screen;

        UiAssets assets = UiAssets.INSTANCE;
        this.buildPopup("FREE HINT", assets.menuRegions.popupBackgroundLarge);

        Label.LabelStyle hintTitleStyle = new Label.LabelStyle();
        hintTitleStyle.font = assets.font12;

        this.titleLabel4 = new Label("Hint Mahjong", hintTitleStyle);
        this.titleLabel4.setFontScale(0.45f);
        this.titleLabel4.setAlignment(Align.center);
        // Labels are centered by subtracting half their width from the popup's center; the y
        // values are fixed heights above the popup's bottom.
        this.titleLabel4.setPosition(this.getWidth() / 2.0f - this.titleLabel4.getWidth() / 2.0f, 328.0f);
        this.addActor(this.titleLabel4);

        // The animation is drawn with the app's PolygonSpriteBatch, reached through the screen's
        // game.
        this.hintAnimation = new SkeletonActor(this.game.game.polyBatch, assets.skeletons.hintSkeleton);
        this.hintAnimation.setPosition(this.getWidth() / 2.0f, 263.0f);
        this.addActor(this.hintAnimation);
        // Starts the skeleton animation named animation and loops it.
        this.hintAnimation.setAnimation("animation", true);

        Label.LabelStyle messageStyle = new Label.LabelStyle();
        messageStyle.font = assets.font14;

        this.messageLabel = new Label("See video to get a Hint.", messageStyle);
        this.messageLabel.setFontScale(0.5f);
        this.messageLabel.setAlignment(Align.center);
        this.messageLabel.setPosition(this.getWidth() / 2.0f - this.messageLabel.getWidth() / 2.0f, 127.0f);
        this.addActor(this.messageLabel);

        ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();

        // Left and right borders of 12 keep the button's ends intact while the middle stretches;
        // top and bottom borders of 0 leave the height unsplit.
        NinePatch upPatch = new NinePatch(assets.menuRegions.buttonUp, 12, 12, 0, 0);
        buttonStyle.up = Utils.ninePatchDrawable(upPatch, 116.0f, upPatch);

        NinePatch videoPatch = new NinePatch(assets.menuRegions.videoIcon);
        videoPatch.setMiddleWidth(30.0f);
        videoPatch.setMiddleHeight(30.0f);
        // Up and down use the same video patch; only the DimmedPatchDrawable code differs, 5
        // against 6.
        buttonStyle.imageUp = new DimmedPatchDrawable(videoPatch, 5);

        NinePatch downPatch = new NinePatch(assets.menuRegions.buttonDown, 12, 12, 0, 0);
        buttonStyle.down = Utils.ninePatchDrawable(downPatch, 116.0f, downPatch);

        buttonStyle.imageDown = new DimmedPatchDrawable(videoPatch, 6);

        this.videoButton = new ImageButton(buttonStyle);
        this.videoButton.setPosition(this.getWidth() / 2.0f - this.videoButton.getWidth() / 2.0f, 60.0f);
        this.addActor(this.videoButton);

        // Code 5 selects what ActionListener does for this dialog.
        this.videoButton.addListener(new ActionListener(this, 5));
    }

    @Override
    public void dismiss() {
        this.game.showNextPopup();
    }
}
