/*
 * Builds the top title bar: a bar image stretched to the screen width in scaled units, a centered
 * texture and title label, an optional star panel with the player's total star count and a Spine
 * star animation, and a back button. The group's size is taken from the bar, and the other actors
 * are placed relative to it. The TitleInterface passed in receives the back click. The same object
 * is also cast to BaseScreen to reach the game's polygon batch, so it has to be both.
 */
package com.ixvelor.mahjong.actor.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ixvelor.mahjong.Data;
import com.ixvelor.mahjong._interface.TitleInterface;
import com.ixvelor.mahjong.actor.spine.ShowSpineActor;
import com.ixvelor.mahjong.assets.Assets;
import com.ixvelor.mahjong.screen.BaseScreen;

public class TitleGroup extends Group {
    private Image texture, bar, starPanel;
    private Label titleLabel;
    private Button backButton;
    private TitleInterface screen;
    private boolean isShowStar;
    private Label totalStarNumLabel;
    private ShowSpineActor starSpine;

    public TitleGroup(TitleInterface screen, String title, boolean isShowStar) {
        this.screen = screen;
        this.isShowStar = isShowStar;
        init(title);
    }

    private void init(String text) {

        NinePatch patch = new NinePatch(Assets.instance.select.top_bar, 100, 100, 0, 0);
        // The middle is set to the screen width divided by scale, minus the two 100-unit caps, so
        // the whole bar spans the screen in scaled units. For example, 1080 px at scale 1.5 gives
        // 720, with a middle of 520.
        patch.setMiddleWidth(Gdx.graphics.getWidth() / Data.instance.scale - 200);
        bar = new Image(patch);
        addActor(bar);

        // The group size must be set here, before the remaining actors, because they are
        // positioned using getWidth().
        this.setSize(bar.getWidth(), bar.getHeight());

        texture = new Image(Assets.instance.select.top_texture);
        texture.setPosition(getWidth() / 2 - texture.getWidth() / 2, 0);
        addActor(texture);

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.instance.font_title_normal;
        titleLabel = new Label(text, style);
        titleLabel.setFontScale(0.5f);
        titleLabel.setAlignment(Align.center);
        titleLabel.setPosition(bar.getWidth() / 2f - titleLabel.getWidth() / 2f, bar.getY() + bar.getHeight() / 2f - titleLabel.getHeight() / 2f + 8f);
        addActor(titleLabel);

        starPanel = new Image(Assets.instance.select.star_panel);
        starPanel.setPosition(getWidth() - starPanel.getWidth() - 12f, bar.getY() + 20f);
        addActor(starPanel);
        // The star elements are always created; isShowStar only toggles whether they are visible.
        starPanel.setVisible(isShowStar);

        Label.LabelStyle starNumStyle = new Label.LabelStyle();
        starNumStyle.font = Assets.instance.font_orange_36;
        // The total star count is read once at construction and is not refreshed afterwards.
        totalStarNumLabel = new Label("" + Data.instance.getTotalStarNum(), starNumStyle);
        totalStarNumLabel.setFontScale(0.5f);
        totalStarNumLabel.setAlignment(Align.right);
        totalStarNumLabel.setPosition(starPanel.getRight() - totalStarNumLabel.getWidth() - 7, starPanel.getY() + starPanel.getHeight() / 2f - totalStarNumLabel.getHeight() / 2f + 3f);
        addActor(totalStarNumLabel);
        totalStarNumLabel.setVisible(isShowStar);

        // This cast throws ClassCastException if the TitleInterface is not a BaseScreen.
        starSpine = new ShowSpineActor(((BaseScreen)screen).getGame().polygonBatch, Assets.instance.selectSpine.totalStarData);
        starSpine.setPosition(starPanel.getX() + 3f, starPanel.getY() + starPanel.getHeight() / 2f + 0f);
        addActor(starSpine);
        starSpine.show("animation2", false);

        // after the intro animation, play the idle animation once after a random delay
        starSpine.complete(new Runnable() {
            @Override
            public void run() {
                // MathUtils.random(3, 10) picks a whole number of seconds from 3 to 10 inclusive.
                starSpine.addAction(Actions.sequence(Actions.delay(MathUtils.random(3, 10), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        starSpine.show("animation", false);
                    }
                }))));
            }
        });
        starSpine.setVisible(isShowStar);

        Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
        buttonStyle.up = new TextureRegionDrawable(Assets.instance.select.button_back);
        buttonStyle.down = new TextureRegionDrawable(Assets.instance.select.button_back_down);
        backButton = new Button(buttonStyle);
        backButton.setPosition(-3f, -2f);
        addActor(backButton);

        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // This reads the screen field when the button is clicked.
                screen.titleBack();
            }
        });
    }
}
