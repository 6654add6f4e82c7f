package com.ibm.ivm.mqitool.rts.tools;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.tree.TreeNodeFilter;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A node of the message flow tree: the children are the groups that hold message flows and the
 * references to message flows (node types that are not primitives). A reference is a leaf whose
 * user object is the reference itself.
 */
public class SelfPopulatingMessageFlowTreeNode extends SelfPopulatingXMLTreeNode
{
	public SelfPopulatingMessageFlowTreeNode(IBaseModel model, TreeNodeFilter filter, Element element)
	{
		super(model, filter, element);
	}

	protected SelfPopulatingXMLTreeNode newChild(IBaseModel model, TreeNodeFilter filter, Element element)
	{
		return new SelfPopulatingMessageFlowTreeNode(model, filter, element);
	}

	protected Element getContentElement()
	{
		// Unlike the base class, a reference is not followed, so each flow reference stays a leaf.
		return (Element) getUserObject();
	}

	protected boolean passChild(Element child)
	{
		// A group with no flow anywhere below it is hidden. Deciding this walks the group's whole
		// subtree for each child.
		return super.passChild(child) && holdsFlow(child);
	}

	/**
	 * Whether the element is a reference to a message flow, or a group with one somewhere below.
	 */
	private boolean holdsFlow(Element element)
	{
		if (ToolsModelUtil.isReference(element))
		{
			// Stale references and references that are not node type references are dropped before
			// any resolve is tried.
			if (!element.getTagName().equals("MessageProcessingNodeTypeRef") || m_model.isReferenceStale(element))
				return false;
			Element type = m_model.resolveReference(element);
			return type != null && !type.getAttribute("isPrimitive").equals("true");
		}
		NodeList children = element.getChildNodes();
		for (int i = 0; i < children.getLength(); i++)
		{
			Node child = children.item(i);
			// super.passChild is used because passChild would call holdsFlow again on the same
			// child.
			if (child.getNodeType() == Node.ELEMENT_NODE && super.passChild((Element) child) && holdsFlow((Element) child))
				return true;
		}
		return false;
	}
}
