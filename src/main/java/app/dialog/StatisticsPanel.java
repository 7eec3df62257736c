/*
 * Builds a statistics dialog of six stacked rows, each a box with a left-aligned title and a
 * right-aligned value, plus RESET and OK buttons along the bottom. Values are read from GameState
 * by refreshStats, which runs once during construction and can be called again to update the
 * labels. RESET passes action 0 to StatsButtonListener and OK passes action 1; closing goes
 * through dismiss, which asks the host to hide the dialog.
 */
package app.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

import app.assets.UiAssets;
import app.calendar.GameScreen;
import app.effects.ActorEffects;
import app.game.GameState;
import app.game.LayoutUtils;
import app.util.Utils;

public final class StatisticsPanel extends BaseDialog {
    /**
     * Screen that shows this panel; StatsButtonListener reaches it through this field.
     */
    public final GameScreen host;
    /**
     * titleLabels, valueLabels and icons are parallel arrays indexed by row.
     */
    public final Label[] titleLabels;
    public final Label[] valueLabels;
    public final Image[] icons;
    public final TextButton resetButton;
    public final TextButton okButton;

    public StatisticsPanel(GameScreen host) {
        super();
        this.host = host;

        UiAssets assets = UiAssets.INSTANCE;

        super.setupFrame("STATISTICS", assets.menuRegions.bigBoard, 580.0F, 0.0F);

        // Six rows; both label arrays take their length from this array.
        icons = new Image[6];
        Label.LabelStyle statLabelStyle = new Label.LabelStyle();
        statLabelStyle.font = assets.font14;
        titleLabels = new Label[icons.length];

        Label.LabelStyle statValueStyle = new Label.LabelStyle();
        statValueStyle.font = assets.font05;
        valueLabels = new Label[icons.length];

        // Each row adds its box, title and value in turn.
        for (int i = 0; i < icons.length; i++) {
            icons[i] = new Image(assets.publicRegions.boxRegion);
            ActorEffects.apply(icons[i]);
            // Each row steps down by box height plus 40, starting 145 below the top: with 40-high
            // boxes, row 3 is at getHeight() - 385.
            icons[i].setPosition(LayoutUtils.alignRightX(icons[i], 2.0F, this.getWidth() / 2.0F),
                    this.getHeight() - 145.0F - (icons[i].getHeight() + 40.0F) * i);
            addActor(icons[i]);

            titleLabels[i] = new Label("1", statLabelStyle);
            titleLabels[i].setFontScale(0.45F);
            titleLabels[i].setAlignment(Align.left);
            // The title sits at a 25-unit offset from the box's offset point; the value label is
            // then placed 23 below the title.
            titleLabels[i].setPosition(icons[i].getX(), Utils.labelHeightOffset(titleLabels[i], 2.0F,
                    Utils.imageHeightOffset(icons[i], 2.0F, icons[i].getY()), 25.0F));
            addActor(titleLabels[i]);

            valueLabels[i] = new Label("1", statValueStyle);
            valueLabels[i].setFontScale(0.5F);
            valueLabels[i].setAlignment(Align.right);
            // The value label's right edge ends 2 units inside the box's right edge, using the
            // label's width at this point.
            valueLabels[i].setPosition(icons[i].getRight() - valueLabels[i].getWidth() - 2.0F,
                    titleLabels[i].getY() - 23.0F);
            addActor(valueLabels[i]);
        }

        // Row order here must match the value order in refreshStats.
        titleLabels[0].setText("GAMES PLAYED");
        titleLabels[1].setText("GAMES WON");
        titleLabels[2].setText("WINNING STREAK");
        titleLabels[3].setText("WIN RATE");
        titleLabels[4].setText("3 STARS WON");
        titleLabels[5].setText("BEST TIME");

        // Values are filled once the titles exist, giving the initial display.
        refreshStats();

        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle();
        NinePatch offPatch = new NinePatch(assets.menuRegions.buttonCloseDown, 12, 12, 0, 0);
        buttonStyle.up = Utils.ninePatchDrawable(offPatch, 102.0F, offPatch);
        buttonStyle.font = assets.font03;
        NinePatch onPatch = new NinePatch(assets.menuRegions.buttonClose, 12, 12, 0, 0);
        buttonStyle.down = Utils.ninePatchDrawable(onPatch, 102.0F, onPatch);
        buttonStyle.fontColor = assets.font03.getColor();
        buttonStyle.downFontColor = new Color(assets.font03.getColor()).mul(1.0F, 1.0F, 1.0F, 0.7F);

        resetButton = new TextButton("RESET", buttonStyle);
        resetButton.getLabel().setFontScale(0.5F);
        // Width equals the patch's total width, which is the width of its source region.
        resetButton.setWidth(offPatch.getTotalWidth());
        // RESET is centered 80 left of the panel's middle and OK 80 right, both 58 above the
        // bottom.
        resetButton.setPosition(this.getWidth() / 2.0F - 80.0F - resetButton.getWidth() / 2.0F, 58.0F);
        addActor(resetButton);
        // Action 0 routes to the reset branch of StatsButtonListener.
        resetButton.addListener(new StatsButtonListener(this, 0));

        TextButton.TextButtonStyle okButtonStyle = new TextButton.TextButtonStyle();
        NinePatch okOffPatch = new NinePatch(assets.menuRegions.buttonOrange, 12, 12, 0, 0);
        okButtonStyle.up = Utils.ninePatchDrawable(okOffPatch, 102.0F, okOffPatch);
        okButtonStyle.font = assets.font02;
        NinePatch okOnPatch = new NinePatch(assets.menuRegions.buttonOrangeDown, 12, 12, 0, 0);
        okButtonStyle.down = Utils.ninePatchDrawable(okOnPatch, 102.0F, okOnPatch);
        okButtonStyle.fontColor = assets.font02.getColor();
        okButtonStyle.downFontColor = new Color(assets.font02.getColor()).mul(1.0F, 1.0F, 1.0F, 0.7F);

        okButton = new TextButton("OK", okButtonStyle);
        okButton.getLabel().setFontScale(0.5F);
        okButton.setWidth(okOffPatch.getTotalWidth());
        okButton.setPosition(this.getWidth() / 2.0F + 80.0F - okButton.getWidth() / 2.0F, resetButton.getY());
        addActor(okButton);
        // Action 1 falls to the listener's default branch, which dismisses.
        okButton.addListener(new StatsButtonListener(this, 1));
    }

    @Override
    public final void dismiss() {
        // Only hides the dialog; no resume call is made here.
        host.hideDialog();
    }

    public final void refreshStats() {
        // String concatenation turns each counter into its decimal text.
        valueLabels[0].setText("" + GameState.INSTANCE.gamesPlayed);
        valueLabels[1].setText("" + GameState.INSTANCE.gamesWon);
        valueLabels[2].setText("" + GameState.INSTANCE.winStreak);

        // Guards the division: with no games played the rate shows -%. With 2 won of 3 played, 2 *
        // 100 / 3 = 66.67 is formatted with no decimals as 67%.
        if (GameState.INSTANCE.gamesPlayed != 0) {
            Label rateLabel = valueLabels[3];
            float won = (float) GameState.INSTANCE.gamesWon;
            float percent = 100.0F;
            float played = GameState.INSTANCE.gamesPlayed;
            rateLabel.setText(String.format("%.0f", won * percent / played) + "%");
        } else {
            valueLabels[3].setText("-%");
        }

        valueLabels[4].setText("" + GameState.INSTANCE.threeStarWins);

        // A best time of zero means none is recorded and shows -:-.
        if (GameState.INSTANCE.bestTime == 0.0F) {
            valueLabels[5].setText("-:-");
        } else {
            Label timeLabel = valueLabels[5];
            // Minutes come from the remainder within 3600, so whole hours are dropped: 3725.4
            // gives 125.4 / 60 = 2, and 3725.4 mod 60 gives 5, shown as 02:05.
            String minutes = String.format("%02d", (int) (GameState.INSTANCE.bestTime % 3600.0F / 60.0F));
            String seconds = String.format("%02d", (int) (GameState.INSTANCE.bestTime % 60.0F));
            timeLabel.setText(minutes + ":" + seconds);
        }
    }
}
