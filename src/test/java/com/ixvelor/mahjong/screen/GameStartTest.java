/*
 * Starts a MyGame directly, without ScreenTest's saved-data setup, runs eight seconds of frames
 * for the loading, then checks that the game screen is current and that its stage holds the guide
 * board's tiles.
 */
package com.ixvelor.mahjong.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ixvelor.mahjong.GdxTest;
import com.ixvelor.mahjong.MyGame;
import com.ixvelor.mahjong.actor.MahjongImage;
import com.ixvelor.mahjong.desktop.DesktopDoodleHelper;

import org.junit.Test;

public class GameStartTest extends GdxTest {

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
