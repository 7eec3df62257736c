/*
 * Checks how the back and escape keys and dialog buttons move between popups and screens; back
 * sends a key, waits two seconds and asserts the screen it lands on. The first test walks one
 * fixed path through the settings popup, the exit dialog, the level select screens, the chapter
 * title's button and the daily gift popup, closing each popup with a key before leaving its
 * screen. The second test spies on Gdx.app so that YES in the exit dialog can be checked to call
 * exit without ending the test run, and restores the real application in finally.
 */
package com.ixvelor.mahjong.screen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.doNothing;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.ixvelor.mahjong.MyGame;
import com.ixvelor.mahjong.actor.group.TitleGroup;
import com.ixvelor.mahjong.actor.spine.ShowSpineActor;

import java.util.Map;

import org.junit.Test;

public class NavigationTest extends ScreenTest {

    void back(int keycode, UIScreen to) {
        key(keycode);
        frames(game, 2);
        assertSame(to, MyGame.currentScreen);
    }

    @Test
    public void backClosesThePopupFirstThenLeavesTheScreen() {
        start(Map.of());
        press("SETTINGS");
        // Escape closes the settings popup, seen by its first row label going away.
        key(Keys.ESCAPE);
        assertFalse(showing("HIGHLIGHT FREE TILES"));
        // With no popup open on the game screen, back opens the exit dialog; a second back closes
        // the dialog instead of exiting.
        key(Keys.BACK);
        assertTrue(showing("Do you want to EXIT?"));
        key(Keys.BACK);
        assertFalse(showing("Do you want to EXIT?"));

        press("GAME");
        go("LEVELS", game.selectScreen);
        go("CHAPTER 1", game.selectLevelScreen);
        back(Keys.ESCAPE, game.selectScreen);
        back(Keys.ESCAPE, game.gameScreen);
        press("GAME");
        go("LEVELS", game.selectScreen);
        // The first button inside the shown TitleGroup goes straight back to the game screen.
        press(find(all(TitleGroup.class).first(), Button.class).first());
        frames(game, 2);
        assertSame(game.gameScreen, MyGame.currentScreen);

        go("DAILY", game.dailyScreen);
        // On fresh data the gift is locked, so its popup opens; the first back closes only the
        // popup and the second leaves the daily screen.
        press(all(ShowSpineActor.class).first());
        assertTrue(showing("BACKDROP LOCKED!"));
        back(Keys.BACK, game.dailyScreen);
        assertFalse(showing("BACKDROP LOCKED!"));
        back(Keys.BACK, game.gameScreen);
    }

    @Test
    public void yesInTheExitDialogEndsTheApp() {
        start(Map.of());
        key(Keys.BACK);
        Application app = Gdx.app;
        // The spy wraps the real application and doNothing keeps exit from ending the test run,
        // while verify still sees the call.
        Gdx.app = spy(app);
        doNothing().when(Gdx.app).exit();
        try {
            press("YES");
            verify(Gdx.app).exit();
        } finally {
            Gdx.app = app;
        }
        // Runs after the real application is back in Gdx.app, so pause and dispose do not go
        // through the spy.
        game.pause();
        game.dispose();
    }
}
