package com.ibm.ivm.tools.composer;

import java.awt.image.ColorModel;
import java.awt.image.ImageFilter;

/**
 * Rotates an image by an angle in radians, counter-clockwise on the screen, around its centre;
 * the result is as large as the bounding box of the rotated image, and the corners it uncovers
 * are transparent.
 */
public class RotateFilter extends ImageFilter {

	/**
	 * Every pixel is converted to ARGB ints in this model, so it is also the model of the output.
	 */
	private static final ColorModel defaultRGB = ColorModel.getRGBdefault();

	private double m_sin;
	private double m_cos;
	private int m_width;
	private int m_height;
	private int[] m_raster;

	public RotateFilter(double angle) {
		m_sin = Math.sin(angle);
		m_cos = Math.cos(angle);
		// Right angles give exact values, so the image keeps its pixel size.
		if (Math.abs(m_sin) < 1e-9) m_sin = 0;
		if (Math.abs(m_cos) < 1e-9) m_cos = 0;
	}

	public void setDimensions(int width, int height) {
		m_width = width;
		m_height = height;
		// Holds the whole source image, because the rotation can only run once all pixels are in.
		m_raster = new int[width * height];
	}

	public void setColorModel(ColorModel model) {
		consumer.setColorModel(defaultRGB);
	}

	public void setHints(int hints) {
		// The whole result is sent at once in imageComplete, so consumers are told top-down,
		// complete scanlines and a single pass; only SINGLEFRAME is passed through.
		consumer.setHints(TOPDOWNLEFTRIGHT | COMPLETESCANLINES | SINGLEPASS | (hints & SINGLEFRAME));
	}

	public void setPixels(int x, int y, int w, int h, ColorModel model, byte[] pixels, int off, int scansize) {
		// The & 0xff makes the byte an unsigned index into the colour model.
		for (int j = 0; j < h; j++)
			for (int i = 0; i < w; i++)
				m_raster[(y + j) * m_width + x + i] = model.getRGB(pixels[off + j * scansize + i] & 0xff);
	}

	public void setPixels(int x, int y, int w, int h, ColorModel model, int[] pixels, int off, int scansize) {
		for (int j = 0; j < h; j++)
			for (int i = 0; i < w; i++)
				m_raster[(y + j) * m_width + x + i] = model.getRGB(pixels[off + j * scansize + i]);
	}

	public void imageComplete(int status) {
		// With an error, an abort or no dimensions set, only the status is forwarded and no pixels
		// are sent.
		if (status == IMAGEERROR || status == IMAGEABORTED || m_raster == null) {
			consumer.imageComplete(status);
			return;
		}
		// The -1e-6 keeps an exact integer from being rounded up by float noise. A 10x20 image at
		// 90 degrees becomes 20x10; a 10x10 image at 45 degrees gives 14.14, so 15x15.
		int newWidth = (int) Math.ceil(Math.abs(m_width * m_cos) + Math.abs(m_height * m_sin) - 1e-6);
		int newHeight = (int) Math.ceil(Math.abs(m_width * m_sin) + Math.abs(m_height * m_cos) - 1e-6);
		int[] rotated = new int[newWidth * newHeight];
		double cx = m_width / 2.0, cy = m_height / 2.0;
		double ncx = newWidth / 2.0, ncy = newHeight / 2.0;
		for (int y = 0; y < newHeight; y++) {
			for (int x = 0; x < newWidth; x++) {
				// Each target pixel centre is turned back onto the source image.
				double dx = x + 0.5 - ncx, dy = y + 0.5 - ncy;
				int sx = (int) Math.floor(dx * m_cos - dy * m_sin + cx);
				int sy = (int) Math.floor(dx * m_sin + dy * m_cos + cy);
				// Target pixels that map outside the source stay 0, which has alpha 0 in default
				// RGB.
				if (sx >= 0 && sx < m_width && sy >= 0 && sy < m_height)
					rotated[y * newWidth + x] = m_raster[sy * m_width + sx];
			}
		}
		consumer.setDimensions(newWidth, newHeight);
		consumer.setPixels(0, 0, newWidth, newHeight, defaultRGB, rotated, 0, newWidth);
		consumer.imageComplete(status);
	}
}
