/*
 * Starts the first play on the guide board and follows its two hinted matches, checking that the
 * guide text changes after the first match and is gone after the second, with no item or info bar
 * shown.
 */
package com.ixvelor.mahjong.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.utils.Array;
import com.ixvelor.mahjong.actor.MahjongImage;
import com.ixvelor.mahjong.assets.Assets;
import com.ixvelor.mahjong.desktop.DesktopDoodleHelper;

import org.junit.Test;

/** The first play is the guide board, which shows the way for two matches. */
public class TutorialTest extends BoardBase {

    /**
     * Collects the tiles showing the hint animation and requires exactly one lit pair of one suit,
     * so each match plays the pair the guide points at.
     */
    static MahjongImage[] hinted() {
        Array<MahjongImage> lit = new Array<MahjongImage>();
        for (MahjongImage tile : tiles())
            if (glows(tile, Assets.instance.gameSpine.hintData)) lit.add(tile);
        assertEquals(2, lit.size);
        assertEquals(lit.get(0).getSuit(), lit.get(1).getSuit());
        return lit.toArray(MahjongImage.class);
    }

    @Test
    public void guideShowsTwoMatchesThenStepsAside() {
        start(new DesktopDoodleHelper(), 0);
        assertNotNull(label("Tap a pair of two identical\ntiles to remove them."));
        assertNull(label("HINT")); // no item bar
        assertNull(label("TIME")); // no info bar
        match(hinted());
        frames(game, 1.1f);
        assertNotNull(label("Match any tile that has\nat least one unblocked side."));
        match(hinted());
        frames(game, 1.1f);
        assertNull(label("Match any tile that has\nat least one unblocked side."));
        // Two matches take away four tiles, leaving 14.
        assertEquals(14, tiles().size);
    }
}
