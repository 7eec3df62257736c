/*
 * Checks Data's saved progress rules through its singleton: stars that only rise, best times that
 * only fall, daily dates folded into one yearly cycle, and switches that persist only after save.
 * init runs before each test and reloads state from the preferences.
 */
package com.ixvelor.mahjong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class DataTest extends GdxTest {

    @Before
    public void init() {
        Data.instance.init();
    }

    @Test
    public void starsOnlyGoUpAndAddToChapterAndTotal() {
        Data.instance.setStarNum(31, 2);
        // A lower count for the same level is ignored, so 2 stays.
        Data.instance.setStarNum(31, 1);
        assertEquals(2, Data.instance.getStarNum(31));
        Data.instance.setStarNum(31, 3);
        // Only level 31 has stars, so its 3 make up both the chapter and the total; reaching 3
        // adds one perfect.
        assertEquals(3, Data.instance.getChapterStarNum(1));
        assertEquals(3, Data.instance.getTotalStarNum());
        assertEquals(1, Data.instance.getStatPerfectNum());
    }

    @Test
    public void bestTimeKeepsTheMinimum() {
        // Returns the kept best: 50, then 40 wins, then 60 leaves 40.
        assertEquals(50f, Data.instance.setBestTime(4, 50f), 0);
        assertEquals(40f, Data.instance.setBestTime(4, 40f), 0);
        assertEquals(40f, Data.instance.setBestTime(4, 60f), 0);
        assertEquals(40f, Data.instance.getStatBestTime(), 0);
    }

    @Test
    public void dailyDatesFoldIntoTheSeptember2018ToAugust2019Cycle() {
        Data.instance.dailyComplete(2018, 10, 7);
        Data.instance.dailyComplete(2019, 3, 5);
        // The year does not matter: a day done in October answers for any year.
        assertTrue(Data.instance.isDailyComplete(2021, 10, 7));
        assertTrue(Data.instance.isDailyComplete(2019, 10, 7));
        assertTrue(Data.instance.isDailyComplete(2022, 3, 5));
        // Only the day done counts, not the rest of its month.
        assertFalse(Data.instance.isDailyComplete(2019, 3, 7));
        // a claimed month counts every one of its days solved
        Data.instance.getGift(2019, 8);
        assertTrue(Data.instance.isGetGift(2020, 8));
        assertTrue(Data.instance.isDailyComplete(2021, 8, 31));
    }

    @Test
    public void switchesAreKeptOnlyOnceSaved() {
        boolean on = Data.instance.musicSwitch.is();
        Data.instance.musicSwitch._switch();
        // _switch changed memory only; init reloads the saved value, so the toggle is lost.
        Data.instance.init();
        assertEquals(on, Data.instance.musicSwitch.is());
        Data.instance.musicSwitch._switch();
        // After save, the second toggle survives the reload.
        Data.instance.save();
        Data.instance.init();
        assertEquals(!on, Data.instance.musicSwitch.is());
    }
}
