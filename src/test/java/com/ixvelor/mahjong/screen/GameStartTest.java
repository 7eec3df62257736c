package com.ixvelor.mahjong.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.ixvelor.mahjong.GdxTest;
import com.ixvelor.mahjong.MyGame;
import com.ixvelor.mahjong.actor.MahjongImage;
import com.ixvelor.mahjong.desktop.DesktopDoodleHelper;

import org.junit.Test;

public class GameStartTest extends GdxTest {

    static <T extends Actor> Array<T> find(Group root, Class<T> type) {
        Array<T> found = new Array<T>();
        for (Actor a : root.getChildren()) {
            if (type.isInstance(a)) found.add(type.cast(a));
            if (a instanceof Group) found.addAll(find((Group) a, type));
        }
        return found;
    }

    @Test
    public void launchLoadsAndShowsTheFirstBoard() {
        MyGame game = new MyGame(new DesktopDoodleHelper());
        game.create();
        frames(game, 8);
        assertSame(game.gameScreen, MyGame.currentScreen);
        // level 0 is the guide: 18 tiles
        assertEquals(18, find(game.gameScreen.stage.getRoot(), MahjongImage.class).size);
    }
}
