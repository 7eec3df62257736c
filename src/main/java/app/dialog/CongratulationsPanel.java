/*
 * The constructor lays out every actor once from fixed offsets, and later behaviour comes from the
 * overridden hooks. fadeIn clears the active flag and hides the three buttons. dismiss moves the
 * host GameScreen on to its settings panel, first disabling the toolbar's touch input when ads are
 * enabled. hideIfIdle adds a play to the current stage's "normal" count and returns the game to
 * its initial screen with that stage selected.
 */
package app.dialog;

import app.assets.UiAssets;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import effects.ActorEffects;
import app.game.AdManager;
import app.game.GameApp;
import app.game.GameState;
import app.game.LayoutUtils;
import screens.GameScreen;
import app.util.Utils;

/**
 * "CONGRATULATIONS" popup listing the given day names with check icons,
 * the time record and best time banners, and three image buttons.
 */
public final class CongratulationsPanel extends TitledDialog {
    public final GameScreen host;
    /**
     * Cleared on every fadeIn.
     */
    public boolean active;
    public final TextureRegionDrawable checkedIcon;
    public final TextureRegionDrawable uncheckedIcon;
    public final Label.LabelStyle dayStyle;
    public final Label.LabelStyle greyStyle;
    public final Image[] dayIcons;
    public final Label[] dayLabels;
    public final Image bestBanner;
    public final Image timeBanner;
    public final Label timeTitle;
    public final Label bestTitle;
    public final Label timeValue;
    public final Label bestValue;
    public final Image bestMedal;
    public final ImageButton centerButton;
    public final ImageButton leftButton;
    public final ImageButton rightButton;

    public CongratulationsPanel(final GameScreen screen, String[] dayNames) {
        this.host = screen;
        super.setTitle("CONGRATULATIONS");
        final UiAssets ui = UiAssets.INSTANCE;
        this.checkedIcon = new TextureRegionDrawable(ui.publicRegions.checkedRegion);
        this.uncheckedIcon = new TextureRegionDrawable(ui.publicRegions.uncheckedRegion);
        this.dayStyle = new Label.LabelStyle();
        this.dayStyle.font = ui.font11;
        this.greyStyle = new Label.LabelStyle();
        this.greyStyle.font = ui.font08;
        this.greyStyle.fontColor = Color.valueOf("cccccc");
        this.dayIcons = new Image[dayNames.length];
        this.dayLabels = new Label[dayNames.length];

        // Day names are listed in reverse order, top to bottom.
        for (int ix = 0; ix < this.dayIcons.length; ++ix) {
            this.dayIcons[ix] = new Image(this.checkedIcon);
            ActorEffects.applyNearPropsAll(this.dayIcons[ix]);
            // Each row sits (icon height + 5) below the previous one, starting 165 units plus one
            // icon height under the top edge; with 20-unit icons, row 2 is at height - 235.
            this.dayIcons[ix].setPosition(80.0F, this.getHeight() - 165.0F - this.dayIcons[ix].getHeight() - (this.dayIcons[ix].getHeight() + 5.0F) * (float) ix);
            this.addActor(this.dayIcons[ix]);
            // With names A, B, C the rows read C, B, A from the top, since row ix takes entry
            // length - ix - 1.
            this.dayLabels[ix] = new Label(dayNames[this.dayIcons.length - ix - 1], this.dayStyle);
            this.dayLabels[ix].setFontScale(0.55F);
            // Align.left (8); each name starts 7 units right of its icon.
            this.dayLabels[ix].setAlignment(8);
            this.dayLabels[ix].setPosition(this.dayIcons[ix].getRight() + 7.0F, Utils.imageHeightOffset(this.dayIcons[ix], 2.0F, this.dayIcons[ix].getY()) - this.dayLabels[ix].getHeight() / 2.0F);
            this.addActor(this.dayLabels[ix]);
        }

        this.bestBanner = new Image(ui.publicRegions.bannerRegion);
        ActorEffects.applyNearPropsAll(this.bestBanner);
        // The Best Time banner is centred with its bottom at 185; the Time Record banner goes 15
        // units below it, so its top is at 170.
        this.bestBanner.setPosition(this.getWidth() / 2.0F - this.bestBanner.getWidth() / 2.0F, 185.0F);
        this.addActor(this.bestBanner);
        this.timeBanner = new Image(ui.publicRegions.bannerRegion);
        ActorEffects.applyNearPropsAll(this.timeBanner);
        this.timeBanner.setPosition(LayoutUtils.alignRightX(this.timeBanner, 2.0F, this.getWidth() / 2.0F), this.bestBanner.getY() - 15.0F - this.timeBanner.getHeight());
        this.addActor(this.timeBanner);
        Label.LabelStyle bigStyle = new Label.LabelStyle();
        bigStyle.font = ui.font05;
        this.timeTitle = new Label("Time Record", bigStyle);
        this.timeTitle.setFontScale(0.44F);
        this.timeTitle.setAlignment(8);
        // Titles sit 10 units in from their banner's left edge.
        this.timeTitle.setPosition(this.timeBanner.getX() + 10.0F, Utils.labelHeightOffset(this.timeTitle, 2.0F, Utils.imageHeightOffset(this.timeBanner, 2.0F, this.timeBanner.getY()), 3.0F));
        this.addActor(this.timeTitle);
        Label.LabelStyle valueStyle = new Label.LabelStyle();
        valueStyle.font = ui.font14;
        this.timeValue = new Label("00:00", valueStyle);
        this.timeValue.setFontScale(0.57F);
        this.timeValue.setAlignment(16);
        // Align.right (16); the value's x comes from the width of the initial "00:00" text, 10
        // units in from the banner's right edge and one unit above its title's y.
        this.timeValue.setPosition(this.timeBanner.getRight() - this.timeValue.getWidth() - 10.0F, this.timeTitle.getY() + 1.0F);
        this.addActor(this.timeValue);
        this.bestTitle = new Label("Best Time", bigStyle);
        this.bestTitle.setFontScale(0.44F);
        this.bestTitle.setAlignment(8);
        this.bestTitle.setPosition(this.timeTitle.getX(), Utils.labelHeightOffset(this.bestTitle, 2.0F, Utils.imageHeightOffset(this.bestBanner, 2.0F, this.bestBanner.getY()), 3.0F));
        this.addActor(this.bestTitle);
        this.bestValue = new Label("00:00", valueStyle);
        this.bestValue.setFontScale(0.57F);
        this.bestValue.setAlignment(16);
        this.bestValue.setPosition(this.bestBanner.getRight() - this.bestValue.getWidth() - 10.0F, this.bestTitle.getY() + 1.0F);
        this.addActor(this.bestValue);
        this.bestMedal = new Image(ui.publicRegions.bestMedalRegion);
        ActorEffects.applyNearPropsAll(this.bestMedal);
        // The medal goes 151 units right of the banner's left edge, centred on the banner's height
        // and raised 2 units.
        this.bestMedal.setPosition(this.bestBanner.getX() + 151.0F, this.bestBanner.getTop() - this.bestBanner.getHeight() / 2.0F - this.bestMedal.getHeight() / 2.0F + 2.0F);
        this.addActor(this.bestMedal);
        ImageButton.ImageButtonStyle centerStyle = new ImageButton.ImageButtonStyle();
        // The background patch has 12-unit left and right caps and no top or bottom caps, so only
        // its middle stretches when the button widens.
        NinePatch cUp = new NinePatch(ui.menuRegions.buttonOrange, 12, 12, 0, 0);
        centerStyle.up = Utils.ninePatchDrawable(cUp, 56.0F, cUp);
        NinePatch cFg = new NinePatch(ui.publicRegions.centerButtonRegion);
        cFg.setMiddleWidth(24.0F);
        // A fixed middle size, 24 by 22 here, sets the drawn size of the foreground icon patch.
        cFg.setMiddleHeight(22.0F);
        centerStyle.imageUp = new NinePatchDrawable(cFg);
        NinePatch cDown = new NinePatch(ui.menuRegions.buttonOrangeDown, 12, 12, 0, 0);
        centerStyle.down = Utils.ninePatchDrawable(cDown, 56.0F, cDown);
        // When pressed, the icon is drawn through a DimmedPatchDrawable over the same patch; the
        // three buttons pass 9, 10 and 11.
        centerStyle.imageDown = new DimmedPatchDrawable(cFg, 9);
        this.centerButton = new ImageButton(centerStyle);
        // The centre button is centred with its bottom at 60; the side buttons sit 95 units either
        // side of centre at the same height.
        this.centerButton.setPosition(this.getWidth() / 2.0F - this.centerButton.getWidth() / 2.0F, 60.0F);
        this.addActor(this.centerButton);
        // Click ids are 0 for centre, 1 for left and 2 for right.
        this.centerButton.addListener(new MenuClickListener(this, 0));
        ImageButton.ImageButtonStyle leftStyle = new ImageButton.ImageButtonStyle();
        NinePatch lUp = new NinePatch(ui.menuRegions.buttonCyan, 12, 12, 0, 0);
        leftStyle.up = Utils.ninePatchDrawable(lUp, 56.0F, lUp);
        NinePatch lFg = new NinePatch(ui.publicRegions.leftButtonRegion, 0, 0, 0, 0);
        lFg.setMiddleHeight(21.0F);
        lFg.setMiddleWidth(27.0F);
        leftStyle.imageUp = new NinePatchDrawable(lFg);
        NinePatch lDown = new NinePatch(ui.menuRegions.buttonCyanDown, 12, 12, 0, 0);
        leftStyle.down = Utils.ninePatchDrawable(lDown, 56.0F, lDown);
        leftStyle.imageDown = new DimmedPatchDrawable(lFg, 10);
        this.leftButton = new ImageButton(leftStyle);
        this.leftButton.setPosition(this.getWidth() / 2.0F - 95.0F - this.leftButton.getWidth() / 2.0F, this.centerButton.getY());
        this.addActor(this.leftButton);
        this.leftButton.addListener(new MenuClickListener(this, 1));
        ImageButton.ImageButtonStyle rightStyle = new ImageButton.ImageButtonStyle();
        NinePatch rUp = new NinePatch(ui.menuRegions.buttonOrange, 12, 12, 0, 0);
        rightStyle.up = Utils.ninePatchDrawable(rUp, 56.0F, rUp);
        NinePatch rFg = new NinePatch(ui.publicRegions.rightButtonRegion);
        rFg.setMiddleWidth(17.0F);
        rFg.setMiddleHeight(20.0F);
        rightStyle.imageUp = new NinePatchDrawable(rFg);
        NinePatch rDown = new NinePatch(ui.menuRegions.buttonOrangeDown, 12, 12, 0, 0);
        rightStyle.down = Utils.ninePatchDrawable(rDown, 56.0F, rDown);
        rightStyle.imageDown = new DimmedPatchDrawable(rFg, 11);
        this.rightButton = new ImageButton(rightStyle);
        this.rightButton.setPosition(this.getWidth() / 2.0F + 95.0F - this.rightButton.getWidth() / 2.0F, this.centerButton.getY());
        this.addActor(this.rightButton);
        this.rightButton.addListener(new MenuClickListener(this, 2));
    }

    @Override
    public final void dismiss() {
        GameScreen screen = this.host;
        if (AdManager.config.isEnabled()) {
            // With ads enabled, the toolbar stops taking touches before the settings panel is
            // pushed.
            screen.toolbar.setTouchable(Touchable.disabled);
        }

        screen.pushPopup(screen.settingsPanel);
    }

    @Override
    public final void hideIfIdle() {
        GameState gs = GameState.INSTANCE;
        int t = gs.stage;
        // Adds one to the stored count for the current stage under "normal".
        gs.incrementTimesCount(t, "normal");
        gs.readTimesCount(t, "normal");
        Application app = Gdx.app;
        Application.ApplicationType type;
        if (app != null) {
            type = app.getType();
            type = Application.ApplicationType.Android;
        }

        GameApp game = this.host.game;
        // Selecting the stage before switching makes the initial screen open on that same stage.
        game.initialScreen.selectStage(t);
        game.setScreen(game.initialScreen, 1);
    }

    @Override
    public final void fadeIn() {
        this.active = false;
        // The buttons are hidden after the parent's fadeIn, so they end this call hidden whatever
        // the parent did.
        super.fadeIn();
        this.centerButton.setVisible(false);
        this.leftButton.setVisible(false);
        this.rightButton.setVisible(false);
    }
}
