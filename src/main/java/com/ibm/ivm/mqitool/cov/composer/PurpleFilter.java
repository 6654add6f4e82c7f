/*
 * Darkens each pixel toward purple by subtracting from every channel, keeping the original alpha.
 */
package com.ibm.ivm.mqitool.cov.composer;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

public class PurpleFilter extends RGBImageFilter {

    public PurpleFilter() {
    }

    /**
     * Changes RGB values and returns constructed pixel
     * 
     * @return RGB values of the pixel
     */
    public int filterRGB(int x, int y, int rgb) {

        Color c = new Color(rgb);
        // Every channel only decreases, so only the lower clamp at 0 is needed; for example, (150,
        // 220, 60) becomes (50, 20, 0).
        int new_Red = c.getRed() - 100;
        int new_Green = c.getGreen() - 200;
        int new_Blue = c.getBlue() - 80;
        if (new_Red < 0) {
            new_Red = 0;
        }
        if (new_Blue < 0) {
            new_Blue = 0;
        }
        if (new_Green < 0) {
            new_Green = 0;
        }
        Color new_Color = new Color(new_Red, new_Green, new_Blue);
        // The alpha byte is taken from the input pixel because Color drops it.
        return (rgb & 0xff000000) | (new_Color.getRGB() & 0x00ffffff);
    }
}
