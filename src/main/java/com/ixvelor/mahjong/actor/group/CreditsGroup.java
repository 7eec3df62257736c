/*
 * Builds a credits board with five rows. Each row has a gray bar, a role label at its left edge
 * and a name label at its right edge.
 */
package com.ixvelor.mahjong.actor.group;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.ixvelor.mahjong.assets.Assets;
import com.ixvelor.mahjong.screen.UIScreen;

public class CreditsGroup extends NormalBoardPopGroup {
    Image gray_bar[];
    Label textLabels[], nameLabels[];

    UIScreen screen;

    public CreditsGroup(UIScreen screen) {
        this.screen = screen;
        init("CREDITS", Assets.instance._public.big_board);
    }

    @Override
    protected void init(String title, TextureRegion region) {
        super.init(title, region);
        gray_bar = new Image[5];
        LabelStyle labelStyle = new LabelStyle();
        labelStyle.font = Assets.instance.font_beige_36;
        textLabels = new Label[5];
        LabelStyle labelStyle2 = new LabelStyle();
        labelStyle2.font = Assets.instance.font_golden_36;
        nameLabels = new Label[5];
        for (int i = 0; i < gray_bar.length; i++) {
            gray_bar[i] = new Image(Assets.instance.game.gray_bar);
            // Bars are stacked downward from 170 px below the top, with a 40 px gap between them.
            gray_bar[i].setPosition(getWidth() / 2 - gray_bar[i].getWidth() / 2, getHeight() - 170 - i * (gray_bar[i].getHeight() + 40));
            addActor(gray_bar[i]);

            // The label is created with placeholder text. The real role is set after the loop,
            // once every row has been placed.
            textLabels[i] = new Label("1", labelStyle);
            textLabels[i].setFontScale(0.5f);
            textLabels[i].setAlignment(Align.left);
            textLabels[i].setPosition(gray_bar[i].getX(), gray_bar[i].getY() + 5);
            addActor(textLabels[i]);

            nameLabels[i] = new Label("1", labelStyle2);
            nameLabels[i].setFontScale(0.5f);
            nameLabels[i].setAlignment(Align.right);
            // The right edge sits 5 px inside the bar. The label is vertically centred on the bar
            // and raised 2 px. Its width here comes from the placeholder text, not the later name.
            nameLabels[i].setPosition(gray_bar[i].getRight() - nameLabels[i].getWidth() - 5, gray_bar[i].getY() + gray_bar[i].getHeight() / 2 - nameLabels[i].getHeight() / 2 + 2);
            nameLabels[i].setAlignment(Align.right);
            addActor(nameLabels[i]);
        }
        // The arrays hold exactly five rows, matching these fixed assignments at indices 0 to 4.
        textLabels[0].setText("PRODUCER");
        textLabels[1].setText("PROGRAMMER");
        textLabels[2].setText("ARTIST");
        textLabels[3].setText("QA");
        textLabels[4].setText("ANIMATOR");

        nameLabels[0].setText("Alex Morgan");
        nameLabels[1].setText("Kit");
        nameLabels[2].setText("Birch");
        nameLabels[3].setText("Noor");
        nameLabels[4].setText("Dane");
    }

    /**
     * Closing goes through the screen rather than closeGroup here.
     */
    @Override
    public void closeCallBack() {
        screen.closeGroup(true);
    }
}
