/*
 * Abstract base for popups drawn on the scroll-board image: init adds the board first, so it draws
 * behind everything else, sizes the group to the board, puts the title 3 pixels below the top edge
 * and only then hands over to the parent's init.
 */
package com.ixvelor.mahjong.actor.group;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.ixvelor.mahjong.assets.Assets;

public abstract class ScrollBoardPopGroup extends BoardPopGroup {

    protected Label title_label;

    protected void init(String title) {
        board =new Image(Assets.instance.game.scroll_board);
        addActor(board);
        setSize(board.getWidth(), board.getHeight());

        Label.LabelStyle labelStyle1 =new Label.LabelStyle();
        labelStyle1.font= Assets.instance.font_title_normal;
        title_label =new Label(title, labelStyle1);
        title_label.setFontScale(0.5f);
        title_label.setAlignment(Align.center);
        title_label.setPosition(getWidth()/2- title_label.getWidth()/2, getHeight()- title_label.getHeight()-3);
        addActor(title_label);

        // Runs last, so the parent's setup sees the group already sized to the board.
        super.init();
    }

}
