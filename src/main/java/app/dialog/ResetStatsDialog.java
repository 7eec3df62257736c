/*
 * Confirmation popup owned by a StatisticsPanel, with a two-line question and NO and YES buttons.
 * Both buttons use ResetDialogClickListener: code 0 closes the popup, and code 1 clears the stored
 * statistics first. Both closing paths go through the panel's host closePopup; dismiss itself
 * changes no game state.
 */
package app.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import app.util.Utils;
import app.assets.UiAssets;

public final class ResetStatsDialog extends BaseDialog {
    public final StatisticsPanel screen;
    public final TextButton yesButton;
    public final TextButton noButton;
    public final Label message;

    public ResetStatsDialog(StatisticsPanel screen) {
        this.screen = screen;
        final UiAssets assets = UiAssets.INSTANCE;
        // The popup background is built before getWidth is read for centring.
        super.buildPopup(("RESET"), assets.menuRegions.dialogBackground);
        super.buildPopup(("RESET"), assets.menuRegions.dialogBackground);

        final float width = this.getWidth();
        final float halfWidth = width / 2.0f;
        final Label.LabelStyle labelStyle1 = new Label.LabelStyle();
        labelStyle1.font = assets.font14;

        // The text block keeps its line break, so the label is two lines tall; alignment 1 centres
        // each line.
        this.message = new Label(("""
                Are you sure you want to
                reset statistics?"""), labelStyle1);
        this.message.setFontScale(0.5f);
        this.message.setAlignment(1);
        // Centring: x = width/2 − labelWidth/2, with the label's bottom at y 117.
        this.message.setPosition(width / 2.0f - this.message.getWidth() / 2.0f, 117.0f);
        this.addActor(this.message);

        final TextButton.TextButtonStyle textButtonStyle0 = new TextButton.TextButtonStyle();
        // The 12-unit left and right borders keep the button ends from stretching; top and bottom
        // are 0.
        final NinePatch buttonPatch03 = new NinePatch(assets.menuRegions.secondaryButtonUp, 12, 12, 0, 0);
        textButtonStyle0.up = Utils.ninePatchDrawable(buttonPatch03, 102.0f, buttonPatch03);
        textButtonStyle0.font = assets.font03;
        final NinePatch buttonPatch04 = new NinePatch(assets.menuRegions.secondaryButtonDown, 12, 12, 0, 0);
        textButtonStyle0.down = Utils.ninePatchDrawable(buttonPatch04, 102.0f, buttonPatch04);
        textButtonStyle0.fontColor = assets.font03.getColor();
        // The pressed text colour is a copy of the font colour at 70% alpha, so the font's own
        // Color is left unchanged.
        textButtonStyle0.downFontColor = (new Color(assets.font03.getColor()).mul(1.0f, 1.0f, 1.0f, 0.7f));

        this.noButton = new TextButton(("NO"), textButtonStyle0);
        this.noButton.getLabel().setFontScale(0.5f);
        this.noButton.setWidth(buttonPatch03.getTotalWidth());
        // NO is centred 80 left of the middle at y 48. Example: halfWidth 200 and width 120 give x
        // 60.
        this.noButton.setPosition(halfWidth - 80.0f - this.noButton.getWidth() / 2.0f, 48.0f);
        this.addActor(this.noButton);
        this.noButton.addListener(new ResetDialogClickListener(this, 0));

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
        // YES mirrors NO at 80 right of centre, on NO's y.
        this.yesButton.setPosition(halfWidth + 80.0f - this.yesButton.getWidth() / 2.0f, noButton.getY());

        this.addActor(this.yesButton);
        this.yesButton.addListener(new ResetDialogClickListener(this, 1));
    }

    @Override
    public final void dismiss() {
        // Closing goes through the panel's host rather than the dialog itself, the same call the
        // reset path uses after it refreshes.
        this.screen.host.closePopup();
    }
}
