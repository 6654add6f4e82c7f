/*
 * Builds the tree for the execution-selection wizard. It takes the "Development" model from the
 * tool's default application model and roots a self-populating XML tree node at an Executions
 * element created by ToolsUtil. The node uses the base filter installed in the constructor.
 */
package com.ibm.ivm.mqitool.cov.tools;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.util.ToolsUtil;
import com.ibm.mqao.mqab.model.ApplicationModel;
import com.ibm.ivm.mqitool.rts.tools.SelfPopulatingXMLTreeNode;
import com.ibm.ivm.mqitool.rts.tools.SmartGuideTreeModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.tree.BaseTreeViewFilter;

import org.w3c.dom.Element;

public class SelectExecutionTreeModel extends SmartGuideTreeModel {
	
	
	public SelectExecutionTreeModel(Tool tool) {
		super(tool);
		setTreeFilter(new BaseTreeViewFilter());
	}

	public Object populate() {
		ApplicationModel myApplicationModel;
		myApplicationModel = (ApplicationModel) getM_tool().getDefaultModel();
		IBaseModel appModel = (IBaseModel) myApplicationModel.getModel("Development");
		
		// Create the Executions root element.
		Element executionsElement = ToolsUtil.createExecutionsRootElement();
		
		SelfPopulatingXMLTreeNode root = new SelfPopulatingXMLTreeNode(appModel, getTreeFilter(), executionsElement);
		// The node is stored as the model's root and also returned, so callers can use either.
		setTreeRoot(root);
		return root;

	}
}
