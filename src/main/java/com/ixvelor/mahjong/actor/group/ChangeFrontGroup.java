/*
 * Shows the available front styles as a grid of named thumbnails with a marker on the saved
 * choice. A click saves the new front, moves the marker, reloads the front assets, and then tells
 * the game screen.
 */
package com.ixvelor.mahjong.actor.group;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.ixvelor.mahjong.Data;
import com.ixvelor.mahjong.assets.Assets;
import com.ixvelor.mahjong.screen.GameScreen;

public class ChangeFrontGroup extends NormalBoardPopGroup {
    private GameScreen screen;
    private Image fronts[];
    private Label labels[];
    private Image front_checked;

    public ChangeFrontGroup(GameScreen screen) {
        this.screen = screen;
        init("FRONT STYLE", Assets.instance._public.big_board, 616f);
    }

    @Override
    protected void init(String title, TextureRegion region, float startY) {
        super.init(title, region, startY);
        fronts = new Image[Assets.instance._public.fronts.length];
        // Labels take their text from this array by the same index as fronts, so it needs at least
        // as many names as there are front assets.
        String names[] = new String[]{"CLASSIC", "FLOWERS", "EGYPT", "SWEETS", "FARM", "POKER", "CHRISTMAS"};
        LabelStyle labelStyle = new LabelStyle();
        labelStyle.font = Assets.instance.font_golden_36;
        labels = new Label[Assets.instance._public.fronts.length];
        for (int i = 0; i < fronts.length; i++) {
            fronts[i] = new Image(Assets.instance._public.fronts[i]);
            // The first six fronts alternate between two columns. Even indices sit 62 px from the
            // left edge, and odd ones have their right edge 62 px from the board's right. Index 6
            // and later are centred. Row i/2 steps down by height+40 from 110 px below the top, so
            // i=3 is right column, second row.
            fronts[i].setPosition(i < 6 ? 62 + (i % 2) * (fronts[i].getWidth() + getWidth() - 124 - fronts[i].getWidth() * 2) : getWidth() / 2 - fronts[i].getWidth() / 2, getHeight() - 110 - fronts[i].getHeight() - i / 2 * (fronts[i].getHeight() + 40f));
            addActor(fronts[i]);

            int finalI = i;
            fronts[i].addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    Data.instance.setFront(finalI);
                    front_checked.setPosition(fronts[finalI].getX() + fronts[finalI].getWidth() / 2 - front_checked.getWidth() / 2, fronts[finalI].getY() + fronts[finalI].getHeight() / 2 - front_checked.getHeight() / 2);
                    // Assets are reloaded before the screen is told, so changeFront sees the new
                    // front.
                    Assets.instance.updateFront();
                    screen.changeFront();
                }
            });

            labels[i] = new Label(names[i], labelStyle);
            labels[i].setAlignment(Align.bottom);
            labels[i].setFontScale(0.5f);
            labels[i].setPosition(fronts[i].getX() + fronts[i].getWidth() / 2 - labels[i].getWidth() / 2, fronts[i].getTop());
            addActor(labels[i]);
        }

        front_checked = new Image(Assets.instance._public.front_checked);
        int front = Data.instance.getCurFront();
        front_checked.setPosition(fronts[front].getX() + fronts[front].getWidth() / 2 - front_checked.getWidth() / 2, fronts[front].getY() + fronts[front].getHeight() / 2 - front_checked.getHeight() / 2);
        addActor(front_checked);
    }

    @Override
    public void closeCallBack() {
        screen.closeGroup(true);
    }
}
