package com.ibm.ivm.mqitool.messageflowtype;

import com.ibm.ivm.tools.composer.FlowGraphCanvas;
import com.ibm.ivm.tools.composer.FlowGraphHelper;
import com.ibm.ivm.tools.composer.GraphComposer;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.XLink;

import javax.swing.JScrollPane;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Mouse and menu handling of a message flow graph.
 */
public class MessageFlowGraphHelper extends FlowGraphHelper
{
	public MessageFlowGraphHelper(JScrollPane graphPanel, FlowGraphCanvas graph, GraphComposer view)
	{
		super(graphPanel, graph, view);
	}

	/**
	 * Whether the workspace's node type collection holds a reference to the node type (the XLink
	 * keys are compared), that is whether the type can be opened from the workspace.
	 */
	protected boolean isTypeRefInWorkspace(Element nodeType)
	{
		AbstractApplicationModel appModel = (AbstractApplicationModel) m_view.getDefaultModel();
		IBaseModel model = (IBaseModel) appModel.getModel(m_view);
		Element typeColl = model.getElementByTagName("MessageProcessingNodeTypeCollection");
		// The node type's key uses the model's repository setting, while each reference's key is
		// built from its href alone. Both are compared in attribute form.
		String typeKey = (new XLink(nodeType, model.isUsingWorkspaceRepository())).toAttribute();
		NodeList typeRefList = typeColl.getElementsByTagName("MessageProcessingNodeTypeRef");
		for (int i = 0; i < typeRefList.getLength(); i++)
		{
			Element currTypeRef = (Element) typeRefList.item(i);
			// The first matching reference ends the search, so duplicate references make no
			// difference.
			if ((new XLink(currTypeRef.getAttribute("href"))).toAttribute().equals(typeKey))
				return true;
		}
		// An empty type collection gives false.
		return false;
	}
}
