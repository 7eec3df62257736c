/*
 * Builds a horizontal result strip as wide as the screen in scaled units, which is the pixel width
 * divided by GameState's scaleFactor. The strip holds a background, a centred icon, a title, a
 * close button, a badge with the count of tiles left and a one-shot star animation. The highlight
 * flag decides whether the badge, count and animation are visible. The constructor adds every
 * child and then calls layout. layout reads the current screen width each time it runs and
 * repositions every child from it.
 */
package app.dialog;

import anim.AnimatorListener;
import anim.SkeletonActor;
import app.assets.UiAssets;
import calendar.BaseScreen;
import core.GameContext;
import effects.ActorEffects;
import app.game.GameState;
import app.util.TaskRunnable2;
import app.util.Utils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class RoundResultPanel extends Group {
    public final BaseScreen owner;
    public final Image background;
    public final Image icon;
    public final Label titleLabel;
    public final Image badge;
    public final Label scoreLabel;
    public final SkeletonActor animation;
    public final Button closeButton;

    /**
     * The context is cast to BaseScreen, so any GameContext that is not a BaseScreen fails here.
     */
    public RoundResultPanel(GameContext ctx, String title, boolean highlight) {
        this.owner = (BaseScreen) ctx;
        UiAssets assets = UiAssets.INSTANCE;
        // The side caps are 100 units each and stay fixed. The middle is set to the full width
        // minus 200. For example, 1440 pixels at scale 2 gives 720, a middle of 520 and a total of
        // 720.
        NinePatch backgroundPatch = new NinePatch(assets.selectRegions.panelBackground, 100, 100, 0, 0);
        backgroundPatch.setMiddleWidth(((float) Gdx.graphics.getWidth() / GameState.INSTANCE.scaleFactor) - 200f);
        this.background = new Image(backgroundPatch);
        // The background is halved from the patch's full height.
        this.background.setHeight(this.background.getHeight() / 2f);
        this.addActor(this.background);
        this.icon = new Image(assets.selectRegions.icon);
        ActorEffects.applyEffects(this.icon);
        this.addActor(this.icon);
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = assets.font01;
        this.titleLabel = new Label(title, labelStyle);
        this.titleLabel.setFontScale(0.5f);
        this.titleLabel.setAlignment(1);
        this.addActor(this.titleLabel);
        this.badge = new Image(assets.selectRegions.badge);
        ActorEffects.applyEffects(this.badge);
        this.addActor(this.badge);
        this.badge.setVisible(highlight);
        Label.LabelStyle scoreLabelStyle = new Label.LabelStyle();
        scoreLabelStyle.font = assets.font11;
        // The count is taken from tilesLeft only once, when the panel is built.
        this.scoreLabel = new Label(Utils.appendIntString(GameState.INSTANCE.tilesLeft, "", new StringBuilder()), scoreLabelStyle);
        this.scoreLabel.setFontScale(0.5f);
        // Align value 16 is right, so the count's right edge is what layout places.
        this.scoreLabel.setAlignment(16);
        this.addActor(this.scoreLabel);
        this.scoreLabel.setVisible(highlight);
        this.animation = new SkeletonActor(
                ((BaseScreen) ctx).game.polyBatch, assets.starSkeletons.skeletonData);
        this.addActor(this.animation);
        // "animation2" plays once (loop is false). A TaskRunnable2 with code 8 is attached to the
        // animation's state through an AnimatorListener.
        this.animation.setAnimation("animation2", false);
        TaskRunnable2 completion = new TaskRunnable2(this, 8);
        this.animation.state.addListener(new AnimatorListener(completion));
        this.animation.setVisible(highlight);
        Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
        buttonStyle.up = new TextureRegionDrawable(assets.selectRegions.closeUp);
        buttonStyle.down = new TextureRegionDrawable(assets.selectRegions.closeDown);
        this.closeButton = new Button(buttonStyle);
        ActorEffects.applyEffects(this.closeButton);
        this.addActor(this.closeButton);
        this.closeButton.addListener(new DialogButtonListener(this, 7));
        // layout runs last because it positions every child created above.
        this.layout();
    }

    public final void layout() {
        // The background is set straight to the full scaled width, which overrides the width the
        // patch gave it at construction.
        this.background.setWidth(((float) Gdx.graphics.getWidth() / GameState.INSTANCE.scaleFactor));
        this.setSize(((float) Gdx.graphics.getWidth() / GameState.INSTANCE.scaleFactor), this.background.getHeight());
        this.icon.setPosition(this.getWidth() / 2f - this.icon.getWidth() / 2f, 20f);
        this.titleLabel.setPosition(
                Utils.labelWidthOffset(this.titleLabel, 2f, this.getWidth() / 2f),
                Utils.labelHeightOffset(this.titleLabel, 2f, Utils.imageHeightOffset(this.background, 2f, this.background.getY()), 12f));
        // The badge's right edge is kept 12 units inside the panel's right edge.
        this.badge.setPosition(this.getWidth() - this.badge.getWidth() - 12f, 30f);
        // The count ends 7 units inside the badge's right edge and is aligned to the badge's
        // vertical middle with an extra 3 passed to labelHeightOffset.
        this.scoreLabel.setPosition(this.badge.getRight() - this.scoreLabel.getWidth() - 7f,
                Utils.labelHeightOffset(this.scoreLabel, 2f, Utils.imageHeightOffset(this.badge, 2f, this.badge.getY()), 3f));
        // The star animation is anchored 3 units into the badge and at the badge's vertical
        // middle.
        this.animation.setPosition(this.badge.getX() + 3f, this.badge.getY() + this.badge.getHeight() / 2f + 0f);
        this.closeButton.setPosition(6f, 20.5f);
    }
}
