/*
 * Shows a small popup saying the video is not ready yet, with an OK button whose click goes to an
 * ActionListener with code 8. It accepts any BaseScreen rather than only a GameScreen, and on
 * dismiss it asks that screen for its next popup.
 */
package app.dialog;

import app.assets.UiAssets;
import app.calendar.BaseScreen;
import app.util.Utils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

public final class NoVideoDialog extends MessagePopup {
    public final BaseScreen callback;
    public final Label messageLabel;
    public final TextButton okButton;

    public NoVideoDialog(BaseScreen screen) {
        this.callback = screen;

        UiAssets assets = UiAssets.INSTANCE;
        this.buildPopup("NO VIDEO", assets.menuRegions.popupBackgroundSmall);

        Label.LabelStyle textStyle = new Label.LabelStyle();
        textStyle.font = assets.font14;

        this.messageLabel = new Label("Video is preparing,\nplease try again later.", textStyle);
        this.messageLabel.setFontScale(0.5f);
        this.messageLabel.setAlignment(Align.center);
        this.messageLabel.setPosition(this.getWidth() / 2.0f - this.messageLabel.getWidth() / 2.0f, 129.0f);
        this.addActor(this.messageLabel);

        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle();

        NinePatch upPatch = new NinePatch(assets.menuRegions.buttonUp, 12, 12, 0, 0);
        // The up and down patches are both stretched to 118, and the button width later follows
        // the up patch through getTotalWidth.
        buttonStyle.up = Utils.ninePatchDrawable(upPatch, 118.0f, upPatch);

        buttonStyle.font = assets.font02;

        NinePatch downPatch = new NinePatch(assets.menuRegions.buttonDown, 12, 12, 0, 0);
        buttonStyle.down = Utils.ninePatchDrawable(downPatch, 118.0f, downPatch);

        Color white = assets.font02.getColor();
        buttonStyle.fontColor = white;
        // The copy keeps mul from changing the font's own color, which fontColor still shares.
        buttonStyle.downFontColor = new Color(white).mul(1.0f, 1.0f, 1.0f, 0.7f);

        this.okButton = new TextButton("OK", buttonStyle);
        // A fixed height of 61 and a label scale of 0.45 differ from the button in
        // NoNetworkDialog.
        this.okButton.setHeight(61.0f);
        this.okButton.getLabel().setFontScale(0.45f);
        this.okButton.setWidth(upPatch.getTotalWidth());
        this.okButton.setPosition(this.getWidth() / 2.0f - this.okButton.getWidth() / 2.0f, 60.0f);
        this.addActor(this.okButton);

        // Code 8 selects what ActionListener does for this dialog.
        this.okButton.addListener(new ActionListener(this, 8));
    }

    @Override
    public void dismiss() {
        this.callback.showNextPopup();
    }
}
