package com.ibm.eou.swingchart;

/**
 * A stacked bar chart: one stack per x position, series 0 at the bottom, drawn from the values,
 * labels, legends and colours set on it.
 */
public class StackChart extends ChartBase {
   /**
    * The type is fixed here; only UniversalChart can change it.
    */
   int getChartType() {
      return UniversalChart.STACK;
   }
}
