/*
 * Checks the chapter list and a chapter's level list against seeded stars and a best time, then
 * opens a level from the list.
 */
package com.ixvelor.mahjong.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ixvelor.mahjong.MyGame;
import com.ixvelor.mahjong.actor.spine.ShowSpineActor;
import com.ixvelor.mahjong.assets.Assets;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class SelectTest extends ScreenTest {

    @Test
    public void chaptersShowTheirShareOfStarsAndOpenTheirLevels() {
        Map<String, Object> saved = new HashMap<String, Object>();
        saved.put("star_num_0", 1);
        // One star on level 0 and three on each of levels 30 to 44: 15 × 3 = 45 in the second
        // chapter and 46 in all.
        for (int level = 30; level < 45; level++)
            saved.put("star_num_" + level, 3);
        start(saved);
        press("GAME");
        go("LEVELS", game.selectScreen);
        // 1 and 45 of a chapter's 90 stars; 46 in all
        assertTrue(showing("1%") && showing("1 /") && showing("50%") && showing("45 /") && showing("46"));
        go("CHAPTER 2", game.selectLevelScreen);
        assertTrue(showing("LEVEL 30"));
    }

    @Test
    public void aLevelShowsItsPreviewStarsAndBestTimeAndOpensOnTheBoard() {
        // Level 31 opens from the row labelled LEVEL 2 and shows as CHAPTER 2-2; its 65-second
        // best time reads 01:05.
        start(Map.of("star_num_31", 2, "best_time_31", 65f));
        press("GAME");
        go("LEVELS", game.selectScreen);
        go("CHAPTER 2", game.selectLevelScreen);
        assertTrue(showing("BEST TIME: 01:05"));
        Group row = text("LEVEL 2").getParent();
        int tiles = 0, lit = 0;
        // Counts the preview's small tile images under the row's parent group; the layout has 36.
        for (Image i : images(Assets.instance.select.little_mahjong_unlock))
            if (i.isDescendantOf(row)) tiles++;
        for (ShowSpineActor star : find(row, ShowSpineActor.class))
            if (star.getSkeleton().getRootBone().getA() != 0) lit++;
        assertEquals(36, tiles);
        assertEquals(2, lit);
        go("LEVEL 2", game.gameScreen);
        assertEquals(31, game.gameScreen.getLevel());
        assertTrue(showing("CHAPTER 2-2"));
    }
}
