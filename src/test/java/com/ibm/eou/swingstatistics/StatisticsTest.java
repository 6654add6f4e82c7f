/*
 * Checks the figures Statistics derives from one setValues call, and that a registered listener
 * hears that call once. With 4, 1, 3, 3, 9 the sum is 20 and the mean 4, and the squared
 * deviations 0, 9, 1, 1, 25 add to 36.
 */
package com.ibm.eou.swingstatistics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StatisticsTest {

  @Test
  void figuresOfTheValuesSetAndListenersTold() {
    Statistics stats = new Statistics();
    int[] told = new int[1];
    // The lambda counts calls in a one-element array because a local int could not be changed from
    // inside it.
    stats.addStatisticsListener(e -> told[0]++);
    stats.setValues(new double[] { 4, 1, 3, 3, 9 });
    assertEquals(1, told[0]);
    assertEquals(5, stats.getCount());
    assertEquals(9, stats.getHigh());
    assertEquals(1, stats.getLow());
    assertEquals(8, stats.getRange());
    assertEquals(20, stats.getTotal());
    assertEquals(4, stats.getMean());
    assertEquals(3, stats.getMedian());
    assertTrue(stats.isGoodMode());
    assertEquals(3, stats.getMode());
    // The 36 of squared deviations is divided by the count 5 for the population variance, giving
    // 7.2, and by 5 - 1 = 4 for the sample variance, giving 9.
    assertEquals(7.2, stats.getPopVar(), 1e-9);
    assertEquals(9.0, stats.getSampVar(), 1e-9);
  }

  @Test
  void evenCountMedianAndTiedMode() {
    Statistics stats = new Statistics();
    stats.setValues(new double[] { 1, 2, 2, 3, 3, 7 });
    // Six values sort to 1, 2, 2, 3, 3, 7, so the median is the mean of the middle pair, (2 + 3) /
    // 2 = 2.5.
    assertEquals(2.5, stats.getMedian());
    // 2 and 3 both occur twice, so no single mode exists: isGoodMode is false and getMode gives 0.
    assertFalse(stats.isGoodMode());
    assertEquals(0, stats.getMode());
  }
}
