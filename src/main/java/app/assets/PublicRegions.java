/*
 * Plain holder of texture regions, region arrays, two particle effects and the atlas itself, all
 * as public fields that start out null. It declares no constructor and no methods, so every value,
 * and the length of every array, comes from whatever code fills it.
 */
package app.assets;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public final class PublicRegions {
    public TextureAtlas.AtlasRegion bgRegion;
    public TextureAtlas.AtlasRegion logoRegion;
    public TextureAtlas.AtlasRegion panelRegion;
    public TextureAtlas.AtlasRegion[] buttonRegions;
    public TextureAtlas.AtlasRegion frameRegion;
    public TextureAtlas.AtlasRegion dividerRegion;
    public TextureAtlas.AtlasRegion scoreRegion;
    public TextureAtlas.AtlasRegion timerRegion;
    public TextureAtlas.AtlasRegion hintRegion;
    public TextureAtlas.AtlasRegion undoRegion;
    public TextureAtlas.AtlasRegion[] iconRegions;
    public TextureAtlas.AtlasRegion[] badgeRegions;
    public TextureAtlas.AtlasRegion starRegion;
    public TextureAtlas.AtlasRegion lockRegion;
    public TextureAtlas.AtlasRegion checkRegion;
    public TextureAtlas.AtlasRegion arrowRegion;
    public TextureAtlas.AtlasRegion coinRegion;
    public TextureAtlas.AtlasRegion gemRegion;
    public TextureAtlas.AtlasRegion shadowRegion;
    public TextureAtlas.AtlasRegion glowRegion;
    public TextureAtlas.AtlasRegion iconHint;
    public TextureAtlas.AtlasRegion iconUndo;
    public TextureAtlas.AtlasRegion[] numberRegions;
    public TextureAtlas.AtlasRegion titleSettings;
    public TextureAtlas.AtlasRegion titleCredits;
    public TextureAtlas.AtlasRegion closeRegion;
    /**
     * A region taken from this atlas points into the atlas's page textures. Disposing the atlas
     * therefore leaves any such region here referring to freed textures.
     */
    public TextureAtlas atlas;

    public TextureAtlas.AtlasRegion[] tileRegions;
    public TextureAtlas.AtlasRegion[] tileShadows;
    public TextureAtlas.AtlasRegion[] tileHighlights;
    public TextureAtlas.AtlasRegion cursorRegion;
    public TextureAtlas.AtlasRegion flashRegion;
    /**
     * ParticleEffect is Disposable in libGDX, and this class never disposes these effects or the
     * atlas, so that work falls to their owner.
     */
    public ParticleEffect sparkEffect;
    public ParticleEffect confettiEffect;
    public TextureAtlas.AtlasRegion backRegion;
    public TextureAtlas.AtlasRegion nextRegion;
    public TextureAtlas.AtlasRegion promptRegion;
    public TextureAtlas.AtlasRegion titleRegion;
    public TextureAtlas.AtlasRegion boardRegion;
}
