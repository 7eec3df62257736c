/*
 * Base for the screen tests: start resets the saved preferences, fixes Data's login time and
 * builds a MyGame, and the helpers then find shown actors and drive them as a player would. all
 * gathers an actor type from the popup stage and then the main stage and drops any that are hidden
 * or sit under a hidden ancestor; text, showing and images narrow that list by label text or
 * texture region. press, go and key send input and then run frames so animations and transitions
 * finish before the next check, and go also asserts the screen it should reach.
 */
package com.ixvelor.mahjong.screen;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.ixvelor.mahjong.Data;
import com.ixvelor.mahjong.DoodleHelper;
import com.ixvelor.mahjong.GdxTest;
import com.ixvelor.mahjong.MyGame;
import com.ixvelor.mahjong.desktop.DesktopDoodleHelper;

import java.util.Calendar;
import java.util.Map;

/** A player past the guide, on 15 March 2021, driving the screens of the current MyGame. */
public abstract class ScreenTest extends GdxTest {
    /**
     * The MyGame built by the last start or restart; the helpers act on MyGame.currentScreen,
     * which belongs to this game.
     */
    protected MyGame game;

    protected MyGame start(Map<String, ?> saved) {
        return start(new DesktopDoodleHelper(), saved);
    }

    /** Fresh saved data (next level 1, plus saved), then the start and its loading animation. */
    protected MyGame start(DoodleHelper helper, Map<String, ?> saved) {
        Preferences prefs = Gdx.app.getPreferences("Mahjong GameData");
        // Clearing first removes keys left by earlier tests; saved is put after next_level, so a
        // test can override that key.
        prefs.clear();
        prefs.putInteger("next_level", 1);
        prefs.put(saved);
        prefs.flush();
        // The second preferences file is cleared too, so nothing in it carries over between tests.
        Gdx.app.getPreferences("Mahjong Flurry").clear();
        Calendar c = Calendar.getInstance();
        // Noon on one fixed day, set on Data before the game is created, so the calendar does not
        // follow the real clock.
        c.set(2021, Calendar.MARCH, 15, 12, 0);
        Data.instance.login_time = c.getTimeInMillis();
        return restart(helper);
    }

    protected MyGame restart(DoodleHelper helper) {
        game = new MyGame(helper);
        game.create();
        // Eight seconds of frames let the loading animation finish before a test acts.
        frames(game, 8);
        return game;
    }

    static boolean shown(Actor a) {
        // An actor counts as shown only if it and each ancestor up to the root are visible.
        for (; a != null; a = a.getParent())
            if (!a.isVisible()) return false;
        return true;
    }

    /** The shown actors of a type on the current screen, popups first. */
    static <T extends Actor> Array<T> all(Class<T> type) {
        // ui_stage first, so popups come before the main screen's actors in the list.
        Array<T> found = find(MyGame.currentScreen.ui_stage.getRoot(), type);
        found.addAll(find(MyGame.currentScreen.stage.getRoot(), type));
        // Walks backwards so that removeIndex does not skip the element after each removal.
        for (int i = found.size - 1; i >= 0; i--)
            if (!shown(found.get(i))) found.removeIndex(i);
        return found;
    }

    static Label text(String text) {
        for (Label l : all(Label.class))
            if (l.getText().toString().equals(text)) return l;
        // Fails the test naming the missing text; the return after fail is never reached.
        fail("no label " + text);
        return null;
    }

    static boolean showing(String text) {
        for (Label l : all(Label.class))
            if (l.getText().toString().equals(text)) return true;
        return false;
    }

    static Array<Image> images(TextureRegion region) {
        Array<Image> found = new Array<Image>();
        for (Image i : all(Image.class))
            if (i.getDrawable() instanceof TextureRegionDrawable
                    && ((TextureRegionDrawable) i.getDrawable()).getRegion() == region) found.add(i);
        return found;
    }

    /** A tap and the half second that follows it. */
    protected void press(Actor actor) {
        tap(actor);
        frames(game, 0.5f);
    }

    protected void press(String text) {
        press(text(text));
    }

    /** A tap that moves to another screen, and the transition. */
    protected void go(String text, UIScreen screen) {
        press(text);
        frames(game, 2);
        assertSame(screen, MyGame.currentScreen);
    }

    protected void key(int keycode) {
        Gdx.input.getInputProcessor().keyDown(keycode);
        // Both down and up reach the input processor, as with a real key press.
        Gdx.input.getInputProcessor().keyUp(keycode);
        frames(game, 0.5f);
    }
}
