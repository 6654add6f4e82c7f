/*
 * Tints each pixel toward green by lowering red and blue by 50 and raising green by 108, then
 * clamping, so black becomes (11, 108, 60); alpha is kept.
 */
package com.ibm.ivm.mqitool.cov.composer;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

public class GreenFilter extends RGBImageFilter {
	public int filterRGB(int x, int y, int rgb) {
		Color color = new Color(rgb);
		int r = color.getRed() - 50;
		int g = color.getGreen() + 108;
		int b = color.getBlue() - 50;
 		
		if (r < 11)
			r = 11;

		if (b < 60)
			b = 60;

		if (g > 200)
			g = 200;

		color = new Color(r, g, b);
		return (rgb & 0xff000000) | (color.getRGB() & 0x00ffffff);

	}
}
