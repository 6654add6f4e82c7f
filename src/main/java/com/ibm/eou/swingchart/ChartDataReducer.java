package com.ibm.eou.swingchart;

import java.io.Serializable;

/**
 * Reduces rows of chart data to at most a given number of columns. The input columns of a row are
 * cut into as many even groups as there are output columns, and the reducing rule makes one value
 * of each group.
 */
public class ChartDataReducer implements Serializable {
   ///////////////////////////////////////////////////////////////////////
   //                        STATIC CONSTANTS                           //
   ///////////////////////////////////////////////////////////////////////

   /** The first value of the group. */
   public final static int FIRST = 0;
   /** The value in the middle of the group (the earlier of two middle ones). */
   public final static int MIDDLE = 1;
   /** The last value of the group. */
   public final static int LAST = 2;
   /** The mean of the group. */
   public final static int FILTER = 3;
   /**
    * A mean weighted to the middle of the group and reaching into the groups beside it, so that
    * neighbouring output columns blend.
    */
   public final static int SMOOTH = 4;

   ///////////////////////////////////////////////////////////////////////
   //                        INSTANCE VARIABLES                         //
   ///////////////////////////////////////////////////////////////////////

   private double[][] iValues = new double[0][];
   /**
    * By default rows are kept whole, and FIRST applies once a limit is set.
    */
   private int iReducingRule = FIRST;
   private int iMaxOutputColumns = Integer.MAX_VALUE;

   ///////////////////////////////////////////////////////////////////////
   //                        PUBLIC METHODS                             //
   ///////////////////////////////////////////////////////////////////////

   /**
    * The input, one row per series and one column per x position.
    */
   public void setValues(double[][] values) { iValues = values == null ? new double[0][] : values; }

   /**
    * How a group of input columns becomes one output column: FIRST, MIDDLE, LAST, FILTER or SMOOTH.
    */
   public void setReducingRule(int rule) {
      if (rule < FIRST || rule > SMOOTH)
         throw new IllegalArgumentException("rule " + rule);
      iReducingRule = rule;
   }

   /**
    * The most columns an output row has; a row with no more columns than this is kept as it is.
    */
   public void setMaxOutputColumns(int max) {
      // Zero is allowed and makes every non-empty row empty.
      if (max < 0)
         throw new IllegalArgumentException("max " + max);
      iMaxOutputColumns = max;
   }

   /**
    * Returns the reduced rows, newly made on each call.
    */
   public double[][] getOutputValues() {
      final double[][] output = new double[iValues.length][];
      for (int r = 0; r < iValues.length; r++) {
         // A null input row comes out as an empty row.
         final double[] row = iValues[r] == null ? new double[0] : iValues[r];
         final int n = row.length;
         if (n <= iMaxOutputColumns) {
            // A copy, so changing the output leaves the input as it was.
            output[r] = row.clone();
            continue;
         }
         final int m = iMaxOutputColumns;
         output[r] = new double[m];
         for (int k = 0; k < m; k++) {
            // Group k holds the input columns from start up to, not including, end.
            final int start = (int) ((long) k * n / m);
            final int end = (int) ((long) (k + 1) * n / m);
            output[r][k] = reduce(row, start, end);
         }
      }
      return output;
   }

   ///////////////////////////////////////////////////////////////////////
   //                        PRIVATE METHODS                            //
   ///////////////////////////////////////////////////////////////////////

   private double reduce(double[] row, int start, int end) {
      switch (iReducingRule) {
         case MIDDLE:
            // A group from 2 to 5 gives column 3.
            return row[start + (end - start - 1) / 2];
         case LAST:
            return row[end - 1];
         case FILTER: {
            double sum = 0;
            for (int i = start; i < end; i++)
               sum += row[i];
            return sum / (end - start);
         }
         case SMOOTH: {
            // Weights fall off in a straight line from the middle of the group and reach zero one
            // group length plus one column away from it.
            final double middle = (start + end) / 2.0;
            final double reach = end - start + 1;
            double sum = 0, weights = 0;
            for (int i = Math.max(0, (int) Math.floor(middle - reach)); i < Math.min(row.length, (int) Math.ceil(middle + reach)); i++) {
               final double weight = 1 - Math.abs(i + 0.5 - middle) / reach;
               if (weight > 0) {
                  sum += weight * row[i];
                  weights += weight;
               }
            }
            return sum / weights;
         }
         default:
            // FIRST.
            return row[start];
      }
   }
}
