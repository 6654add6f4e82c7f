/*
 * Tests how ChartDataReducer shrinks one twelve-column series under each reducing rule. It also
 * covers the edge cases: enough room, zero output columns and an unknown rule.
 */
package com.ibm.eou.swingchart;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class ChartDataReducerTest {

  /**
   * Each value equals its column number, so the FIRST, MIDDLE and LAST outputs name the column
   * they picked.
   */
  private static final double[][] MONTHS = { { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 } };

  /**
   * A fresh reducer for each call, so no setting carries over; only row 0 of the output is
   * returned.
   */
  private static double[] reduce(int rule, int max) {
    ChartDataReducer reducer = new ChartDataReducer();
    reducer.setValues(MONTHS);
    reducer.setReducingRule(rule);
    reducer.setMaxOutputColumns(max);
    return reducer.getOutputValues()[0];
  }

  @Test
  void twelveColumnsToFiveByEachRule() {
    // Groups of 2, 2, 3, 2 and 3 columns: 1-2, 3-4, 5-7, 8-9, 10-12.
    assertArrayEquals(new double[] { 1, 3, 5, 8, 10 }, reduce(ChartDataReducer.FIRST, 5));
    assertArrayEquals(new double[] { 1, 3, 6, 8, 11 }, reduce(ChartDataReducer.MIDDLE, 5));
    assertArrayEquals(new double[] { 2, 4, 7, 9, 12 }, reduce(ChartDataReducer.LAST, 5));
    // FILTER gives each group's mean: (5+6+7)/3 = 6 and (1+2)/2 = 1.5.
    assertArrayEquals(new double[] { 1.5, 3.5, 6, 8.5, 11 }, reduce(ChartDataReducer.FILTER, 5));
    // On a straight line the weighted means keep to the line inside, and pull in at the ends.
    double[] smooth = reduce(ChartDataReducer.SMOOTH, 5);
    assertEquals(6, smooth[2], 1e-9);
    assertEquals(8.5, smooth[3], 1e-9);
    assertEquals(5, smooth.length);
  }

  @Test
  void noReductionWhenRoomAndNoColumnsAtZero() {
    // Twelve columns fit in twelve, so the values come back unchanged.
    double[] same = reduce(ChartDataReducer.SMOOTH, 12);
    assertArrayEquals(MONTHS[0], same);
    // The output is a separate array: writing into it leaves MONTHS as it was.
    same[0] = 99;
    assertEquals(1, MONTHS[0][0]);
    assertEquals(0, reduce(ChartDataReducer.FIRST, 0).length);
    // A rule value of 5 is rejected with IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> new ChartDataReducer().setReducingRule(5));
  }
}
