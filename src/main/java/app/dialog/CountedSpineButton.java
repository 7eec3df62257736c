/*
 * Builds a titled Spine button that can carry a count badge. It has a half-scale centered title
 * label, and the animated SpineButtonActor sits in a 50 by 50 group placed above the title. After
 * initPanel, it also has a half-scale, non-touchable panel holding a background, a count label and
 * an icon. setCount rewrites the badge text and resizes and repositions the badge. initPanel must
 * run before setCount, which uses the panel's actors.
 */
package app.dialog;

import app.assets.UiAssets;
import app.game.GameApp;
import app.game.LayoutUtils;
import app.util.Utils;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.SkeletonData;

public final class CountedSpineButton extends Group {
    public final SpineButtonActor spineButton;
    public Group panel;
    public final Group buttonGroup;
    public Image background;
    public Label countLabel;
    public Image icon;
    public Image badge;
    public final Label titleLabel;
    /**
     * Extra vertical nudge for the count label; setCount sets it to 0.5 for a count of 1 and to
     * 2.0 for other positive counts, and leaves it unchanged for zero or less.
     */
    public float labelY;
    public float offsetX;

    public CountedSpineButton(GameApp game, String title, Label.LabelStyle labelStyle,
                              SkeletonData skeletonData, float fps, float x) {
        this.labelY = 2.0f;

        this.titleLabel = new Label(title, labelStyle);
        this.titleLabel.setFontScale(0.5f);
        this.titleLabel.setAlignment(Align.center);
        // The group takes the title's width, so the whole control is as wide as its title.
        this.setWidth(this.titleLabel.getWidth());
        this.addActor(this.titleLabel);

        this.spineButton = new SpineButtonActor(game.polyBatch, skeletonData, fps, x);
        this.buttonGroup = new Group();
        this.buttonGroup.setSize(50.0f, 50.0f);
        this.buttonGroup.addActor(this.spineButton);

        // The title's horizontal center; the button group's origin sits there, 5 units above the
        // title's top.
        float labelX = this.titleLabel.getX() + this.titleLabel.getWidth() / 2.0f;
        this.buttonGroup.setPosition(labelX, this.titleLabel.getTop() + 5.0f);
        this.addActor(this.buttonGroup);
    }

    public void addButtonListener(ClickListener listener) {
        this.spineButton.addListener(listener);
    }

    public void initPanel(NinePatch backgroundPatch, Label.LabelStyle labelStyle, float offsetX) {
        // offsetX is added to the panel's x each time setCount places it.
        this.offsetX = offsetX;

        this.panel = new Group();

        this.countLabel = new Label("", labelStyle);
        this.countLabel.setColor(0.99607843f, 0.85882354f, 0.1882353f, 1.0f);
        this.countLabel.setAlignment(Align.center);

        this.background = new Image(backgroundPatch);

        UiAssets assets = UiAssets.INSTANCE;

        this.icon = new Image(assets.publicRegions.numberRegions[0]);

        this.panel.addActor(this.background);
        this.panel.addActor(this.countLabel);
        this.panel.addActor(this.icon);

        this.addActor(this.panel);

        // Half scale matches the title, and disabling touch lets touches over the badge pass
        // through the panel to the actors beneath it.
        this.panel.setScale(0.5f);
        this.panel.setTouchable(Touchable.disabled);
    }

    public void setCount(int count) {
        // A positive count hides the icon; zero or less shows it, though the label still receives
        // the number text.
        if (count > 0) {
            this.icon.setVisible(false);

            if (count == 1) {
                this.labelY = 0.5f;
            } else {
                this.labelY = 2.0f;
            }
        } else {
            this.icon.setVisible(true);
        }

        this.countLabel.setText("" + count);

        // Background grows by 20 units for each extra digit
        int digits = String.valueOf(count).length() - 1;
        this.background.setWidth(digits * 20 + 40);

        float labelX = this.background.getX() + this.background.getWidth() / 2.0f - 1.5f;
        float labelY = Utils.imageHeightOffset(this.background, 2.0f, this.background.getY())
                - this.countLabel.getHeight() / 2.0f + this.labelY;
        this.countLabel.setPosition(labelX, labelY);

        // The panel's x starts 10 units right of the title's center, goes through alignRightX with
        // the background, then gets offsetX added; its y is 20 units below the title's top.
        float panelX = this.titleLabel.getX() + this.titleLabel.getWidth() / 2.0f + 10.0f;
        this.panel.setPosition(LayoutUtils.alignRightX(this.background, 10.0f, panelX) + this.offsetX,
                this.titleLabel.getTop() - 20.0f);
    }
}
