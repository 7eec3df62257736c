/*
 * Holds an AssetManager, its path list and sound handles, both one by one and as an array, as
 * public fields with no loading logic.
 */
package app.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;

public final class SoundAssets {
    public AssetManager assets;
    public Array paths;
    public Sound buttonClick;
    public Sound popUp;
    public Sound sfxE;
    public Sound sfxF;
    public Sound sfxG;
    public Sound sfxH;
    public Sound sfxI;
    public Sound sfxK;
    public Sound sfxL;
    public Sound[] sfxList;
}
