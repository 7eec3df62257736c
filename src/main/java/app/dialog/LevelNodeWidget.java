/*
 * Builds a hidden header row for one level: a background bar, five star slots showing which levels
 * in the same group of five are completed, a marker on the current one, a title, a hint text, a
 * Spine animation and a footer. Completion comes from GameState.tileIds, and the completed count
 * gathered here also picks the starting animation. The constructor only creates and adds children;
 * it does not position them.
 */
package app.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.Locale;

import app.assets.UiAssets;
import app.calendar.GameScreen;
import app.effects.ActorEffects;
import app.game.GameState;
import app.spine.SkeletonActor;
import app.util.Utils;

public final class LevelNodeWidget extends Group {
    public final Image headerImage;
    public final TextureRegionDrawable filledDrawable;
    public final TextureRegionDrawable emptyDrawable;
    public final Image[] stars;
    public final Label[] starLabels;
    public Image highlightImage;
    public final Label titleLabel;
    public final Label hintLabel;
    public final Group animationGroup;
    public final SkeletonActor spineActor;
    public final Image footerImage;
    public final GameScreen game;
    public final int level;
    public final int spacing;
    public final Label.LabelStyle normalStyle;
    public final Label.LabelStyle highlightStyle;
    public boolean unlocked;
    public int completedCount;

    public LevelNodeWidget(GameScreen game, int level) {
        this.spacing = 80;
        this.game = game;
        this.level = level;
        UiAssets assets = UiAssets.INSTANCE;

        // Header bar
        this.headerImage = new Image(assets.publicRegions.headerBar);
        // Width is the screen width divided by GameState's scaleFactor; the widget then takes its
        // own size from this bar.
        this.headerImage.setSize(Gdx.graphics.getWidth() / GameState.INSTANCE.scaleFactor, 111.0f);
        addActor(headerImage);
        setSize(headerImage.getWidth(), headerImage.getHeight());

        this.filledDrawable = new TextureRegionDrawable(assets.menuRegions.starFilled);
        this.emptyDrawable = new TextureRegionDrawable(assets.menuRegions.starEmpty);

        this.stars = new Image[5];
        this.normalStyle = new Label.LabelStyle();
        this.normalStyle.font = assets.font09;
        this.highlightStyle = new Label.LabelStyle();
        this.highlightStyle.font = assets.font01;

        // Star slots for the 5 sub-levels
        this.starLabels = new Label[5];
        this.completedCount = 0;
        for (int i = 0; i < stars.length; i++) {
            // Example: level 12 gives subIndex 2, so trackIndex covers 10 to 14; tileIds must
            // therefore hold index level - subIndex + 4.
            int subIndex = level % 5;
            int trackIndex = level - subIndex + i;
            // A tileIds entry of 1 or more counts as completed: the slot gets the filled star and
            // increments completedCount.
            if (GameState.INSTANCE.tileIds[trackIndex] >= 1) {
                this.stars[i] = new Image(filledDrawable);
                // The displayed number wraps every 30 levels: level 12 shows 11 to 15, level 37
                // shows 6 to 10.
                this.starLabels[i] = new Label(Utils.appendIntString(level % 30 - subIndex + i + 1, "", new StringBuilder()), normalStyle);
                this.completedCount++;
            } else {
                this.stars[i] = new Image(emptyDrawable);
                this.starLabels[i] = new Label(Utils.appendIntString(level % 30 - subIndex + i + 1, "", new StringBuilder()), normalStyle);
            }
            ActorEffects.applyEffect(this.stars[i]);
            this.stars[i].setOrigin(this.stars[i].getWidth() / 2.0f, this.stars[i].getHeight() / 2.0f);
            addActor(this.stars[i]);

            // Highlight current sub-level
            if (level % 5 == i) {
                if (this.stars[i].getDrawable() != emptyDrawable) {
                    starLabels[i].setStyle(highlightStyle);
                }
                this.highlightImage = new Image(assets.menuRegions.starHighlight);
                ActorEffects.applyEffect(this.highlightImage);
                this.highlightImage.setOrigin(this.highlightImage.getWidth() / 2.0f, this.highlightImage.getHeight() / 2.0f);
                addActor(this.highlightImage);
            }

            starLabels[i].setFontScale(0.4f);
            // In libGDX alignment, 1 is center; the 4 used for the title is bottom and the 10 used
            // for the hint is top-left.
            starLabels[i].setAlignment(1);
            addActor(starLabels[i]);
        }

        // Level title
        Label.LabelStyle titleStyle = new Label.LabelStyle();
        titleStyle.font = assets.font05;
        // The English locale keeps the uppercase result independent of the device locale.
        String title = GameState.INSTANCE.tileNames[level].toUpperCase(Locale.ENGLISH) + "-" + GameState.INSTANCE.recordNames[level];
        this.titleLabel = new Label(title, titleStyle);
        titleLabel.setFontScale(0.47f);
        titleLabel.setAlignment(4);
        addActor(titleLabel);

        // Initial hint
        Label.LabelStyle hintStyle = new Label.LabelStyle();
        hintStyle.font = assets.font13;
        this.hintLabel = new Label("Complete 5 levels to gain a hint.", hintStyle);
        hintLabel.setFontScale(0.45f);
        hintLabel.setAlignment(10);
        addActor(hintLabel);

        // Hint Spine animation
        this.animationGroup = new Group();
        addActor(animationGroup);
        this.spineActor = new SkeletonActor(game.game.polygonBatch, assets.skeletonHolder.skeletonData);
        animationGroup.addActor(spineActor);
        // completedCount counts filled stars in this group of five, so animation "4" is chosen
        // only when all five are completed.
        if (completedCount >= 5) {
            spineActor.setAnimation("4", false);
        } else {
            spineActor.setAnimation("1", false);
        }

        // Footer image
        this.footerImage = new Image(assets.publicRegions.footerRegions[0]);
        ActorEffects.applyEffect(footerImage);
        addActor(footerImage);
        // The widget starts hidden; nothing in this class makes it visible.
        setVisible(false);
    }
}
