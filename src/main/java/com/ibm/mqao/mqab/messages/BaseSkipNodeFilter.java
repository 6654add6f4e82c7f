package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.model.IBaseModel;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Skip node filter that leaves nothing out: the children of a node are its child elements.
 */
public class BaseSkipNodeFilter implements SkipNodeFilter {

	/**
	 * The tool the filter works for, if any.
	 */
	protected Tool m_Tool = null;

	public BaseSkipNodeFilter() {
	}

	public BaseSkipNodeFilter(Tool tool) {
		m_Tool = tool;
	}

	/**
	 * Never skips anything; subclasses override this to filter.
	 */
	public boolean isSkipNode(IBaseModel model, Element node) {
		return false;
	}

	/**
	 * No child is ever treated as skipped beneath a node here.
	 */
	public boolean isSkipChildren(IBaseModel model, Element node, Element child) {
		return false;
	}

	/**
	 * Returns the child elements of parent, in document order. A reference is not resolved
	 * here; callers pass the resolved element when they want its children.
	 */
	public Vector getChildNodes(IBaseModel model, Element parent) {
		Vector children = new Vector();
		NodeList list = parent.getChildNodes();
		// Text, comments and other non-element nodes are dropped. An element with no child
		// elements gives an empty vector.
		for (int i = 0; i < list.getLength(); i++) {
			Node node = list.item(i);
			if (node != null && node.getNodeType() == Node.ELEMENT_NODE)
				children.addElement(node);
		}
		return children;
	}
}
