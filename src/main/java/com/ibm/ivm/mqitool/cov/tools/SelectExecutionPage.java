/*
 * Page that lists recorded executions as a tree on the left and, once one is picked, shows its
 * message fields in a tree table on the right. The tree content comes from
 * SelectExecutionTreeModel.populate for the given tool. On each selection change, valueChanged
 * reads the chosen node's execNum attribute and stores it through setSelectedExecutionNum. It then
 * fetches that execution from the CoverageCollector singleton, converts its message to a DOM
 * element and loads it into the table. The page stays incomplete until an execution has been
 * chosen, after which getSelectedExecutionNum returns its number.
 */
package com.ibm.ivm.mqitool.cov.tools;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.sguides.MultiCellContainer;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivb.sguides.SmartGuidePage;
import com.ibm.ivm.mqitool.cov.common.CoverageCollector;
import com.ibm.ivm.mqitool.cov.common.Execution;
import com.ibm.ivm.mqitool.cov.composer.ElementTreeTable;
import com.ibm.ivm.mqitool.cov.util.ToolsUtil;
import com.ibm.ivm.mqitool.rts.tools.SelfPopulatingXMLTreeNode;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.table.XMLTreeTableModel;
import com.ibm.ivm.tools.tree.BaseTreeViewFilter;
import com.ibm.ivm.tools.tree.TreeNodeFilter;
import com.ibm.ivm.tools.tree.XMLTreeNode;

import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.w3c.dom.Element;

/**
 * Lets the user select an execution and shows its message. 
 */
public class SelectExecutionPage extends SmartGuidePage implements TreeSelectionListener, IUIConstants
{	
	private ElementTreeTable msgContent = null; 
	private JTree typeTree = null;
	private Tool m_tool = null;


	private SelectExecutionTreeModel treeModel;


	public SelectExecutionPage(SmartGuide smartGuide, Tool tool) 
	{
		super(smartGuide);

		m_tool = tool;
		Application app = Application.getApplication();

		setTitle(app.getString("cov.SELECT_EXECUTION_TITLE"));
		setDescription(app.getString("cov.SELECT_EXECUTION_DESC"));
		setIconMode(false);

		setPageComplete(false);


		treeModel = new SelectExecutionTreeModel(tool);
		// The result of populate is cast to TreeNode, so it must be a Swing tree node to serve as
		// the JTree root.
		TreeNode treeRoot = (TreeNode) treeModel.populate();
		
		JTree execTree = new JTree(treeRoot);
		
		JScrollPane execContainer = new JScrollPane(execTree);
				
		execTree.addTreeSelectionListener(this);
		// With single selection, each event names exactly one path, which valueChanged reads as
		// the chosen execution.
		execTree.getSelectionModel().setSelectionMode ( TreeSelectionModel.SINGLE_TREE_SELECTION );

				
		execTree.updateUI();
		msgContent = new ElementTreeTable(tool);		

		msgContent.setEmptyString(" ");
		JScrollPane detailContainer = new JScrollPane(msgContent);
		
		// The panel has three cells in one row. The tree and the detail table both get weight 1
		// and fill in both directions, so they share the spare width. The 2-pixel separator
		// between them gets horizontal weight 0 and stretches only vertically. Fill, weight and
		// insets carry over between addToCell calls, so each is set again before its cell.
		MultiCellContainer qpanel = new MultiCellContainer();
		qpanel.setInsets(0,0,0,0);
		qpanel.setWeight(1,1);
		qpanel.setFill(GridBagConstraints.BOTH);
		qpanel.addToCell(execContainer, 0, 0);
		qpanel.setFill(GridBagConstraints.VERTICAL);
		qpanel.setWeight(0,1);
		JSeparator sep = new JSeparator();
		sep.setPreferredSize(new Dimension(2, 0));
		qpanel.setInsets(5,0,10,5);
		qpanel.addToCell(sep,1, 0);
		qpanel.setInsets(0,5,0,0);
		qpanel.setWeight(1,1);
		qpanel.setFill(GridBagConstraints.BOTH);
		qpanel.addToCell(detailContainer, 2, 0);
		
		setClient(qpanel);
		
	}
	
	public void displayHelp()
	{
	
	}
	
	// Setters
	
	public int selectedExecutionNum;
	
	public int getSelectedExecutionNum()
	{
		return selectedExecutionNum;
	}
	public void setSelectedExecutionNum(int newValue)
	{
		selectedExecutionNum = newValue;
	}
	
	/**
	 * Shows the message elements of the selected execution in the detail table.
	 */
	public void valueChanged(TreeSelectionEvent e)
	{
		TreePath selectionPath = e.getPath();
		// A path count of 1 means the root itself is selected; only deeper nodes are read as
		// executions.
		if ( selectionPath.getPathCount() > 1 )
		{

			XMLTreeNode selected = (XMLTreeNode)selectionPath.getLastPathComponent();
            Element elementExec = (Element)((DefaultMutableTreeNode)selected).getUserObject();
        
       	 	// The attribute must parse as an int; a missing attribute comes back from DOM as an
       	 	// empty string and makes the Integer constructor throw NumberFormatException.
       	 	String execNum = elementExec.getAttribute("execNum");
       	 	setSelectedExecutionNum(new Integer(execNum).intValue());

			// The model registered under "Development" in the tool's default model backs both the
			// message tree node and the table model built below.
			AbstractApplicationModel appModel = (AbstractApplicationModel)(Object)m_tool.getDefaultModel();
			IBaseModel model = (IBaseModel)appModel.getModel("Development");  

       	 	CoverageCollector covInfo = CoverageCollector.getInstance();
       	 	Execution exec = covInfo.getExecution(new Integer(execNum).intValue());
       	 	
       	 	Element execMsg = ToolsUtil.convertXMLMessageToElement(m_tool, exec.getMessage());
       	 	TreeNodeFilter filter = new BaseTreeViewFilter();
       	 	// The root node wraps the message element and gets one SelfPopulatingXMLTreeNode child
       	 	// for the same element; because the table's root is hidden, that child shows at the
       	 	// top level with a handle.
       	 	XMLTreeNode treeNode = new XMLTreeNode(model, filter, execMsg);
        	((DefaultMutableTreeNode)treeNode).setUserObject(execMsg);
            ((DefaultMutableTreeNode)treeNode).add(new SelfPopulatingXMLTreeNode(model, filter, execMsg));
        
			// The table has a tree column headed "Field Name" and one value column headed "Field
			// Value".
			XMLTreeTableModel msgModel = new XMLTreeTableModel(treeNode, "Field Name", new String[]{"Field Value"}, new String[]{"Field Value"}, model);
   	     	msgContent.setShowsRootHandles(true);
   	    	msgContent.setRootVisible(false);
   	    	msgContent.setModel(msgModel, model);

   	    	
   	    	// This is reached only for a selection below the root, so the guide cannot finish
   	    	// until an execution has been picked.
   	    	setPageComplete(true);
				
		}
	}// end valuechanged
	
	
}
