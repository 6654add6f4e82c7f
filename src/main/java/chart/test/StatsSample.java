/*
 * An applet that shows twelve monthly sales figures for one of four regions as a text summary, a
 * StatisticsGrid or a StatisticsChart. Two radio-button groups drive actionPerformed. A region
 * button loads that region's figures into the Statistics object, the grid and the chart. A display
 * button shows one of the three views, which share the same bounds and so appear one at a time.
 * updateText rebuilds the summary whenever the registered Statistics object sends a data-change
 * event. The constructor builds the layout, and init then selects North and the Summary view.
 */
package chart.test;

import com.ibm.eou.swingstatistics.Statistics;
import com.ibm.eou.swingstatistics.StatisticsChart;
import com.ibm.eou.swingstatistics.StatisticsEvent;
import com.ibm.eou.swingstatistics.StatisticsGrid;
import com.ibm.eou.swingstatistics.StatisticsListener;

import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JApplet;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

/**
 * Illustrates the use of the Statistics and StatisticsGrid classes in conjunction with the statistical
 * utilities.
 *
 */

public class StatsSample extends JApplet
    implements ActionListener, StatisticsListener {
  /**
   * The region names serve as the radio button texts, as the action commands and as the keys in
   * getSalesFigures.
   */
  private static final String[] REGIONS             = { "North", "South",
      "West", "East"        };

  /**
   * Index 0 is the text summary, 1 the grid and 2 the chart, as actionPerformed checks them.
   */
  private static final String[] OUTPUTS              = { "Summary", "Grid",
      "Chart" };

  private static final int      BUTTON_HEIGHT        = 20;

  private static final int      MARGIN               = 20;

  private static final int      W1                   = 80;
  private static final int      W2                   = 370;
  /**
   * One row per region plus one for the panel's label: 20 * (4 + 1) = 100 pixels.
   */
  private static final int      H1                   = BUTTON_HEIGHT
                                                         * (REGIONS.length + 1);
  /**
   * Three displays plus the label: 20 * (3 + 1) = 80 pixels.
   */
  private static final int      H2                   = BUTTON_HEIGHT
                                                         * (OUTPUTS.length + 1);
  private static final int      H3                   = 35;
  private static final int      H4                   = 200;
  private static final int      SPACER               = 8;

  JLabel                        iLabel0              = new JLabel(
                                                         "Sales statistics");
  JLabel                        iLabel1              = new JLabel("Regions");
  JLabel                        iLabel2              = new JLabel("Displays");

  JPanel                        iRadioPanel1         = new JPanel();
  JPanel                        iRadioPanel2         = new JPanel();

  JRadioButton[]                iRegionButtons       = new JRadioButton[REGIONS.length];
  JRadioButton[]                iOutputButtons       = new JRadioButton[OUTPUTS.length];

  ButtonGroup                   iRegionGroup         = new ButtonGroup();
  ButtonGroup                   iOutputGroup         = new ButtonGroup();

  JTextArea                     iText                = new JTextArea();

  Statistics                    iStatistics          = new Statistics();

  StatisticsChart               iStatisticsChart     = new StatisticsChart();
  
  StatisticsGrid                iStatisticsGrid      = new StatisticsGrid();

  public StatsSample() {
    getContentPane().setLayout(null);

    // Label for whole page.

    getContentPane().add(iLabel0);
    iLabel0.setBounds(MARGIN, 0, 200, BUTTON_HEIGHT);

    // Place radio buttons.

    iRadioPanel1.setLayout(new GridLayout(0, 1));
    // The region panel sits under the page title at y = 20, and GridLayout(0, 1) stacks its label
    // and buttons in a single column.
    iRadioPanel1.setBounds(MARGIN, BUTTON_HEIGHT, W1, H1);
    getContentPane().add(iRadioPanel1);

    iRadioPanel1.add(iLabel1);

    for (int i = 0; i < REGIONS.length; i++) {
      iRegionButtons[i] = new JRadioButton(REGIONS[i]);
      // The ButtonGroup keeps one region selected at a time, and with no command set, the button's
      // text is its action command, which actionPerformed compares with REGIONS.
      iRegionButtons[i].addActionListener(this);
      iRegionGroup.add(iRegionButtons[i]);
      iRadioPanel1.add(iRegionButtons[i]);
    }

    iRadioPanel2.setLayout(new GridLayout(0, 1));
    // Placed below the region panel with a margin: y = 20 + 20 + 100 = 140.
    iRadioPanel2.setBounds(MARGIN, BUTTON_HEIGHT + MARGIN + H1, W1, H2);
    getContentPane().add(iRadioPanel2);
    iRadioPanel2.add(iLabel2);

    for (int i = 0; i < OUTPUTS.length; i++) {
      iOutputButtons[i] = new JRadioButton(OUTPUTS[i]);
      iOutputButtons[i].addActionListener(this);
      iOutputGroup.add(iOutputButtons[i]);
      iRadioPanel2.add(iOutputButtons[i]);
    }

    // Text field.

    getContentPane().add(iText);
    // x = 20 + 80 + 20 = 120 puts the view to the right of the button column; the chart and grid
    // get identical bounds, so they overlap and visibility decides which one shows.
    iText.setBounds(MARGIN + W1 + MARGIN, BUTTON_HEIGHT + SPACER, W2, H4);
    iText.setEditable(false);
    iText.setFont(new Font("Courier", Font.PLAIN, 12));
    
    // Chart.
    iStatisticsChart.setBounds(MARGIN + W1 + MARGIN, BUTTON_HEIGHT + SPACER, 
                                                                  W2, H4);
    getContentPane().add(iStatisticsChart);
    
    // Grid.
    iStatisticsGrid.setBounds(MARGIN + W1 + MARGIN, BUTTON_HEIGHT + SPACER, 
                                                                  W2, H4);
    getContentPane().add(iStatisticsGrid);

    // Registers for data-change events so that statisticsDataChange can rebuild the summary text.
    iStatistics.addStatisticsListener(this);
  }

  public void actionPerformed(ActionEvent e) {

    // The region names and display names share no strings, so the command alone tells which group
    // the button belongs to.
    if (inArray(e.getActionCommand(), REGIONS)) {
      // Each call builds a new array, so the three views never share one array instance.
      iStatistics.setValues(getSalesFigures(e.getActionCommand()));
      iStatisticsGrid.setValues(getSalesFigures(e.getActionCommand()));
      iStatisticsChart.setValues(getSalesFigures(e.getActionCommand()));
    } else if (inArray(e.getActionCommand(), OUTPUTS)) {
      // All three views are hidden first, and then only the chosen one is shown.
      iText.setVisible(false);
      iStatisticsGrid.setVisible(false);
      iStatisticsChart.setVisible(false);
      
      if (e.getActionCommand().equals(OUTPUTS[0]))
         iText.setVisible(true);
      else if (e.getActionCommand().equals(OUTPUTS[1]))
         iStatisticsGrid.setVisible(true);
      else if (e.getActionCommand().equals(OUTPUTS[2]))
         iStatisticsChart.setVisible(true);
      
    }
  }

  private double[] getSalesFigures(String region) {

    // Each known region gets twelve figures; the order of the checks does not matter because each
    // one compares an exact name.
    if (region.equals(REGIONS[0]))
      return new double[] { 1021, 1045, 1554, 1342, 1672, 1554, 1887, 2019,
          2176, 1992, 2001, 2256 };

    if (region.equals(REGIONS[1]))
      return new double[] { 1231, 1005, 1244, 1344, 1375, 1321, 1234, 2327,
          2249, 1871, 2346, 2136 };

    if (region.equals(REGIONS[3]))
      return new double[] { 1325, 1675, 1683, 1893, 1305, 1432, 1653, 2364,
          2370, 2654, 2165, 2554 };

    if (region.equals(REGIONS[2]))
      return new double[] { 1345, 1125, 1643, 1495, 1396, 1387, 1386, 2491,
          2297, 1974, 2032, 2754 };

    // Any other name gives a one-element array holding 0.0.
    return new double[1];
  }

  private boolean inArray(String string, String[] stringArray) {

    // Matches exactly and case-sensitively, and returns false for an empty array.
    for (int i = 0; i < stringArray.length; i++)
      if (string.equals(stringArray[i]))
        return true;

    return false;
  }

  public void init() {
    // setSelected does not fire actionPerformed, so the North data and the Summary view are set
    // directly here to match the selected buttons.
    iRegionButtons[0].setSelected(true);
    iStatistics.setValues(getSalesFigures(REGIONS[0]));
    iStatisticsChart.setValues(getSalesFigures(REGIONS[0]));
    iStatisticsGrid.setValues(getSalesFigures(REGIONS[0]));
    iOutputButtons[0].setSelected(true);
    
    iText.setVisible(true);
    iStatisticsGrid.setVisible(false);
    iStatisticsChart.setVisible(false);
  }

  public void statisticsDataChange(StatisticsEvent e) {
    updateText();
  }

  private void updateText() {
    // The summary prints the mean rounded to two places by Statistics.format, and prints the high,
    // low and median as returned.
    double[] vals = iStatistics.getValues();
    String text = "For " + iStatistics.getCount()
        + " months the average sales figure was "
        + Statistics.format(iStatistics.getMean(), 2) + ".\n\r"
        + "The best result was " + iStatistics.getHigh()
        + " and the worst result\n\r" + "was " + iStatistics.getLow()
        + ". The median value was " + iStatistics.getMedian() + ".\n\r";

    String flag;
    for (int i = 0; i < vals.length; i++) {
      // High is tested before low, so if all values are equal, every one is flagged Highest; each
      // flag is padded to ten characters so the columns line up in the Courier font.
      if (vals[i] == iStatistics.getHigh())
        flag = "Highest   ";
      else if (vals[i] == iStatistics.getLow())
        flag = "Lowest    ";
      else if (vals[i] < iStatistics.getMean())
        flag = "< Mean    ";
      else if (vals[i] > iStatistics.getMean())
        flag = "> Mean    ";
      else if (vals[i] == iStatistics.getMean())
        flag = "Mean      ";
      else
        flag = "          ";

      // A line break before indexes 0, 3, 6 and 9 lays the twelve values out as four rows of
      // three.
      if (i % 3 == 0)
        text += "\n\r" + vals[i] + " " + flag + " ";
      else
        text += vals[i] + " " + flag;
    }

    // The whole text is replaced each time, so no earlier summary remains.
    iText.setText(text);
    iText.repaint();
  }
}
