package com.ibm.mqao.mqab.messages;

import com.ibm.ivm.tools.model.IBaseModel;

import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Decides which nodes a tree leaves out, showing their children in their place.
 */
public interface SkipNodeFilter {

	/**
	 * Returns true if the node is left out of the tree.
	 */
	boolean isSkipNode(IBaseModel model, Element node);

	/**
	 * Returns true if child is a left-out node found beneath node.
	 */
	boolean isSkipChildren(IBaseModel model, Element node, Element child);

	/**
	 * Returns the nodes the tree shows as the children of parent.
	 */
	Vector getChildNodes(IBaseModel model, Element parent);
}
