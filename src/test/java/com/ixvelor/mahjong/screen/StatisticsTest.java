/*
 * Drives the statistics screen through the menu from a seeded record, checking the shown figures,
 * how a loss changes them across a restart, and a reset that needs confirming.
 */
package com.ixvelor.mahjong.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvelor.mahjong.Data;
import com.ixvelor.mahjong.desktop.DesktopDoodleHelper;

import java.util.Map;

import org.junit.Test;

public class StatisticsTest extends ScreenTest {
    /**
     * Seed record: 2 of 3 games won shows as 67%, and the best time of 125 seconds shows as 02:05.
     */
    static final Map<String, ?> RECORD = Map.of("stat_played_num", 3, "stat_won_num", 2,
            "stat_streak_num", 2, "stat_best_streak_num", 2, "stat_perfect_num", 1, "stat_best_time", 125f);

    void openStatistics() {
        press("GAME");
        press("STATISTICS");
        assertTrue(showing("WINNING STREAK"));
    }

    @Test
    public void statisticsShowTheRecord() {
        start(RECORD);
        openStatistics();
        assertTrue(showing("3") && showing("67%") && showing("1") && showing("02:05"));
    }

    @Test
    public void aLossCountsAsPlayedAndEndsTheStreakButNotTheBest() {
        start(RECORD);
        game.gameScreen.showFailed();
        game.pause();
        restart(new DesktopDoodleHelper());
        openStatistics();
        // The loss makes 4 played with still 2 won, so the rate falls to 50%.
        assertTrue(showing("4") && showing("50%"));
        assertEquals(2, Data.instance.getStatBestStreakNum());
        // The current streak is read from the saved preferences, so its drop to 0 must have been
        // stored, while the best streak stays 2.
        assertEquals(0, Data.instance.getPrefs().getInteger("stat_streak_num"));
    }

    @Test
    public void resetAfterConfirmingClearsTheStatistics() {
        start(RECORD);
        openStatistics();
        press("RESET");
        press("NO");
        assertTrue(showing("67%"));
        press("RESET");
        press("YES");
        // With nothing played, the rate and best time show dashes.
        assertTrue(showing("WINNING STREAK") && showing("-%") && showing("-:-"));
        assertEquals(0, Data.instance.getStatPlayedNum());
        assertEquals(0, Data.instance.getStatBestStreakNum());
    }
}
