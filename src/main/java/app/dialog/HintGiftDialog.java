/*
 * Popup announcing a hint gift. The constructor builds a "NEW GIFT" panel, hides the inherited
 * close button, then places a gift icon, a message label and an OK button by hand in panel
 * coordinates. The OK button is wired to DialogButtonListener with code 1. dismiss hands control
 * back to the owning GameScreen. fadeIn queues a TaskRunnable2 with code 1 to run once the actions
 * already on the dialog have finished.
 */
package app.dialog;

import app.assets.UiAssets;
import screen.GameScreen;
import app.game.LayoutUtils;
import app.util.TaskRunnable2;
import app.util.Utils;
import effects.ActorEffects;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public final class HintGiftDialog extends BaseDialog {
    public final GameScreen owner;
    public final Image giftImage;
    public final Label messageLabel;
    public final TextButton okButton;

    @Override
    public final void dismiss() {
        this.owner.closeDialog();
    }

    public HintGiftDialog(GameScreen gameScreen) {
        this.owner = gameScreen;
        super.buildPopup("NEW GIFT", UiAssets.INSTANCE.menuRegions.giftPanel);
        this.closeButton.setVisible(false);
        this.giftImage = new Image(UiAssets.INSTANCE.publicRegions.giftIcons[1]);
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = UiAssets.INSTANCE.font14;
        this.messageLabel = new Label("You got a HINT.", labelStyle);
        ActorEffects.prepare(this.giftImage);
        Image image = this.giftImage;
        // The icon's top edge sits 89 units below the panel's top. The x position comes from
        // LayoutUtils.alignRightX applied to half the panel width.
        image.setPosition(LayoutUtils.alignRightX(image, 2.0f, getWidth() / 2.0f), (getHeight() - this.giftImage.getHeight()) - 89.0f);
        addActor(this.giftImage);
        this.messageLabel.setFontScale(0.45f);
        // Alignment 1 is libGDX's Align.center.
        this.messageLabel.setAlignment(1);
        this.messageLabel.setPosition((getWidth() / 2.0f) - (this.messageLabel.getWidth() / 2.0f), 130.0f);
        addActor(this.messageLabel);
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
        // The 12-unit left and right borders with no top or bottom border make this patch stretch
        // only horizontally. The button below takes the patch's total width.
        NinePatch ninePatch = new NinePatch(UiAssets.INSTANCE.menuRegions.buttonUp, 12, 12, 0, 0);
        textButtonStyle.up = Utils.ninePatchDrawable(ninePatch, 102.0f, ninePatch);
        textButtonStyle.font = UiAssets.INSTANCE.font02;
        NinePatch ninePatch2 = new NinePatch(UiAssets.INSTANCE.menuRegions.buttonDown, 12, 12, 0, 0);
        textButtonStyle.down = Utils.ninePatchDrawable(ninePatch2, 102.0f, ninePatch2);
        textButtonStyle.fontColor = UiAssets.INSTANCE.font02.getColor();
        // Pressed text uses the font colour at 70% alpha. Copying into a new Color first keeps mul
        // from changing the font's own colour object.
        textButtonStyle.downFontColor = new Color(UiAssets.INSTANCE.font02.getColor()).mul(1.0f, 1.0f, 1.0f, 0.7f);
        this.okButton = new TextButton("OK", textButtonStyle);
        this.okButton.getLabel().setFontScale(0.5f);
        this.okButton.setWidth(ninePatch.getTotalWidth());
        this.okButton.setPosition((getWidth() / 2.0f) - (this.okButton.getWidth() / 2.0f), 61.0f);
        addActor(this.okButton);
        this.okButton.addListener(new DialogButtonListener(this, 1));
    }

    @Override
    public final void fadeIn() {
        super.fadeIn();
        // Actions.after waits for the actions already on this dialog, including any queued by
        // super.fadeIn, before the task runs.
        addAction(Actions.after(Actions.run(new TaskRunnable2(this, 1))));
    }
}
