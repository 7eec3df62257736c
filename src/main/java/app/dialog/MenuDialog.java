/*
 * Pause-menu popup for the game screen. The constructor builds the shared small button style,
 * creates seven text buttons with it, and then calls buildScaledPopup. This class overrides
 * buildScaledPopup to add the buttons and a hidden "new" badge, attach a MenuButtonListener with a
 * distinct action code to each button, and run layoutButtons. layoutButtons picks one of two
 * stacks from GameState.rows, and can run again later when that setting changes. dismiss closes
 * the dialog and also resumes a paused game.
 */
package app.dialog;

import app.assets.UiAssets;
import screen.GameScreen;
import app.game.GameState;
import app.util.Utils;
import effects.ActorEffects;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public final class MenuDialog extends BaseDialog {
    public final TextButton dailyChallengeButton;
    public final TextButton freeHintButton;
    public final TextButton.TextButtonStyle smallButtonStyle;
    public final TextButton settingsButton;
    /**
     * Up-state patch of the small style; its total width becomes every button's width in
     * createButton.
     */
    public final NinePatch smallButtonBackground;
    public final TextButton levelsButton;
    public final TextButton howToPlayButton;
    public final TextButton statisticsButton;
    public final TextButton restartButton;
    /**
     * Created inside buildScaledPopup, so it stays null until that call. It is shown only in the
     * rows == 2 layout, while the daily challenge has not been entered.
     */
    public Image newBadge;
    public final GameScreen owner;
    /**
     * Vertical gap between consecutive stacked buttons.
     */
    public final int buttonSpacing = 15;
    /**
     * Space kept at the panel top above the first button, which starts at getHeight() -
     * headerHeight + 8.
     */
    public final int headerHeight = 90;

    public MenuDialog(GameScreen gameScreen) {
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
        NinePatch ninePatch = new NinePatch(UiAssets.INSTANCE.menuRegions.altButtonUp, 12, 12, 0, 0);
        textButtonStyle.up = Utils.ninePatchDrawable(ninePatch, 249.0f, ninePatch);
        textButtonStyle.font = UiAssets.INSTANCE.font03;
        NinePatch ninePatch2 = new NinePatch(UiAssets.INSTANCE.menuRegions.altButtonDown, 12, 12, 0, 0);
        textButtonStyle.down = Utils.ninePatchDrawable(ninePatch2, 249.0f, ninePatch2);
        textButtonStyle.fontColor = UiAssets.INSTANCE.font03.getColor();
        textButtonStyle.downFontColor = new Color(UiAssets.INSTANCE.font03.getColor()).mul(1.0f, 1.0f, 1.0f, 0.7f);
        // The small style and its background patch must be assigned before the createButton calls
        // below, because each button takes this style and this patch's width.
        this.smallButtonStyle = new TextButton.TextButtonStyle();
        this.smallButtonBackground = new NinePatch(UiAssets.INSTANCE.menuRegions.buttonUp, 12, 12, 0, 0);
        this.smallButtonStyle.up = Utils.ninePatchDrawable(this.smallButtonBackground, 249.0f, this.smallButtonBackground);
        this.smallButtonStyle.font = UiAssets.INSTANCE.font02;
        NinePatch ninePatch3 = new NinePatch(UiAssets.INSTANCE.menuRegions.buttonDown, 12, 12, 0, 0);
        this.smallButtonStyle.down = Utils.ninePatchDrawable(ninePatch3, 249.0f, ninePatch3);
        this.smallButtonStyle.fontColor = UiAssets.INSTANCE.font02.getColor();
        this.smallButtonStyle.downFontColor = new Color(UiAssets.INSTANCE.font02.getColor()).mul(1.0f, 1.0f, 1.0f, 0.7f);
        this.levelsButton = createButton("LEVELS");
        this.howToPlayButton = createButton("HOW TO PLAY");
        this.statisticsButton = createButton("STATISTICS");
        this.restartButton = createButton("RESTART");
        this.freeHintButton = createButton("FREE HINT");
        this.dailyChallengeButton = createButton("DAILY CHALLENGE");
        this.settingsButton = createButton("SETTINGS");
        // owner and all seven buttons are set before buildScaledPopup, because the override adds
        // these buttons and creates listeners that later reach owner through this dialog.
        this.owner = gameScreen;
        // The initial panel size uses the same arguments that layoutButtons applies for the same
        // rows value: 617 and 20 for rows == 2, otherwise 535 and 0.
        if (GameState.INSTANCE.rows == 2) {
            buildScaledPopup("MENU", UiAssets.INSTANCE.menuRegions.dialogPanel, 617, 20.0f);
        } else {
            buildScaledPopup("MENU", UiAssets.INSTANCE.menuRegions.dialogPanel, 535, 0.0f);
        }
    }

    @Override
    public final void dismiss() {
        this.owner.closeDialog();
        // Unlike the other dialogs in this package, dismissing the menu also calls resumeIfPaused
        // on the owner.
        this.owner.resumeIfPaused();
    }

    @Override
    public final void buildScaledPopup(String str, TextureRegion textureRegion, float f, float f2) {
        // The title passed up is always "MENU", whatever str holds.
        super.buildScaledPopup("MENU", textureRegion, f, f2);
        addActor(this.statisticsButton);
        addActor(this.howToPlayButton);
        addActor(this.levelsButton);
        addActor(this.restartButton);
        addActor(this.dailyChallengeButton);
        addActor(this.settingsButton);
        addActor(this.freeHintButton);
        // The badge is added after the buttons, so it draws over the daily challenge button it
        // overlaps. Making it untouchable lets taps pass through to that button.
        this.newBadge = new Image(UiAssets.INSTANCE.publicRegions.newBadge);
        ActorEffects.prepare(this.newBadge);
        addActor(this.newBadge);
        this.newBadge.setVisible(false);
        this.newBadge.setTouchable(Touchable.disabled);
        // These codes match MenuButtonListener's switch: 0 settings, 1 daily challenge, 2
        // statistics, 3 how to play, 4 restart, 5 levels, 6 free hint.
        this.settingsButton.addListener(new MenuButtonListener(this, 0));
        this.dailyChallengeButton.addListener(new MenuButtonListener(this, 1));
        this.statisticsButton.addListener(new MenuButtonListener(this, 2));
        this.howToPlayButton.addListener(new MenuButtonListener(this, 3));
        this.restartButton.addListener(new MenuButtonListener(this, 4));
        this.levelsButton.addListener(new MenuButtonListener(this, 5));
        this.freeHintButton.addListener(new MenuButtonListener(this, 6));
        // Layout runs last, once the panel exists and every button and the badge are added, since
        // positions depend on getWidth and getHeight.
        layoutButtons();
    }

    /**
     * Every button shares the one smallButtonStyle object, so a change to that style restyles all
     * seven.
     */
    public final TextButton createButton(String str) {
        TextButton textButton = new TextButton(str, this.smallButtonStyle);
        textButton.getLabel().setFontScale(0.4f);
        textButton.setWidth(this.smallButtonBackground.getTotalWidth());
        return textButton;
    }

    /**
     * Stacks the visible buttons top-down, each placed buttonSpacing below the bottom of the one
     * above. resizePanel runs first in both branches, so later getHeight reads use the new size.
     * For panel height H and button height h, restart's y is H - 97 - h and levels' y is H - 112 -
     * 2h. The rows == 2 stack has six buttons: restart, levels, daily challenge, settings, how to
     * play, statistics.
     */
    public final void layoutButtons() {
        if (GameState.INSTANCE.rows == 2) {
            resizePanel(617, 20.0f);
            this.settingsButton.setVisible(true);
            this.freeHintButton.setVisible(false);
            this.restartButton.setPosition((getWidth() / 2.0f) - (this.restartButton.getWidth() / 2.0f), (((getHeight() - this.headerHeight) + 8.0f) - this.buttonSpacing) - this.restartButton.getHeight());
            this.levelsButton.setPosition((getWidth() / 2.0f) - (this.levelsButton.getWidth() / 2.0f), (this.restartButton.getY() - this.buttonSpacing) - this.levelsButton.getHeight());
            this.dailyChallengeButton.setVisible(true);
            // Daily challenge and settings are centred using levelsButton's width. This gives the
            // same x only because createButton gives every button one width.
            this.dailyChallengeButton.setPosition((getWidth() / 2.0f) - (this.levelsButton.getWidth() / 2.0f), (this.levelsButton.getY() - this.buttonSpacing) - this.dailyChallengeButton.getHeight());
            // XOR with true negates dailyEntered, so the badge stays visible until the daily
            // challenge has been entered.
            this.newBadge.setVisible(GameState.INSTANCE.dailyEntered ^ true);
            // Centres the badge on the daily challenge button's top-right corner, then shifts it 7
            // left and 8 down.
            this.newBadge.setPosition((this.dailyChallengeButton.getRight() - (this.newBadge.getWidth() / 2.0f)) - 7.0f, (this.dailyChallengeButton.getTop() - (this.newBadge.getHeight() / 2.0f)) - 8.0f);
            this.settingsButton.setPosition((getWidth() / 2.0f) - (this.levelsButton.getWidth() / 2.0f), (this.dailyChallengeButton.getY() - this.buttonSpacing) - this.settingsButton.getHeight());
            this.howToPlayButton.setPosition((getWidth() / 2.0f) - (this.howToPlayButton.getWidth() / 2.0f), (this.settingsButton.getY() - this.buttonSpacing) - this.howToPlayButton.getHeight());
            this.statisticsButton.setPosition((getWidth() / 2.0f) - (this.statisticsButton.getWidth() / 2.0f), (this.howToPlayButton.getY() - this.buttonSpacing) - this.statisticsButton.getHeight());
            return;
        }
        // Any rows value other than 2 hides daily challenge, settings and the badge. It leaves a
        // five-button stack with free hint at the bottom.
        resizePanel(535, 0.0f);
        this.dailyChallengeButton.setVisible(false);
        this.settingsButton.setVisible(false);
        this.freeHintButton.setVisible(true);
        this.newBadge.setVisible(false);
        this.restartButton.setPosition((getWidth() / 2.0f) - (this.restartButton.getWidth() / 2.0f), (((getHeight() - this.headerHeight) + 8.0f) - this.buttonSpacing) - this.restartButton.getHeight());
        this.levelsButton.setPosition((getWidth() / 2.0f) - (this.levelsButton.getWidth() / 2.0f), (this.restartButton.getY() - this.buttonSpacing) - this.levelsButton.getHeight());
        this.howToPlayButton.setPosition((getWidth() / 2.0f) - (this.howToPlayButton.getWidth() / 2.0f), (this.levelsButton.getY() - this.buttonSpacing) - this.howToPlayButton.getHeight());
        this.statisticsButton.setPosition((getWidth() / 2.0f) - (this.statisticsButton.getWidth() / 2.0f), (this.howToPlayButton.getY() - this.buttonSpacing) - this.statisticsButton.getHeight());
        this.freeHintButton.setPosition((getWidth() / 2.0f) - (this.freeHintButton.getWidth() / 2.0f), (this.statisticsButton.getY() - this.buttonSpacing) - this.freeHintButton.getHeight());
    }
}
