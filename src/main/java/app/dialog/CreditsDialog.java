/*
 * Shows a credits popup with five rows, each pairing a role with a name. Each row is a half-scale
 * coin image with a left-aligned role label at its left edge and a right-aligned name label at its
 * right edge. Rows run downward from 170 units below the popup's top. Dismissing the popup asks
 * the game screen for its next popup.
 */
package app.dialog;

import app.assets.UiAssets;
import app.calendar.GameScreen;
import app.game.LayoutUtils;
import app.util.Utils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public final class CreditsDialog extends MessagePopup {
    public final GameScreen game;
    public final Image[] avatarImages;
    public final Label[] roleLabels;
    public final Label[] nameLabels;

    public CreditsDialog(GameScreen screen) {
        this.game = screen;

        UiAssets assets = UiAssets.INSTANCE;
        // buildPopup is called before the layout code, which reads the popup's width and height.
        this.buildPopup("CREDITS", assets.menuRegions.popupBackgroundLarge);

        // All three arrays hold five entries and are filled in one loop, one row per index; the
        // text setters after the loop assume exactly five rows.
        this.avatarImages = new Image[5];

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = assets.font14;

        this.roleLabels = new Label[5];

        Label.LabelStyle nameStyle = new Label.LabelStyle();
        nameStyle.font = assets.font05;

        this.nameLabels = new Label[5];

        for (int i = 0; i < this.avatarImages.length; i++) {
            this.avatarImages[i] = new Image(assets.publicRegions.coinRegion);
            this.avatarImages[i].setScale(0.5f);
            this.avatarImages[i].setPosition(
                    LayoutUtils.alignRightX(this.avatarImages[i], 2.0f, this.getWidth() / 2.0f),
                    this.getHeight() - 170.0f - (this.avatarImages[i].getHeight() + 40.0f) * i);
            this.addActor(this.avatarImages[i]);

            // Labels start with the placeholder text 1 and get their real text after the loop.
            this.roleLabels[i] = new Label("1", labelStyle);
            this.roleLabels[i].setFontScale(0.5f);
            this.roleLabels[i].setAlignment(Align.left);
            this.roleLabels[i].setPosition(this.avatarImages[i].getX(), this.avatarImages[i].getY() + 5.0f);
            this.addActor(this.roleLabels[i]);

            this.nameLabels[i] = new Label("1", nameStyle);
            this.nameLabels[i].setFontScale(0.5f);
            this.nameLabels[i].setAlignment(Align.right);

            // Places the name 5 units in from the image's right edge, using the label's current
            // width; y comes from the image's and the label's height offsets.
            this.nameLabels[i].setPosition(
                    this.avatarImages[i].getRight() - this.nameLabels[i].getWidth() - 5.0f,
                    Utils.labelHeightOffset(this.nameLabels[i], 2.0f,
                            Utils.imageHeightOffset(this.avatarImages[i], 2.0f, this.avatarImages[i].getY()), 2.0f));

            this.nameLabels[i].setAlignment(Align.right);
            this.addActor(this.nameLabels[i]);
        }

        // Index order is what pairs each role with its name on the same row.
        this.roleLabels[0].setText("PRODUCER");
        this.roleLabels[1].setText("PROGRAMMER");
        this.roleLabels[2].setText("ARTIST");
        this.roleLabels[3].setText("QA");
        this.roleLabels[4].setText("ANIMATOR");

        this.nameLabels[0].setText("Alex Rowan");
        this.nameLabels[1].setText("Kit Harlow");
        this.nameLabels[2].setText("Dana Reed");
        this.nameLabels[3].setText("Lee Marsh");
        this.nameLabels[4].setText("Quinn Avery");
    }

    @Override
    public void dismiss() {
        // Closing hands control back to the game screen, which shows whatever popup comes next.
        this.game.showNextPopup();
    }
}
