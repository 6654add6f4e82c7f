/*
 * Paints a histogram of the values held by a Statistics object created on first use. Over the bars
 * it draws vertical marks at the mean, the median and, when usable, the mode, plus a 40-point
 * normal curve, with a colour legend in the right-hand column. The value setters forward data to
 * that object and request a repaint. paint recomputes the results every time before reading them.
 * Legend width and row spacing come from font metrics that calcFontStuff caches in transient
 * fields, and addNotify and setFont both run it.
 */
package com.ibm.eou.swingstatistics;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.JComponent;

/**
 * Displays BAR charts of a Statistics object.
 */
public class StatisticsChart extends JComponent implements Serializable {
   ///////////////////////////////////////////////////////////////////////
   //                        STATIC CONSTANTS                           //
   ///////////////////////////////////////////////////////////////////////

   // Border and inset for top and bottom
   private final static int border = 8;
   private final static int insTop = 8;
   private final static int insBottom = 8;

   private final static int INSET = 5;
   private final static int VALUES_GAP = 3;
   private final static int LEGEND_GAP = 3;
   private final static int LEGEND_LEFTGAP = INSET;
   private final static int LEGEND_COLORBLOBWIDTH = 10;
   private final static int LEGEND_BORDERWIDTH = 1;

   ///////////////////////////////////////////////////////////////////////
   //                        INSTANCE VARIABLES                         //
   ///////////////////////////////////////////////////////////////////////

   private transient int legWidth;
   /**
    * Font measurements are transient, so they are not serialized; addNotify measures them again
    * before the component is shown.
    */
   private transient int fHeight;
   private transient int fGap;
   private transient int fAscent;
   private transient int fDescent;

   /**
    * Only getStatistics reads this field, and it creates the object on demand, so no setter or
    * paint ever finds it null.
    */
   private Statistics iStatistics;
   ///////////////////////////////////////////////////////////////////////
   //                        PUBLIC METHODS                             //
   ///////////////////////////////////////////////////////////////////////

   ///////////////////////////////////////////////////////////////////////
   //                        COPYRIGHT NOTICE                           //
   ///////////////////////////////////////////////////////////////////////
   
   /**
    * Returns the copyright notice for this software.
    *
    * @return  the copyright notice
    */
   public static String copyright() {
      return "\n\n(c) Copyright Sample Vendor 1998, 1999.\n\n";
   }

   /************************************************************************/
   /**
    * The value list for this image.
    */
   public void setValueList(DoubleList valueList) { getStatistics().setValueList(valueList); repaint(); }
   public DoubleList getValueList() { return getStatistics().getValueList(); }

   /************************************************************************/
   /**
    * The dataset for the frequency distribution, as an array.
    */
   public void setValues(double[] values) { getStatistics().setValues(values); repaint(); }
   public double[] getValues() { return getStatistics().getValues(); }

   /************************************************************************/
   /**
    * Overridden to initialize font info.
    */
   public void addNotify() {
      super.addNotify();
      // These fallback sizes stay in effect when getFont() is null, because calcFontStuff then
      // changes nothing.
      legWidth = 30;
      fHeight = 10;
      calcFontStuff();
   }

   /************************************************************************/
   /**
    * Overridden to reset font info.
    */
   public void setFont(Font font) {
      super.setFont(font);
      calcFontStuff();
   }

   /************************************************************************/
   /**
    * Draws bar chart.
    */
   public void paint(Graphics g) {
      // Results are recomputed on every paint, so the getters used below reflect the current data.
      getStatistics().calculateResults();
      final Dimension dim = getSize();
      final int chartHeight = dim.height - 2 * border - insTop - insBottom;

      g.setColor(getBackground());
      g.fillRect(0, 0, dim.width, dim.height);

      // The legend column is excluded from the chart width. Example at 220x260 with legWidth 69:
      // chartHeight = 260 - 16 - 8 - 8 = 228, chartWidth = 220 - 69 - 5 = 146, maxXL (left edge of
      // the first bar) = 13 and minYB (the shared bar baseline) = 8 + 8 + 228 = 244.
      final int chartWidth = dim.width - legWidth - INSET;
      final int maxXL = INSET + border;
      final int minYB = insTop + border + chartHeight;

      // Bars, marks and curve are skipped when there are no bars, but the legend is still drawn.
      // With 6 bars, barWidth = (146 - 10 - 16) / 6 = 20. With a largest count of 4, itemHeight =
      // 228 / 4 = 57, so the fullest bar reaches about chartHeight.
      if(getStatistics().getBarCount() != 0) {
         // Bar chart
         // Determine width of bars.
         final int barWidth = (chartWidth - 10 - 2 * border) / getStatistics().getBarCount();

         // Determine number of vertical units per item.
         final double itemHeight = chartHeight / getStatistics().getBiggestBarItemCount();

         int barHeight, barTop, barLeft;
         for(int i = 0; i < getStatistics().getBarCount(); i++) {
            // Bar i starts barWidth * i right of maxXL, so bar 2 spans x 53 to 73. Its height is
            // its item count times itemHeight. The fill is drawn first and the foreground outline
            // over it.
            barHeight = (int)(getStatistics().getBarItemCounts()[i] * itemHeight);
            barTop = minYB - barHeight;
            barLeft = maxXL + (barWidth * i);
            g.setColor(Statistics.barChartFront);
            g.fillRect(barLeft, barTop, barWidth, barHeight);
            g.setColor(getForeground());
            g.drawRect(barLeft, barTop, barWidth, barHeight);
         }

         // Draw the mean, median and mode
         drawAverage(g, getStatistics().getMean(), barWidth, chartHeight, itemHeight, Statistics.meanColor);
         drawAverage(g, getStatistics().getMedian(), barWidth, chartHeight, itemHeight, Statistics.medianColor);
         if(getStatistics().isGoodMode()) {
            drawAverage(g, getStatistics().getMode(), barWidth, chartHeight, itemHeight, Statistics.modeColor);
         }

         // Normal distribution
         final int NORM_POINT_CNT = 40;
         int[] xPoints = new int[NORM_POINT_CNT];
         int[] yPoints = new int[NORM_POINT_CNT];
         // The 40 points are spread over the combined bar width, 120 / 40 = 3 pixels apart. The
         // data step divides the range by 39, so the last point is evaluated at low + range.
         final double normXStep = (double)(barWidth * getStatistics().getBarCount()) / (double)NORM_POINT_CNT;
         final double normDataStep = getStatistics().getRange() / (double)(NORM_POINT_CNT - 1);
         // This is the normal density with the population deviation, multiplied by scale. The
         // sigma times root-two-pi factors cancel, so the curve stands 0.4 * count * exp(-(x -
         // mean)^2 / (2 * sigma^2)) items high. For example, 10 values peak at 4 items, 4 * 57 =
         // 228 pixels above minYB.
         final double scale = 0.4 * (double)getStatistics().getCount() * getStatistics().getPopDev() * Math.sqrt(2.0 * Math.PI);
         double normY;
         for(int i = 0; i < NORM_POINT_CNT; i++) {
            xPoints[i] = maxXL + (int)(i * normXStep);
            normY = Math.pow(Math.E, -(Math.pow((getStatistics().getLow() + (i * normDataStep)) - getStatistics().getMean(), 2.0) / 2.0 / Math.pow(getStatistics().getPopDev(), 2.0)));
            yPoints[i] = (int)(minYB - (1.0 / (getStatistics().getPopDev() * Math.sqrt(2 * Math.PI)) * normY * scale * itemHeight));
         }
         g.setColor(Color.blue);
         g.drawPolyline(xPoints, yPoints, NORM_POINT_CNT);
      }

      // Draw the legend
      final int legLeft   = dim.width - legWidth + INSET - LEGEND_LEFTGAP;
      final int legTop    = insTop;
      g.setColor(getForeground());
      g.fillRect(legLeft, legTop, legWidth - (INSET + LEGEND_BORDERWIDTH), LEGEND_BORDERWIDTH);
      final int colorLeft  = legLeft + 1 + LEGEND_GAP;
      int rowTop = legTop + 1 + LEGEND_GAP;
      String[] aVs  = { "Mean", "Median", "Mode", "Normal" };
      Color[] aColor = { Statistics.meanColor, Statistics.medianColor, Statistics.modeColor, Color.blue };
      g.setFont(getFont());
      for (int i = 0; i < aVs.length; i++) {
         if(!aVs[i].equals("")) {
            g.setColor(aColor[i]);
            g.fill3DRect(colorLeft, rowTop, LEGEND_COLORBLOBWIDTH, fHeight, true);
            g.setColor(getForeground());
            rowTop += fAscent;
            g.drawString(aVs[i], colorLeft + LEGEND_COLORBLOBWIDTH + VALUES_GAP, rowTop);
            rowTop += fDescent + fGap;
         }
      }
      g.setColor(getForeground());
      // legHeight comes from the final rowTop less the trailing gap. The three fills close the
      // frame on the left, bottom and right, using the same INSET + LEGEND_BORDERWIDTH (6) offset
      // as the top edge.
      int legHeight = rowTop - fGap;
      // Left, bottom and right edges of the legend frame
      g.fillRect(legLeft, legTop, LEGEND_BORDERWIDTH, legHeight + LEGEND_BORDERWIDTH - (INSET + LEGEND_BORDERWIDTH));
      g.fillRect(legLeft, legTop + legHeight + LEGEND_BORDERWIDTH - (INSET + LEGEND_BORDERWIDTH), legWidth - (INSET + LEGEND_BORDERWIDTH), LEGEND_BORDERWIDTH);
      g.fillRect(legLeft + legWidth - (INSET + LEGEND_BORDERWIDTH), legTop, LEGEND_BORDERWIDTH, legHeight + LEGEND_BORDERWIDTH - (INSET + LEGEND_BORDERWIDTH) + LEGEND_BORDERWIDTH);
   }

   /************************************************************************/
   /**
    * Draws in something like the mean.
    *
    * @param aveVal  mean/mode/median value
    * @param barWidth  width of one bar
    * @param chartHeight  height of graph to the top of the max bar
    * @param itemHeight  number of vertical pixels per item
    * @param aveColor  color of average mark
    */
   private void drawAverage(Graphics g, double aveVal, int barWidth, int chartHeight, double itemHeight, Color aveColor) {
      // Puts the mark at the value's proportional position along the bars, as tall as the bar
      // under it. Example: low 0, range 12, 6 bars of 20 and value 6 give aveX = 13 + 120 * 6 / 12
      // = 73. Subtracting INSET and 8 (the border value) removes the maxXL offset, so barIndex =
      // (73 - 5 - 8) / 20 = 3, clamped to 0..barCount - 1. A zero barWidth is divided as 1.
      int barHeight, barTop, aveX, barIndex;
      final int maxXL = INSET + border;

      // Determine the x position of the average.
      aveX = maxXL + (int)((barWidth * getStatistics().getBarCount() * (aveVal - getStatistics().getLow())) / getStatistics().getRange());
      barIndex = Math.max(Math.min((aveX - INSET - 8) / (barWidth != 0 ? barWidth : 1), getStatistics().getBarCount() - 1), 0);
      barHeight = (int)(getStatistics().getBarItemCounts()[barIndex] * itemHeight);
      // This matches minYB - barHeight in paint. The line stops one pixel inside the bar's top and
      // bottom.
      barTop = insTop + chartHeight + border - barHeight;
      g.setColor(aveColor);
      g.drawLine(aveX, barTop + 1, aveX, barTop + barHeight - 1);
   }

   /************************************************************************/
   /**
    * Returns preferred size.
    */
   public Dimension getPreferredSize() {
      return new Dimension(220, 260);
   }

   /************************************************************************/
   /**
    * Returns minimum size.
    */
   public Dimension getMinimumSize() {
      return new Dimension(30, 20);
   }

   ///////////////////////////////////////////////////////////////////////
   //                        PRIVATE METHODS                            //
   ///////////////////////////////////////////////////////////////////////

   private void calcFontStuff() {
      if(getFont() != null) {
         FontMetrics fm = getFontMetrics(getFont());
         int wwidth = fm.stringWidth("Median");
         // The legend width is the width of "Median" plus 5 + 12 + 2 + 10, so a 40-pixel label
         // gives 69.
         legWidth = fm.stringWidth("Median") + LEGEND_LEFTGAP + 12 + 2 + 10;
         fHeight = fm.getAscent() + fm.getDescent();
         fGap = Math.max(VALUES_GAP, fm.getLeading());
         fAscent = fm.getAscent();
         fDescent = fm.getDescent();
      }
   }

   ///////////////////////////////////////////////////////////////////////
   //                        GET DEFAULT VALUES                         //
   ///////////////////////////////////////////////////////////////////////

   private Statistics getStatistics() {
      if(iStatistics == null) iStatistics = new Statistics();
      return iStatistics;
   }
}
