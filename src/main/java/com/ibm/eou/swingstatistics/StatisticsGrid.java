/*
 * Paints twelve labelled statistics of a Statistics object, created on first use, as a two-column
 * table. paintComponent recomputes the results, fills the background, and draws the frame and grid
 * lines. It then writes each label and its formatted value on one row, taking both columns from
 * the 24-element array built by getLabels. Rows and columns have a minimum size from font metrics,
 * which calcFontStuff caches from addNotify and setFont, and otherwise stretch with the component.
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
 * Displays a two-column grid of statistics (with labels) of a Statistics object.
 * The Statistics object is created on first use.
 */
public class StatisticsGrid extends JComponent implements Serializable {
   ///////////////////////////////////////////////////////////////////////
   //                        STATIC CONSTANTS                           //
   ///////////////////////////////////////////////////////////////////////

   // Border and inset for top, bottom, left and right
   private final static int border = 8;
   private final static int insTop = 8;
   private final static int insBottom = 8;
   private final static int insLeft = 8;
   private final static int insRight = 8;

   ///////////////////////////////////////////////////////////////////////
   //                        INSTANCE VARIABLES                         //
   ///////////////////////////////////////////////////////////////////////

   // How big to make the boxes
   private transient int boxWidth;
   /**
    * Cell size and baseline offset are transient, so addNotify measures them again instead of
    * restoring them after deserialization.
    */
   private transient int boxHeight;
   private transient int fontDrop;

   private Statistics iStatistics;

   /**
    * Used for the outer frame and every grid line, and read afresh on each paint.
    */
   Color iGridColor = Color.darkGray;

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
    * The dataset for this grid, as an array.
    */
   public void setValues(double[] values) { getStatistics().setValues(values); repaint(); }
   public double[] getValues() { return getStatistics().getValues(); }

   /************************************************************************/
   /**
    * The color of the grid lines.
    */
   public void setGridColor(Color gridColor) { iGridColor = gridColor; }
   public Color getGridColor() { return iGridColor; }

   /************************************************************************/
   /**
    * Overridden to initialize font info.
    */
   public void addNotify() {
      super.addNotify();
      // These defaults remain when getFont() is null, because calcFontStuff then changes nothing.
      boxWidth = 120;
      boxHeight = 16;
      fontDrop = 13;
      calcFontStuff();
   }

   /************************************************************************/
   /**
    * Overridden to reset font info.
    */
   public void setFont(Font font) {
      // Remeasures the cells and repaints so the new sizes show at once.
      super.setFont(font);
      calcFontStuff();
      repaint();
   }

   /************************************************************************/
   /**
    * Draws everything.
    */
   public void paintComponent(Graphics g) {  
      getStatistics().calculateResults();
      final Dimension dim = getSize();

      g.setColor(getBackground());
      g.fillRect(0, 0, dim.width, dim.height);

      String[] vals = getLabels();

      // Outer frame
      g.setColor(iGridColor);
      g.drawRect(0, 0, dim.width - 1, dim.height - 1);

      // A row is at least one box high and otherwise a twelfth of the height. The label column is
      // at least boxWidth wide and otherwise half the width. Example at 300x242 with ascent 11 and
      // descent 3: boxHeight is 17 and yinc = max(17, 20) = 20. delta = (20 - 17) / 2 + 3 = 4, and
      // xinc is 150 when boxWidth is at most 150.
      final int yinc = Math.max(boxHeight, Math.round((dim.height) / 12));
      final int xinc = Math.max(boxWidth, Math.round((dim.width) / 2));
      final int delta = Math.round(((yinc - boxHeight) / 2) + fontDrop);

      // Divider between the label and value columns
      g.drawLine(xinc, 0, xinc, dim.height - 1);
      // Row i spans y from yinc * (i - 1) to yinc * i. Its baseline sits delta above the bottom
      // line, at 16 for the first row in the example. No separator is drawn after row 12. The left
      // column shows vals[0..11] and the right column vals[12..23].
      for(int i = 1, y; i < 13; i++) {
         y = yinc * i;

         g.setColor(iGridColor);
         if(i != 12) g.drawLine(0, y, dim.width - 1, y);

         // Draw the label and its value.
         g.setColor(getForeground());
         g.drawString(vals[i - 1], 5, y - delta);
         g.drawString(vals[i + 11], xinc + 5, y - delta);
      }
   }

   /************************************************************************/
   /**
    * Returns preferred size.
    */
   public Dimension getPreferredSize() {
      return new Dimension(300, 242);
   }

   /************************************************************************/
   /**
    * Returns minimum size.
    */
   public Dimension getMinimumSize() {
      return new Dimension(20, 20);
   }

   ///////////////////////////////////////////////////////////////////////
   //                        PRIVATE METHODS                            //
   ///////////////////////////////////////////////////////////////////////

   /************************************************************************/
   /**
    * Returns array of strings.
    */
   private String[] getLabels() {   
      final Statistics statistics = getStatistics();
      // Each value is stored 12 slots after its label, which paintComponent relies on. Mode shows
      // N/A when the Statistics object reports no usable mode. Count is printed as a plain
      // integer, while every other value goes through Statistics.format with 3 as its second
      // argument.
      String[] vals = new String[24];
      vals[0]  = "Mean";
      vals[1]  = "Median";
      vals[2]  = "Mode";
      vals[3]  = "High";
      vals[4]  = "Low";
      vals[5]  = "Range";
      vals[6]  = "Total";
      vals[7]  = "Population Variance";
      vals[8]  = "Sample Variance";
      vals[9]  = "Population Deviation";
      vals[10] = "Sample Deviation";
      vals[11] = "Count";
      vals[12] = Statistics.format(statistics.getMean(), 3);
      vals[13] = Statistics.format(statistics.getMedian(), 3);
      vals[14] = statistics.isGoodMode() ? Statistics.format(statistics.getMode(), 3) : "N/A";
      vals[15] = Statistics.format(statistics.getHigh(), 3);
      vals[16] = Statistics.format(statistics.getLow(), 3);
      vals[17] = Statistics.format(statistics.getRange(), 3);
      vals[18] = Statistics.format(statistics.getTotal(), 3);
      vals[19] = Statistics.format(statistics.getPopVar(), 3);
      vals[20] = Statistics.format(statistics.getSampVar(), 3);
      vals[21] = Statistics.format(statistics.getPopDev(), 3);
      vals[22] = Statistics.format(statistics.getSampDev(), 3);
      vals[23] = Integer.toString(statistics.getCount());
      return vals;
   }

   ///////////////////////////////////////////////////////////////////////
   //                        GET DEFAULT VALUES                         //
   ///////////////////////////////////////////////////////////////////////

   private Statistics getStatistics() {
      // Every read and write in this class goes through here, so iStatistics is created before its
      // first use.
      if(iStatistics == null) iStatistics = new Statistics();
      return iStatistics;
   }

   private void calcFontStuff() {
      if(getFont() != null) {
         final FontMetrics fm = getFontMetrics(getFont());
         // A box is the text height plus 3 pixels. Its width fits "Population Deviation" with 8
         // pixels to spare and is never below 100. fontDrop, the font descent, lifts baselines off
         // each row's bottom line.
         boxHeight = fm.getAscent() + fm.getDescent() + 3;
         boxWidth = Math.max(fm.stringWidth("Population Deviation") + 8, 100);
         fontDrop = fm.getDescent();
      }
   }
}
