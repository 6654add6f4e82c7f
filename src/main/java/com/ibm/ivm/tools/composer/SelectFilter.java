package com.ibm.ivm.tools.composer;

import java.awt.image.RGBImageFilter;

/**
 * Tints an image blue and darker to show that it is selected; transparency is kept.
 */
public class SelectFilter extends RGBImageFilter {

	public SelectFilter() {
		// filterRGB ignores x and y, so it may be applied to the palette of an indexed image.
		canFilterIndexColorModel = true;
	}

	public int filterRGB(int x, int y, int rgb) {
		// For example, white 0xFFFFFFFF becomes r=127, g=127, b=255, with alpha unchanged.
		int r = ((rgb >> 16) & 0xff) / 2;
		int g = ((rgb >> 8) & 0xff) / 2;
		int b = 128 + ((rgb & 0xff) / 2);
		return (rgb & 0xff000000) | (r << 16) | (g << 8) | b;
	}
}
