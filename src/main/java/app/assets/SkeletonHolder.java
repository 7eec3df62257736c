/*
 * Pairs an AssetManager and its list of queued paths with one loaded Spine skeleton.
 */
package app.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;

public final class SkeletonHolder {
    public AssetManager assets;
    public Array paths;
    public SkeletonData boxSkeleton;
}
