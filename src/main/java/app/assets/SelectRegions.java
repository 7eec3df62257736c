/*
 * Texture regions for the level-select screen. UiAssets.loadSelect builds a new instance from the
 * select atlas after each completed load and stores it in its selectRegions field.
 */
package app.assets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public final class SelectRegions {
    public TextureAtlas.AtlasRegion starPanel;
    public TextureAtlas.AtlasRegion selectBoard;
    /**
     * Holds 132 entries, indices 0 through 131. An entry is null when the atlas has no
     * chapter_image region at that index.
     */
    public TextureAtlas.AtlasRegion[] chapterImages;
    public TextureAtlas.AtlasRegion chapterComing;
    public TextureAtlas.AtlasRegion chapterImageBg;
    public TextureAtlas.AtlasRegion completedUnder;
    public TextureAtlas.AtlasRegion completedUp;
    public TextureAtlas.AtlasRegion littleMahjongUnlock;
    public TextureAtlas.AtlasRegion mahjongPanel;
    public TextureAtlas.AtlasRegion starDown;
    public TextureAtlas.AtlasRegion dailyProgressUp;
    public TextureAtlas.AtlasRegion dailyProgressDown;
    public TextureAtlas.AtlasRegion dateBoard;
    public TextureAtlas.AtlasRegion middleCrownShadow;
    public TextureAtlas.AtlasRegion thumbUnlockLight;
    public TextureAtlas.AtlasRegion mark;
    public TextureAtlas.AtlasRegion topBar;
    public TextureAtlas.AtlasRegion topTexture;
    public TextureAtlas.AtlasRegion buttonBack;
    public TextureAtlas.AtlasRegion buttonBackDown;
}
