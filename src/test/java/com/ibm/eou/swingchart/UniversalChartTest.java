/*
 * Tests UniversalChart's automatic and fixed y scale for plotted and stacked data. It also checks
 * that a StackChart with no columns still paints one legend swatch for each series.
 */
package com.ibm.eou.swingchart;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class UniversalChartTest {

  @Test
  void scaleRoundsUpToTheDataAndStacksToTheTotals() {
    UniversalChart chart = new UniversalChart();
    chart.setValues(new double[][] { { 1, 2 }, { 3, 4.2 } });
    chart.setChartType(UniversalChart.PLOT);
    // PLOT scales to the largest single value, 4.2, rounded up to 5 with a step of 1.
    assertArrayEquals(new double[] { 0, 5, 1 }, chart.getScale(), 1e-9);
    chart.setChartType(UniversalChart.STACK);
    // STACK scales to the largest column total, 2 + 4.2 = 6.2, which is rounded up here to 8 with
    // a step of 2.
    assertArrayEquals(new double[] { 0, 8, 2 }, chart.getScale(), 1e-9);
    chart.setYScaleAuto(false);
    // With the automatic scale off, the top is the highest total, 6.2, unrounded, and the step
    // 1.55 is a quarter of it.
    assertArrayEquals(new double[] { 0, 6.2, 1.55 }, chart.getScale(), 1e-9);
  }

  @Test
  void legendOfAChartWithNoColumns() {
    // The reducer demo offers 0 output columns: the chart then shows only its axes and legend.
    StackChart chart = new StackChart();
    chart.setValues(new double[][] { {}, {} });
    chart.setLegends(new String[] { "Shorts", "Shirts" });
    chart.setColors(new Color[] { Color.red });
    chart.setBackground(Color.white);
    chart.setSize(300, 200);
    // Painting into an RGB image lets the test count the pixels of each colour.
    BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    chart.paint(g);
    g.dispose();

    // One 10 by 10 swatch per series: series 0 in its own colour, series 1 in one of the chart's.
    assertEquals(100, count(image, Color.red));
    assertNotEquals(Color.red, chart.getSeriesColor(1));
    assertEquals(100, count(image, chart.getSeriesColor(1)));
  }

  /**
   * Counts pixels whose packed RGB equals the colour exactly. Color.getRGB carries full alpha, as
   * getRGB does for pixels of a TYPE_INT_RGB image.
   */
  private static int count(BufferedImage image, Color colour) {
    int n = 0;
    for (int x = 0; x < image.getWidth(); x++)
      for (int y = 0; y < image.getHeight(); y++)
        if (image.getRGB(x, y) == colour.getRGB())
          n++;
    return n;
  }
}
