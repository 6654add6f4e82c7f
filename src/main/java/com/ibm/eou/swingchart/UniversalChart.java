package com.ibm.eou.swingchart;

/**
 * A chart of one of several types, drawn from the values, labels, legends and colours set on it.
 * The type is chosen with setChartType.
 */
public class UniversalChart extends ChartBase {
   ///////////////////////////////////////////////////////////////////////
   //                        STATIC CONSTANTS                           //
   ///////////////////////////////////////////////////////////////////////

   /** One stack per x position, the series on top of each other. */
   public final static int STACK = 0;
   /** A point per value. */
   public final static int SCATTER = 1;
   /** A line per series. */
   public final static int PLOT = 2;
   /** A filled area per series, each on top of the ones before it. */
   public final static int SURFACE = 3;
   /** One pie, a slice per series total. */
   public final static int PIE = 4;
   /** Side by side bars per x position, one per series. */
   public final static int PARALLEL = 5;

   ///////////////////////////////////////////////////////////////////////
   //                        INSTANCE VARIABLES                         //
   ///////////////////////////////////////////////////////////////////////

   private int iChartType = STACK;

   ///////////////////////////////////////////////////////////////////////
   //                        PUBLIC METHODS                             //
   ///////////////////////////////////////////////////////////////////////

   /**
    * The chart type, one of the type codes above.
    */
   public void setChartType(int chartType) {
      // The check takes the type codes to be consecutive from STACK to PARALLEL; a new code must
      // keep them so or widen the check.
      if (chartType < STACK || chartType > PARALLEL)
         throw new IllegalArgumentException("chartType " + chartType);
      iChartType = chartType;
      // The type sets both the drawing and the scale, so the whole chart is repainted.
      repaint();
   }

   /**
    * ChartBase reads this on every paint and scale calculation, so STACK and SURFACE scale to
    * running totals.
    */
   int getChartType() {
      return iChartType;
   }
}
