/*
 * Builds the front style picker: one preview image and name label per entry in frontPreviews, plus
 * a frame marking the current front. The previews are laid out two per row, with the seventh
 * centered below. Each preview gets an ActionClickListener in mode 0, which saves the choice,
 * moves selectedFrame and reloads the tile atlas. The frame's starting place comes from
 * GameState.moveCount.
 */
package app.dialog;

import app.assets.UiAssets;
import app.calendar.GameScreen;
import app.effect.ActorEffects;
import app.game.GameState;
import app.game.LayoutUtils;
import app.util.Utils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public final class FrontStyleDialog extends MessagePopup {
    public final GameScreen game;
    public final Image[] tileImages;
    public final Label[] tileLabels;
    public final Image selectedFrame;

    public FrontStyleDialog(GameScreen screen) {
        this.game = screen;

        UiAssets assets = UiAssets.INSTANCE;
        this.buildScaledPopup("FRONT STYLE", assets.menuRegions.popupBackgroundLarge, 654.0f, 0.0f);

        // Images and labels are sized by frontPreviews, but names come from a fixed list of seven,
        // so frontPreviews must not hold more than seven regions.
        this.tileImages = new Image[assets.menuRegions.frontPreviews.length];

        String[] tileNames = {"CLASSIC", "FLOWERS", "EGYPT", "SWEETS", "FARM", "POKER", "CHRISTMAS"};

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = assets.font05;

        this.tileLabels = new Label[assets.menuRegions.frontPreviews.length];

        for (int i = 0; i < this.tileImages.length; i++) {
            this.tileImages[i] = new Image(assets.menuRegions.frontPreviews[i]);
            ActorEffects.apply(this.tileImages[i]);

            Image actor = this.tileImages[i];
            float x;
            // Two columns for the first six fronts, the last one centered
            if (i < 6) {
                x = ((this.getWidth() + actor.getWidth() - 124.0f - this.tileImages[i].getWidth() * 2.0f + 11.0f)
                        * (i % 2)) + 58.0f;
            } else {
                x = this.getWidth() / 2.0f - this.tileImages[i].getWidth() / 2.0f - 4.0f;
            }

            // Rows step down by i / 2: indexes 0 and 1 share row 0, 2 and 3 row 1, and index 6
            // lands on row 3; each row is the image height plus 55 below the one above.
            float y = this.getHeight() - 110.0f - this.tileImages[i].getHeight()
                    - (this.tileImages[i].getHeight() + 55.0f) * (i / 2);

            actor.setPosition(x, y);
            this.addActor(this.tileImages[i]);
            // i is the front number handed to the click handler.
            this.tileImages[i].addListener(new ActionClickListener(this, i, 0));

            this.tileLabels[i] = new Label(tileNames[i], labelStyle);
            this.tileLabels[i].setAlignment(Align.bottom);
            this.tileLabels[i].setFontScale(0.5f);

            Label label = this.tileLabels[i];
            // x comes from the preview's and the label's width offsets; y is 3 units above the
            // preview's top.
            label.setPosition(
                    Utils.labelWidthOffset(this.tileLabels[i], 2.0f,
                            Utils.imageWidthOffset(this.tileImages[i], 2.0f, this.tileImages[i].getX())),
                    this.tileImages[i].getTop() + 3.0f);
            this.addActor(this.tileLabels[i]);
        }

        this.selectedFrame = new Image(assets.menuRegions.frontSelectionFrame);
        ActorEffects.apply(this.selectedFrame);

        // moveCount must be a valid preview index here, or the array access throws.
        int mode = GameState.INSTANCE.moveCount;
        this.selectedFrame.setPosition(
                LayoutUtils.alignRightX(this.selectedFrame, 2.0f,
                        Utils.imageWidthOffset(this.tileImages[mode], 2.0f, this.tileImages[mode].getX())),
                Utils.imageHeightOffset(this.tileImages[mode], 2.0f, this.tileImages[mode].getY())
                        - this.selectedFrame.getHeight() / 2.0f + 2.0f);
        this.addActor(this.selectedFrame);
    }

    @Override
    public void dismiss() {
        this.game.showNextPopup();
    }
}
