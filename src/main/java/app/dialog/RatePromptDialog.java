/*
 * Asks the player to rate the game, using the MessagePopup layout with a fixed-size background.
 * After buildPopup, the constructor adds a star, a wrapped message and two text buttons. Both
 * buttons use RatePromptListener: action 0 for LATER and 1 for 5STARS. dismiss returns the screen
 * to the menu, and fadeIn queues a task that runs after the fade.
 */
package app.dialog;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import app.assets.UiAssets;
import app.calendar.GameScreen;
import app.effects.ActorEffects;
import app.util.TaskRunnable2;
import app.util.Utils;

// dialog asking the player to rate the game, with a later and a five stars button
public final class RatePromptDialog extends MessagePopup {
    public final TextButton starsButton;
    public final TextButton laterButton;
    public final Label ratingLabel;
    public final Image starImage;
    public final GameScreen screen;

    public RatePromptDialog(GameScreen screen) {
        this.screen = screen;
        UiAssets assets = UiAssets.INSTANCE;

        buildPopup("ENJOY MAHJONG?", assets.menuRegions.headerRegion);

        // Overrides the 0.5 scale set by buildPopup; the title's position was already computed at
        // the larger scale.
        titleLabel.setFontScale(0.45f);

        starImage = new Image(assets.publicRegions.starRegion);

        ActorEffects.addEffect(starImage);
        // Centred horizontally with its bottom at y 208.
        starImage.setPosition(getWidth() / 2 - starImage.getWidth() / 2, 208);
        addActor(starImage);

        LabelStyle labelStyle = new LabelStyle();
        labelStyle.font = assets.font14;

        ratingLabel = new Label("5 Stars rating from you help us \n\tprovide free updates!", labelStyle);
        ratingLabel.setFontScale(0.45f);
        ratingLabel.setWrap(true);
        ratingLabel.setAlignment(3);
        // Alignment 3 is centre combined with top, and wrapping uses this fixed 600 width.
        ratingLabel.setWidth(600);

        ratingLabel.setPosition(Utils.labelWidthOffset(ratingLabel, 2, Utils.imageWidthOffset(starImage, 2, starImage.getX())),
                starImage.getY() - ratingLabel.getHeight() - 15);
        addActor(ratingLabel);

        TextButtonStyle style = new TextButtonStyle();

        NinePatch normal = new NinePatch(assets.menuRegions.laterUpRegion, 12, 12, 5, 5);
        style.up = Utils.ninePatchDrawable(normal, 94, normal);
        style.font = assets.font03;

        NinePatch big = new NinePatch(assets.menuRegions.laterDownRegion, 12, 12, 5, 5);
        style.down = Utils.ninePatchDrawable(big, 94, big);

        style.fontColor = assets.font03.getColor();
        // The color is copied so the font's own color stays unchanged; pressed text keeps its RGB
        // and drops to 70% of its alpha.
        style.downFontColor = new Color(assets.font03.getColor()).mul(1, 1, 1, 0.7f);

        laterButton = new TextButton("LATER", style);
        laterButton.getLabel().setFontScale(0.42f);

        // The width is the nine-patch's total width at its region size, and the height is fixed at
        // 60.
        laterButton.setWidth(normal.getTotalWidth());
        laterButton.setHeight(60);
        // LATER is centred 70 left of the middle at y 58, and 5STARS sits 70 right of the middle
        // on the same row.
        laterButton.setPosition(getWidth() / 2 - 70 - laterButton.getWidth() / 2, 58);
        addActor(laterButton);

        laterButton.addListener(new RatePromptListener(this, 0));

        TextButtonStyle acceptStyle = new TextButtonStyle();

        NinePatch acceptNormal = new NinePatch(assets.menuRegions.starsUpRegion, 12, 12, 5, 5);
        acceptStyle.up = Utils.ninePatchDrawable(acceptNormal, 94, acceptNormal);
        acceptStyle.font = assets.font02;

        NinePatch acceptBig = new NinePatch(assets.menuRegions.starsDownRegion, 12, 12, 5, 5);
        // The pressed stars background is a plain NinePatchDrawable, unlike the others, which go
        // through Utils.ninePatchDrawable.
        acceptStyle.down = new NinePatchDrawable(acceptBig);

        acceptStyle.fontColor = assets.font02.getColor();
        acceptStyle.downFontColor = new Color(assets.font02.getColor()).mul(1, 1, 1, 0.7f);

        starsButton = new TextButton("5STARS", acceptStyle);
        starsButton.getLabel().setFontScale(0.42f);

        starsButton.setWidth(acceptNormal.getTotalWidth());
        starsButton.setHeight(60);
        starsButton.setPosition(getWidth() / 2 + 70 - starsButton.getWidth() / 2, laterButton.getY());
        addActor(starsButton);

        starsButton.addListener(new RatePromptListener(this, 1));
    }

    @Override
    public final void dismiss() {
        screen.returnToMenu();

        Application application = Gdx.app;
        if (application != null) {
            application.getType();
        }
    }

    @Override
    public final void fadeIn() {
        super.fadeIn();

        // Actions.after waits until the actions already on the dialog, including any the base
        // fade-in added, have finished before it runs the task.
        addAction(Actions.after(Actions.run(new TaskRunnable2(this, 4))));
    }
}
