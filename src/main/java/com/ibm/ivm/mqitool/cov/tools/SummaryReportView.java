package com.ibm.ivm.mqitool.cov.tools;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.MenuContribution;
import com.ibm.ivb.jface.parts.Page;
import com.ibm.ivm.mqitool.cov.IAppConstants;
import com.ibm.ivm.mqitool.cov.common.CollectionsLoadedEvent;
import com.ibm.ivm.mqitool.cov.common.CoverageCollector;
import com.ibm.ivm.mqitool.cov.common.CoverageModelsSelectedEvent;
import com.ibm.ivm.mqitool.cov.common.FilterExecutionEvent;
import com.ibm.ivm.mqitool.cov.common.IgnoreChangedEvent;
import com.ibm.ivm.mqitool.cov.common.NewCollectionAddedEvent;
import com.ibm.ivm.mqitool.cov.common.OverallReportEvent;
import com.ibm.ivm.mqitool.cov.common.ProcessingNode;
import com.ibm.ivm.mqitool.cov.common.SQLStatement;
import com.ibm.ivm.mqitool.cov.coverage.CoverageFSM;
import com.ibm.ivm.mqitool.cov.util.StringUtil;
import com.ibm.ivm.mqitool.cov.util.ToolsUtil;
import com.ibm.ivm.tools.app.C3MLTool;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.WellPositionedPopupMenu;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import com.ibm.ivm.tools.tree.XMLTreeNode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.w3c.dom.Element;

public class SummaryReportView extends C3MLTool implements TreeSelectionListener,IAppConstants,MouseListener,ActionListener, Printable {

/**
 * This is the main panel of this tool.
 */	

private JPanel m_panel = null;

/**
 * This is the panel that contiains the grid bag layout of the coverage statistics 
 * for the text summary 
 * */	

private JPanel text_panel = null;

/**
 * The scroll panel that will contain the summary, and that can be scrolled.
 * */	

private JScrollPane m_scroll = null;

/**
 * The grid bag layout components for the text_panel
 * */	

private GridBagLayout layout;
	
/**
 * A grid bag constraints variable that specifies the attributes of our grid cells
 * */	
	
private GridBagConstraints gridbc;
	
/**
 * This is the index of the next row that we will add text to in the grid layout, starting from one
 * */	
	
private int nextRow;

/**
 * The XML element representing the selected processing node
 */
private Element selectedNodeCollection = null;

/**
 * The XML element representing the last selected processing node
 */
private Element lastSelectedNode = null;


/**
 * The last selected Statement
 */
private SQLStatement lastSelectedStat;

/**
 * The last selected condition
 */
private SQLStatement lastSelectedCond;


/**
 * The popup right-button menu contextual to the SQL
 */
protected WellPositionedPopupMenu m_popup = null;

	/**
	 *		Events listened by this tool.
	 */

	protected static String[] m_eventList =
		{
			 "com.ibm.ivm.tools.common.XMLNodeEvent" ,
			 "com.ibm.ivm.mqitool.cov.common.IgnoreChangedEvent"
			
		};



/**
 * Invoked when an action occurs in a menu item or in a popup menu item.
 */
public void actionPerformed(ActionEvent e) {

	Application app = Application.getApplication();
	
	// Actions are told apart by the visible, localised menu text. Any new item must use the same
	// getString key here and in showPopup.
	String actionName = ((JMenuItem)e.getSource()).getText();
	
	if (e.getSource() instanceof JMenuItem && actionName.equals(app.getString("cov.PRINT")))
		this.printSummary();

	if (e.getSource() instanceof JMenuItem && actionName.equals(app.getString("cov.IGNORE_STAT_COV")))
	{
		this.lastSelectedStat.setIgnoreCoverage(true);
		IgnoreChangedEvent event = new IgnoreChangedEvent(this,0,"","");
		// Other pages are notified first. This view is then refreshed directly, because it is the
		// event's source.
		ToolsUtil.notifyAllPages(this,event);
		this.handleLinkEvent(event);
	}
	
	if (e.getSource() instanceof JMenuItem && actionName.equals(app.getString("cov.ADD_STAT_COV")))
	{
		this.lastSelectedStat.setIgnoreCoverage(false);
		IgnoreChangedEvent event = new IgnoreChangedEvent(this,0,"","");
		ToolsUtil.notifyAllPages(this,event);
		this.handleLinkEvent(event);
	}
	
	if (e.getSource() instanceof JMenuItem && actionName.equals(app.getString("cov.IGNORE_COND_COV")))
	{
		this.lastSelectedCond.setIgnoreCoverage(true);
		IgnoreChangedEvent event = new IgnoreChangedEvent(this,0,"","");
		ToolsUtil.notifyAllPages(this,event);
		this.handleLinkEvent(event);
	}
	
	if (e.getSource() instanceof JMenuItem && actionName.equals(app.getString("cov.ADD_COND_COV")))
	{
		this.lastSelectedCond.setIgnoreCoverage(false);
		IgnoreChangedEvent event = new IgnoreChangedEvent(this,0,"","");
		ToolsUtil.notifyAllPages(this,event);
		this.handleLinkEvent(event);
	}
	
}

/**
 * Adds the coverage line information, with the Boolean expression to the given subTextLines and subColorLines
*/
private void addLineWithBoolExpr(SQLStatement stat, String textLine, Vector subTextLines, Vector subColorLines, Color color,boolean filterByExec, int execNum)
{
	String expr = stat.getMainBoolExp();
	int boolExprPos = textLine.indexOf(expr);
	// When the expression starts mid-line, the text is split into prefix, expression and the
	// remainder added below. Example: "IF (a>1) THEN" with expr "a>1" gives "IF (", "a>1", ")
	// THEN".
	if (boolExprPos > 0)
	{
		subTextLines.addElement(textLine.substring(0,boolExprPos));
		subColorLines.addElement(color);
		subTextLines.addElement(expr);
		if (stat.isIgnored())
			subColorLines.addElement(Color.black);
		else
		{
			// With filterByExec, coverage is judged for one execution number only. Otherwise it is
			// judged over all executions.
			boolean covered = (filterByExec) ? stat.isBoolCovered(execNum) : stat.isBoolCovered();
			if (covered)
				subColorLines.addElement(new Color(10,150,60));
			else
				subColorLines.addElement(Color.red);
		}
	}
	else if (boolExprPos == -1)
	{
		subTextLines.addElement(textLine);
		subColorLines.addElement(color);
	}
	else // boolExprPos == 0
	{
		subTextLines.addElement(expr);
		if (stat.isIgnored())
			subColorLines.addElement(Color.black);
		else
		{
			boolean covered = (filterByExec) ? stat.isBoolCovered(execNum) : stat.isBoolCovered(); 
			if (covered)
				subColorLines.addElement(new Color(10,150,60));
			else
				subColorLines.addElement(Color.red);		
		}
	}
	
	// The remainder after the expression is added only when the expression was found and some text
	// follows it, so no empty label is made.
	if (boolExprPos != -1)
	{
		textLine = textLine.substring(boolExprPos + expr.length());
		if (textLine.length() > 0)
		{
			subTextLines.addElement(textLine);
			subColorLines.addElement(color);
		}	
	}
	
}

/**
 * Adds the coverage line information, with the Sub Boolean expression to the given subTextLines and subColorLines
*/
private void addLineWithSubBoolExpr(SQLStatement stat, String textLine, Vector subTextLines, Vector subColorLines, Color color, boolean filterByExec, int execNum)
{
	Vector boolExprs = stat.getSubExprs();
	
	SQLStatement stat_cond;
	String expr;
	
	// Sub-expressions are consumed left to right. After each match textLine keeps only the text
	// after it, so a later expression that appears earlier in the line is skipped.
	for (int i=0; i<boolExprs.size(); i++)
	{
		stat_cond = ((SQLStatement) boolExprs.elementAt(i));
		expr = stat_cond.getStatement();
		int boolExprPos = textLine.indexOf(expr);
		if (boolExprPos > 0)
		{
			subTextLines.addElement(textLine.substring(0,boolExprPos));
			subColorLines.addElement(color);
			subTextLines.addElement(expr);
			if (stat_cond.isIgnored())
				subColorLines.addElement(Color.black);
			else
			{
				boolean covered = (filterByExec) ? stat_cond.isBoolCovered(execNum) : stat_cond.isBoolCovered(); 
				if (covered)
					subColorLines.addElement(new Color(10,150,60));
				else
					subColorLines.addElement(Color.red);
			}
			textLine = textLine.substring(boolExprPos + expr.length());
		}
		else if (boolExprPos == 0)
		{
			subTextLines.addElement(expr);
			if (stat_cond.isIgnored())
				subColorLines.addElement(Color.black);
			else
			{
				boolean covered = (filterByExec) ? stat_cond.isBoolCovered(execNum) : stat_cond.isBoolCovered(); 
				if (covered)
					subColorLines.addElement(new Color(10,150,60));
				else
					subColorLines.addElement(Color.red);
			}
			textLine = textLine.substring(boolExprPos + expr.length());
		}
		
		/* Note: boolExprPos == -1 implies we will do nothing */
	}
	
	// Whatever is left after the last matched sub-expression keeps the base colour.
	if (textLine.length() > 0)
	{
		subTextLines.addElement(textLine);
		subColorLines.addElement(color);
	}
	

}

/**
 * Adds the given component to the given cell position, which uses gridx, gridy, gridwidth, gridheight,
 * weightx and weighty.
 */
public void addToCell(Component c,int gridx, int gridy, int gridwidth,int gridheight, int weightx, int weighty) {
	// The shared GridBagConstraints object is changed on every call. Its anchor, fill and insets
	// come from displaySummary.
	gridbc.gridx = gridx;
	gridbc.gridy = gridy;
	gridbc.gridwidth = gridwidth;
	gridbc.gridheight = gridheight;
	gridbc.weightx = weightx;
	gridbc.weighty = weighty;
	layout.setConstraints(c,gridbc);
	text_panel.add(c);
}

/**
 *        Customize the tool. In this case, customization only invokes the inherited customization.
 * 
 */   
protected void customize() {
	super.customize();
}



/**
 * Builds up the summary text of the coverage report percentages.
 * 
 * @param summary The summary text of the coverage report.
 */   
private void displayPercentageSummary (String summary) {
		
	JLabel label = new JLabel("Summary Report");
	Color c = new Color(0,0,200);  //dark blue
	label.setForeground(c);
	label.setVisible(true);
	// Each label takes the next row, so rows stack in the order they are added.
	this.addToCell(label,1,nextRow++,1,1,0,0);
	
	Vector summaryLines = StringUtil.breakToLines(summary);
	for (int i=0; i<summaryLines.size(); i++)
	{
		String sumText = (String) summaryLines.elementAt(i);
		// Summary tabs become three spaces, unlike the four used for SQL lines.
		sumText = StringUtil.replaceSubString(sumText,"\t","   ");
		label = new JLabel (sumText);
		c = new Color(50,30,70);  //dark gray blue
		label.setForeground(c);
		label.setVisible(true);
		this.addToCell(label,1,nextRow++,1,1,0,0);
	}
}

/**
 * Builds up the SQL Statements section of the coverage report.
 * 
 * @param sqlText The SQL Statement text that we are going to add to the coverage report.
 * @param sqlInfo The SQL Statement statistics that we are going to convert to text.
 * @param filterByExec A flag indicating if we are filtering our statistics by execution number. If false, use
 * 					   the regular isCovered() function. 
 * @param execNum The execution number we will filter our statistics by.
 */   
private void displaySQLInformation(String sqlText, Vector sqlInfo, boolean filterByExec, int execNum) {
	
	JLabel label = new JLabel("SQL Statements Report");
	Color c = new Color(0,0,200); // dark blue
	label.setForeground(c);
	label.setVisible(true);
	this.addToCell(label,1,nextRow++,1,1,0,0);
	
	
	 
	Vector textLinesDef = StringUtil.breakToLines(sqlText);
	
	Vector colorLinesDef = new Vector();
	Vector textLines = new Vector();
	
	CoverageFSM cov = CoverageFSM.getInstance();
	int coverInfo = cov.getSelectedModels();
	for (int j=0; j<textLinesDef.size(); j++)
	{
		// Only source lines that map to a statement are shown. Other lines are dropped, so
		// displayed rows do not keep the source line numbering.
		SQLStatement currentStat = ToolsUtil.findStatementInLine(sqlInfo, j+1);
		if (currentStat == null)
			continue;
		else 
		if ((coverInfo & SQL) == SQL &&
			!((coverInfo & COND) == COND))
		{
			textLines.addElement(textLinesDef.elementAt(j));
			if (currentStat.isIgnored())
				colorLinesDef.addElement(Color.black);
			else
			{
				boolean covered = (filterByExec) ? currentStat.isCovered(execNum) : currentStat.isCovered(); 
				if (covered)
					colorLinesDef.addElement(new Color(10,150,60));
				else
					colorLinesDef.addElement(Color.red);
			}
		}
		else
		{
			// The base colour is black only when bit 4 is set and bit 2 is not. In every other
			// case it is green.
			Color color = new Color(10,150,60);
			if (!((coverInfo & SQL) == SQL) &&
				(coverInfo & COND) == COND)
					color = Color.black;
				
			// Sub-expressions take priority over the main boolean expression, and an ignored
			// statement is never split.
			if (currentStat.getNumSubBoolExprs() > 0 && !currentStat.isIgnored())
			{
				Vector subTextLines = new Vector();
				Vector subColorLines = new Vector();
				String textLine = (String) textLinesDef.elementAt(j);
				
				addLineWithSubBoolExpr(currentStat,textLine,subTextLines,subColorLines,color,filterByExec, execNum);
				
				textLines.addElement(subTextLines);
				colorLinesDef.addElement(subColorLines);				
			}
			else if (currentStat.isBooleanExp() && !currentStat.isIgnored())
			{
				Vector subTextLines = new Vector();
				Vector subColorLines = new Vector();
				String textLine = (String) textLinesDef.elementAt(j);
				
				addLineWithBoolExpr(currentStat,textLine,subTextLines,subColorLines, color,filterByExec, execNum);
				
				textLines.addElement(subTextLines);
				colorLinesDef.addElement(subColorLines);				
			}
			else
			{
				textLines.addElement(textLinesDef.elementAt(j));
				// Without bit 2 there is no statement-level colour, so the line is drawn black.
				if ((coverInfo & SQL) == SQL)
				{
					if (currentStat.isIgnored())
						colorLinesDef.addElement(Color.black);
					else
					{
						boolean covered = (filterByExec) ? currentStat.isCovered(execNum) : currentStat.isCovered();
						if (covered)
							colorLinesDef.addElement(new Color(10,150,60));
						else
							colorLinesDef.addElement(Color.red);
					}
				}
				else
					colorLinesDef.addElement(Color.black);
			}
				
		}
	}
	
	// Now write the data out to the screen.
	this.updateSQLInformation(textLines, colorLinesDef);
}


/**
 * First step in building up the Summary Percentage View when only the
 * percentage summary is shown.
 * 
 * @param textSummary The text of the summary report.
 */   
private void displaySummary (String textSummary) {

	// Create the text panel which will contain the grid bag layout of the coverage statistics for the summary.
	text_panel = new JPanel(new BorderLayout());
	
	layout = new GridBagLayout();
	text_panel.setLayout(layout);
	gridbc = new GridBagConstraints();
	gridbc.anchor = GridBagConstraints.NORTHWEST;
	gridbc.fill = GridBagConstraints.BOTH;
	gridbc.insets = new Insets(5,5,5,5);

	// Create our scroll panel.
	m_scroll = new JScrollPane(text_panel,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	// The scroll pane takes the mouse events over it (it listens to the wheel), so it tells of them
	// too; it fills the main panel, so the points are the same.
	m_scroll.addMouseListener(this);

	// Remove all of the other components on our main panel.
	m_panel.removeAll();
	// Rows start at 1 for every rebuild, because text_panel was just recreated empty.
	nextRow = 1;

	// Create our percentage summary.
	this.displayPercentageSummary(textSummary);
	
	m_panel.add(m_scroll);
	m_panel.updateUI();
	m_panel.repaint();
	
	
}

/**
 * First step in building up the Summary Percentage View when the SQL
 * Statements section is shown as well.
 * 
 * @param textSummary The text of the summary report.
 * @param textDef The text of the SQL Statements definition in SQL Code form.
 * @param sqlInfo The text of the SQL Statements definition in SQL Coverage form.
 * @param filterByExec A flag indicating if we should use the execution number to filter our statistics.
 * @param execNum The execution number that will be used to filter our statistics.
 */   
private void displaySummary (String textSummary, String textDef, Vector sqlInfo, boolean filterByExec, int execNum) {

	// Create the text panel which will contain the grid bag layout of the coverage statistics for the summary.
	text_panel = new JPanel(new BorderLayout());
	
	layout = new GridBagLayout();
	text_panel.setLayout(layout);
	gridbc = new GridBagConstraints();
	gridbc.anchor = GridBagConstraints.NORTHWEST;
	gridbc.fill = GridBagConstraints.BOTH;
	gridbc.insets = new Insets(5,5,5,5);

	// Create our scroll panel.
	m_scroll = new JScrollPane(text_panel,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	// The scroll pane takes the mouse events over it (it listens to the wheel), so it tells of them
	// too; it fills the main panel, so the points are the same.
	m_scroll.addMouseListener(this);

	// Remove all of the other components on our main panel.
	m_panel.removeAll();
	nextRow = 1;
	
	this.displayPercentageSummary(textSummary);

	// Skipping a row leaves a blank gap between the summary and the SQL section.
	nextRow++;
	
	// The SQL section is omitted when there are no statements, and then only the summary appears.
	if (sqlInfo != null && sqlInfo.size() > 0)
		this.displaySQLInformation(textDef, sqlInfo, filterByExec, execNum);
		
	m_panel.add(m_scroll);
	m_panel.updateUI();
	m_panel.repaint();
	
	
}


/**
 *	Return the event names that this tool will listen to.
 *
 * @return String[] Array containing the names of the XMLNodeEvent and IgnoreChangedEvent classes.
 */

public String[] getLinkEventNames() {
	return m_eventList;
}

/**
 * Return this tool menu contribution. Return null since this tool has no menu contribution.
 * 
 * @return MenuContribution The menu contribution for this tool. In this case, null.
 */

public MenuContribution getMenuContribution() {
	return null;
}

/**
 * Return this tool view, which is a {@link JPanel}
 * 
 * @return Component The main panel of this tool.
 */
public Component getView() {
	
	if ( m_panel == null ) {
		// The panel is created once, on the first call, and then reused. Rebuilds replace only its
		// children.
		m_panel = new JPanel(new BorderLayout());
		m_panel.addMouseListener(this);
	}
	return m_panel;
}

/**
 * Rebuilds the node collection tree view when the overall model is selected.
 */
public void handleDisplayChange() {


	CoverageFSM cov = CoverageFSM.getInstance();
	int coverInfo = cov.getSelectedModels();
	
	
	// The tree view is built only when getSelectedModels() returns exactly 32. Other values leave
	// the panel untouched here.
	if (coverInfo == NODE_COLLECTION)
	{	
	
		CoverageCollector covInfo = CoverageCollector.getInstance();
		NodeCollectionTreeModel treeModel = new NodeCollectionTreeModel(this, com.ibm.ivm.mqitool.cov.util.ToolsUtil.convertNodeCollectionToElement(covInfo.getNodeCollectionList()));
		
		// Populate the TreeModel
		TreeNode troot = (TreeNode)treeModel.populate();
	
		if (troot!= null && troot.getChildCount() > 0) 
		{
			

			JTree tree = new JTree(troot);  
			m_scroll = new JScrollPane(tree,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

			tree.addTreeSelectionListener(this);
			// We can choose to only allow one selection at a time.
			tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
			// Select the first row.
			tree.setSelectionRow(0);

			TreePath first = tree.getPathForRow(0);
			XMLTreeNode xmlNode = (XMLTreeNode)first.getLastPathComponent();
			XMLNodeEvent event = new XMLNodeEvent(this, 0, "", (Element) ((DefaultMutableTreeNode) xmlNode).getUserObject());
			fireLinkEvent(event);

			// Now remove all of the components on the main panel and add the newly created tree view.
			m_panel.removeAll();
			m_panel.add(m_scroll);
		
			m_panel.updateUI();
			m_panel.repaint();
		}
		else
			m_panel.removeAll();

	
	}
}

/**
 * Responsible for processing link events of type CollectionsLoadedEvent.
 */
public void handleLinkEvent(CollectionsLoadedEvent e) {
	
	this.handleDisplayChange();

}

/**
 * Responsible for processing link events of type CoverageModelsSelectedEvent.
 */
public void handleLinkEvent(CoverageModelsSelectedEvent e) {
	

	CoverageFSM cov = CoverageFSM.getInstance();
	int coverInfo = cov.getSelectedModels();
	// For any selection other than 32 the panel is cleared, waiting for a node event to rebuild
	// it.
	if ((coverInfo == NODE_COLLECTION))
		this.handleDisplayChange();
	else {
		// Remove all of the other components on our main panel.	
		m_panel.removeAll();	
		m_panel.updateUI();
		m_panel.repaint();
	}
}

/**
 * Responsible for processing link events of type FilterExecutionEvent by clearing the main panel.
 */
public void handleLinkEvent(FilterExecutionEvent e) {
	
	m_panel.removeAll();	
			
	m_panel.updateUI();
	m_panel.repaint();
	
}

/**
 * Upon handling link event of type IgnoreChangedEvent redisplay the last selected node
 * in order to update the line colors of ignored statements.
 */
public void handleLinkEvent(IgnoreChangedEvent e) {
	
	// Rebuilding from the last selected node repaints its lines with the updated ignore flags.
	XMLNodeEvent event = new XMLNodeEvent(this,0,"",this.lastSelectedNode);
	
	this.handleLinkEvent(event);
}


/**
 * Responsible for processing link events of type NewCollectionAddedEvent.
 */
public void handleLinkEvent(NewCollectionAddedEvent e) {
	
	this.handleDisplayChange();

}

/**
 * Responsible for processing link events of type OverallReportEvent.
 */
public void handleLinkEvent(OverallReportEvent e) {
		
	
	CoverageFSM cov = CoverageFSM.getInstance();
	int coverInfo = cov.getSelectedModels();
	if ((coverInfo == NODE_COLLECTION))
		this.handleDisplayChange();
	else {
		// Remove all of the other components on our main panel.	
		m_panel.removeAll();	
		m_panel.updateUI();
		m_panel.repaint();
	}

}

/**
 * Responsible for processing link events of type XMLNodeEvent, which occurs when we are setting the active node in the Collection Browser Tree.
 */
public void handleLinkEvent(XMLNodeEvent e) {
		
	CoverageFSM cov = CoverageFSM.getInstance();
	int coverInfo = cov.getSelectedModels();
	
	
	// When the selection equals 32 this view shows the tree, so node events are ignored.
	if (coverInfo == NODE_COLLECTION)
		return;
	else 
	{	
		Element object = (Element) ((LinkEvent) e).getItem();
		
		// Only MessageProcessingNode elements produce a report. Other selections clear the panel,
		// and lastSelectedNode keeps its previous value.
		if (!object.getTagName().equals("MessageProcessingNode"))
			m_panel.removeAll();
		else
		{
			this.lastSelectedNode = object;
			String id = object.getAttribute("xmi.uuid");
			CoverageCollector covInfo = CoverageCollector.getInstance();
			ProcessingNode currentNode = covInfo.getProcessingNode(id);
			if (!currentNode.isIgnored())
			{
				float resourceCoverage = 0;
				float statementPercentageCoverage = 0;
				float conditionPercentageCoverage = 0;
				
				int currentExec = 0;

				
				// State 12 switches every figure to the current execution number, from
				// getExecNum().
				if (cov.currentState() == CoverageFSM.STATE_FilterExecution)
				{
					currentExec = cov.getExecNum();
					resourceCoverage = covInfo.isNodeCovered(id,currentExec);
					statementPercentageCoverage = covInfo.getNodeStatementPercentageCoverage(id,currentExec);
					conditionPercentageCoverage = covInfo.getNodeConditionPercentageCoverage(id,currentExec);
				}
				else
				 {
					resourceCoverage = covInfo.isNodeCovered(id);
					statementPercentageCoverage = covInfo.getNodeStatementPercentageCoverage(id);
					conditionPercentageCoverage = covInfo.getNodeConditionPercentageCoverage(id);
				}
				String textResults = new String();
		
				String title = new String();
				if ((coverInfo & NODE) == NODE)
				{
					// The visited wording is used only when bit 1 is set.
					if (resourceCoverage > 0)
						title = new String("Node ".concat(object.getAttribute("xmi.label")).concat(" was visited\n"));
					else
						title = new String("Node ".concat(object.getAttribute("xmi.label")).concat(" was not visited\n"));
				}
				else
					title = new String("Node ".concat(object.getAttribute("xmi.label")).concat("\n"));
				
		
				String statements = new String();
				// A percentage of -1 leaves its line out of the text.
				if (statementPercentageCoverage == -1)
				{}
				else if ((coverInfo & SQL) == SQL)
					statements = new String("SQL Statemenet Percentage Coverage is ".concat((new Float(statementPercentageCoverage)).toString()).concat("%\n"));
				
				String conditions = new String();
				if (conditionPercentageCoverage == -1)
				{}
				else if ((coverInfo & COND) == COND)
					conditions = new String("Condition Percentage Coverage is ".concat((new Float(conditionPercentageCoverage)).toString()).concat("%\n"));
				
				
				textResults = new String(title.concat(statements).concat(conditions));
				
				// The SQL section is shown only for primitive nodes with bit 2 or bit 4 set.
				// Otherwise the text summary is shown only when bit 1 is set.
				if (currentNode.isPrimitive() && ((coverInfo & SQL) == SQL
													|| (coverInfo & COND) == COND))
				{
					
					if (cov.currentState() == CoverageFSM.STATE_FilterExecution)
						this.displaySummary(textResults, currentNode.getSQLCode(), currentNode.getSQLStatements(), true, currentExec);
					else
						this.displaySummary(textResults,currentNode.getSQLCode(),currentNode.getSQLStatements(), false, 0);
				}
				else if ((coverInfo & NODE) == NODE)
					this.displaySummary(textResults);
				else
					// Remove all of the other components on our main panel.	
					m_panel.removeAll();
				
				// The same node event is forwarded to the TextualCoverageReports page after this
				// view is rebuilt.
				Page reportPage = findPage("TextualCoverageReports", null);
				fireLinkEvent(e, reportPage);
			}
			else
				// Remove all of the other components on our main panel.	
				m_panel.removeAll();
		
		}
	}
	
}

/**
 * Invoked when the mouse button has been clicked (pressed and released) on a component.
 */
public void mouseClicked(MouseEvent e) {
	
}

/**
 * Invoked when the mouse enters a component.
 */
public void mouseEntered(MouseEvent e) {
	
}

/**
 * Invoked when the mouse exits a component.
 */	
public void mouseExited(MouseEvent e) {
	
}

/**
 * Invoked when a mouse button has been pressed on a component.
 */	
public void mousePressed(MouseEvent e) {
	
}


/**
 * Invoked when a mouse button has been released on a component.
 * Shows the popup menu at the released point.
 */		
public void mouseReleased(MouseEvent e) {
	showPopup(e);
}

/**
 * Populates the view. In this case, it only resets the frame cursor to the default one.
 */
protected void populateView() {

	// Reset the hour glass
	ToolkitApplication tk = ToolkitApplication.getToolkitApplication();
	Frame mf = tk.getFrame();
	if (mf != null) mf.setCursor(Cursor.getDefaultCursor());

}

/**
 * This implements the Printable interface.
 *  
 * @param graphics - graphics component to which this panel will draw
 * @param pageFormat - format of the paper being printed on
 * @param pageIndex - index of the page that is being drawn
 */
public int print(Graphics  graphics,
				 PageFormat  pageFormat,
				 int  	pageIndex) {

	int retval = Printable.NO_SUCH_PAGE;
	
	// The whole text panel is printed as a single page. Index 0 exists, and any higher index ends
	// the job.
	if (pageIndex < 1) {
    			
       	text_panel.printComponents(graphics);
       	retval = Printable.PAGE_EXISTS;
	}
	return retval;
}

/**
 *	Set up the printing parameters.
 *  
 */
public void printSummary()
{
	PrinterJob printJob = PrinterJob.getPrinterJob();
	// This object is the Printable, so print() draws the current text_panel.
	printJob.setPrintable(this); 
	if (printJob.printDialog())
	{
		try { printJob.print(); }
		catch (Exception e) 
		{
			System.out.println("problem with printing");
		}
	}
}

/**
 *      Show the SQL Definition Popup menu.
 */
protected void showPopup(MouseEvent e) {
	
	m_popup = new WellPositionedPopupMenu();
	
	((JPopupMenu) m_popup).setLightWeightPopupEnabled(false);
	
	JMenuItem item = new JMenuItem(Application.getApplication().getString("cov.PRINT"));
	item.addActionListener(this);		
	((JPopupMenu) m_popup).add(item);
	
	// Only the Print item is offered until a processing node has been shown.
	if (this.lastSelectedNode != null && text_panel != null)
	{
		String id = this.lastSelectedNode.getAttribute("xmi.uuid");
		CoverageCollector covInfo = CoverageCollector.getInstance();
		ProcessingNode currentNode = covInfo.getProcessingNode(id);
		
		// get the contextual point.
		String statement = null;
		
		int xval = e.getX();
   		int yval = e.getY();
		
		// Mouse coordinates come from m_panel, so text_panel's offset is subtracted to hit-test
		// inside text_panel.
		Component cmp = text_panel.getComponentAt(xval-text_panel.getX(),yval-text_panel.getY());

		// if the component is a label (not contained in a panel) then I get the statement from the text.
		if (cmp != null && cmp.getClass() == JLabel.class)
			statement  = ((JLabel) cmp).getText();
	

		// If the component is a panel, then I must get the component contained in the point xval yval of this panel   
		if (cmp != null && cmp.getClass() == JPanel.class)
    	{		
    		xval = xval-cmp.getX()-text_panel.getX();
			yval = yval-cmp.getY();

    		yval = yval-text_panel.getY();
			cmp = ((JPanel)cmp).getComponentAt(xval,yval);
    		
    		if (cmp instanceof JLabel)
    			statement = ((JLabel) cmp).getText();
		}
	
		if (statement != null)
		{
			// This reverses the tab-to-four-spaces conversion in updateSQLInformation, so the
			// label text can be found again inside getSQLCode().
			statement = StringUtil.replaceSubString(statement,"    ","\t");
			String definition = currentNode.getSQLCode(); 
			
			int index = definition.indexOf(statement);
			if (index != -1)
			{
				// The line number is 1-based, matching the j+1 that displaySQLInformation passes
				// to findStatementInLine. Example: a match after two newlines gives line 3.
				int statementLine = StringUtil.numNewlineBeforeIndex(definition,index) + 1;
				SQLStatement currentStat = ToolsUtil.findStatementInLine(currentNode.getSQLStatements(), statementLine);
				String statementText = (currentStat != null) ? currentStat.getStatement() : null;
				
				// An exact match means the whole statement line was clicked. Otherwise the text
				// may be one coloured sub-expression, looked up with findSubExpr.
				if (currentStat == null)
				{}
				else if (statementText.equals(statement))
				{
					lastSelectedStat = currentStat;
					
					item = new JMenuItem(Application.getApplication().getString("cov.IGNORE_STAT_COV"));
					// The Ignore and Add items are enabled in opposite states, so only the action
					// that changes the current flag can be chosen.
					item.setEnabled(!currentStat.isIgnored());
					item.addActionListener(this);		
					((JPopupMenu) m_popup).add(item);
					item = new JMenuItem(Application.getApplication().getString("cov.ADD_STAT_COV"));
					item.setEnabled(currentStat.isIgnored());
					item.addActionListener(this);		
					((JPopupMenu) m_popup).add(item);
					
				}
				else
				{
					// When a sub-expression is found, both the condition and its owning statement
					// are remembered, so all four ignore/add items can act on the right objects.
					SQLStatement coverageStat = currentStat.findSubExpr(statement);
					
					if (coverageStat != null)
					{
						this.lastSelectedStat = currentStat;
						this.lastSelectedCond = coverageStat;
						item = new JMenuItem(Application.getApplication().getString("cov.IGNORE_COND_COV"));
						item.setEnabled(!coverageStat.isIgnored());
						item.addActionListener(this);		
						((JPopupMenu) m_popup).add(item);
						item = new JMenuItem(Application.getApplication().getString("cov.ADD_COND_COV"));
						item.setEnabled(coverageStat.isIgnored());
						item.addActionListener(this);
						((JPopupMenu) m_popup).add(item);	
						item = new JMenuItem(Application.getApplication().getString("cov.IGNORE_STAT_COV"));
						item.setEnabled(!currentStat.isIgnored());
						item.addActionListener(this);		
						((JPopupMenu) m_popup).add(item);
						item = new JMenuItem(Application.getApplication().getString("cov.ADD_STAT_COV"));
						item.setEnabled(currentStat.isIgnored());
						item.addActionListener(this);		
						((JPopupMenu) m_popup).add(item);
					}
					else
					{
						
						this.lastSelectedStat = currentStat;
						item = new JMenuItem(Application.getApplication().getString("cov.IGNORE_STAT_COV"));
						item.addActionListener(this);
						item.setEnabled(!currentStat.isIgnored());				
						((JPopupMenu) m_popup).add(item);
						item = new JMenuItem(Application.getApplication().getString("cov.ADD_STAT_COV"));
						item.setEnabled(currentStat.isIgnored());
						item.addActionListener(this);		
						((JPopupMenu) m_popup).add(item);
					}
				}
			}
		}	
	}
	
	// set up well positioned popup menus.
	m_popup.show(e.getComponent(), e.getX(), e.getY());
	
}

/*
 *       Method invoked when installing the tool.
 */
public void toolInstalled() {
	customize();
}

/**
 * Updates the SQL Information Section of the Coverage Report
 * 
 * @param textLines The text representing the SQL Statements definition in SQL Code form.
 * @param colorLines The text representing the SQL Statements definition in SQL Coverage form.
 */   
private void updateSQLInformation(Vector textLines, Vector colorLines)
{
	for (int i=0; i<textLines.size(); i++)
	{
		Object obj = textLines.elementAt(i);
		String text = null;
		// Entries that are not plain Strings are the Vector pairs built by addLineWithBoolExpr or
		// addLineWithSubBoolExpr. Each pair becomes one FlowLayout panel of coloured labels, so
		// the grid still gets one row per source line.
		if (obj.getClass() != String.class)
		{
			// textLines and colorLines are parallel. Entry i of one matches entry i of the other
			// in kind, and for sub-vectors in length too, so the same index reads both.
			Vector subTextLines = (Vector) textLines.elementAt(i);
			Vector subColorLines = (Vector) colorLines.elementAt(i);
			JPanel panel = new JPanel(new FlowLayout());
			
			for (int j=0; j<subTextLines.size(); j++)
			{
				text = (String) subTextLines.elementAt(j);
				// Tabs are widened to four spaces here, and showPopup turns four spaces back into
				// a tab before searching the SQL code. The two widths must stay equal or popup
				// lookups stop matching.
				text = StringUtil.replaceSubString(text,"\t","    ");
				JLabel label = new JLabel(text);
				Color c = (Color) subColorLines.elementAt(j);
				label.setForeground(c);
				label.setVisible(true);
				panel.add(label);
			}
			
			// Each panel fills a single grid row, and nextRow moves on past it.
			this.addToCell(panel,1,nextRow++,1,1,0,0);
		}
		else
		{
			text = (String) textLines.elementAt(i);
			text = StringUtil.replaceSubString(text,"\t","    ");
			JLabel label = new JLabel(text);
			Color c = (Color) colorLines.elementAt(i);
			label.setForeground(c);
			label.setVisible(true);
			this.addToCell(label,1,nextRow++,1,1,0,0);
		}
	}
}

/**
 *		Fired when the tree selection changes.
 */


public void valueChanged(TreeSelectionEvent  event) {
	
	TreePath path = event.getPath();
	// Only additions are forwarded. Deselection events are skipped, so no event fires with a stale
	// path.
	if (path.getPathCount() > 0 && event.isAddedPath()) {
		XMLTreeNode node = (XMLTreeNode)path.getLastPathComponent();
		XMLNodeEvent evt = new XMLNodeEvent(this, 0, "", (Element) ((DefaultMutableTreeNode) node).getUserObject());
		fireLinkEvent(evt);
	}
}

}
