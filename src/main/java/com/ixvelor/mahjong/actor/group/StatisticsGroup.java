/*
 * Builds a popup panel that lists six play statistics taken from Data.instance. Each statistic is
 * a gray bar with a name label on the left and a value label on the right, and the panel ends with
 * RESET and OK buttons. The constructor passes the title and the big board texture to init. init
 * lays out the rows, fills in the values through updateText and hooks both buttons to the owning
 * GameScreen. updateText can be called again later to refresh the values without rebuilding the
 * panel.
 */
package com.ixvelor.mahjong.actor.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.ixvelor.mahjong.Data;
import com.ixvelor.mahjong.assets.Assets;
import com.ixvelor.mahjong.screen.GameScreen;

public class StatisticsGroup extends NormalBoardPopGroup {
    Image[] gray_bar;
    Label[] nameLabels;
    Label[] valueLabels;
    TextButton resetButton, okButton;
    GameScreen screen;

    public StatisticsGroup(GameScreen screen) {
        // The screen must be stored before init runs, because the button listeners read this field
        // when they are clicked.
        this.screen = screen;

        String textString = "STATISTICS";
        TextureRegion backgroundRegion = Assets.instance._public.big_board;

        init(textString, backgroundRegion);
    }


    @Override
    protected void init(String text, TextureRegion backgroundRegion) {
        super.init(text, backgroundRegion);

        gray_bar = new Image[6];
        Label.LabelStyle nameStyle = new Label.LabelStyle();
        nameStyle.font = Assets.instance.font_beige_36;
        nameLabels = new Label[gray_bar.length];

        Label.LabelStyle valueStyle = new Label.LabelStyle();
        valueStyle.font = Assets.instance.font_golden_36;
        valueLabels = new Label[gray_bar.length];

        for (int i = 0; i < gray_bar.length; i++) {
            gray_bar[i] = new Image(Assets.instance.game.gray_bar);
            // Rows stack downward from 145 units below the panel top, with a 25-unit gap. For
            // example, with a bar height of 40, row 0 sits at height-145 and row 1 at height-210.
            gray_bar[i].setPosition(getWidth() / 2f - gray_bar[i].getWidth() / 2f, getHeight() - 145f - i * (gray_bar[i].getHeight() + 25f));
            addActor(gray_bar[i]);

            // The placeholder text "1" gives the label a measured height and width, which the
            // positioning below relies on; the real text is set afterwards.
            nameLabels[i] = new Label("1", nameStyle);
            nameLabels[i].setFontScale(0.5f);
            nameLabels[i].setAlignment(Align.left);
            nameLabels[i].setPosition(gray_bar[i].getX(), gray_bar[i].getY() + gray_bar[i].getHeight() / 2f - nameLabels[i].getHeight() / 2f + 2f);
            addActor(nameLabels[i]);

            valueLabels[i] = new Label("1", valueStyle);
            valueLabels[i].setFontScale(0.5f);
            valueLabels[i].setAlignment(Align.right);
            // The x position is computed from the placeholder's width, so the label's right edge
            // sits 2 units inside the bar. With Align.right, longer or shorter values stay against
            // that edge.
            valueLabels[i].setPosition(gray_bar[i].getRight() - valueLabels[i].getWidth() - 2f, nameLabels[i].getY());
            addActor(valueLabels[i]);
        }

        // The order of these names must match the value indexes that updateText fills.
        nameLabels[0].setText("GAMES PLAYED");
        nameLabels[1].setText("GAMES WON");
        nameLabels[2].setText("WINNING STREAK");
        nameLabels[3].setText("WIN RATE");
        nameLabels[4].setText("3 STARS WON");
        nameLabels[5].setText("BEST TIME");

        // This call needs valueLabels to exist, so it has to come after the loop.
        updateText();


        TextButton.TextButtonStyle resetButtonStyle = new TextButton.TextButtonStyle();
        // The nine-patch splits only horizontally, with 12-pixel caps. Widening the middle to 102
        // gives a total width of 12+102+12 = 126, which becomes the button width below.
        NinePatch up_patch_reset = new NinePatch(Assets.instance._public.button_cyan, 12, 12, 0, 0);
        up_patch_reset.setMiddleWidth(102f);
        resetButtonStyle.up = new NinePatchDrawable(up_patch_reset);
        resetButtonStyle.font = Assets.instance.font_button_cyan;
        NinePatch down_patch_reset = new NinePatch(Assets.instance._public.button_cyan_down, 12, 12, 0, 0);
        down_patch_reset.setMiddleWidth(102f);
        resetButtonStyle.down = new NinePatchDrawable(down_patch_reset);
        resetButtonStyle.fontColor = Assets.instance.font_button_cyan.getColor();
        // The color is copied before mul, so the shared font color is not changed. The pressed
        // text uses that color at 70 percent alpha.
        resetButtonStyle.downFontColor = new Color(Assets.instance.font_button_cyan.getColor()).mul(1f, 1f, 1f, 0.7f);

        resetButton = new TextButton("RESET", resetButtonStyle);
        resetButton.getLabel().setFontScale(0.5f);
        resetButton.setWidth(up_patch_reset.getTotalWidth());
        // RESET is centered 80 units left of the panel center and OK 80 units right, both at y 58.
        resetButton.setPosition(getWidth() / 2f - 80f - resetButton.getWidth() / 2f, 58f);
        addActor(resetButton);

        resetButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                screen.showReset();
            }
        });


        TextButton.TextButtonStyle okButtonStyle = new TextButton.TextButtonStyle();
        NinePatch up_patch_ok = new NinePatch(Assets.instance._public.button_orange, 12, 12, 0, 0);
        up_patch_ok.setMiddleWidth(102f);
        okButtonStyle.up = new NinePatchDrawable(up_patch_ok);
        okButtonStyle.font = Assets.instance.font_button_orange;
        NinePatch down_patch_ok = new NinePatch(Assets.instance._public.button_orange_down, 12, 12, 0, 0);
        down_patch_ok.setMiddleWidth(102f);
        okButtonStyle.down = new NinePatchDrawable(down_patch_ok);
        okButtonStyle.fontColor = Assets.instance.font_button_orange.getColor();
        okButtonStyle.downFontColor = new Color(Assets.instance.font_button_orange.getColor()).mul(1f, 1f, 1f, 0.7f);

        okButton = new TextButton("OK", okButtonStyle);
        okButton.getLabel().setFontScale(0.5f);
        okButton.setWidth(up_patch_ok.getTotalWidth());
        okButton.setPosition(getWidth() / 2f + 80f - okButton.getWidth() / 2f, resetButton.getY());
        addActor(okButton);

        okButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                closeCallBack();
            }
        });
    }

    public GameScreen getScreen() {
        return screen;
    }

    public void updateText() {
        valueLabels[0].setText(Data.instance.getStatPlayedNum() + "");
        valueLabels[1].setText(Data.instance.getStatWonNum() + "");
        valueLabels[2].setText(Data.instance.getStatBestStreakNum() + "");

        // The guard avoids dividing by zero before any game has been played. The rate is rounded
        // by %.0f; for example, 7 won of 9 played gives 77.78, shown as "78%".
        if (Data.instance.getStatPlayedNum() != 0) {
            valueLabels[3].setText(String.format("%.0f", Data.instance.getStatWonNum() * 100f / Data.instance.getStatPlayedNum()) + "%");
        }else{
            valueLabels[3].setText("-%");
        }

        valueLabels[4].setText(Data.instance.getStatPerfectNum() + "");

        float best_time = Data.instance.getStatBestTime();
        // A best time of 0 is treated as no recorded time.
        if (best_time == 0) {
            valueLabels[5].setText("-:-");
        } else {
            // Minutes are (t mod 3600)/60 and seconds are t mod 60, each padded to two digits, so
            // whole hours are dropped. For example, 3725.4 gives 125.4/60 = 2 and 5, shown as
            // "02:05".
            valueLabels[5].setText(String.format("%02d", ((int) (best_time % 3600f / 60f))) + ":" + String.format("%02d", ((int) (best_time % 60f))));
        }
    }

    @Override
    public void closeCallBack() {
        screen.closeGroup(true);
    }
}
