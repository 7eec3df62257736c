/*
 * Groups an AssetManager, a raw Array of paths and twenty Spine SkeletonData fields, with no
 * behaviour of its own. It has the same manager-plus-path-list shape that UiAssets uses with
 * SkeletonHolder, where the list records what was queued so that a file is not queued twice.
 */
package app.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;

public final class SkeletonAssets {
    public AssetManager assets;
    public Array paths;
    public SkeletonData skeletonC;
    public SkeletonData skeletonD;
    public SkeletonData skeletonE;
    public SkeletonData skeletonF;
    public SkeletonData skeletonG;
    public SkeletonData skeletonH;
    public SkeletonData skeletonI;
    public SkeletonData skeletonJ;
    public SkeletonData skeletonK;
    public SkeletonData skeletonL;
    public SkeletonData skeletonM;
    public SkeletonData skeletonN;
    public SkeletonData skeletonO;
    public SkeletonData skeletonP;
    public SkeletonData skeletonQ;
    public SkeletonData skeletonR;
    public SkeletonData skeletonS;
    public SkeletonData skeletonT;
    public SkeletonData skeletonU;
    public SkeletonData skeletonV;
}
