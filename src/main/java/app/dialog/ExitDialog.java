/*
 * Builds an exit confirmation popup over a GameScreen: a centred message and two buttons side by
 * side. NO uses DialogButtonListener code 0, which calls back into this dialog's dismiss; YES
 * quits the app through ExitAppListener. Dismissing moves the game screen to its next popup, makes
 * the dim image touchable again while a banner is shown, then resumes the game if it was paused.
 */
package app.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import app.util.Utils;
import app.assets.UiAssets;
import screens.GameScreen;
import core.AdManager;

public final class ExitDialog extends BaseDialog {
    public final GameScreen game;
    public final TextButton yesButton;
    public final TextButton noButton;
    public final Label message;

    public ExitDialog(GameScreen game) {
        this.game = game;
        final UiAssets assets = UiAssets.INSTANCE;
        // The popup is built before getWidth is read, because all the centring below is based on
        // this width.
        super.buildPopup(("EXIT"), assets.menuRegions.dialogBackground);
        final float width = this.getWidth();
        final float halfWidth = width / 2.0f;
        final Label.LabelStyle labelStyle0 = new Label.LabelStyle();
        labelStyle0.font = assets.font14;
        this.message = new Label(("Do you want to exit?"), labelStyle0);
        this.message.setFontScale(0.5f);
        this.message.setAlignment(1);
        // Centring: x = width/2 − labelWidth/2, so the label's middle sits on the dialog's middle;
        // y is fixed at 152.
        this.message.setPosition(width / 2.0f - this.message.getWidth() / 2.0f, 152.0f);
        this.addActor(this.message);

        final TextButton.TextButtonStyle textButtonStyle0 = new TextButton.TextButtonStyle();
        // The 12-unit left and right borders keep the button ends unstretched when it widens; top
        // and bottom borders are 0.
        final NinePatch buttonPatch03 = new NinePatch(assets.menuRegions.secondaryButtonUp, 12, 12, 0, 0);
        textButtonStyle0.up = Utils.ninePatchDrawable(buttonPatch03, 102.0f, buttonPatch03);
        textButtonStyle0.font = assets.font03;
        final NinePatch buttonPatch04 = new NinePatch(assets.menuRegions.secondaryButtonDown, 12, 12, 0, 0);
        textButtonStyle0.down = Utils.ninePatchDrawable(buttonPatch04, 102.0f, buttonPatch04);
        textButtonStyle0.fontColor = assets.font03.getColor();
        // The pressed text colour is a copy of the font colour at 70% alpha; copying it keeps mul
        // from changing the font's own Color object.
        textButtonStyle0.downFontColor = (new Color(assets.font03.getColor()).mul(1.0f, 1.0f, 1.0f, 0.7f));

        this.noButton = new TextButton(("NO"), textButtonStyle0);
        this.noButton.getLabel().setFontScale(0.5f);
        // The button width matches the patch's total width, so the label sits over the whole drawn
        // patch.
        this.noButton.setWidth(buttonPatch03.getTotalWidth());
        // The buttons are centred 80 units left and right of the middle. Example: halfWidth 200
        // and button width 120 give NO at x = 200 − 80 − 60 = 60 and YES at 200 + 80 − 60 = 220.
        this.noButton.setPosition(halfWidth - 80.0f - this.noButton.getWidth() / 2.0f, 60.0f);
        this.addActor(this.noButton);
        this.noButton.addListener(new DialogButtonListener(this, 0));

        final TextButton.TextButtonStyle textButtonStyle1 = new TextButton.TextButtonStyle();
        NinePatch patch = new NinePatch(assets.menuRegions.primaryButtonUp, 12, 12, 0, 0);
        textButtonStyle1.up = Utils.ninePatchDrawable(patch, 102.0f, patch);
        textButtonStyle1.font = assets.font02;
        final NinePatch buttonPatch25 = new NinePatch(assets.menuRegions.primaryButtonDown, 12, 12, 0, 0);
        textButtonStyle1.down = Utils.ninePatchDrawable(buttonPatch25, 102.0f, buttonPatch25);
        textButtonStyle1.fontColor = assets.font02.getColor();
        textButtonStyle1.downFontColor = (new Color(assets.font02.getColor()).mul(1.0f, 1.0f, 1.0f, 0.7f));

        this.yesButton = new TextButton(("YES"), textButtonStyle1);
        this.yesButton.getLabel().setFontScale(0.5f);
        this.yesButton.setWidth(patch.getTotalWidth());
        // YES takes NO's y so both buttons share one row.
        this.yesButton.setPosition(halfWidth + 80.0f - this.yesButton.getWidth() / 2.0f, noButton.getY());

        this.addActor(this.yesButton);
        this.yesButton.addListener(new ExitAppListener());
    }

    @Override
    public final void dismiss() {
        this.game.showNextPopup();
        // The dim image becomes touchable again only while the banner is reported as shown.
        if (AdManager.INSTANCE.isBannerShown()) {
            this.game.dimImage.setTouchable(Touchable.enabled);
        }

        this.game.resumeIfPaused();
    }
}
