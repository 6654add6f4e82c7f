/*
 * An applet that shows sales figures in a UniversalChart and lets the user pick the chart type,
 * product group and visual style from three Choice lists. setupControls fills and places the lists
 * and labels, then init adds the chart and applies the current selections once. Each later
 * selection change reaches itemStateChanged, which reruns customizeChart to load series, legends,
 * labels, chart type and style into the chart, then customizePanel to recolor the panel and
 * labels. Both customize methods index parallel arrays by a list's selected index, so those arrays
 * must keep the same order as the list items.
 */
package chart.test;

import com.ibm.eou.swingchart.UniversalChart;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JApplet;
import javax.swing.JLabel;

/**
 * <p>
 * description: Chart with data
 * </p>
 */
@SuppressWarnings("serial")
public class ChartDemo1 extends JApplet implements ItemListener {
  /**
   * Display names in the order they are added to iChartChoice; entry i pairs with CHART_TYPES[i],
   * so the two arrays must keep the same length and order.
   */
  private static String[] CHART_NAMES = { "Parallel bar chart", "Pie chart", "Scatter chart", "Stacked bar chart",
      "Surface chart" };

  /**
   * Type codes passed to setChartType and looked up by the chart list's index; for example,
   * selecting "Pie chart" (index 1) passes 4.
   */
  private static int[]    CHART_TYPES = { 5, // Parallel bar
                                              4, // Pie
                                              1, // Scatter
                                              0, // Stacked bar
                                              3 // Surface
                                            };

  private Choice               iChartChoice             = new Choice();
  private Choice               iDataChoice              = new Choice();
  private Choice               iStyleChoice             = new Choice();

  private JLabel               iMainLabel               = new JLabel("Sound and vision: sales history");
  private JLabel               iChartLabel              = new JLabel("Chart type");

  private JLabel               iDataLabel               = new JLabel("Product group");
  private JLabel               iStyleLabel              = new JLabel("Style");

  private final Font           iInformalFontBig         = new Font("SansSerif", Font.ITALIC, 20);
  private final Font           iFormalFontBig           = new Font("Serif", Font.BOLD, 20);
  private final Font           iNegativeFontBig         = new Font("Courier", Font.PLAIN, 20);
  
  private final Font           iInformalFont            = new Font("SansSerif", Font.ITALIC, 12);
  private final Font           iFormalFont              = new Font("Serif", Font.BOLD, 12);
  private final Font           iNegativeFont            = new Font("Courier", Font.PLAIN, 12);

  /**
   * Indexed by the style list's index: 0 Informal, 1 Formal, 2 Negative, matching the order of the
   * items added in setupControls; iBigFonts is used only for the main title label.
   */
  private final Font[]         iFonts                   = { iInformalFont, iFormalFont, iNegativeFont };
  private final Font[]         iBigFonts                = { iInformalFontBig, iFormalFontBig, iNegativeFontBig };

  /**
   * Indexed like iFonts, together with iForegroundColors; style 2 gives white text on black.
   */
  private final Color[]        iBackgroundColors        = { new Color(255, 255, 200), new Color(204, 204, 204),
      Color.black };

  private final Color[]        iForegroundColors        = { Color.black, new Color(0, 0, 128), Color.white };

  
  private UniversalChart iChart = new UniversalChart();

  /**
   * Supplies series values by product name and the category labels shared by every series.
   */
  private final SalesData      iSalesData               = new SalesData();

  /**
   * Customize the chart appropriately
   */
  private void customizeChart() {
    // Work out some chart settings depending on choices
    double[][] values = null;
    // Both stay null only if the data index falls outside 0 to 2, which cannot happen while
    // iDataChoice holds exactly the three items added in setupControls.
    String[] legends = null;

    // Index 0 is Sound, 1 is Vision and 2 is All, in the order the items are added.
    int dataSet = iDataChoice.getSelectedIndex();

    /**
     * Chose the correct data to be displayed, with appropriate legends.
     */

    switch (dataSet) {
      case 0: 
        // There is one row per series, and the row order must match the legends array so each
        // legend names its own series.
        values = new double[][] { iSalesData.getValues("Personal"),
            iSalesData.getValues("Audio") };
        
        legends = new String[] { "Personal", "Audio" };
        break;

      case 1: 
        values = new double[][] { iSalesData.getValues("Television"),
            iSalesData.getValues("Video") };
        
        legends = new String[] { "Television", "Video" };
        break;

      case 2: 
        // All joins both groups, giving four rows in the same order as the four legends.
        values = new double[][] { iSalesData.getValues("Personal"),
            iSalesData.getValues("Audio"), iSalesData.getValues("Television"),
            iSalesData.getValues("Video") };

        legends = new String[] { "Personal", "Audio", "Television", "Video" };

        break;

      default: 
        break;
    }

    /**
     * Set the chart data based on settings.
     */

    iChart.setValues(values);
    iChart.setLegends(legends);
    iChart.setLabels(iSalesData.getLabels());
    // The chart list's index selects the type code, so CHART_TYPES needs an entry for every item
    // in CHART_NAMES.
    iChart.setChartType(CHART_TYPES[iChartChoice.getSelectedIndex()]);

    /**
     * Work out the appropriate style for this chart.
     */

    int style = iStyleChoice.getSelectedIndex();
    // The one style index drives the font and both colors, and customizePanel uses the same index,
    // so the chart and panel always match.
    iChart.setFont(iFonts[style]);
    iChart.setForeground(iForegroundColors[style]);
    iChart.setBackground(iBackgroundColors[style]);

    repaint();
  }

  /**
   * Customize the Panel appropriately
   */
  private void customizePanel() {
    // Work out some panel settings depending on choices
    int style = iStyleChoice.getSelectedIndex();

    // Recolors the content pane and every JLabel on it; the instanceof test skips the Choice lists
    // and the chart, which customizeChart styles instead.
    getContentPane().setBackground(iBackgroundColors[style]);

    Component[] components = getContentPane().getComponents();

    for (int i = 0; i < components.length; i++)
      if (components[i] instanceof JLabel) {
        components[i].setForeground(iForegroundColors[style]);
        components[i].setBackground(iBackgroundColors[style]);
      }

    // The title takes the 20-point font of the style, and the other labels take the 12-point one.
    iMainLabel.setFont(iBigFonts[style]);
    iChartLabel.setFont(iFonts[style]);
    iDataLabel.setFont(iFonts[style]);
    iStyleLabel.setFont(iFonts[style]);

  }

  /**
   * Init.
   */
  public void init() {
    // With a null layout, every component is placed only by its own setBounds call.
    getContentPane().setLayout(null);
    setSize(460, 250);
    // The controls are set up first so that each list already has a selected item when
    // customizeChart and customizePanel read its index.
    setupControls();

    // The chart sits to the right of the 120-pixel-wide control column that starts at x = 10.
    iChart.setBounds(150, 40, 300, 200);
    getContentPane().add(iChart);

    // Applies the initial selections once; after that, itemStateChanged repeats the same two
    // calls.
    customizeChart();
    customizePanel();
  }

  /**
   * Handle choice changes
   */
  public void itemStateChanged(ItemEvent e) {
    // All three lists share this handler, so any change rebuilds the data and the style from every
    // current selection.
    customizeChart();
    customizePanel();
  }

  /**
   * Setup the controls
   */
  private void setupControls() {
    iMainLabel.setBounds(10, 5, 600, 20);
    getContentPane().add(iMainLabel);

    getContentPane().add(iChartLabel);
    iChartLabel.setBounds(10, 40, 120, 20);

    for (int i = 0; i < CHART_NAMES.length; i++)
      iChartChoice.add(CHART_NAMES[i]);

    getContentPane().add(iChartChoice);
    // Selecting index 0 here means getSelectedIndex returns a valid index before the first
    // customizeChart.
    iChartChoice.select(0);
    iChartChoice.setBounds(10, 60, 120, 20);
    iChartChoice.addItemListener(this);

    getContentPane().add(iDataLabel);
    iDataLabel.setBounds(10, 90, 120, 20);
    iDataChoice.add("Sound");
    iDataChoice.add("Vision");
    iDataChoice.add("All");

    getContentPane().add(iDataChoice);
    iDataChoice.select(0);
    iDataChoice.setBounds(10, 110, 120, 20);
    iDataChoice.addItemListener(this);

    getContentPane().add(iStyleLabel);
    iStyleLabel.setBounds(10, 140, 120, 20);
    iStyleChoice.add("Informal");
    iStyleChoice.add("Formal");
    iStyleChoice.add("Negative");
    getContentPane().add(iStyleChoice);
    iStyleChoice.select(0);
    iStyleChoice.setBounds(10, 160, 120, 20);
    iStyleChoice.addItemListener(this);
  }
}
