/*
 * Drives the daily challenge screen through ScreenTest: each test seeds saved data, opens the
 * calendar and checks the labels it shows. solved builds the per-day keys the calendar reads as
 * solved, and arrow and day find the month arrows and the day cells so a test can browse months
 * and pick days. The play, replay and past-day buttons are checked by the level number the game
 * screen receives. One test wins today's board by tapping matching open tiles, and openGift taps
 * the earlier month's gift to check the backdrop reward for a fully solved month.
 */
package com.ixvelor.mahjong.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.ixvelor.mahjong.Data;
import com.ixvelor.mahjong.MyGame;
import com.ixvelor.mahjong.actor.MahjongImage;
import com.ixvelor.mahjong.actor.spine.ShowSpineActor;
import com.ixvelor.mahjong.assets.Assets;
import com.ixvelor.mahjong.desktop.DesktopDoodleHelper;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** Today is 15 March 2021, which the cycle folds to 15 March 2019. */
public class DailyTest extends ScreenTest {

    /**
     * Helper whose network check answers from the on flag, which starts false so the first DAILY
     * tap reports no network; reconnect is the only setter, so the test expects OK to call it and
     * let the next DAILY tap through.
     */
    static class Offline extends DesktopDoodleHelper {
        boolean on;
        @Override public boolean isNetwork() { return on; }
        @Override public void reconnect() { on = true; }
    }

    /** Saved data with days first..last of a month solved. */
    static Map<String, Object> solved(int year, int month, int first, int last) {
        Map<String, Object> saved = new HashMap<String, Object>();
        // Keys carry no zero padding, so solved(y, 2, 5, 5) puts one key ending in _2_5; both
        // bounds are inclusive, and first greater than last leaves the map empty.
        for (int day = first; day <= last; day++)
            saved.put("daily_" + year + "_" + month + "_" + day, true);
        return saved;
    }

    /** The calendar's month arrow, left or right. */
    static Button arrow(boolean left) {
        // Tells the arrows from other buttons by their texture-region up drawable and by their
        // place on the main stage rather than the popup stage, then picks by whether x is below
        // 240; all drops hidden buttons, so null means that arrow is not shown.
        for (Button b : all(Button.class))
            if (b.getStyle().up instanceof TextureRegionDrawable && b.getStage() == MyGame.currentScreen.stage
                    && b.getX() < 240 == left) return b;
        return null;
    }

    /** The cell of a day before today in the shown month. */
    static Image day(int day) {
        // Only cells drawn with the passed-day region are counted and they come in stage order, so
        // day n is index n - 1; this holds only for days already past in the shown month.
        return images(Assets.instance._public.daily_passby).get(day - 1);
    }

    @Test
    public void noNetworkOffersReconnectThenTheCalendarOpens() {
        Offline helper = new Offline();
        start(helper, Map.of());
        press("DAILY");
        assertTrue(showing("NO NETWORK"));
        press("OK");
        assertTrue(helper.on);
        assertFalse(showing("NO NETWORK"));
        frames(game, 0.5f);
        go("DAILY", game.dailyScreen);
        assertTrue(showing("DAILY CHALLENGE") && showing("MARCH") && showing("03 / 15"));
    }

    @Test
    public void monthsBrowseAndDaysShowSolvedOrUnsolved() {
        // One solved day in the month before the current one, so the current month reads 0/31 and
        // the earlier one 1/28.
        start(solved(2019, 2, 5, 5));
        go("DAILY", game.dailyScreen);
        // The right arrow is absent on the current month and appears once the calendar has gone
        // back a month.
        assertTrue(showing("0/31") && arrow(false) == null);
        press(arrow(true));
        assertTrue(showing("FEBRUARY") && showing("1/28") && arrow(false) != null);
        press(day(10));
        // The two leading spaces belong to the past-day button's label, and text matches labels
        // exactly.
        assertTrue(showing("02 / 10") && showing("UNSOLVED") && showing("  PLAY"));
        press(day(5));
        assertTrue(showing("02 / 05") && showing("SOLVED") && showing("REPLAY"));
        press(arrow(false));
        assertTrue(showing("MARCH"));
    }

    @Test
    public void playTodayReplayASolvedDayOrPlayAPastDayByVideo() {
        start(solved(2019, 3, 5, 5));
        go("DAILY", game.dailyScreen);
        go("PLAY", game.gameScreen);
        // Today's PLAY opens a level numbered year * 10000 + month * 100 + day of the folded day,
        // so day 15 ends in 15; REPLAY on day 5 and the past-day button on day 10 are numbered the
        // same way.
        assertEquals(20190315, game.gameScreen.getLevel());
        go("DAILY", game.dailyScreen);
        press(day(5));
        go("REPLAY", game.gameScreen);
        assertEquals(20190305, game.gameScreen.getLevel());
        go("DAILY", game.dailyScreen);
        press(day(10));
        go("  PLAY", game.gameScreen);
        assertEquals(20190310, game.gameScreen.getLevel());
    }

    /** A tap on the upper left of an open tile, which upper tiles beside it leave uncovered. */
    static void tapOpen(MahjongImage tile) {
        // A quarter of the width in and 80 percent up, in the tile's own y-up coordinates; the
        // touch goes through stage hit testing, so it has to land on a part no other tile covers
        // to reach this tile.
        Vector2 p = tile.localToScreenCoordinates(new Vector2(tile.getWidth() / 4, tile.getHeight() * 0.8f));
        Gdx.input.getInputProcessor().touchDown((int) p.x, (int) p.y, 0, 0);
        Gdx.input.getInputProcessor().touchUp((int) p.x, (int) p.y, 0, 0);
    }

    @Test
    public void aDailyWinMarksTheDaySolved() {
        start(Map.of());
        go("DAILY", game.dailyScreen);
        go("PLAY", game.gameScreen);
        // Forty rounds, each taking at most one pair and then half a second of frames, are
        // expected to clear today's board; a round that finds no pair just waits.
        for (int n = 0; n < 40; n++) {
            Array<MahjongImage> open = new Array<MahjongImage>();
            // A tile counts as open when isLight is true and it takes touches; any two open tiles
            // of one suit make a pair.
            for (MahjongImage m : find(game.gameScreen.stage.getRoot(), MahjongImage.class))
                if (m.isLight() && m.getTouchable() == Touchable.enabled) open.add(m);
            pair:
            for (int i = 0; i < open.size; i++)
                for (int j = i + 1; j < open.size; j++)
                    if (open.get(i).getSuit() == open.get(j).getSuit()) {
                        tapOpen(open.get(i));
                        tapOpen(open.get(j));
                        break pair;
                    }
            frames(game, 0.5f);
        }
        assertTrue(showing("COMPLETED!"));
        assertTrue(Data.instance.isDailyComplete(2021, 3, 15));
        // Fresh saved data starts both statistics at zero, so the daily win adds one to won and
        // one to played.
        assertEquals(1, Data.instance.getStatWonNum());
        assertEquals(1, Data.instance.getStatPlayedNum());
        // The board's back icon and two seconds of frames lead back to a screen that offers DAILY,
        // which reopens the calendar on today's cell.
        press(images(Assets.instance.game.icon_back).first());
        frames(game, 2);
        go("DAILY", game.dailyScreen);
        assertTrue(showing("1/31") && showing("SOLVED") && showing("REPLAY"));
    }

    /**
     * The gift used is the one on the earlier month's page, so the left arrow is pressed first;
     * the first shown ShowSpineActor is taken as the gift.
     */
    void openGift(Map<String, Object> saved) {
        start(saved);
        go("DAILY", game.dailyScreen);
        press(arrow(true));
        press(all(ShowSpineActor.class).first());
    }

    @Test
    public void aMonthWithAllDaysSolvedGivesItsBackdrop() {
        openGift(solved(2019, 2, 1, 28));
        assertTrue(showing("BACKDROP UNLOCK!"));
        assertTrue(Data.instance.isGetGift(2019, 2));
        press("CHANGE NOW");
        // thumbs index 5 gives getCurDrop 6, as index 1 gives 2 in the settings test.
        press(images(Assets.instance._public.thumbs[5]).first());
        assertEquals(6, Data.instance.getCurDrop());
    }

    @Test
    public void aMonthWithADayUnsolvedGivesNoBackdrop() {
        // Days 1 to 27 leave day 28 unsolved, one short of the 28 the month needs.
        openGift(solved(2019, 2, 1, 27));
        assertTrue(showing("BACKDROP LOCKED!"));
        assertFalse(Data.instance.isGetGift(2019, 2));
    }
}
