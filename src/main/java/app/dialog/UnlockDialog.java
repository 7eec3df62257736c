/*
 * Popup for the calendar screen announcing a newly gained backdrop. Under an "UNLOCK" panel it
 * stacks a message, an endlessly spinning glow, and an arrow and unlock icon placed from the glow.
 * Below them come a two-line description and a "CHANGE NOW" button wired to DialogButtonListener
 * with code 2. All placement reads the panel size, so buildPopup must run before any of it.
 * dismiss returns control to the owning CalendarScreen.
 */
package app.dialog;

import app.assets.UiAssets;
import app.calendar.CalendarScreen;
import app.game.LayoutUtils;
import app.util.Utils;
import effects.ActorEffects;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public final class UnlockDialog extends BaseDialog {
    public final CalendarScreen owner;
    public final Label messageLabel;
    public final Image backdropImage;
    public final Image arrowImage;
    public final Image iconImage;
    public final Label descriptionLabel;
    public final TextButton changeButton;

    @Override
    public final void dismiss() {
        this.owner.closeDialog();
    }

    public UnlockDialog(CalendarScreen calendarScreen) {
        this.owner = calendarScreen;
        super.buildPopup("UNLOCK", UiAssets.INSTANCE.menuRegions.dialogPanel);
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = UiAssets.INSTANCE.font12;
        this.messageLabel = new Label("Backdrop locked!", labelStyle);
        this.messageLabel.setFontScale(0.45f);
        this.messageLabel.setAlignment(1);
        // The message sits 140 units below the panel top, and alignment 1 (Align.center) centres
        // its text.
        this.messageLabel.setPosition(Utils.labelWidthOffset(this.messageLabel, 2.0f, getWidth() / 2.0f), getHeight() - 140.0f);
        addActor(this.messageLabel);
        this.backdropImage = new Image(UiAssets.INSTANCE.selectRegions.glow);
        ActorEffects.prepare(this.backdropImage);
        // With the origin at the centre, the endless rotation spins the glow in place instead of
        // around its bottom-left corner.
        this.backdropImage.setOrigin(this.backdropImage.getWidth() / 2.0f, this.backdropImage.getHeight() / 2.0f);
        // The glow's top edge ends 43 units above the message's y.
        this.backdropImage.setPosition(LayoutUtils.alignRightX(this.backdropImage, 2.0f, getWidth() / 2.0f), (this.messageLabel.getY() + 43.0f) - this.backdropImage.getHeight());
        addActor(this.backdropImage);
        // A negative rotateBy turns clockwise, once every 5 seconds, and forever repeats it for as
        // long as the dialog keeps its actions.
        this.backdropImage.addAction(Actions.forever(Actions.rotateBy(-360.0f, 5.0f)));
        this.arrowImage = new Image(UiAssets.INSTANCE.menuRegions.arrowRegions[0]);
        ActorEffects.prepare(this.arrowImage);
        // The arrow's position is derived from the glow's position and size, so moving the glow
        // moves the arrow and the icon with it.
        float arrowX = LayoutUtils.alignRightX(this.arrowImage, 2.0f, Utils.imageWidthOffset(this.backdropImage, 2.0f, this.backdropImage.getX()));
        LayoutUtils.alignBelow(this.arrowImage, 2.0f, Utils.imageHeightOffset(this.backdropImage, 2.0f, this.backdropImage.getY()), this.arrowImage, arrowX);
        addActor(this.arrowImage);
        this.iconImage = new Image(UiAssets.INSTANCE.selectRegions.unlockIcon);
        ActorEffects.prepare(this.iconImage);
        // The icon shares the arrow's y and is placed from the arrow's right edge.
        this.iconImage.setPosition(LayoutUtils.alignRightX(this.iconImage, 2.0f, this.arrowImage.getRight()), this.arrowImage.getY());
        addActor(this.iconImage);
        Label.LabelStyle labelStyle2 = new Label.LabelStyle();
        labelStyle2.font = UiAssets.INSTANCE.font14;
        this.descriptionLabel = new Label("Well done!\nYou gain a new backdrop.", labelStyle2);
        this.descriptionLabel.setFontScale(0.5f);
        // Alignment 2 is Align.top.
        this.descriptionLabel.setAlignment(2);
        // The description's top edge sits 22 units above the glow's bottom, tucking the text just
        // under the spinning image.
        this.descriptionLabel.setPosition(Utils.labelWidthOffset(this.descriptionLabel, 2.0f, getWidth() / 2.0f), this.backdropImage.getY() - this.descriptionLabel.getHeight() + 22.0f);
        addActor(this.descriptionLabel);
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
        NinePatch ninePatch = new NinePatch(UiAssets.INSTANCE.menuRegions.buttonUp, 12, 12, 0, 0);
        // Same horizontally stretching up/down patch pair as the other dialogs, at 249 wide;
        // pressed text uses the font colour at 70% alpha.
        textButtonStyle.up = Utils.ninePatchDrawable(ninePatch, 249.0f, ninePatch);
        textButtonStyle.font = UiAssets.INSTANCE.font02;
        NinePatch ninePatch2 = new NinePatch(UiAssets.INSTANCE.menuRegions.buttonDown, 12, 12, 0, 0);
        textButtonStyle.down = Utils.ninePatchDrawable(ninePatch2, 249.0f, ninePatch2);
        textButtonStyle.fontColor = UiAssets.INSTANCE.font02.getColor();
        textButtonStyle.downFontColor = new Color(UiAssets.INSTANCE.font02.getColor()).mul(1.0f, 1.0f, 1.0f, 0.7f);
        this.changeButton = new TextButton("CHANGE NOW", textButtonStyle);
        this.changeButton.getLabel().setFontScale(0.5f);
        this.changeButton.setWidth(ninePatch.getTotalWidth());
        // The button is centred horizontally, 58 units above the panel bottom.
        this.changeButton.setPosition((getWidth() / 2.0f) - (this.changeButton.getWidth() / 2.0f), 58.0f);
        addActor(this.changeButton);
        this.changeButton.addListener(new DialogButtonListener(this, 2));
    }
}
