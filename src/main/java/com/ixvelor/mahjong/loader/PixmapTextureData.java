/*
 * Holds an image scaled by a fixed factor for texture upload, but reports its size divided by that
 * factor, so users see the unscaled dimensions. The constructor scales the given pixmap at once.
 * prepare then marks the data ready, reloading and rescaling from the file only when the pixmap
 * has been consumed. consumePixmap hands the pixmap over and clears both the pixmap and the ready
 * flag, so each upload needs a fresh prepare. That reload path is what lets a managed texture be
 * rebuilt.
 */
package com.ixvelor.mahjong.loader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.GdxRuntimeException;

public final class PixmapTextureData implements TextureData {

	/**
	 * Static, so one setting covers every instance; MiniTextureLoader sets it in its constructor.
	 */
	public static boolean powerOfTwoRequired = false;

	public final FileHandle file;
	public Pixmap pixmap;
	public Pixmap.Format format;
	public final float scale;

	public int width = 0;
	public int height = 0;
	public boolean prepared = false;

	public PixmapTextureData(final FileHandle file, Pixmap pixmapAvailable, final Pixmap.Format format, final float scale) {
		this.file = file;
		this.pixmap = pixmapAvailable;
		this.format = format;
		this.scale = scale;

		// scalePixmap disposes its argument, so the pixmap stored above is replaced right away by
		// the scaled copy.
		pixmapAvailable = scalePixmap(pixmapAvailable);

		this.pixmap = pixmapAvailable;

		width = pixmapAvailable.getWidth();
		height = pixmapAvailable.getHeight();

		if (format == null)
			this.format = pixmapAvailable.getFormat();
	}

	// draws the pixmap scaled into a new one and disposes the source
	public Pixmap scalePixmap(Pixmap pixmapAvailable) {
		final int widthAvailable = pixmapAvailable.getWidth();
		final int heightAvailable = pixmapAvailable.getHeight();

		// For example, a 200 by 100 image at scale 0.5 becomes 100 by 50.
		final int widthDesired = Math.round(widthAvailable * this.scale);
		final int heightDesired = Math.round(heightAvailable * this.scale);

		int bufferWidth = widthDesired;
		int bufferHeight = heightDesired;

		// Padding to powers of two happens only without GL 2.0 and with the flag set, so a width
		// of 100 becomes 128. The source is still stretched over the whole buffer, not placed in
		// one corner.
		if (Gdx.gl20 == null && powerOfTwoRequired) {
			bufferWidth = MathUtils.nextPowerOfTwo(widthDesired);
			bufferHeight = MathUtils.nextPowerOfTwo(heightDesired);
		}

		final Pixmap result = new Pixmap(bufferWidth, bufferHeight, this.format);

		// No blending, so source alpha is copied as is.
		result.setBlending(Pixmap.Blending.None);

		result.drawPixmap(
				pixmapAvailable,
				0,
				0,
				widthAvailable,
				heightAvailable,
				0,
				0,
				bufferWidth,
				bufferHeight
		);

		pixmapAvailable.dispose();

		return result;
	}

	@Override
	public TextureDataType getType() {
		return TextureDataType.Pixmap;
	}

	@Override
	public boolean isPrepared() {
		return prepared;
	}

	@Override
	public void prepare() {
		if (prepared)
			throw new GdxRuntimeException("Already prepared");

		if (pixmap == null) {
			// CIM files are read without any scaling.
			if (file.extension().equals("cim"))
				pixmap = PixmapIO.readCIM(file);
			else
				pixmap = scalePixmap(new Pixmap(file));
			width = pixmap.getWidth();
			height = pixmap.getHeight();

			if (format == null)
				format = pixmap.getFormat();
		}

		prepared = true;
	}

	@Override
	public Pixmap consumePixmap() {
		if (prepared == false)
			throw new GdxRuntimeException("Call prepare() before calling getPixmap()");
		// The ready flag is cleared, so another consume without a new prepare throws.
		prepared = false;
		Pixmap pixmap = this.pixmap;
		this.pixmap = null;
		return pixmap;
	}

	@Override
	public boolean disposePixmap() {
		// True tells the texture to dispose the pixmap after uploading it; this class keeps no
		// reference to it.
		return true;
	}

	@Override
	public int getWidth() {
		// With a stored width of 100 and scale 0.5 this reports 200, the size before scaling.
		return MathUtils.round(width / scale);
	}

	@Override
	public int getHeight() {
		return MathUtils.round(height / scale);
	}

	@Override
	public Pixmap.Format getFormat() {
		return format;
	}

	@Override
	public boolean useMipMaps() {
		return false;
	}

	@Override
	public boolean isManaged() {
		return true;
	}

	@Override
	public void consumeCustomData(final int target) {
		// Only pixmap data is supported, so custom upload is refused.
		throw new GdxRuntimeException("This TextureData implementation does not upload data itself");
	}

}
