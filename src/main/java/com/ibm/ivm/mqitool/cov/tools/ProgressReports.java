/*
 * Draws a coverage progress report for a message flow: for each coverage model picked in the
 * CoverageFSM bitmask (processing nodes, connections, SQL statements, conditions, failure ports)
 * it computes what percentage of non-ignored items had been covered after each group of `divider`
 * executions recorded by CoverageCollector. handleLinkEvent is the entry point: it stores the flow
 * element, builds one cumulative series per model, and lays the chart out in a grid-bag panel. The
 * other link events and setNewResolution replay the stored element to rebuild the chart. getView
 * must run before a flow event arrives, because it creates the panel and chart. The same series
 * can also be written to a comma-separated file with one column per execution, or printed from a
 * popup menu.
 */
package com.ibm.ivm.mqitool.cov.tools;

import com.ibm.eou.swingchart.UniversalChart;
import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.ContributionItem;
import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.MenuContribution;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivm.mqitool.cov.CoverageAnalysisMessages;
import com.ibm.ivm.mqitool.cov.IAppActionCommands;
import com.ibm.ivm.mqitool.cov.IAppConstants;
import com.ibm.ivm.mqitool.cov.common.ChangeReportResolutionAction;
import com.ibm.ivm.mqitool.cov.common.CoverageCollector;
import com.ibm.ivm.mqitool.cov.common.CoverageModelsSelectedEvent;
import com.ibm.ivm.mqitool.cov.common.ExportProgressReportAction;
import com.ibm.ivm.mqitool.cov.common.IgnoreChangedEvent;
import com.ibm.ivm.mqitool.cov.common.NodeConnection;
import com.ibm.ivm.mqitool.cov.common.NodePort;
import com.ibm.ivm.mqitool.cov.common.ProcessingNode;
import com.ibm.ivm.mqitool.cov.common.SQLStatement;
import com.ibm.ivm.mqitool.cov.coverage.CoverageFSM;
import com.ibm.ivm.mqitool.cov.coverage.CoverageManager;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.app.C3MLTool;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.WellPositionedPopupMenu;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

import org.w3c.dom.Element;

/**
 * Tool view that owns the chart panel, builds the per-model series, and reacts to menu, popup and
 * link events; the static series arrays are shared by every instance.
 */
public class ProgressReports extends C3MLTool
  implements IAppActionCommands, IAppConstants, MouseListener, ActionListener
{
  /**
   * Last flow element accepted by handleLinkEvent; it is replayed when the selected models, ignore
   * flags or resolution change.
   */
  private Element msgFlow;
  private JPanel m_panel = null;
  private JScrollPane   m_scroll = null;
  private GridBagLayout layout;
  private GridBagConstraints gridbc;
  private int nextRow;

  private UniversalChart chart = null;

  // Number of executions grouped into one point of the chart. The user can
  // change this resolution by an action we define in this tool.
  private int divider = 3;

  /**
   * Static, so every instance writes into the same slots; each row is one model's series from a
   * get...ProgressReport method, filled in the fixed order node, connection, statement, condition,
   * exception.
   */
  private static double [][] YArray = new double[5][]; //up to 5 models recorded.
  /**
   * Parallel to YArray: legends[k] names the series stored in YArray[k].
   */
  private static String[] legends = new String[5];
  /**
   * One colour per possible line; line k of the chart takes lineColor[k], so there are exactly as
   * many colours as YArray slots.
   */
  private static Color[] lineColor = {Color.red, Color.blue, Color.yellow, Color.green, Color.magenta};
  /**
   * YArray cut down to the rows actually filled, so the chart receives no null rows.
   */
  private static double [][] YMatrix;

  /**
   * Rebuilt on every mouse release by showPopup.
   */
  protected WellPositionedPopupMenu m_popup = null;

  /* (non-Javadoc)
 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
 */
public void actionPerformed(ActionEvent e) {
  // Matches the menu item by its text, using the same resource key that showPopup uses to label
  // the print item.
  Application app = Application.getApplication();
  String text = ((JMenuItem) e.getSource()).getText();

  if (e.getSource() instanceof JMenuItem &&
     (text.equals(app.getString("cov.PRINT"))))
  {
	printSummary();
  }
}

/**
 * Places one component in the panel's grid-bag layout by overwriting the shared gridbc fields.
 * GridBagLayout.setConstraints copies the constraints, so reusing one object for every cell is
 * fine. layout, gridbc and m_panel must already be set up, which only handleLinkEvent does.
 */
public void addToCell(Component cmp, int gridx, int gridy,
                            int width, int height,
                            int weightx, int weighty) {
    gridbc.gridx = gridx;
    gridbc.gridy = gridy;
    gridbc.gridwidth = width;
    gridbc.gridheight = height;
    gridbc.weightx = weightx;
    gridbc.weighty = weighty;
    layout.setConstraints(cmp, gridbc);
    m_panel.add(cmp);
}

/**
 * Adds the change-resolution entry to the report menu, bound to an action that calls back into
 * this tool, presumably through setNewResolution.
 */
private void createChangeResolutionMenuItem(MenuData md)
 {
   Application app = getApplication();
   MenuItemData mid  = null;
   // The action keeps a reference to this tool so it can reach the tool when the user picks the
   // menu entry.
   C3MLMenuAction action = new ChangeReportResolutionAction(this);
   action.enable();
   if (action!=null)
   {
     mid = app.getMenuItemData("cov.cmd.ChangeReportResolution");
     mid.setAction(action);
     md.add(mid);
   }
 }

  /**
   * Creates a menu item that will enable the user to export the progress
   * report to a file
   */
  private void createExportMenuItem(MenuData md)
  {
     Application app = getApplication();
     MenuItemData mid  = null;
     C3MLMenuAction action = new ExportProgressReportAction(this);
     action.enable();
     if (action != null)
     {
       // The item's label and settings come from the application's menu data under this key; only
       // the action is attached here.
       mid = app.getMenuItemData("cov.cmd.ExportProgressReport");
       mid.setAction(action);
       md.add(mid);
     }
  }

/**
 * Writes every selected model's series to fileName, one line per model. Each line is the legend
 * followed by the comma-separated percentages. The local YArray and legends shadow the static
 * fields, so exporting never disturbs the series the chart is showing. Nothing is written when no
 * executions are recorded.
 */
private void exportProgressReportToFile(String fileName)
{
     ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
     CoverageAnalysisMessages res = CoverageAnalysisMessages.getInstance();
     CoverageCollector covInfo = CoverageCollector.getInstance();
     CoverageFSM fsm = CoverageFSM.getInstance();
     String errMsg;
     double [][] YArray = new double[5][]; //up to 5 models recorded.
     String[] legends = new String[5];
     int selectedModels = fsm.getSelectedModels();
     int numExec = covInfo.getNumExec();
     if (numExec > 0)
     {
       // Export always uses a resolution of 1, so there is one column per execution whatever the
       // chart's current resolution. For example, with 2 executions and 1 of 2 connections first
       // covered in execution 0 and the other in execution 1, the row reads
       // "Connection,0.0,50.0,100.0".
       int divider = 1;
       int numLines = 0;
       // Each test checks whether one model's bit is set in the selection mask; numLines advances
       // only for selected models, so the filled rows stay contiguous.
       if ((selectedModels & NODE) == NODE)
       {
          YArray[numLines] = getNodeProgressReport(divider);
          legends[numLines++] = new String("Processing Node");
       }
       if ((selectedModels & CONNECTION) == CONNECTION)
       {
          YArray[numLines] = getConnectionProgressReport(divider);
          legends[numLines++] = new String("Connection");
       }
       if ((selectedModels & SQL) == SQL)
       {
          YArray[numLines] = getStatementProgressReport(divider);
          legends[numLines++] = new String("Statement");
       }
       if ((selectedModels & COND) == COND)
       {
          YArray[numLines] = getConditionProgressReport(divider);
          legends[numLines++] = new String("Condition");
       }
       if ((selectedModels & EXCEPTION) == EXCEPTION)
       {
          YArray[numLines] = getExceptionProgressReport(divider);
          legends[numLines++] = new String("Exception");
       }
       double [][] YMatrix = new double[numLines][];
       for (int i=0; i < numLines; i++)
           YMatrix[i] = YArray[i];

		try {
			// Autoflush is on, and the writer is closed after the last row.
			PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(fileName)), true);
			// numColumns comes from the first row; every row has the same length, numParts+1,
			// because all report methods are given the same divider.
			int numRows = YMatrix.length;
			int numColumns = YMatrix[0].length;
			// Print rows
			for (int i = 0; i < numRows; i++) {
				out.print(legends[i] + ",");
				for (int j = 0; j < numColumns - 1; j++)
					out.print(YMatrix[i][j] + ",");
				out.println(YMatrix[i][numColumns - 1]);
			}
			out.close();
		} catch (FileNotFoundException e) {
			errMsg = res.getString("COV0003", fileName);
			toolkit.displayError(null, errMsg, false);
		} catch (IOException e) {
			errMsg = res.getString("COV0004", fileName);
			toolkit.displayError(null, errMsg, false);
		}
     }
}

  /**
   * Asks for a target file with a save dialog and exports the report there. In every path the loop
   * ends after one pass: a cancelled dialog or an exception breaks out, and a chosen file clears
   * showSaveAs. The finally block resets the wait cursor on every exit.
   */
  public void exportReport()
  {
    ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
    Application app = toolkit.getApplication();
    BrowserFrame frame = (BrowserFrame)toolkit.getFrame();
    boolean showSaveAs = true;
    while (showSaveAs)
    {
          try
          {
            String save = app.getString("Messages.Save_To_File");
            FileDialog dlg = new FileDialog(frame, save, FileDialog.SAVE);
            dlg.setDirectory(toolkit.getWorkspaceDirectory());
            dlg.show();
            frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // The chosen directory becomes the new workspace directory, so the next dialog opens
            // in the same place.
            toolkit.setWorkspaceDirectory(dlg.getDirectory());
            String filename = dlg.getFile();
            // The full path is the workspace directory and the file name joined directly, with no
            // separator added here.
            String pathname = toolkit.getWorkspaceDirectory() + filename;
            // getFile returns null when the user cancels the dialog, so nothing is exported.
            if (filename == null)
              break;
            new File(pathname);
            frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            showSaveAs = false;
            exportProgressReportToFile(pathname);

          }
          catch (ToolsModelException modelExc)
          {
            toolkit.displayError(null, modelExc);
            break;
          }
          catch (Exception exc)
          {
            toolkit.displayError(null, exc);
            break;
          }
          finally
          {
            frame.setCursor(Cursor.getDefaultCursor());
          }
    } // end while
  }

  /**
   * Builds the cumulative condition-coverage series. A condition counts as covered at the first
   * execution index where its running totals of true and false outcomes are both above zero. A
   * boolean statement with sub-expressions contributes each sub-expression as a separate
   * condition; otherwise the statement itself is the condition. Only primitive nodes are examined.
   */
  private double[] getConditionProgressReport(int divider)
  {
      CoverageCollector covInfo =CoverageCollector.getInstance();
      int numExec = covInfo.getNumExec();
      int numParts;
      // Ceiling division. For example, 10 executions at divider 3 give 10/3 = 3 with remainder 1,
      // so there are 4 parts.
      if ((numExec%divider)==0)
          numParts = (numExec/divider);
      else
          numParts = (numExec/divider)+1;

      int[] nodePercentPerPart = new int[numParts];
      for (int i=0; i < numParts; i++)
           nodePercentPerPart[i] = 0;

      //count how many conditions coverd for each $divider$ executions
      int totalConditionCount=0,numIgnored=0;
      int numTimesFalse,numTimesTrue;
      /* Condition statements can be within a primitive node or an imbedded sub-expression
       * So, in order to figure out if a condition has been covered,
       * we need to look for both possibilities.
       */
      for (Enumeration nodes = covInfo.getProcessingNodesList(); nodes.hasMoreElements(); )
      {
        ProcessingNode node = (ProcessingNode)nodes.nextElement();
        if (node.isPrimitive())
        {
            int numStats = node.getNumStatements();
            if (numStats > 0)
            {
              Vector stats = node.getSQLStatements();
              for (int index = 0; index < stats.size(); index++)
              {
                int i,j,exec=0;
                SQLStatement stat = (SQLStatement) stats.elementAt(index);
                if ( stat.isBooleanExp() )
                {
                  int numExpr = stat.getNumSubBoolExprs();
                  if (numExpr > 0)  // condition consists of sub-expressions
                  {
                    // All sub-expressions are added to the total, including ignored ones; the
                    // ignored ones are counted in numIgnored and subtracted in the denominator.
                    totalConditionCount += numExpr;
                    // loop through all sub-expressions.  Report each as a separate condition statement.
                    Vector exprs = stat.getSubExprs();
                    for (int sub = 0; sub < exprs.size(); sub++ )
                    {
                      SQLStatement expr = (SQLStatement) exprs.elementAt(sub);        // get a sub-expr
                       if (!expr.isIgnored())
                       {
                         numTimesFalse = 0; numTimesTrue = 0;
                         // The totals accumulate across executions, so one execution with only
                         // true and a later one with only false still cover the condition, at the
                         // later index.
                         for (i=0; i< numExec; i++)
                         {
                            numTimesFalse+=expr.numTimesFalse(i);
                            numTimesTrue+=expr.numTimesTrue(i);
                            if ((numTimesFalse > 0) && (numTimesTrue > 0))
                            {
                              // The condition is counted in the part holding the covering
                              // execution and in every later part, so each part holds a running
                              // total.
                              exec = (i/divider);
                              for(j=exec;j<numParts;j++)
                                 nodePercentPerPart[j]++;
                     	      break;
                            }
                          }
                       }
                       else
                       {
                         numIgnored++;
                         continue;
                       }
                     }
                  } // end : if (numExpr > 0)
                  else  // No sub-expressions. Condition is in statement
                  {
                     totalConditionCount ++;
                     if (!stat.isIgnored())
                     {
                        numTimesFalse = 0; numTimesTrue = 0;
                        for (i=0; i< numExec; i++)
                        {
                          numTimesFalse+=stat.numTimesFalse(i);
                          numTimesTrue+=stat.numTimesTrue(i);
                          if ((numTimesFalse > 0) && (numTimesTrue > 0))
                          {
                            exec = (i/divider);
                            for(j=exec;j<numParts;j++)
                               nodePercentPerPart[j]++;
                     	    break;
                          }
                        }
                      }
                     else
                        numIgnored++;
                  }
                }
             }
          }//for
        }//if node.isPrimitive()
      }

      double [] YArray = new double[numParts+1];
      YArray[0] = 0;
      for(int i=1;i<numParts+1;i++)
           YArray[i] = ((float)nodePercentPerPart[i-1]/(totalConditionCount-numIgnored))*100;
      return YArray;
    }

   /**
    * Builds the cumulative connection-coverage series: each non-ignored connection is counted from
    * the part holding the first execution that covered it. The denominator is the collector's
    * connection count minus the ignored connections.
    */
   private double[] getConnectionProgressReport(int divider)
   {

      CoverageCollector covInfo = CoverageCollector.getInstance();
      int numExec = covInfo.getNumExec();
      int numParts;
      if ((numExec%divider)==0)
          numParts = (numExec/divider);
      else
          numParts = (numExec/divider)+1;
      int[] percentPerPart = new int[numParts];
      for (int i=0; i < numParts; i++)
           percentPerPart[i] = 0;

      int numIgnored =0;
      for (Enumeration connections = covInfo.getConnectionsList(); connections.hasMoreElements(); )
      {
           NodeConnection connect = (NodeConnection)connections.nextElement();
           if (!connect.isIgnored())
           {
              int i,j,exec=0;
              for (i=0; i< numExec; i++)
              {
                 // Only the first covering execution matters; the break stops the scan, since
                 // later parts are already incremented.
                 if (connect.isCovered(i))
                 {
                   //if first execution return true, break;
                    exec = (i/divider);
                    for(j=exec;j<numParts;j++)
                      ++percentPerPart[j];
           	        break;
                 }
              }
            }
            else
              numIgnored++;
      }
      int numConnections = covInfo.getNumConnections();
      double [] YArray = new double[numParts+1];
      YArray[0] = 0;
      for(int i=1;i<numParts+1;i++)
           YArray[i] = ((float)percentPerPart[i-1]/(numConnections-numIgnored))*100;
      return YArray;
    }

    /**
     * Builds the cumulative exception series from each node's "failure" output port. Nodes without
     * such a port are skipped entirely. The denominator is the collector's exception-node count
     * minus the ignored ports.
     */
    private double[] getExceptionProgressReport(int divider)
    {
      CoverageCollector covInfo = CoverageCollector.getInstance();
      int numExec = covInfo.getNumExec();
      int numParts;
      if ((numExec%divider)==0)
          numParts = (numExec/divider);
      else
          numParts = (numExec/divider)+1;

      int[] nodePercentPerPart = new int[numParts];
      for (int i=0; i < numParts; i++)
           nodePercentPerPart[i] = 0;

      int numIgnored = 0;
      for (Enumeration nodes = covInfo.getProcessingNodesList(); nodes.hasMoreElements(); )
      {
        ProcessingNode node = (ProcessingNode)nodes.nextElement();
        NodePort port = node.getOutputPort("failure");
        if(port != null)
        {
            if (!port.isIgnored() )
            {
                int i,j,exec=0;
              	for (i=0; i< numExec; i++)
                {
                  if ( port.isCovered( i ) )
                  { 	//if first execution return true, break;
              	     exec = (i/divider);
                     for(j=exec;j<numParts;j++)
                         nodePercentPerPart[j]++;
               	     break;
                  }
                }
            }
            else
               numIgnored++;
         }
      }

      int numNodes = covInfo.getNumExceptionNodes();
      double[] YArray = new double[numParts+1];
      YArray[0] = 0;
      for(int i=1;i<numParts+1;i++)
          YArray[i] =((float)nodePercentPerPart[i-1]/(numNodes-numIgnored))*100;
      return YArray;
   }

  /**
   * Returns the menu with all the action for this tool
   */
  public MenuContribution getMenuContribution() {

     // Starts from the shared coverage menus so this tool shows the same menus as the other
     // coverage tools, then adds its own report menu.
     MenuContribution mc = CoverageManager.getMC();
     Application app = getApplication();
     MenuContribution textMC = new MenuContribution(this);

     for (int i=0; i < mc.getItemCount(); i++)
	 {
	  MenuData md = mc.getMenuData(i);
      textMC.add(md);
     }

     MenuData md = app.getMenuData("cov.cmd.Report");
     ((ContributionItem)md).setShared(true);
     createChangeResolutionMenuItem(md);
     createExportMenuItem(md);
     textMC.add(md);
     return textMC;
  }

  /**
   * Builds the cumulative node-coverage series. Element 0 is always 0, and element k+1 is the
   * percentage of non-ignored nodes first covered in some execution of parts 0 through k.
   */
  private double[] getNodeProgressReport(int divider)
  {
      CoverageCollector covInfo = CoverageCollector.getInstance();
      int numExec = covInfo.getNumExec();
      int numParts;
      // We divide the executions into parts of $divider$ executions each.
      // If the division leaves a remainder, one more part holds the leftover.
      if ((numExec%divider)==0)
          numParts = (numExec/divider);
      else
          numParts = (numExec/divider)+1;

      int[] nodePercentPerPart = new int[numParts];
      for (int i=0; i < numParts; i++)
           nodePercentPerPart[i] = 0;

      int numIgnored =0;
      for (Enumeration nodes = covInfo.getProcessingNodesList(); nodes.hasMoreElements(); )
      {
          ProcessingNode node = (ProcessingNode)nodes.nextElement();
          if (!node.isIgnored() )
          {
              //if the resolution is greater than 1 we should make a partition
              //of the executions we need. For example res=10, we have
              //100 executions we will partiion the executions into 10 groups.
              int i,j,exec=0;
            	for (i=0; i< numExec; i++)
              {
                  if (node.isCovered( i ) )
                  {//if first execution return true, break;
                     // Worked example: with divider 3, a node first covered in execution index 4
                     // falls in part 4/3 = 1, so parts 1, 2 and 3 (of 4) each gain one and part 0
                     // does not.
                     exec = (i/divider);
                     for(j=exec;j<numParts;j++)
                        nodePercentPerPart[j]++;
             	     break;
                  }
              }
          }
          else
             numIgnored++;

      }
      int numNodes = covInfo.getNumNodes();
      double[] YArray = new double[numParts+1];
      YArray[0] = 0;
      for(int i=1;i<numParts+1;i++)
          YArray[i] =((float)nodePercentPerPart[i-1]/(numNodes-numIgnored))*100;
      return YArray;
    }

    /**
     * The value can differ from what the user set, because handleLinkEvent lowers it to 1 when
     * fewer executions than the resolution are recorded.
     */
    public int getResolution()
    {
       return divider;
    }

    /**
     * Builds the cumulative SQL statement series over primitive nodes. A statement counts from the
     * part holding its first covering execution. The total comes from each node's statement count,
     * and the ignored statements are subtracted in the denominator.
     */
    private double[] getStatementProgressReport(int divider)
    {
      CoverageCollector covInfo = CoverageCollector.getInstance();
      int numExec = covInfo.getNumExec();
      int numParts;
      if ((numExec%divider)==0)
          numParts = (numExec/divider);
      else
          numParts = (numExec/divider)+1;

      int[] nodePercentPerPart = new int[numParts];
      for (int i=1; i < numParts; i++)
           nodePercentPerPart[i] = 0;

      //count how many statement covered for each $divider$ executions
      int totalStatementCount=0,numIgnored=0;
      for (Enumeration nodes = covInfo.getProcessingNodesList(); nodes.hasMoreElements(); )
      {
         ProcessingNode node = (ProcessingNode)nodes.nextElement();
         // only primitives have SQL statements.
         if (node.isPrimitive())
         {
             int numStats = node.getNumStatements();
             if (numStats > 0)
             {
                 totalStatementCount+=numStats;
                 Vector stats = node.getSQLStatements();
                 for (int index = 0; index < stats.size(); index++)
                 {
                    int i,j, exec=0;
                    SQLStatement stat = (SQLStatement) stats.elementAt(index);
                    if (!stat.isIgnored())
                    {
                       for (i=0; i< numExec; i++)
                       {
                          if (stat.isCovered(i))
                          {
                              exec = (i/divider);
                              for (j=exec; j<numParts; j++)
                             	 nodePercentPerPart[j]++;
                    	      break;
                          }
                        }
                    }
                    else
                    {
                        numIgnored++;
                        continue;
                    }
                }
            }
        }
      }
      double[] YArray = new double[numParts+1];
      YArray[0] = 0;
      for(int i=1;i<numParts+1;i++)
      YArray[i] = ((float)nodePercentPerPart[i-1]/(totalStatementCount-numIgnored) )*100;
      return YArray;

    }

    /**
     * Creates the panel, chart and scroll pane once, on first use, and returns the same panel
     * afterwards. The scroll pane is not added here; handleLinkEvent places it when it lays out
     * the panel. Mouse listeners on both the panel and the chart route releases to the popup menu.
     */
    public Component getView()
    {
         if (m_panel == null)
         {
              m_panel = new JPanel (new BorderLayout()) ;
              m_panel.addMouseListener(this);
              chart = new UniversalChart () ;
              chart.addMouseListener(this);
              EmptyBorder border = new EmptyBorder(new Insets(0, 0, 0, 0));
              m_scroll = new JScrollPane(chart,
                              ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                              ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
              m_scroll.setBorder(border);
         }
         return m_panel;
    }

    /**
     * Rebuilds the chart for the stored flow when the selected coverage models change.
     */
    public void handleLinkEvent(CoverageModelsSelectedEvent e)  {
      XMLNodeEvent nodeEvent = new XMLNodeEvent(this, 0, "", msgFlow);
      handleLinkEvent(nodeEvent);
    }
    /**
     * Rebuilds the chart for the stored flow when ignore flags change, since these alter both the
     * covered counts and the denominators.
     */
    public void handleLinkEvent(IgnoreChangedEvent e)  {
      XMLNodeEvent nodeEvent = new XMLNodeEvent(this, 0, "", msgFlow);
      handleLinkEvent(nodeEvent);
    }

    /**
     * Redraws the chart when the event's item is a message processing node type element or a
     * reference to one; other elements, and a null item, leave the view unchanged. With no
     * recorded executions the panel is emptied instead.
     */
    public void handleLinkEvent (XMLNodeEvent e)
    {
      Element object = (Element)((LinkEvent)e).getItem();
      if (object == null)
        return;
      if ( (object.getTagName().equals("MessageProcessingNodeTypeRef")) ||
           (object.getTagName().equals("MessageProcessingNodeType")) )
      {
          // Stored before anything else so later model, ignore and resolution changes can rebuild
          // the chart for this flow.
          msgFlow = object;

    	    int i;
      	 CoverageCollector covInfo = CoverageCollector.getInstance();
         CoverageFSM fsm = CoverageFSM.getInstance();

         int selectedModels = fsm.getSelectedModels();
         int numExec = covInfo.getNumExec();
         if (numExec > 0) // check if any executions were recorded
         {

              //if the number of executions is less than the resolution we need not group the executions
              if(numExec < divider)
                  divider = 1;
              int numParts;
              // We divide the executions into parts of $divider$ executions each.
              // If the division leaves a remainder, one more part holds the leftover.
              if ((numExec%divider)==0)
                  numParts = (numExec/divider);
              else
                  numParts = (numExec/divider)+1;
              int numLines = 0;

              if ((selectedModels & NODE) == NODE)
              {
                 YArray[numLines] = getNodeProgressReport(divider);
                 legends[numLines++] = new String("Processing Node");
              }
              if ((selectedModels & CONNECTION) == CONNECTION)
              {
                 YArray[numLines] = getConnectionProgressReport(divider);
                 legends[numLines++] = new String("Connection");
              }
              if ((selectedModels & SQL) == SQL)
              {
                 YArray[numLines] = getStatementProgressReport(divider);
                 legends[numLines++] =  new String("Statement");
              }
              if ((selectedModels & COND) == COND)
              {
                 YArray[numLines] = getConditionProgressReport(divider);
                 legends[numLines++] =  new String("Condition");
              }
              if ((selectedModels & EXCEPTION) == EXCEPTION)
              {
                 YArray[numLines] = getExceptionProgressReport(divider);
                 legends[numLines++] =  new String("Exception");
              }

              // Writes the static field, which every instance shares; it is replaced wholesale on
              // each redraw.
              YMatrix = new double[numLines][];
              for (i=0; i<numLines; i++)
                  YMatrix[i] = YArray[i];

              chart.setChartType(2);
              chart.setShowGridLines(false) ;
              chart.setShowYAxisValues(true) ;
              chart.setYScaleAuto(true);
              // we need a range for the chart this range can be partitioning of executions
              String[] labels = new String[numParts+1];
              // Labels line up with the series values: label 0 is the starting point, and label i
              // is the execution count closing part i.
              labels[0]=new String("0");

              //set range for x-axes
              for (i=1;i<numParts+1;i++)
              {
                 // The last part can be short. For example, 10 executions at divider 3 give labels
                 // 0, 3, 6, 9 and then 10 rather than 12.
                 if (i*divider > numExec)
                     labels[i] = (new Integer(numExec)).toString();
                 else
                     labels[i] = (new Integer(i*divider)).toString();
              }
              chart.setLabels(labels);
              chart.setValues(YMatrix);
              String[] lineLegends = new String[numLines];
              for (i=0;i<numLines;i++)
                  lineLegends[i] = legends[i];
              chart.setLegends(lineLegends);

              Color[] colors = new Color[numLines];
              for (i=0;i<numLines;i++)
                  colors[i] = lineColor[i];
              chart.setColors(colors);
              // The leading spaces shift the title text to the right inside its grid cell; the
              // x-axis label below is padded the same way.
              JLabel title = new JLabel("                                                                                                                  Coverage Progress Report");
              title.setForeground(Color.blue);
              JLabel yAxesLabel = new JLabel("Coverage Percentage");
              JLabel xAxesLabel = new JLabel("                                                                                                                                                                                Number of Executions");

              // The panel starts with a BorderLayout from getView and is switched to a fresh
              // GridBagLayout on every redraw.
              layout = new GridBagLayout();
              m_panel.setLayout(layout);
              gridbc = new GridBagConstraints();
              gridbc.anchor = GridBagConstraints.NORTHWEST;
              gridbc.fill = GridBagConstraints.BOTH;
              // Components are removed first so repeated redraws do not pile up copies of the
              // title, labels and chart.
              m_panel.removeAll();
              nextRow = 0;
              addToCell(title, 3, nextRow++, 1, 1, 0, 0);
              addToCell(yAxesLabel, 0, nextRow++, 1, 1, 0, 0);
              // The chart's scroll pane spans 4 columns and rows 2 to 3 and is the only cell with
              // weight, so it takes all spare space when the panel is resized.
              addToCell(m_scroll, 0, nextRow++, 4, 2, 1, 1);
              // nextRow is 3 at this point, so the x-axis label lands in row 4, just below the two
              // rows taken by the scroll pane.
              addToCell(xAxesLabel, 3, nextRow + 1, 1, 1, 0, 0);
              // updateUI is used here to make the replaced contents show.
              m_panel.updateUI();
         }
         else
         {
             m_panel.removeAll();
             m_panel.updateUI();
         }
      }//end if - the object is a message Flow
    }//end of handleLinkEvent

    public void mouseClicked(MouseEvent e) {}
   public void mouseEntered(MouseEvent e) {}
   public void mouseExited(MouseEvent e) {}
   public void mousePressed(MouseEvent e) {}
   /**
    * Only the release opens the popup; the other mouse callbacks do nothing.
    */
   public void mouseReleased(MouseEvent e) {
     showPopup(e);
   }

   protected void populateView() {
     ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
     // Resets the frame's cursor to the default, if there is a frame.
     Frame frame = toolkit.getFrame();
     if (frame != null)
       frame.setCursor(Cursor.getDefaultCursor());
   }

    /**
     * Prints the chart.
     * It uses default toolkit to obtain a print job and prints
     * the chart's components with the job's graphics object.
     */
     public void printSummary()
     {
      Toolkit toolKit = null;
      PrintJob printJob = null;
      toolKit = Toolkit.getDefaultToolkit();
      // getPrintJob shows the platform print dialog and returns null if the user cancels it, in
      // which case nothing is printed.
      printJob = toolKit.getPrintJob(
                          getParentFrame(),
                          "Test Print",
                          null);
      if (printJob != null)
      {
           Graphics printGraphics = printJob.getGraphics();

           //This prints the chart contained in the scrollpane
           chart.printComponents(printGraphics);

           // The page's graphics are disposed before end() so the page is finished before the job
           // is closed.
           printGraphics.dispose();
           printJob.end();
      }
    }

    /**
      * Sets the new Resolution.
      * Resolution is the number of executions which the model covers at one time
      * eg: if the resolution is 10, that means that 10 executions are packed in one group
      * and are shown as a single data point on the curve.
      **/
    public void setNewResolution(int value)
    {
       divider = value;//set the new resolution
       // Re-Populate the view with the new resolution
       XMLNodeEvent nodeEvent = new XMLNodeEvent(this, 0, "", msgFlow);
       handleLinkEvent(nodeEvent);
    }

    /**
      * Pops up a Menu when a mouse release is detected on the panel or the chart
      **/
    protected void showPopup(MouseEvent e)
    {
          // The popup uses a heavyweight window, since lightweight popups are turned off; it holds
          // a single print entry whose label actionPerformed matches against.
          m_popup = new WellPositionedPopupMenu();

          m_popup.setLightWeightPopupEnabled(false);

          Application app = Application.getApplication();
          JMenuItem printItem = new JMenuItem(app.getString("cov.PRINT"));
          printItem.addActionListener(this);
          m_popup.add(printItem);

          m_popup.show(e.getComponent(), e.getX(), e.getY());
    }

	public void toolInstalled()
	{
 	  customize();
	}

}
