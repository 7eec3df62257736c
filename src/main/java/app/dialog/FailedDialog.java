/*
 * Builds the level-failed popup for a GameScreen: a looping failure animation above two icon
 * buttons. Retry uses FailedDialogListener code 0, which asks the game screen to open its next
 * screen. Menu uses code 1, which calls dismiss; dismiss switches the app to the first or third
 * screen depending on daily mode.
 */
package app.dialog;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import app.util.Utils;
import anim.SkeletonActor;
import app.assets.UiAssets;
import screens.GameScreen;

public final class FailedDialog extends TitledDialog {
    public final GameScreen game;
    public final ImageButton retryButton;
    public final ImageButton menuButton;
    public final SkeletonActor failAnimation;

    public FailedDialog(GameScreen game) {
        this.game = game;
        // setTitle sizes this group to the titled background, so it must run before any getWidth
        // call below.
        super.setTitle(("""
                YOU FAILED"""));
        final UiAssets assets = UiAssets.INSTANCE;
        this.failAnimation = new SkeletonActor(game.game.polyBatch, assets.skeletons.failedSkeleton);
        // The animation is anchored at the horizontal centre, 275 up, and loops.
        this.failAnimation.setPosition(this.getWidth() / 2.0f, 275.0f);
        this.addActor(this.failAnimation);
        this.failAnimation.setAnimation("""
                animation""", true);
        final ImageButton.ImageButtonStyle imageButtonStyle0 = new ImageButton.ImageButtonStyle();
        NinePatch patch = new NinePatch(assets.menuRegions.primaryButtonUp, 12, 12, 0, 0);
        imageButtonStyle0.up = Utils.ninePatchDrawable(patch, 102.0f, patch);
        // Zero borders mean the icon is not stretched by region; the middle sizes that follow set
        // its drawn size to 24 by 22.
        final NinePatch retryIcon = new NinePatch(assets.publicRegions.retryIcon, 0, 0, 0, 0);
        retryIcon.setMiddleWidth(24.0f);
        retryIcon.setMiddleHeight(22.0f);
        imageButtonStyle0.imageUp = new NinePatchDrawable(retryIcon);
        final NinePatch buttonPatch25 = new NinePatch(assets.menuRegions.primaryButtonDown, 12, 12, 0, 0);
        imageButtonStyle0.down = Utils.ninePatchDrawable(buttonPatch25, 102.0f, buttonPatch25);
        // The pressed image reuses the same icon patch, wrapped in DimmedPatchDrawable.
        imageButtonStyle0.imageDown = new DimmedPatchDrawable(retryIcon, 2);

        this.retryButton = new ImageButton(imageButtonStyle0);
        // Retry sits 75 right of centre and menu 75 left, both at y 68 (menu copies retry's y).
        this.retryButton.setPosition(this.getWidth() / 2.0f + 75.0f - this.retryButton.getWidth() / 2.0f, 68.0f);
        this.addActor(this.retryButton);
        this.retryButton.addListener(new FailedDialogListener(this, 0));
        final ImageButton.ImageButtonStyle imageButtonStyle1 = new ImageButton.ImageButtonStyle();
        NinePatch patch1 = new NinePatch(assets.menuRegions.secondaryButtonUp, 12, 12, 0, 0);
        imageButtonStyle1.up = Utils.ninePatchDrawable(patch1, 102.0f, patch1);
        final NinePatch menuIcon = new NinePatch(assets.publicRegions.menuIcon, 0, 0, 0, 0);
        menuIcon.setMiddleWidth(28.0f);
        menuIcon.setMiddleHeight(21.0f);
        imageButtonStyle1.imageUp = new NinePatchDrawable(menuIcon);
        final NinePatch buttonPatch04 = new NinePatch(assets.menuRegions.secondaryButtonDown, 12, 12, 0, 0);
        imageButtonStyle1.down = Utils.ninePatchDrawable(buttonPatch04, 102.0f, buttonPatch04);
        imageButtonStyle1.imageDown = new DimmedPatchDrawable(menuIcon, 3);

        this.menuButton = new ImageButton(imageButtonStyle1);
        this.menuButton.setPosition(this.getWidth() / 2.0f - 75.0f - this.menuButton.getWidth() / 2.0f, this.retryButton.getY());
        this.addActor(this.menuButton);
        this.menuButton.addListener(new FailedDialogListener(this, 1));
    }

    @Override
    public final void dismiss() {
        // The second argument 1 is the same for both targets; only the target screen depends on
        // dailyMode.
        if (!this.game.dailyMode) {
            this.game.game.setScreen(this.game.game.firstScreen, 1);
        } else {
            this.game.game.setScreen(this.game.game.thirdScreen, 1);
        }
    }
}
