/*
 * Opens the settings popup and each of its rows: six switches, the backdrop picker, the front
 * style picker, the how-to-play pages and the credits. The switch test taps every checkbox and
 * checks Data, the marks and the board, then restarts the game over the same preferences to see
 * that the switches were kept. The picker tests check Data's current choice and also that Assets
 * now holds the region taken from the chosen atlas.
 */
package com.ixvelor.mahjong.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ixvelor.mahjong.Constants;
import com.ixvelor.mahjong.Data;
import com.ixvelor.mahjong.MyGame;
import com.ixvelor.mahjong.actor.MahjongImage;
import com.ixvelor.mahjong.actor.group.ChangeDropGroup;
import com.ixvelor.mahjong.actor.group.CreditsGroup;
import com.ixvelor.mahjong.actor.group.SlideGroup;
import com.ixvelor.mahjong.assets.Assets;
import com.ixvelor.mahjong.desktop.DesktopDoodleHelper;

import java.util.Map;

import org.junit.Test;

public class SettingsTest extends ScreenTest {

    /**
     * True if any of the six switches is on; all six start on, as the six marks on opening show.
     */
    static boolean anySwitchOn() {
        Data d = Data.instance;
        return d.musicSwitch.is() || d.soundSwitch.is() || d.fitSwitch.is() || d.lightSwitch.is()
                || d.notificationSwitch.is() || d.showInfoSwitch.is();
    }

    @Test
    public void switchesActAndAreKeptAcrossARestart() {
        start(Map.of());
        press("SETTINGS");
        assertTrue(showing("HIGHLIGHT FREE TILES"));
        assertEquals(6, images(Assets.instance.game.checkbox_mark).size);
        // All switches start on, so one tap on each box turns that switch off.
        for (Image box : images(Assets.instance.game.checkbox_bg))
            press(box);
        assertFalse(anySwitchOn());
        assertEquals(0, images(Assets.instance.game.checkbox_mark).size);
        // With the switches off, the board no longer shows its TIME label.
        assertFalse(showing("TIME"));
        // With highlighting off, no tile is tinted.
        for (MahjongImage tile : find(MyGame.currentScreen.stage.getRoot(), MahjongImage.class))
            assertEquals(Color.WHITE, tile.getColor());

        game.pause();
        // Unlike start, restart leaves the preferences as they are, so the switches read back are
        // the ones saved at pause.
        restart(new DesktopDoodleHelper());
        assertFalse(anySwitchOn());
        press("SETTINGS");
        assertEquals(0, images(Assets.instance.game.checkbox_mark).size);
    }

    /** Opens the settings and the row button i (backdrop, front style, how to play, credits). */
    void openRow(int i) {
        press("SETTINGS");
        press(images(Assets.instance.game.icon_go).get(i));
    }

    @Test
    public void backdropPickerSetsAWonBackdropAndPreviewsALockedOne() {
        // With that gift saved, the second thumbnail can be chosen and sets drop 2, while the
        // third stays locked.
        start(Map.of("gift_2018_10", true));
        openRow(0);
        press(images(Assets.instance._public.thumbs[1]).first());
        assertEquals(2, Data.instance.getCurDrop());
        // Assets' bg must be the very region found in the chosen atlas, compared by identity.
        TextureAtlas bg2 = Assets.instance.assetManager.get(Constants.BG_ATLAS[2]);
        assertSame(bg2.findRegion("bg"), Assets.instance._public.bg);
        // queued once while the picker polls, so one unload frees it when the backdrop changes
        assertEquals(1, Assets.instance.assetManager.getReferenceCount(Constants.BG_ATLAS[2]));
        assertEquals(1, images(Assets.instance._public.bg).size);
        // the first page's hidden "previous page" arrow takes no tap
        press(find(all(ChangeDropGroup.class).first(), Button.class).get(2));
        assertTrue(showing("DEFAULT"));
        press(images(Assets.instance._public.thumbs[2]).first());
        // A locked backdrop opens the locked popup, which shows the thumbnail a second time, and
        // the current drop stays 2.
        assertTrue(showing("BACKDROP LOCKED!"));
        assertEquals(2, images(Assets.instance._public.thumbs[2]).size);
        assertEquals(2, Data.instance.getCurDrop());
    }

    @Test
    public void frontStylePickerChangesTheTiles() {
        start(Map.of());
        openRow(1);
        // fronts index 3 sets front 3, counted from 0, while backdrop index 1 set drop 2.
        press(images(Assets.instance._public.fronts[3]).first());
        assertEquals(3, Data.instance.getCurFront());
        TextureAtlas front3 = Assets.instance.assetManager.get(Constants.FRONT_ATLAS[3]);
        assertSame(front3.findRegion("bg"), Assets.instance.game.mahjong_bg);
    }

    @Test
    public void howToPlayPagesSwipe() {
        start(Map.of());
        openRow(2);
        SlideGroup pages = all(SlideGroup.class).first();
        // Starts the drag at (240, 300) in the pages' parent, converted to screen coordinates for
        // the input processor.
        Vector2 p = pages.getParent().localToScreenCoordinates(new Vector2(240, 300));
        InputProcessor input = Gdx.input.getInputProcessor();
        input.touchDown((int) p.x, (int) p.y, 0, 0);
        // A short 40-pixel move first, then one to 300 pixels left, a drag toward the next page.
        input.touchDragged((int) p.x - 40, (int) p.y, 0);
        input.touchDragged((int) p.x - 300, (int) p.y, 0);
        input.touchUp((int) p.x - 300, (int) p.y, 0, 0);
        frames(game, 1);
        // After a second the pager is on page 1 and has moved one parent width left, within one
        // pixel.
        assertEquals(1, pages.getCurrentPage());
        assertEquals(-pages.getParent().getWidth(), pages.getX(), 1);
    }

    @Test
    public void creditsOpenAndClose() {
        start(Map.of());
        openRow(3);
        assertTrue(showing("PRODUCER"));
        // The first Button in the credits group closes it and leaves the settings popup showing.
        press(find(all(CreditsGroup.class).first(), Button.class).first());
        assertFalse(showing("PRODUCER"));
        assertTrue(showing("HIGHLIGHT FREE TILES"));
    }
}
