/*
 * Pushes each pixel toward red by raising red and lowering green and blue, keeping the original
 * alpha.
 */
package com.ibm.ivm.mqitool.cov.composer;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

public class RedFilter extends RGBImageFilter {

    public RedFilter() {
    }

    /**
     * Changes RGB values and returns constructed pixel
     * 
     * @return RGB values of the pixel
     */
    public int filterRGB(int x, int y, int rgb) {

        Color c = new Color(rgb);
        // Red rises by 108 with a cap of 255, and green and blue drop by 100 with a floor of 0, so
        // (180, 90, 130) becomes (255, 0, 30).
        int new_Red = c.getRed() + 108;
        int new_Green = c.getGreen() - 100;
        int new_Blue = c.getBlue() - 100;
        if (new_Red > 255) {
            new_Red = 255;
        }
        if (new_Blue < 0) {
            new_Blue = 0;
        }
        if (new_Green < 0) {
            new_Green = 0;
        }
        Color new_Color = new Color(new_Red, new_Green, new_Blue);
        return (rgb & 0xff000000) | (new_Color.getRGB() & 0x00ffffff);
    }
}
