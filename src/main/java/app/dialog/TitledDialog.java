/*
 * Abstract popup base whose setTitle builds the titled background image, sizes the group to it,
 * adds a half-scale centred title along the top, then calls hideAndCenter. Subclasses call
 * setTitle before reading getWidth, since the size exists only after it runs.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import app.util.Utils;
import effects.ActorEffects;
import app.assets.UiAssets;

public abstract class TitledDialog extends PopupGroup {
    public Group content;
    public Label titleLabel;

    public void setTitle(String title) {
        UiAssets assets = UiAssets.INSTANCE;
        this.icon = new Image(assets.publicRegions.titledDialogBackground);
        ActorEffects.prepare(this.icon);
        this.addActor(this.icon);
        // The group's size is taken from the background, so later width and height reads match it.
        this.setSize(this.icon.getWidth(), this.icon.getHeight());
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = assets.font01;
        this.titleLabel = new Label(title, labelStyle);
        this.titleLabel.setFontScale(0.5f);
        this.titleLabel.setAlignment(1);
        // y = height − labelHeight puts the title's top at the group's top edge.
        this.titleLabel.setPosition(Utils.labelWidthOffset(this.titleLabel, 2.0f, this.getWidth() / 2.0f), this.getHeight() - this.titleLabel.getHeight());
        this.addActor(this.titleLabel);
        this.hideAndCenter();
    }
}
