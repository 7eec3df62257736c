/*
 * Plays tiny boards that BoardBase loads as if from the resume save, to check each end of a game:
 * no pair left, revive by video, a board that cannot be cleared, the hint for every fifth win, the
 * rating request on the third win, and a board kept across pause and restart. The game starts once
 * for the whole class with a helper that counts rate calls, so the tests share Data.instance and
 * the rated counter. Each test resumes a level with a chosen layout, matches the open pair
 * BoardBase finds, runs frames through the animations, and reads the popups through the().
 */
package com.ixvelor.mahjong.screen;

import static com.ixvelor.mahjong.GdxTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.ixvelor.mahjong.Data;
import com.ixvelor.mahjong.MyGame;
import com.ixvelor.mahjong.PlatformManager;
import com.ixvelor.mahjong.actor.MahjongImage;
import com.ixvelor.mahjong.actor.group.FailedGroup;
import com.ixvelor.mahjong.actor.group.GainHintGroup;
import com.ixvelor.mahjong.actor.group.HintGiftGroup;
import com.ixvelor.mahjong.actor.group.RateGroup;
import com.ixvelor.mahjong.actor.group.ReviveGroup;
import com.ixvelor.mahjong.assets.Assets;
import com.ixvelor.mahjong.desktop.DesktopDoodleHelper;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 8-10, 12, 13 and 34: boards left unfinished, as the resume save holds them ({layer, x, y, suit}). */
public class SavedBoardTest extends BoardBase {
    /** One row: the end pair is open; once it goes, the two open tiles differ. */
    static final int[][] ROW = {{0, 0, 0, 5}, {0, 2, 0, 1}, {0, 4, 0, 2}, {0, 6, 0, 1}, {0, 8, 0, 2}, {0, 10, 0, 5}};
    /** An open pair and a stack of four, of which only the top is ever open. */
    static final int[][] STACK = {{0, 0, 0, 1}, {0, 8, 0, 5}, {0, 12, 0, 5}, {1, 0, 0, 2}, {2, 0, 0, 1}, {3, 0, 0, 2}};
    /**
     * Two open tiles of one suit, so one match clears the board and wins the level.
     */
    static final int[][] PAIR = {{0, 0, 0, 3}, {0, 4, 0, 3}};
    /**
     * Counts the helper's rate calls; static because the helper and the game outlive each test.
     */
    static int rated;
    static final DesktopDoodleHelper HELPER = new DesktopDoodleHelper() {
        @Override public void rate() { rated++; }
    };

    @BeforeClass
    public static void startPastTheGuide() {
        // Runs once for the class, starting at 1 so the guide level 0 is skipped.
        start(HELPER, 1);
    }

    static boolean stone(MahjongImage tile) {
        // A tile's first Image is its body; a stone tile's body draws the stone background region,
        // compared by identity.
        Image body = find(tile, Image.class).first();
        return ((TextureRegionDrawable) body.getDrawable()).getRegion() == Assets.instance.game.mahjong_bg_stone;
    }

    @Test
    public void noPairLeftTurnsToStoneAndOffersRevive() throws Exception {
        resume(1, ROW);
        // Matching ROW's end pair of 5s leaves suits 1, 2, 1, 2 with open ends 1 and 2, so no pair
        // is open and the board turns to stone.
        match(openPair());
        frames(game, 1.5f);
        for (MahjongImage tile : tiles()) assertTrue(stone(tile));
        frames(game, 2);
        ReviveGroup revive = the(ReviveGroup.class);
        assertTrue(revive.isVisible());
        tap(find(revive, Button.class).first()); // declined: failed
        frames(game, 1);
        FailedGroup failed = the(FailedGroup.class);
        assertTrue(failed.isVisible());
        tap(find(failed, ImageButton.class).get(1)); // back
        frames(game, 2);
        assertSame(game.selectScreen, MyGame.currentScreen);
    }

    @Test
    public void reviveByVideoReshufflesTheBoard() throws Exception {
        resume(1, ROW);
        PlatformManager.video_type = 1; // as a free hint by video leaves it
        match(openPair());
        // 3.5 seconds covers the turn to stone and the revive popup, the 1.5 plus 2 seconds waited
        // in the test above.
        frames(game, 3.5f);
        tap(find(the(ReviveGroup.class), ImageButton.class).first());
        frames(game, 3);
        assertFalse(the(ReviveGroup.class).isVisible());
        for (MahjongImage tile : tiles()) assertFalse(stone(tile));
        match(openPair());
        // The reshuffled board keeps four tiles, two pairs; one match leaves two.
        assertEquals(2, tiles().size);
    }

    @Test
    public void boardThatCannotBeClearedFailsAndRetries() throws Exception {
        // After the open 5s go, the stack at x 0 holds suits 1, 2, 1, 2 from the bottom up and
        // only its top is open, so no two open tiles ever match and the board fails without a
        // revive.
        resume(1, STACK);
        int played = Data.instance.getStatPlayedNum();
        match(openPair());
        frames(game, 3.5f);
        assertFalse(the(ReviveGroup.class).isVisible());
        FailedGroup failed = the(FailedGroup.class);
        assertTrue(failed.isVisible());
        // A failed board also counts as played.
        assertEquals(played + 1, Data.instance.getStatPlayedNum());
        tap(find(failed, ImageButton.class).first()); // retry
        frames(game, 3);
        // Retry deals level 1 from its own layout, 36 tiles, not the six resumed ones.
        assertEquals(36, tiles().size); // level 1 dealt anew
    }

    @Test
    public void everyFifthLevelWonGivesAHint() throws Exception {
        // Stars on levels 0 to 3 make the win on level 4 the fifth level won.
        for (int level = 0; level < 4; level++) Data.instance.setStarNum(level, 1);
        resume(4, PAIR);
        int hints = Data.instance.getHint();
        match(openPair());
        frames(game, 6);
        assertEquals(hints + 1, Data.instance.getHint());
        // Maps the hint icon's two bottom corners to stage space to measure its drawn width, which
        // must be 0.45 of its own width.
        for (Image image : find(the(HintGiftGroup.class), Image.class))
            if (((TextureRegionDrawable) image.getDrawable()).getRegion() == Assets.instance.game.hint_image[0])
                assertEquals(image.getWidth() * 0.45f, image.localToStageCoordinates(new Vector2(image.getWidth(), 0)).x
                        - image.localToStageCoordinates(new Vector2()).x, 0.01f); // the strip's small hint
        assertTrue(the(GainHintGroup.class).isVisible());
        assertNotNull(label("You got a HINT."));
        tapText("OK");
        assertFalse(the(GainHintGroup.class).isVisible());
    }

    @Test
    public void thirdWinAsksForARating() throws Exception {
        // Counts on from the wins already stored, since saved data is shared across the class, so
        // the popup shows only on the third win overall.
        for (int win = Data.instance.getVictoryNum() + 1; win <= 3; win++) {
            resume(1, PAIR);
            match(openPair());
            frames(game, 5);
            assertEquals(win == 3, the(RateGroup.class).isVisible());
        }
        tapText("5STARS");
        assertEquals(1, rated);
        assertTrue(Data.instance.isRate.is());
        assertFalse(the(RateGroup.class).isVisible());
    }

    @Test
    public void boardLeftAtPauseComesBackAfterARestart() throws Exception {
        // open(1) deals level 1 fresh, 36 tiles, so one match leaves 34.
        open(1);
        match(openPair());
        // 2.05 seconds takes the clock past two seconds, which the restored board shows as 00:02.
        frames(game, 2.05f);
        Array<String> left = new Array<String>();
        // Keys each remaining tile by layer, x, y and suit, so the restored board has to match
        // both the place and the suit of every tile.
        for (MahjongImage tile : tiles()) left.add(tile.layer + "," + tile.x + "," + tile.y + ":" + tile.getSuit());
        game.pause(); // the app leaves the screen
        drainSaves();
        // The board was not finished, so the saved next level is still 1.
        start(HELPER, Data.instance.getNextLevel());
        assertEquals(1, game.gameScreen.getLevel());
        assertEquals(34, tiles().size);
        for (MahjongImage tile : tiles()) assertTrue(left.contains(tile.layer + "," + tile.x + "," + tile.y + ":" + tile.getSuit(), false));
        assertEquals(2, find(ui(), MahjongImage.class).size); // the pair taken, in the panel
        assertNotNull(label("00:02"));
    }
}
