/*
 * Supplies the tree for the message-flow selection page. The constructor installs a
 * MessageFlowTypeViewFilter. populate() then roots a SelfPopulatingMessageFlowTreeNode at the
 * MessageProcessingNodeTypeCollection element of the "Development" model, registers it as the tree
 * root and returns it.
 */
package com.ibm.ivm.mqitool.cov.tools;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.messageflowtype.MessageFlowTypeViewFilter;
import com.ibm.mqao.mqab.model.ApplicationModel;
import com.ibm.ivm.mqitool.rts.tools.SelfPopulatingMessageFlowTreeNode;
import com.ibm.ivm.mqitool.rts.tools.SmartGuideTreeModel;
import com.ibm.ivm.tools.model.IBaseModel;

import org.w3c.dom.Element;

public class SelectMessageFlowTreeModel extends SmartGuideTreeModel {

	public SelectMessageFlowTreeModel(Tool tool) {
		super(tool);
		setTreeFilter(new MessageFlowTypeViewFilter());
	}
	
	public Object populate() {
		ApplicationModel myApplicationModel;
		myApplicationModel = (ApplicationModel) getM_tool().getDefaultModel();
		IBaseModel appModel = (IBaseModel) myApplicationModel.getModel("Development");
		
		// The page treats this root's children as the available flows and reports that none exist
		// when there are zero.
		Element MessageProcessingNodeTypeCollectionElement = appModel.getElementByTagName("MessageProcessingNodeTypeCollection");
		SelfPopulatingMessageFlowTreeNode root = new SelfPopulatingMessageFlowTreeNode(appModel, getTreeFilter(), MessageProcessingNodeTypeCollectionElement);
		setTreeRoot(root);
		return root;
	}
}
