package com.ixvelor.mahjong.loader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

/**
 * Spine's own loader under the name Assets registers: a skeleton (.skel binary, .json text) loads
 * with the atlas of the same base name, which is queued as its dependency when no parameter names
 * one.
 */
public class SkeletonDataLoader extends com.esotericsoftware.spine.utils.SkeletonDataLoader {
	public SkeletonDataLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, SkeletonDataParameter parameter) {
		if (parameter != null)
			return super.getDependencies(fileName, file, parameter);
		Array<AssetDescriptor> dependencies = new Array<AssetDescriptor>();
		dependencies.add(new AssetDescriptor(file.pathWithoutExtension() + ".atlas", TextureAtlas.class));
		return dependencies;
	}
}
