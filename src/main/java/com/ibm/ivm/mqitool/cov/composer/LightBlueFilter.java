/*
 * Tints each pixel toward light blue by shifting its colour channels with clamping.
 */
package com.ibm.ivm.mqitool.cov.composer;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

public class LightBlueFilter extends RGBImageFilter {

    public LightBlueFilter() {
    }

    /**
     * Changes RGB values and returns constructed pixel
     * 
     * @return RGB values of the pixel
     */
    public int filterRGB(int x, int y, int rgb) {

        Color c = new Color(rgb);
        // Red drops by 60 with a floor of 0, and green and blue rise by 20 and 60 with a cap of
        // 255, so (200, 100, 220) becomes (140, 120, 255).
        int new_Red = c.getRed() - 60;
        int new_Green = c.getGreen() + 20;
        int new_Blue = c.getBlue() + 60;
        if (new_Red < 0) {
            new_Red = 0;
        }
        if (new_Blue > 255) {
            new_Blue = 255;
        }

        if (new_Green > 255) {
            new_Green = 255;
        }
        Color new_Color = new Color(new_Red, new_Green, new_Blue);
        // Color(int) drops the alpha and getRGB reports the colour as opaque, so the original
        // alpha byte is masked back in.
        return (rgb & 0xff000000) | (new_Color.getRGB() & 0x00ffffff);
    }
}
