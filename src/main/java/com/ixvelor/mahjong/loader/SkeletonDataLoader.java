package com.ixvelor.mahjong.loader;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;

/**
 * Spine's own loader under the name Assets registers: a skeleton (.skel binary, .json text) loads
 * with the atlas of the same base name as its dependency.
 */
public class SkeletonDataLoader extends com.esotericsoftware.spine.utils.SkeletonDataLoader {
	public SkeletonDataLoader(FileHandleResolver resolver) {
		super(resolver);
	}
}
