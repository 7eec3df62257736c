/*
 * Shows a small popup saying the server could not be reached, with one OK button whose click goes
 * to an ActionListener with code 6. The button is drawn from nine-patch up and down images 102
 * units wide. Its text uses the font's color, and a copy at 70 percent alpha while pressed.
 * Dismissing the popup returns to the game screen's popup sequence.
 */
package app.dialog;

import app.assets.UiAssets;
import app.calendar.GameScreen;
import app.util.Utils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

public final class NoNetworkDialog extends MessagePopup {
    public final GameScreen game;
    public final Label messageLabel;
    public final TextButton okButton;

    public NoNetworkDialog(GameScreen screen) {
        this.game = screen;

        UiAssets assets = UiAssets.INSTANCE;
        this.buildPopup("NO NETWORK", assets.menuRegions.popupBackgroundSmall);

        Label.LabelStyle textStyle = new Label.LabelStyle();
        textStyle.font = assets.font14;

        this.messageLabel = new Label("Unable to get access\nto server, please try again.", textStyle);

        this.messageLabel.setFontScale(0.5f);
        this.messageLabel.setAlignment(Align.center);
        this.messageLabel.setPosition(this.getWidth() / 2.0f - this.messageLabel.getWidth() / 2.0f, 117.0f);
        this.addActor(this.messageLabel);

        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle();

        NinePatch upPatch = new NinePatch(assets.menuRegions.buttonUp, 12, 12, 0, 0);
        buttonStyle.up = Utils.ninePatchDrawable(upPatch, 102.0f, upPatch);

        buttonStyle.font = assets.font02;

        NinePatch downPatch = new NinePatch(assets.menuRegions.buttonDown, 12, 12, 0, 0);
        buttonStyle.down = Utils.ninePatchDrawable(downPatch, 102.0f, downPatch);

        Color white = assets.font02.getColor();
        buttonStyle.fontColor = white;
        // A new Color is created so that mul does not change the font's own color object, which
        // fontColor still shares.
        buttonStyle.downFontColor = new Color(white).mul(1.0f, 1.0f, 1.0f, 0.7f);

        this.okButton = new TextButton("OK", buttonStyle);
        this.okButton.getLabel().setFontScale(0.5f);
        // The width is taken from the up patch's total width, so the button matches its stretched
        // background.
        this.okButton.setWidth(upPatch.getTotalWidth());
        this.okButton.setPosition(this.getWidth() / 2.0f - this.okButton.getWidth() / 2.0f, 48.0f);
        this.addActor(this.okButton);

        // Code 6 selects what ActionListener does for this dialog.
        this.okButton.addListener(new ActionListener(this, 6));
    }

    @Override
    public void dismiss() {
        this.game.showNextPopup();
    }
}
