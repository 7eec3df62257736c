/*
 * Holds fixed asset paths for background atlases, front atlases and sound effects, grouped in
 * arrays so callers can pick an asset by index.
 */
package app.game;

public abstract class AssetPaths {
    /**
     * Thirteen entries; index n holds bg<n>, so valid indices run from 0 to 12.
     */
    public static final String[] BACKGROUND_ATLASES = {
            "data/atlas/bg0.atlas",
            "data/atlas/bg1.atlas",
            "data/atlas/bg2.atlas",
            "data/atlas/bg3.atlas",
            "data/atlas/bg4.atlas",
            "data/atlas/bg5.atlas",
            "data/atlas/bg6.atlas",
            "data/atlas/bg7.atlas",
            "data/atlas/bg8.atlas",
            "data/atlas/bg9.atlas",
            "data/atlas/bg10.atlas",
            "data/atlas/bg11.atlas",
            "data/atlas/bg12.atlas",
    };
    /**
     * Seven entries, indices 0 to 6, each index matching the file number.
     */
    public static final String[] FRONT_ATLASES = {
            "data/atlas/front0.atlas",
            "data/atlas/front1.atlas",
            "data/atlas/front2.atlas",
            "data/atlas/front3.atlas",
            "data/atlas/front4.atlas",
            "data/atlas/front5.atlas",
            "data/atlas/front6.atlas",
    };
    /**
     * Three sound files at indices 0 to 2.
     */
    public static final String[] SOUND_FILES = {
            "data/sound/stars01.ogg",
            "data/sound/stars02.ogg",
            "data/sound/stars03.ogg",
    };
}
