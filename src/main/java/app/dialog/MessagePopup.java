/*
 * Base for popups made of a background, a centred badge that carries the title, and a close button
 * near the top-right corner. A subclass calls one of two builders. buildPopup shows the background
 * texture at its own size. buildScaledPopup stretches a nine-patch to a requested height inside a
 * half-scaled panel group, which relayout can resize later. Both builders size the popup from the
 * background's width up to the badge's top, place the close button from that size, and call
 * hideAndCenter last.
 */
package app.dialog;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.assets.UiAssets;
import app.effects.ActorEffects;
import app.game.LayoutUtils;
import app.util.Utils;

// this popup represents a basic message popup
// a background, a badge with a title and a close button
public abstract class MessagePopup extends PopupGroup {

    public Image badge;
    public Group panel;

    public Label titleLabel;
    public Button closeButton;

    /**
     * Shows the texture at its natural size; the close listener gets action 0.
     */
    public void buildPopup(String title, TextureRegion backTex) {
        icon = new Image(backTex);
        ActorEffects.addEffect(icon);
        addActor(icon);

        UiAssets assets = UiAssets.INSTANCE;
        badge = new Image(assets.menuRegions.badgeRegion);
        ActorEffects.addEffect(badge);
        // The badge's vertical centre lands 30 units below the background's top edge.
        badge.setPosition(LayoutUtils.alignRightX(badge, 2, icon.getWidth() / 2), icon.getTop() - badge.getHeight() / 2 - 30);
        addActor(badge);

        LabelStyle labelStyle = new LabelStyle();
        labelStyle.font = assets.font04;

        titleLabel = new Label(title, labelStyle);
        titleLabel.setFontScale(0.5f);
        titleLabel.setAlignment(1);
        titleLabel.setPosition(Utils.labelWidthOffset(titleLabel, 2, Utils.imageWidthOffset(badge, 2, badge.getX())),
                Utils.labelHeightOffset(titleLabel, 2, Utils.imageHeightOffset(badge, 2, badge.getY()), 10));
        addActor(titleLabel);

        // The height ends at the badge's top, so the close button below is measured from the badge
        // rather than from the background.
        setSize(icon.getWidth(), badge.getTop());

        ButtonStyle closeStyle = new ButtonStyle();
        closeStyle.up = new TextureRegionDrawable(assets.menuRegions.buttonUpRegion);
        closeStyle.down = new TextureRegionDrawable(assets.menuRegions.buttonDownRegion);

        closeButton = new Button(closeStyle);
        ActorEffects.addEffect(closeButton);

        // 37 units in from the right edge and 40 down from the top of the popup's bounds.
        closeButton.setPosition(getWidth() - 37, getHeight() - 40);
        addActor(closeButton);

        closeButton.addListener(new DialogCloseListener(this, 0));

        hideAndCenter();
    }

    // builds the popup on a group holding a stretched nine-patch background
    void buildScaledPopup(String title, TextureRegion backTex, float height, float marginHeight) {
        NinePatch patch = new NinePatch(backTex, 0, 0, 250, 250);
        // Top and bottom are 250 each, so the patch is 2 × height tall and shows at height after
        // the 0.5 scale; height 300 gives a middle of 100, a total of 600 and 300 shown. A height
        // under 250 makes the middle negative.
        patch.setMiddleHeight(2 * height - 500);

        panel = new Group();

        icon = new Image(patch);

        addActor(panel);
        panel.addActor(icon);
        panel.setScale(0.5f);
        // The panel is shifted down by the margin; a margin of 20 puts it at y -20.
        panel.setY(-marginHeight);
        // The group's bounds are halved to match its scale, so getTop and getWidth describe what
        // is actually shown.
        panel.setSize(icon.getWidth() / 2, icon.getHeight() / 2);

        UiAssets assets = UiAssets.INSTANCE;
        badge = new Image(assets.menuRegions.badgeRegion);
        ActorEffects.addEffect(badge);
        badge.setPosition(LayoutUtils.alignRightX(badge, 2, panel.getWidth() / 2), panel.getTop() - badge.getHeight() / 2 - 30);
        addActor(badge);

        LabelStyle labelStyle = new LabelStyle();
        labelStyle.font = assets.font04;

        titleLabel = new Label(title, labelStyle);
        titleLabel.setFontScale(0.5f);
        titleLabel.setAlignment(1);
        titleLabel.setPosition(Utils.labelWidthOffset(titleLabel, 2, Utils.imageWidthOffset(badge, 2, badge.getX())),
                Utils.labelHeightOffset(titleLabel, 2, Utils.imageHeightOffset(badge, 2, badge.getY()), 10));
        addActor(titleLabel);

        setSize(panel.getWidth(), badge.getTop());

        ButtonStyle closeStyle = new ButtonStyle();
        closeStyle.up = new TextureRegionDrawable(assets.menuRegions.buttonUpRegion);
        closeStyle.down = new TextureRegionDrawable(assets.menuRegions.buttonDownRegion);

        closeButton = new Button(closeStyle);
        ActorEffects.addEffect(closeButton);

        closeButton.setPosition(getWidth() - 37, getHeight() - 40);
        addActor(closeButton);

        // Scaled popups give the close listener action 1 instead of 0.
        closeButton.addListener(new DialogCloseListener(this, 1));

        hideAndCenter();
    }

    // resizes the background panel and moves the badge, title and close button to match
    public final void relayout(float height, float marginHeight) {
        // Needs buildScaledPopup to have run first, because panel is only created there. The image
        // is set straight to 2 × height, which the 0.5 scale shows at height, the same sizing the
        // builder uses.
        icon.setHeight(2 * height);
        panel.setSize(icon.getWidth() / 2, icon.getHeight() / 2);
        panel.setY(-marginHeight);

        // The badge, title, popup size and close button are recomputed in the builder's order,
        // since each one is placed from the one before.
        badge.setPosition(LayoutUtils.alignRightX(badge, 2, panel.getWidth() / 2), panel.getTop() - badge.getHeight() / 2 - 30);
        titleLabel.setPosition(Utils.labelWidthOffset(titleLabel, 2, Utils.imageWidthOffset(badge, 2, badge.getX())),
                Utils.labelHeightOffset(titleLabel, 2, Utils.imageHeightOffset(badge, 2, badge.getY()), 10));

        setSize(panel.getWidth(), badge.getTop());

        closeButton.setPosition(getWidth() - 37, getHeight() - 40);
    }
}
