/*
 * Loads image files as textures shrunk or grown by a fixed scale. loadAsync decodes and scales the
 * file into a PixmapTextureData and parks it in the shared holder. loadSync then uploads it,
 * either into a texture supplied through the parameters or into a new one, and applies the filter
 * and wrap settings. Because the holder carries state between the two calls, loadAsync and
 * loadSync for one file must run in that order before the next file starts.
 */
package com.ixvelor.mahjong.loader;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import assets.EventSource;

public final class MiniTextureLoader extends AsynchronousAssetLoader {

	public final EventSource holder;
	public final float scale;

	public MiniTextureLoader(final InternalFileHandleResolver resolver, final float scale, final boolean powerOfTwoRequired) {
		super(resolver);

		this.scale = scale;

		// This sets a static flag, so it changes power-of-two padding for every PixmapTextureData
		// in the process.
		PixmapTextureData.powerOfTwoRequired = powerOfTwoRequired;

		holder = new EventSource();
	}

	@Override
	public Array getDependencies(final String fileName, final FileHandle file, final AssetLoaderParameters parameter) {
		// Plain image files need no other assets first.
		return null;
	}

	@Override
	public void loadAsync(
			final AssetManager manager,
			final String fileName,
			final FileHandle file,
			final AssetLoaderParameters param
	) {
		final var parameter = (TextureLoader.TextureParameter) param;

		// texture data passed in through the parameters is not supported
		if (parameter != null && parameter.textureData != null)
			throw new GdxRuntimeException("");

		// Cleared on every load so a texture from the previous asset is never reloaded by mistake.
		holder.texture = null;
		if (parameter != null)
			holder.texture = parameter.texture;

		// The constructor already scales the pixmap into RGBA8888, so prepare below only marks the
		// data ready.
		final PixmapTextureData data = new PixmapTextureData(file, new Pixmap(file), Pixmap.Format.RGBA8888, scale);
		holder.textureData = data;
		if (!data.prepared)
			data.prepare();
	}

	@Override
	public Object loadSync(
			final AssetManager manager,
			final String fileName,
			final FileHandle file,
			final AssetLoaderParameters param
	) {
		final var parameter = (TextureLoader.TextureParameter) param;

		if (holder == null) return null;

		var result = (Texture) holder.texture;
		// A texture passed through the parameters is refilled in place instead of being replaced.
		if (result != null)
			result.load(
					(PixmapTextureData) holder.textureData
			);
		else
			result = new Texture(
					(PixmapTextureData) holder.textureData
			);

		if (parameter != null) {
			result.setFilter(parameter.minFilter, parameter.magFilter);
			result.setWrap(parameter.wrapU, parameter.wrapV);
		}
		return result;
	}

}
