/*
 * Loads bitmap fonts in two phases. getDependencies parses the font file, or takes font data
 * passed in through the parameters, and stores it in the fontData field. For a parsed file it also
 * asks the asset manager for one mipmapped texture per font page. loadSync then wraps each page
 * texture, fetched from the manager by the same image paths, in a region and builds the font.
 * fontData links the phases, so each font's getDependencies must precede its own loadSync with no
 * other font in between.
 */
package com.ixvelor.mahjong.loader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public final class NewBitmapFontLoader extends AsynchronousAssetLoader {

	public BitmapFont.BitmapFontData fontData;

	public NewBitmapFontLoader(final FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public Array getDependencies(final String fileName, final FileHandle file, final AssetLoaderParameters parameter) {
		final Array deps = new Array();

		final var param = (BitmapFontLoader.BitmapFontParameter) parameter;

		// Supplied font data is used as is, and no page textures are queued from here.
		if ((param != null) && (param.bitmapFontData != null)) {
			fontData = param.bitmapFontData;
			return deps;
		}

		final TextureLoader.TextureParameter textureParams = new TextureLoader.TextureParameter();
		textureParams.genMipMaps = true;
		// Trilinear minification uses the mipmaps generated above, which keeps small text smooth.
		textureParams.minFilter = Texture.TextureFilter.MipMapLinearLinear;
		textureParams.magFilter = Texture.TextureFilter.Linear;

		// Flipping happens only when a parameter asks for it; with no parameter the glyphs are not
		// flipped.
		fontData = new BitmapFont.BitmapFontData(file, (param != null) && (param.flip));

		// One descriptor per page, so a font with two page images queues two textures, in page
		// order.
		for (int index = 0; index < fontData.getImagePaths().length; ++index) {
			final String path = fontData.getImagePath(index);
			deps.add(new AssetDescriptor(path, Texture.class, textureParams));
		}

		return deps;
	}

	@Override
	public void loadAsync(
			final AssetManager manager,
			final String fileName,
			final FileHandle file,
			final AssetLoaderParameters param
	) {
		// All work happens in the other two phases; this phase only casts its parameter.
		final var parameter = (BitmapFontLoader.BitmapFontParameter) param;
	}

	@Override
	public Object loadSync(
			final AssetManager manager,
			final String fileName,
			final FileHandle file,
			final AssetLoaderParameters param
	) {
		final var parameter = (BitmapFontLoader.BitmapFontParameter) param;

		final TextureRegion[] regions = new TextureRegion[fontData.getImagePaths().length];
		for (int index = 0, regionsLength = regions.length; index < regionsLength; ++index) {
			final TextureRegion region = new TextureRegion((Texture) manager.get(fontData.getImagePath(index), Texture.class));

			// Parameter filters override the mipmap filters requested earlier, on a texture the
			// manager may share with other assets.
			if (parameter != null)
				region.getTexture().setFilter(parameter.minFilter, parameter.magFilter);

			regions[index] = region;
		}

		// The true flag makes the font round glyph positions to whole pixels.
		return new BitmapFont(fontData, new Array<TextureRegion>(regions), true);

	}

}
