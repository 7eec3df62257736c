/*
 * Plays chapter 1 boards on one headless game started past the guide, tapping tiles and captioned
 * buttons through the real input processor. Time advances only through frames. isOpen restates the
 * open-tile rule from board coordinates, so tests can compare it with the game's isLight flag and
 * solve a deal themselves. Data carries over between tests in the class, so tests read values like
 * getHint, getNextLevel and getLevelTimes before acting instead of assuming fresh ones. Each test
 * opens its own board first.
 */
package com.ixvelor.mahjong.screen;

import static com.ixvelor.mahjong.GdxTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.ixvelor.mahjong.Data;
import com.ixvelor.mahjong.MyGame;
import com.ixvelor.mahjong.PlatformManager;
import com.ixvelor.mahjong.actor.MahjongImage;
import com.ixvelor.mahjong.actor.group.GameGroup;
import com.ixvelor.mahjong.actor.group.HtpGroup;
import com.ixvelor.mahjong.actor.group.NoHintGroup;
import com.ixvelor.mahjong.actor.group.ResetGroup;
import com.ixvelor.mahjong.actor.group.StatisticsGroup;
import com.ixvelor.mahjong.actor.group.VictoryGroup;
import com.ixvelor.mahjong.actor.group.VideoNotReadyGroup;
import com.ixvelor.mahjong.actor.particle.ShowParticleActor;
import com.ixvelor.mahjong.actor.spine.ShowSpineActor;
import com.ixvelor.mahjong.assets.Assets;
import com.ixvelor.mahjong.desktop.DesktopDoodleHelper;

import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 2-7, 11 and 14-17 on dealt boards of chapter 1 (level 1 is the first after the guide). */
public class BoardPlayTest extends BoardBase {

    @BeforeClass
    public static void startPastTheGuide() {
        // Saving next_level 1 starts the game at level 1, skipping the guide.
        start(new DesktopDoodleHelper(), 1);
    }

    /** Open as the rules say: nothing on it, and not hemmed in on both sides. */
    static boolean isOpen(MahjongImage t, Array<MahjongImage> board) {
        // Side neighbours sit two x-steps away; rows within one y-step count as touching, so
        // half-offset tiles can block.
        boolean left = false, right = false;
        for (int i = 0; i < board.size; i++) {
            MahjongImage o = board.get(i);
            boolean near = Math.abs(o.y - t.y) <= 1;
            // Any higher-layer tile within one step in both x and y covers t, e.g. layer 1 at
            // (5,3) over layer 0 at (4,2).
            if (o.layer > t.layer && near && Math.abs(o.x - t.x) <= 1) return false;
            left |= o.layer == t.layer && near && o.x == t.x - 2;
            right |= o.layer == t.layer && near && o.x == t.x + 2;
        }
        // A tile hemmed on one side only is still open.
        return !(left && right);
    }

    static float stageX(MahjongImage tile) {
        // The stage x of the tile's corner, used to tell slid-in tiles from ones still off screen.
        return tile.localToStageCoordinates(new Vector2()).x;
    }

    static void key(int keycode) {
        // keyUp goes straight to the processor, as ESCAPE closing the top dialog; a second of
        // frames lets it animate away.
        Gdx.input.getInputProcessor().keyUp(keycode);
        frames(game, 1);
    }

    @Test
    public void levelIsReadDealtInPairsAndSlidIn() {
        Stage left = game.gameScreen.stage;
        game.gameScreen.setLevel(3);
        game.setScreen(game.gameScreen, MyGame.SWITCH_1);
        while (game.gameScreen.stage == left) frame(game);
        Array<MahjongImage> tiles = tiles();
        assertEquals(58, tiles.size); // data/txt/lv/c
        boolean outside = false;
        // Just after dealing, some tiles wait more than 100 px outside the 480-wide screen; after
        // three seconds all are inside.
        for (MahjongImage tile : tiles) outside |= stageX(tile) < -100 || stageX(tile) > 580;
        assertTrue(outside);
        frames(game, 3);
        int[] suits = new int[42];
        for (MahjongImage tile : tiles) {
            assertTrue(stageX(tile) > 0 && stageX(tile) < 480);
            suits[tile.getSuit()]++;
        }
        // Each suit appears exactly zero or two times: one pair per suit.
        for (int n : suits) assertTrue(n == 0 || n == 2);
    }

    @Test
    public void aChapterEndsOnABoardWhereSuitsRepeat() {
        open(29); // CHAPTER 1-30: more pairs than a deal has suits, so bad pairing can stalemate
        int[] suits = new int[42];
        for (MahjongImage tile : tiles()) suits[tile.getSuit()]++;
        // Over 76 tiles, with some suit dealt more than twice.
        assertTrue(tiles().size > 76);
        boolean repeats = false;
        for (int n : suits) repeats |= n > 2;
        assertTrue(repeats);
    }

    @Test
    public void openTilesAreThoseNothingCoversOrHemsIn() {
        open(3);
        // Two rounds, so openness is checked again after a pair leaves.
        for (int step = 0; step < 2; step++) {
            for (MahjongImage tile : tiles()) {
                assertEquals(isOpen(tile, tiles()), tile.isLight());
                // Open tiles draw at full red, blocked ones at half.
                assertEquals(tile.isLight() ? 1 : 0.5f, tile.getColor().r, 0); // blocked tiles are dimmed
            }
            match(openPair());
        }
    }

    @Test
    public void everyLayoutIsDealtSolvable() {
        for (int level = 1; level <= 5; level++) {
            open(level);
            // each suit is dealt to one pair, so taking any open pair never spoils the deal
            Array<MahjongImage> board = tiles();
            // Each pass removes at most one pair, because took stops the loops; passes end when
            // none is open, and an empty board means solved.
            for (boolean took = true; took; ) {
                took = false;
                for (int i = 0; i < board.size; i++)
                    for (int j = 0; j < board.size; j++) {
                        MahjongImage a = board.get(i), b = board.get(j);
                        if (!took && a != b && a.getSuit() == b.getSuit() && isOpen(a, board) && isOpen(b, board)) {
                            board.removeValue(a, true);
                            board.removeValue(b, true);
                            took = true;
                        }
                    }
            }
            assertEquals("level " + level, 0, board.size);
        }
    }

    @Test
    public void tapSelectsDeselectsAndMatchesAPair() {
        open(1);
        MahjongImage[] pair = openPair();
        // The first tap lights the selected glow and the second tap turns it off.
        tap(pair[0]);
        assertTrue(glows(pair[0], Assets.instance.gameSpine.selectedData));
        tap(pair[0]);
        assertFalse(glows(pair[0], Assets.instance.gameSpine.selectedData));
        match(pair);
        frames(game, 0.5f);
        // Level 1 deals 36 tiles, so one match leaves 34.
        assertEquals(34, tiles().size);
        // The matched tile is moved into the UI stage for its burst, with one impact spine and one
        // particle effect.
        assertTrue(find(ui(), MahjongImage.class).contains(pair[1], true));
        boolean burst = false;
        for (ShowSpineActor spine : find(ui(), ShowSpineActor.class))
            burst |= spine.getSkeleton().getData() == Assets.instance.gameSpine.impactData;
        assertTrue(burst);
        assertEquals(1, find(ui(), ShowParticleActor.class).size);
    }

    @Test
    public void blockedTileWobblesWithItsBlockers() {
        open(1);
        MahjongImage blocked = null;
        for (MahjongImage tile : tiles())
            if (!tile.isLight() && tile.getLimitArray().first().layer == tile.layer) blocked = tile;
        tap(blocked);
        // Mid-wobble after 0.15 s, the tile and all its blockers are rotated, and it is not
        // selected.
        frames(game, 0.15f);
        assertNotEquals(0, blocked.getRotation(), 0.1f);
        for (MahjongImage blocker : blocked.getLimitArray()) assertNotEquals(0, blocker.getRotation(), 0.1f);
        assertFalse(glows(blocked, Assets.instance.gameSpine.selectedData));
    }

    @Test
    public void hintUsesOneAndShowsAnOpenPairTillNoneIsLeft() {
        open(1);
        // One round per hint held: each tap costs one, the count label drops, and exactly two open
        // tiles of one suit glow.
        for (int hints = Data.instance.getHint(); hints > 0; hints--) {
            tapText("HINT");
            assertEquals(hints - 1, Data.instance.getHint());
            assertNotNull(label(hints - 1 + ""));
            Array<MahjongImage> lit = new Array<MahjongImage>();
            for (MahjongImage tile : tiles())
                if (glows(tile, Assets.instance.gameSpine.hintData)) lit.add(tile);
            assertEquals(2, lit.size);
            assertTrue(lit.get(0).isLight() && lit.get(1).isLight());
            assertEquals(lit.get(0).getSuit(), lit.get(1).getSuit());
        }
        tapText("HINT");
        // With none left, the tap opens NoHintGroup and the count stays 0.
        assertTrue(the(NoHintGroup.class).isVisible());
        assertEquals(0, Data.instance.getHint());
    }

    @Test
    public void undoPutsTheLastPairBack() {
        open(1);
        MahjongImage[] pair = openPair();
        match(pair);
        // Two seconds let the pair finish leaving before the undo.
        frames(game, 2);
        tapText("UNDO");
        frames(game, 1);
        assertEquals(36, tiles().size);
        assertTrue(tiles().contains(pair[0], true) && tiles().contains(pair[1], true));
        assertTrue(pair[0].isLight() && pair[1].isLight());
    }

    @Test
    public void clockRunsAndStarsFollowTimeAndItems() {
        open(1); // 03:00 for three stars (data/csv/Level.csv)
        assertNotNull(label("NO ITEMS & IN 03:00"));
        // Tapping one tile starts the clock.
        tap(openPair()[0]); // the clock waits for the first touch
        frames(game, 4.05f);
        assertNotNull(label("00:04"));
        assertNotNull(label("NO ITEMS & IN 03:00"));
        frames(game, 177);
        // 4.05 + 177 = 181.05 s reads 03:01, past the three-star time, so the goal loses its time
        // part.
        assertNotNull(label("03:01"));
        assertNotNull(label("NO ITEMS"));
        tapText("UNDO");
        // Using an item turns the goal into COMPLETE.
        assertNotNull(label("COMPLETE"));
    }

    @Test
    public void clearingTheBoardWinsAndGoesOn() {
        int level = Data.instance.getNextLevel();
        open(level);
        // Each match takes any open pair, which the deal keeps solvable.
        for (int pairs = tiles().size / 2; pairs > 0; pairs--) match(openPair());
        frames(game, 6);
        VictoryGroup victory = the(VictoryGroup.class);
        assertTrue(victory.isVisible());
        assertEquals(3, Data.instance.getStarNum(level));
        for (ShowSpineActor spine : find(ui(), ShowSpineActor.class))
            if (spine.getSkeleton().getData() == Assets.instance.gameSpine.victoryStarData)
                assertEquals("3b", spine.getAnimationString());
        float best = Data.instance.getBestTime(level);
        assertTrue(best > 0);
        // The best time is shown as whole seconds, e.g. 23.7 gives 00:23.
        assertNotNull(label(String.format("00:%02d", (int) best))); // time record and best time
        for (Image image : find(victory, Image.class))
            if (image.getDrawable() instanceof TextureRegionDrawable
                    && ((TextureRegionDrawable) image.getDrawable()).getRegion() == Assets.instance.game.icon_new)
                assertTrue(image.isVisible());
        assertEquals(level + 1, Data.instance.getNextLevel());
        // The third button in the victory group is continue.
        tap(find(victory, ImageButton.class).get(2)); // continue
        frames(game, 3);
        assertEquals(level + 1, game.gameScreen.getLevel());
        assertTrue(tiles().size > 0);
    }

    @Test
    public void pauseMenuStopsTheClockAndLeadsOn() {
        open(1);
        tap(openPair()[0]);
        // At 1.05 s the clock reads 00:01, and it still does after two more seconds with the pause
        // menu open.
        frames(game, 1.05f);
        tapText("GAME");
        frames(game, 2);
        assertTrue(the(GameGroup.class).isVisible());
        assertNotNull(label("00:01"));
        tapText("HOW TO PLAY");
        assertTrue(the(HtpGroup.class).isVisible());
        key(Input.Keys.ESCAPE);
        tapText("STATISTICS");
        assertTrue(the(StatisticsGroup.class).isVisible());
        tapText("RESET");
        int titles = 0;
        for (Label label : find(the(ResetGroup.class), Label.class)) titles += label.getText().toString().equals("RESET") ? 1 : 0;
        assertEquals(1, titles); // built once
        // Two escapes close the reset dialog, then statistics.
        key(Input.Keys.ESCAPE);
        key(Input.Keys.ESCAPE);
        tapText("NEW GAME");
        frames(game, 3);
        // NEW GAME deals the saved next level.
        assertEquals(Data.instance.getNextLevel(), game.gameScreen.getLevel());
        tapText("GAME");
        tapText("LEVELS");
        frames(game, 2);
        assertSame(game.selectScreen, MyGame.currentScreen);
    }

    @Test
    public void restartDealsTheLevelAgain() {
        open(1);
        // Read first, since earlier tests may have played level 1.
        int times = Data.instance.getLevelTimes(1, "normal");
        match(openPair());
        tapText("GAME");
        tapText("RESTART");
        frames(game, 3);
        assertEquals(36, tiles().size);
        assertEquals(1, game.gameScreen.getLevel());
        // Restart counts one more play and deals the full 36 again.
        assertEquals(times + 1, Data.instance.getLevelTimes(1, "normal"));
    }

    @Test
    public void freeHintByVideoGrantsAHint() {
        open(1);
        PlatformManager.video_type = 0; // as a revive by video leaves it
        int hints = Data.instance.getHint();
        // The first tile's suit shows afterwards whether the board was reshuffled.
        int suit = tiles().first().getSuit();
        tapText("GAME");
        tapText("FREE HINT");
        NoHintGroup freeHint = the(NoHintGroup.class);
        assertTrue(freeHint.isVisible());
        tap(find(freeHint, ImageButton.class).first());
        frames(game, 2);
        // On the desktop the button grants the hint at once and closes both dialogs.
        assertEquals(hints + 1, Data.instance.getHint());
        assertNotNull(label(hints + 1 + ""));
        assertFalse(freeHint.isVisible() || the(GameGroup.class).isVisible());
        assertEquals(suit, tiles().first().getSuit()); // not reshuffled
    }

    @Test
    public void videoNotReadyOnAPhoneSaysSo() {
        open(1);
        tapText("GAME");
        tapText("FREE HINT");
        Application desktop = Gdx.app;
        // the phone's branch, with no video loaded
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[]{Application.class},
                (p, m, a) -> m.getName().equals("getType") ? Application.ApplicationType.Android : m.invoke(desktop, a));
        try {
            tap(find(the(NoHintGroup.class), ImageButton.class).first());
        } finally {
            // Restored in finally, so later frames and tests see the desktop app again.
            Gdx.app = desktop;
        }
        frames(game, 1);
        assertTrue(the(VideoNotReadyGroup.class).isVisible());
        tapText("OK");
        assertFalse(the(VideoNotReadyGroup.class).isVisible());
        // OK closes only the not-ready notice, going back to the free-hint dialog.
        assertTrue(the(NoHintGroup.class).isVisible());
    }
}
