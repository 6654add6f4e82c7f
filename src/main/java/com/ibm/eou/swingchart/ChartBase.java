package com.ibm.eou.swingchart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.JComponent;

/**
 * What the charts of this package have in common: the values, legends, labels and colours set by
 * the caller, the y scale worked out from them, and the drawing of every chart type with its axes
 * and legend. A subclass says which chart type it draws.
 */
abstract class ChartBase extends JComponent implements Serializable {
   ///////////////////////////////////////////////////////////////////////
   //                        STATIC CONSTANTS                           //
   ///////////////////////////////////////////////////////////////////////

   private final static int INSET = 5;
   /**
    * Pixel sizes: spacing between parts, legend swatch side, scatter marker diameter.
    */
   private final static int GAP = 3;
   private final static int SWATCH = 10;
   private final static int MARKER = 7;

   /**
    * Narrowest room per x position in the preferred size, so that a long series asks for more
    * width and scrolls when the chart sits in a scroll pane.
    */
   private final static int MIN_SLOT = 20;

   /**
    * Number of divisions the automatic scale aims at.
    */
   private final static int DIVISIONS = 5;

   /**
    * Colours of the series the caller gave no colour for, used in turn.
    */
   private final static Color[] PALETTE = { new Color(220, 50, 50), new Color(50, 90, 220),
         new Color(40, 170, 60), new Color(240, 170, 0), new Color(160, 60, 200),
         new Color(0, 170, 190), new Color(140, 100, 50), Color.gray };

   ///////////////////////////////////////////////////////////////////////
   //                        INSTANCE VARIABLES                         //
   ///////////////////////////////////////////////////////////////////////

   /**
    * [series][x position]; a null row is held as an empty one.
    */
   private double[][] iValues = new double[0][];
   /**
    * Legends, labels and colours are held as given and may be shorter or longer than the number of
    * series; null entries are skipped or given a palette colour.
    */
   private String[] iLegends = new String[0];
   private String[] iLabels = new String[0];
   private Color[] iColors = new Color[0];
   private boolean iShowGridLines = true;
   private boolean iShowYAxisValues = true;
   private boolean iYScaleAuto = true;

   ChartBase() {
      // The background colour set by the caller fills the whole chart.
      setOpaque(true);
   }

   /**
    * The chart type drawn, one of the UniversalChart type codes.
    */
   abstract int getChartType();

   ///////////////////////////////////////////////////////////////////////
   //                        PUBLIC METHODS                             //
   ///////////////////////////////////////////////////////////////////////

   /**
    * The values to chart, one row per series and one column per x position.
    */
   public void setValues(double[][] values) {
      // Null values make a chart with no series.
      if (values == null)
         values = new double[0][];
      // Only the outer array is new. The rows are the caller's own arrays, so later changes to
      // them show at the next paint.
      iValues = new double[values.length][];
      for (int i = 0; i < values.length; i++)
         iValues[i] = values[i] == null ? new double[0] : values[i];
      repaint();
   }

   /**
    * The legend texts, one per series.
    */
   public void setLegends(String[] legends) { iLegends = legends == null ? new String[0] : legends; repaint(); }

   /**
    * The labels under the x positions, one per position.
    */
   public void setLabels(String[] labels) { iLabels = labels == null ? new String[0] : labels; repaint(); }

   /**
    * The colours of the series, one per series; a series without one takes a colour of its own.
    */
   public void setColors(Color[] colors) { iColors = colors == null ? new Color[0] : colors; repaint(); }

   /**
    * Whether a horizontal line is drawn across the chart at each division of the y scale.
    */
   public void setShowGridLines(boolean show) { iShowGridLines = show; repaint(); }

   /**
    * Whether the values of the y scale divisions are written beside the y axis.
    */
   public void setShowYAxisValues(boolean show) { iShowYAxisValues = show; repaint(); }

   /**
    * With an automatic y scale the scale runs to a round value at or above the data and is cut
    * into round divisions; without it the scale ends at the data's own extreme and has four equal
    * divisions.
    */
   public void setYScaleAuto(boolean auto) { iYScaleAuto = auto; repaint(); }

   /**
    * Prints the chart. The chart draws itself and holds no child components, so its own face is
    * what is printed.
    */
   public void printComponents(Graphics g) {
      // print, not the inherited printComponents, since the chart's face is painted by the chart
      // itself.
      print(g);
   }

   /**
    * Wide enough to give each x position some room.
    */
   public Dimension getPreferredSize() {
      if (isPreferredSizeSet())
         return super.getPreferredSize();
      // For example, 20 positions ask for 550 pixels and 10 positions for the 400-pixel minimum.
      // The height is always 300.
      return new Dimension(Math.max(400, 150 + getColumnCount() * MIN_SLOT), 300);
   }

   ///////////////////////////////////////////////////////////////////////
   //                        SCALE AND COLOURS                          //
   ///////////////////////////////////////////////////////////////////////

   /**
    * Returns the y scale for the current values as { bottom, top, division }. The scale always
    * holds zero; stacked types are scaled to their running totals.
    */
   double[] getScale() {
      final boolean stacked = getChartType() == UniversalChart.STACK || getChartType() == UniversalChart.SURFACE;
      // Starting both bounds at zero keeps zero on the scale whatever the data.
      double lo = 0, hi = 0;
      // Series of unequal length are allowed; positions past a series' end are skipped.
      for (int x = 0; x < getColumnCount(); x++) {
         double total = 0;
         for (int s = 0; s < iValues.length; s++) {
            if (x >= iValues[s].length)
               continue;
            // For stacked types each running total counts, so a negative series partway up can
            // lower the bottom.
            total = stacked ? total + iValues[s][x] : iValues[s][x];
            lo = Math.min(lo, total);
            hi = Math.max(hi, total);
         }
      }
      // No data, or only zeros, still gets a scale to draw.
      if (hi == lo)
         hi = lo + 1;
      // For example, data from 0 to 37 gives { 0, 37, 9.25 }.
      if (!iYScaleAuto)
         return new double[] { lo, hi, (hi - lo) / 4 };

      // For example, 0 to 650 gives a step of 130, magnitude 100 and f 1.3. The step becomes 200
      // and the scale { 0, 800, 200 }, with four divisions, not five.
      double step = (hi - lo) / DIVISIONS;
      final double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
      final double f = step / magnitude;
      step = (f <= 1 ? 1 : f <= 2 ? 2 : f <= 5 ? 5 : 10) * magnitude;
      // The small allowance keeps a bound that is already a whole number of divisions from being
      // pushed one division further by rounding error.
      return new double[] { Math.floor(lo / step + 1e-9) * step, Math.ceil(hi / step - 1e-9) * step, step };
   }

   /**
    * The colour of series i, in the chart and in the legend.
    */
   Color getSeriesColor(int i) {
      // Past the palette's end colours repeat, so series 8 takes the first palette colour.
      if (i < iColors.length && iColors[i] != null)
         return iColors[i];
      return PALETTE[i % PALETTE.length];
   }

   /**
    * The longest series sets the number of x positions.
    */
   private int getColumnCount() {
      int columns = 0;
      for (int s = 0; s < iValues.length; s++)
         columns = Math.max(columns, iValues[s].length);
      return columns;
   }

   private double value(int s, int x) {
      // A position past a series' end counts as zero in stacks, bars and surfaces.
      return x < iValues[s].length ? iValues[s][x] : 0;
   }

   ///////////////////////////////////////////////////////////////////////
   //                        DRAWING                                    //
   ///////////////////////////////////////////////////////////////////////

   /**
    * Draws the legend at the right, then the chart in the room left.
    */
   protected void paintComponent(Graphics g) {
      final Insets in = getInsets();
      int left = in.left + INSET;
      int top = in.top + INSET;
      int right = getWidth() - in.right - INSET;
      int bottom = getHeight() - in.bottom - INSET;

      // Without set colours the chart paints black on white.
      final Color back = getBackground() != null ? getBackground() : Color.white;
      final Color fore = getForeground() != null ? getForeground() : Color.black;
      g.setColor(back);
      // The whole component is filled, insets included, since it is opaque.
      g.fillRect(0, 0, getWidth(), getHeight());
      if (getFont() != null)
         g.setFont(getFont());
      final FontMetrics fm = g.getFontMetrics();

      // Legend: a swatch in the series colour and the legend text, one row per series.
      if (iLegends.length > 0) {
         int legendWidth = 0;
         for (int i = 0; i < iLegends.length; i++)
            if (iLegends[i] != null)
               legendWidth = Math.max(legendWidth, fm.stringWidth(iLegends[i]));
         // The legend is as wide as its widest text plus a swatch and a gap.
         legendWidth += SWATCH + GAP;
         final int legendLeft = right - legendWidth;
         int rowTop = top;
         for (int i = 0; i < iLegends.length; i++) {
            g.setColor(getSeriesColor(i));
            // The swatch is centred on its text row.
            g.fillRect(legendLeft, rowTop + (fm.getHeight() - SWATCH) / 2, SWATCH, SWATCH);
            g.setColor(fore);
            if (iLegends[i] != null)
               g.drawString(iLegends[i], legendLeft + SWATCH + GAP, rowTop + fm.getAscent());
            rowTop += fm.getHeight();
         }
         // The chart ends two gaps left of the legend.
         right = legendLeft - 2 * GAP;
      }

      // A pie has no scale, axes or labels, so it takes all the room left.
      if (getChartType() == UniversalChart.PIE) {
         drawPie(g, fore, left, top, right, bottom);
         return;
      }

      final double[] scale = getScale();
      // Rounding absorbs the error in bounds that are whole multiples of the step; 0 to 800 by 200
      // gives 4.
      final int divisions = (int) Math.round((scale[1] - scale[0]) / scale[2]);
      if (iShowYAxisValues) {
         int width = 0;
         for (int k = 0; k <= divisions; k++)
            width = Math.max(width, fm.stringWidth(format(scale[0] + k * scale[2], scale[2])));
         // The plot moves right by the widest division value.
         left += width + GAP;
      }
      // Half a line at the top lets the top value be written level with its division.
      top += fm.getHeight() / 2;
      final int columns = getColumnCount();
      // A line of room under the plot for labels.
      if (iLabels.length > 0)
         bottom -= fm.getHeight() + GAP;
      // With too little room only the background and legend are drawn.
      if (right - left < 2 || bottom - top < 2)
         return;

      final Axes axes = new Axes(scale, left, top, right, bottom, columns);

      // Divisions: grid lines in a colour between foreground and background, values at the left.
      final Color grid = new Color((fore.getRed() + back.getRed()) / 2, (fore.getGreen() + back.getGreen()) / 2,
            (fore.getBlue() + back.getBlue()) / 2);
      for (int k = 0; k <= divisions; k++) {
         final double v = scale[0] + k * scale[2];
         final int y = axes.y(v);
         // No grid line at the lowest division, which is the plot's lower edge.
         if (iShowGridLines && k > 0) {
            g.setColor(grid);
            g.drawLine(left, y, right, y);
         }
         if (iShowYAxisValues) {
            final String text = format(v, scale[2]);
            g.setColor(fore);
            // The value is right-aligned a gap left of the y axis and roughly centred on its
            // division.
            g.drawString(text, left - GAP - fm.stringWidth(text), y + fm.getAscent() / 2);
         }
      }

      // PIE returned earlier; any other type draws only divisions and axes.
      switch (getChartType()) {
         case UniversalChart.STACK:
            drawStacks(g, fore, axes);
            break;
         case UniversalChart.SCATTER:
            drawPoints(g, axes);
            break;
         case UniversalChart.PLOT:
            drawLines(g, axes);
            break;
         case UniversalChart.SURFACE:
            drawSurfaces(g, fore, axes);
            break;
         case UniversalChart.PARALLEL:
            drawBars(g, fore, axes);
            break;
      }

      // Axes: the y axis at the left and the x axis along zero.
      g.setColor(fore);
      // The axes are drawn after the data so they lie on top of it.
      g.drawLine(left, top, left, bottom);
      g.drawLine(left, axes.y(0), right, axes.y(0));

      // Labels under their x positions, thinned out so that they do not overlap.
      if (iLabels.length > 0 && columns > 0) {
         int width = 0;
         for (int x = 0; x < columns && x < iLabels.length; x++)
            if (iLabels[x] != null)
               width = Math.max(width, fm.stringWidth(iLabels[x]));
         // For example, a widest label of 50 pixels and a 20-pixel slot give ceil(53 / 20) = 3, so
         // every third label is written.
         final int every = Math.max(1, (int) Math.ceil((width + GAP) / axes.slot));
         for (int x = 0; x < columns && x < iLabels.length; x += every)
            if (iLabels[x] != null)
               g.drawString(iLabels[x], axes.x(x) - fm.stringWidth(iLabels[x]) / 2, bottom + GAP + fm.getAscent());
      }
   }

   /**
    * One stack per x position, series 0 at the bottom.
    */
   private void drawStacks(Graphics g, Color fore, Axes axes) {
      // Each stack takes 60 percent of its slot, at least one pixel.
      final int width = Math.max(1, (int) (axes.slot * 0.6));
      for (int x = 0; x < axes.columns; x++) {
         double total = 0;
         for (int s = 0; s < iValues.length; s++) {
            // Each piece runs from the total below it to the new total, so a negative value draws
            // downward; min and abs turn that into a rectangle.
            final int y0 = axes.y(total);
            total += value(s, x);
            final int y1 = axes.y(total);
            final int left = axes.x(x) - width / 2;
            g.setColor(getSeriesColor(s));
            g.fillRect(left, Math.min(y0, y1), width, Math.abs(y1 - y0));
            g.setColor(fore);
            g.drawRect(left, Math.min(y0, y1), width, Math.abs(y1 - y0));
         }
      }
   }

   /**
    * Side by side bars, one per series, at each x position.
    */
   private void drawBars(Graphics g, Color fore, Axes axes) {
      if (iValues.length == 0)
         return;
      // The bars share 80 percent of the slot. A 50-pixel slot and 4 series give bars 10 pixels
      // wide.
      final double group = axes.slot * 0.8;
      final int width = Math.max(1, (int) (group / iValues.length));
      for (int x = 0; x < axes.columns; x++) {
         for (int s = 0; s < iValues.length; s++) {
            final int left = (int) (axes.x(x) - group / 2) + s * width;
            final int y0 = axes.y(0);
            final int y1 = axes.y(value(s, x));
            g.setColor(getSeriesColor(s));
            g.fillRect(left, Math.min(y0, y1), width, Math.abs(y1 - y0));
            g.setColor(fore);
            g.drawRect(left, Math.min(y0, y1), width, Math.abs(y1 - y0));
         }
      }
   }

   /**
    * A marker at each value.
    */
   private void drawPoints(Graphics g, Axes axes) {
      for (int s = 0; s < iValues.length; s++) {
         g.setColor(getSeriesColor(s));
         // Only a series' own values are marked; missing positions get no zero marker.
         for (int x = 0; x < iValues[s].length; x++)
            g.fillOval(axes.x(x) - MARKER / 2, axes.y(iValues[s][x]) - MARKER / 2, MARKER, MARKER);
      }
   }

   /**
    * A line through the values of each series.
    */
   private void drawLines(Graphics g, Axes axes) {
      for (int s = 0; s < iValues.length; s++) {
         // A shorter series' line stops at its last value.
         final int n = iValues[s].length;
         final int[] xs = new int[n];
         final int[] ys = new int[n];
         for (int x = 0; x < n; x++) {
            xs[x] = axes.x(x);
            ys[x] = axes.y(iValues[s][x]);
         }
         g.setColor(getSeriesColor(s));
         g.drawPolyline(xs, ys, n);
      }
   }

   /**
    * Filled areas, each series laid on top of those before it.
    */
   private void drawSurfaces(Graphics g, Color fore, Axes axes) {
      final int n = axes.columns;
      final double[] below = new double[n];
      for (int s = 0; s < iValues.length; s++) {
         // The polygon has two points per position: n along the new top, n back along the old one.
         final int[] xs = new int[2 * n];
         final int[] ys = new int[2 * n];
         for (int x = 0; x < n; x++) {
            // Along the top of this series, then back along the top of the ones below.
            xs[x] = axes.x(x);
            ys[x] = axes.y(below[x] + value(s, x));
            xs[2 * n - 1 - x] = axes.x(x);
            ys[2 * n - 1 - x] = axes.y(below[x]);
         }
         // The totals grow only after the outline is built, since the outline needs the tops below
         // this series.
         for (int x = 0; x < n; x++)
            below[x] += value(s, x);
         g.setColor(getSeriesColor(s));
         g.fillPolygon(xs, ys, 2 * n);
         g.setColor(fore);
         g.drawPolygon(xs, ys, 2 * n);
      }
   }

   /**
    * One pie whose slices are the totals of the series.
    */
   private void drawPie(Graphics g, Color fore, int left, int top, int right, int bottom) {
      final double[] totals = new double[iValues.length];
      double sum = 0;
      for (int s = 0; s < iValues.length; s++) {
         for (int x = 0; x < iValues[s].length; x++)
            totals[s] += iValues[s][x];
         // A series that adds up to nothing or less has no slice.
         totals[s] = Math.max(0, totals[s]);
         sum += totals[s];
      }
      // The pie is the largest circle that fits the room, centred in it.
      final int diameter = Math.min(right - left, bottom - top);
      if (sum <= 0 || diameter < 2)
         return;
      final int x = left + (right - left - diameter) / 2;
      final int y = top + (bottom - top - diameter) / 2;
      double done = 0;
      for (int s = 0; s < totals.length; s++) {
         // Slices are placed by their running total, so that the last one closes the circle.
         final int start = (int) Math.round(90 - 360 * done / sum);
         done += totals[s];
         // Arcs start at 90 degrees, the top, and negative extents run clockwise. Totals 1 and 3
         // give arcs from 90 to 0 and from 0 to -270.
         final int end = (int) Math.round(90 - 360 * done / sum);
         g.setColor(getSeriesColor(s));
         g.fillArc(x, y, diameter, diameter, start, end - start);
      }
      g.setColor(fore);
      g.drawOval(x, y, diameter, diameter);
   }

   /**
    * Writes a scale value with as many decimals as its division needs.
    */
   private static String format(double value, double step) {
      // Two places more than the step's power of ten, never fewer than none. A step of 200 gives 0
      // decimals, 2 gives 1 and 0.5 gives 2, and trailing zeros are then dropped.
      final int decimals = Math.max(0, 1 - (int) Math.floor(Math.log10(step)));
      return new BigDecimal(value).setScale(decimals, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
   }

   /**
    * Turns x positions and values into pixels within the plot area.
    */
   private static final class Axes {
      final double lo, hi;
      final int left, top, bottom, columns;
      final double slot;

      Axes(double[] scale, int left, int top, int right, int bottom, int columns) {
         this.lo = scale[0];
         this.hi = scale[1];
         this.left = left;
         this.top = top;
         this.bottom = bottom;
         this.columns = columns;
         // With no positions the plot counts as one slot, avoiding a division by zero.
         this.slot = (right - left) / (double) Math.max(1, columns);
      }

      int x(int column) {
         // Positions sit at the middle of their slots, so position 0 is half a slot from the y
         // axis.
         return left + (int) ((column + 0.5) * slot);
      }

      int y(double value) {
         // lo maps to bottom and hi to top; values outside the scale fall outside the plot.
         return bottom - (int) Math.round((value - lo) / (hi - lo) * (bottom - top));
      }
   }
}
