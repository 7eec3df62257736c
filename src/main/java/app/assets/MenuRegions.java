/*
 * Holds the texture regions for the menu screens as public fields, with no logic of its own.
 * UiAssets.loadMenu builds a new instance each time loading completes, fills most fields from the
 * public atlas and the two background regions from the background atlases, and then replaces its
 * menuRegions field with it. Only blackCover is carried over from one instance to the next.
 */
package app.assets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class MenuRegions {
    /**
     * This is the one field that is not cut from an atlas. It wraps a Texture read straight from a
     * file, so that texture has to be disposed by hand.
     */
    public TextureRegion blackCover;
    public TextureAtlas.AtlasRegion bgRegion;
    public TextureAtlas.AtlasRegion altBgRegion;
    public TextureAtlas.AtlasRegion imageLock;
    public TextureAtlas.AtlasRegion defaultThumb;
    public TextureAtlas.AtlasRegion[] thumbs; // index0~11
    public TextureAtlas.AtlasRegion thumbComingSoon;
    public TextureAtlas.AtlasRegion thumbChecked;
    public TextureAtlas.AtlasRegion[] fronts; //index0~7
    public TextureAtlas.AtlasRegion frontChecked;
    public TextureAtlas.AtlasRegion middleCrown;
    public TextureAtlas.AtlasRegion bigBoard;
    public TextureAtlas.AtlasRegion smallBoard;
    public TextureAtlas.AtlasRegion titleBar;
    public TextureAtlas.AtlasRegion buttonClose;
    public TextureAtlas.AtlasRegion buttonCloseDown;
    public TextureAtlas.AtlasRegion buttonCyan;
    public TextureAtlas.AtlasRegion buttonCyanDown;
    public TextureAtlas.AtlasRegion buttonOrange;
    public TextureAtlas.AtlasRegion buttonOrangeDown;
    /**
     * These are the second variants of the cyan and orange buttons, taken from atlas index 1. The
     * four fields above use index 0 of the same names.
     */
    public TextureAtlas.AtlasRegion buttonCyan2;
    public TextureAtlas.AtlasRegion buttonCyanDown2;
    public TextureAtlas.AtlasRegion buttonOrange2;
    public TextureAtlas.AtlasRegion buttonOrangeDown2;
    public TextureAtlas.AtlasRegion buttonArrow;
    public TextureAtlas.AtlasRegion buttonArrowDown;
    public TextureAtlas.AtlasRegion iconVideo;
    public TextureAtlas.AtlasRegion dailyPassby;
    public TextureAtlas.AtlasRegion dailyCurrent;
    public TextureAtlas.AtlasRegion dailyChecked;
}
