/*
 * Tints each pixel toward blue and keeps its alpha byte. Red and green drop by 75 and blue rises
 * by 108, each clamped, so grey 200,200,200 becomes 125,125,255.
 */
package com.ibm.ivm.mqitool.cov.composer;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

public class BlueFilter extends RGBImageFilter 
{
 public int filterRGB(int x, int y, int rgb)
 {
   Color sourceColor = new Color(rgb);
   Color targetColor = null;

   int r = sourceColor.getRed() -75;
   int g = sourceColor.getGreen() - 75;
   int b = sourceColor.getBlue() + 108;
   if(r < 0) r = 0;
   if(b > 255) b = 255;
   if(g < 0) g = 0;
   
   targetColor = new Color(r , g, b);
   return (rgb & 0xff000000) | (targetColor.getRGB() & 0x00ffffff);
 }
}
