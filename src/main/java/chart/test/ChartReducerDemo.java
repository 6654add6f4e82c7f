/*
 * An applet that passes a fixed table of monthly sales for six products through a ChartDataReducer
 * and shows the reducer's output in a StackChart. The user picks a reducing rule and a maximum
 * number of output columns from two Choice lists. Every change reaches itemStateChanged, which
 * reruns customizeChart to reload the reducer with the full input and hand its output values to
 * the chart. init calls setupControls before customizeChart because the lists must be filled and
 * selected before their indices are read.
 */
package chart.test;

import com.ibm.eou.swingchart.ChartDataReducer;
import com.ibm.eou.swingchart.StackChart;

import java.awt.Choice;
import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JApplet;
import javax.swing.JLabel;

/**
 * <p>
 * description: Chart reducer demo
 * </p>
 */
@SuppressWarnings("serial")
public class ChartReducerDemo extends JApplet implements ItemListener {
   /**
    * Six rows, one per product in legend order, with twelve columns each; the length of row 0 sets
    * how many column counts the user can choose.
    */
   private static double[][] INPUT_VALUES = {
      { 1.23, 2.34, 3.45, 3.56, 1.23, 3.56, 4.34, 5.23, 3.23, 3.23, 4.45, 6.39 },
      { 3.56, 4.52, 1.23, 8.75, 5.35, 5.34, 4.56, 5.83, 6.12, 6.12, 4.12, 7.34 },
      { 2.45, 5.34, 3.65, 5.67, 5.24, 8.90, 7.23, 9.02, 9.13, 9.35, 9.40, 9.41 },
      { 1.23, 4.72, 7.45, 8.36, 9.71, 7.59, 8.50, 9.24, 9.56, 9.86, 9.91, 9.99 },
      { 1.45, 3.54, 3.67, 5.24, 7.25, 7.86, 8.01, 8.34, 8.76, 8.45, 6.34, 8.60 },
      { 1.45, 4.67, 4.44, 5.78, 2.33, 5.78, 6.03, 6.21, 6.42, 6.34, 6.54, 7.23 } };
  
  private static String[] REDUCTION_NAMES = { "First", "Middle", "Last", 
                                              "Filter", "Smooth" };
  
  /**
   * Rule codes passed to setReducingRule, indexed in parallel with REDUCTION_NAMES.
   */
  private static int[]    REDUCTION_TYPES = { 0,
                                              1, 
                                              2,
                                              3, 
                                              4,
                                            };
  
  private Choice           iReductionChoice         = new Choice();
  private Choice           iNumberOutputChoice      = new Choice();
  
  private JLabel           iMainLabel               = new JLabel(
      "Sports Store: Sales for 1997 - 12 months of data for the 6 products");
  private JLabel           iReductionLabel          = new JLabel("Reduction type");
  private JLabel           iColsLabel               = new JLabel("No. of output cols");
  
  private StackChart        iChart = new StackChart();
  
  private ChartDataReducer iReducer = new ChartDataReducer();

  /**
   * Customize the chart
   */
  private void customizeChart() {

    String[] legends  = { "Shorts", "Shirts", "Socks", "Boots", "Track Suits", "Footballs" };
    
    // The full input is set on every call, so each reduction starts from the original twelve
    // columns and not from an earlier output.
    iReducer.setValues(INPUT_VALUES);
    iReducer.setReducingRule(REDUCTION_TYPES[iReductionChoice.getSelectedIndex()]);
    // The list items are the strings "0" to "12" in order, so the selected index equals the chosen
    // column count.
    iReducer.setMaxOutputColumns(iNumberOutputChoice.getSelectedIndex());
        
    iChart.setValues(iReducer.getOutputValues());
    iChart.setLegends(legends);
  }

  /**
   * Init.
   */
  public void init() {
    getContentPane().setBackground(Color.white);

    getContentPane().setLayout(null);
    setSize(460, 250);
    setupControls();

    iChart.setBounds(150, 40, 300, 200);
    getContentPane().add(iChart);

    // Runs once with the initial selections; later runs come from itemStateChanged.
    customizeChart();
  }

  /**
   * Handle choice changes
   */
  public void itemStateChanged(ItemEvent e) {
    customizeChart();
  }

  /**
   * Setup the controls
   */
  private void setupControls() {
    iMainLabel.setBounds(10, 5, 600, 20);
    getContentPane().add(iMainLabel);

    getContentPane().add(iReductionLabel);
    iReductionLabel.setBounds(10, 40, 120, 20);

    for (int i = 0; i < REDUCTION_NAMES.length; i++)
      iReductionChoice.add(REDUCTION_NAMES[i]);

    getContentPane().add(iReductionChoice);
    iReductionChoice.select(0);
    iReductionChoice.setBounds(10, 60, 120, 20);
    iReductionChoice.addItemListener(this);

    getContentPane().add(iColsLabel);
    iColsLabel.setBounds(10, 90, 120, 20);
    // With 12 columns, the loop adds 13 items, 0 to 12, and the selection starts at 12, the full
    // input width.
    int noCols = INPUT_VALUES[0].length;
    
    for (int i = 0; i <= noCols; i++)
      iNumberOutputChoice.add("" + i);

    getContentPane().add(iNumberOutputChoice);
    iNumberOutputChoice.select(noCols);
    iNumberOutputChoice.setBounds(10, 110, 120, 20);
    iNumberOutputChoice.addItemListener(this);
  }
}
