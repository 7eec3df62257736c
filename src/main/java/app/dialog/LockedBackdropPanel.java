/*
 * Builds a popup saying a backdrop is still locked. It shows a centred heading, a lock graphic, a
 * preview thumbnail with a lock icon over it, an explanatory message and an OK button wired to
 * DialogButtonListener with id 4. setPreview swaps the thumbnail for the requested backdrop and
 * falls back to the coming-soon image past the end of the thumbnail list. Closing the panel defers
 * to the host screen's next popup.
 */
package app.dialog;

import app.assets.MenuRegions;
import app.assets.UiAssets;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import effects.ActorEffects;
import app.game.LayoutUtils;
import app.calendar.BaseScreen;
import app.util.Utils;

public final class LockedBackdropPanel extends MessagePopup {
    public final BaseScreen host;
    public final Label titleLabel3;
    public final Image lockImage;
    public final Image previewImage;
    public final Image lockIcon;
    public final Label messageLabel;
    public final TextButton okButton;

    public LockedBackdropPanel(BaseScreen host) {
        this.host = host;
        UiAssets ua = UiAssets.INSTANCE;
        super.buildPopup("LOCKED", ua.menuRegions.bigBoard);
        Label.LabelStyle ls = new Label.LabelStyle();
        ls.font = ua.font12;
        this.titleLabel3 = new Label("Backdrop locked!", ls);
        this.titleLabel3.setFontScale(0.45F);
        // Align.center (1); the label's x is derived from half the panel width.
        this.titleLabel3.setAlignment(1);
        this.titleLabel3.setPosition(Utils.labelWidthOffset(this.titleLabel3, 2.0F, this.getWidth() / 2.0F), this.getHeight() - 140.0F);
        this.addActor(this.titleLabel3);
        this.lockImage = new Image(ua.selectRegions.lockRegion);
        ActorEffects.applyNearPropsAll(this.lockImage);
        this.lockImage.setOrigin(this.lockImage.getWidth() / 2.0F, this.lockImage.getHeight() / 2.0F);
        // The lock graphic's top edge ends 43 units above the heading's y.
        this.lockImage.setPosition(LayoutUtils.alignRightX(this.lockImage, 2.0F, this.getWidth() / 2.0F), this.titleLabel3.getY() + 43.0F - this.lockImage.getHeight());
        this.addActor(this.lockImage);
        // Shows the first thumbnail until setPreview replaces it.
        this.previewImage = new Image(ua.menuRegions.thumbs[0]);
        ActorEffects.applyNearPropsAll(this.previewImage);
        float previewX = LayoutUtils.alignRightX(this.previewImage, 2.0F, Utils.imageWidthOffset(this.lockImage, 2.0F, this.lockImage.getX()));
        LayoutUtils.alignBelow(this.previewImage, 2.0F, Utils.imageHeightOffset(this.lockImage, 2.0F, this.lockImage.getY()), this.previewImage, previewX);
        this.addActor(this.previewImage);
        this.lockIcon = new Image(ua.menuRegions.imageLock);
        ActorEffects.applyNearPropsAll(this.lockIcon);
        // The icon is placed with the same offsets the picker grid uses over a thumbnail, but here
        // it keeps its full size.
        this.lockIcon.setPosition(LayoutUtils.alignRightX(this.lockIcon, 2.0F, Utils.imageWidthOffset(this.previewImage, 2.0F, this.previewImage.getX())), Utils.imageHeightOffset(this.previewImage, 2.0F, this.previewImage.getY()) - this.lockIcon.getHeight() / 2.0F + 3.0F);
        this.addActor(this.lockIcon);
        ls = new Label.LabelStyle();
        ls.font = ua.font14;
        this.messageLabel = new Label("Complete all the daily challenges\nof the month to win this backdrop.", ls);
        this.messageLabel.setFontScale(0.5F);
        // Align.top (2); the message's top edge ends 22 units above the lock graphic's y.
        this.messageLabel.setAlignment(2);
        this.messageLabel.setPosition(Utils.labelWidthOffset(this.messageLabel, 2.0F, this.getWidth() / 2.0F), this.lockImage.getY() - this.messageLabel.getHeight() + 22.0F);
        this.addActor(this.messageLabel);
        TextButton.TextButtonStyle tbs = new TextButton.TextButtonStyle();
        NinePatch bp = new NinePatch(ua.menuRegions.buttonOrange, 12, 12, 0, 0);
        tbs.up = Utils.ninePatchDrawable(bp, 102.0F, bp);
        tbs.font = ua.font02;
        NinePatch downPatch = new NinePatch(ua.menuRegions.buttonOrangeDown, 12, 12, 0, 0);
        tbs.down = Utils.ninePatchDrawable(downPatch, 102.0F, downPatch);
        tbs.fontColor = ua.font02.getColor();
        // Pressed text uses the font colour at 70% alpha.
        tbs.downFontColor = new Color(ua.font02.getColor()).mul(1.0F, 1.0F, 1.0F, 0.7F);
        this.okButton = new TextButton("OK", tbs);
        this.okButton.getLabel().setFontScale(0.5F);
        // The button width is the background patch's total width.
        this.okButton.setWidth(bp.getTotalWidth());
        this.okButton.setPosition(this.getWidth() / 2.0F - this.okButton.getWidth() / 2.0F, 58.0F);
        this.addActor(this.okButton);
        this.okButton.addListener(new DialogButtonListener(this, 4));
    }

    @Override
    public final void dismiss() {
        // Closing hands control back to the host screen's next popup.
        this.host.showNextPopup();
    }

    public final void setPreview(int stage) {
        MenuRegions mr = UiAssets.INSTANCE.menuRegions;
        // stage indexes thumbs directly; with ten thumbnails, a stage of 10 or more shows the
        // coming-soon image.
        if (stage < mr.thumbs.length) {
            this.previewImage.setDrawable(new TextureRegionDrawable(mr.thumbs[stage]));
        } else {
            this.previewImage.setDrawable(new TextureRegionDrawable(mr.thumbComingSoon));
        }
    }
}
