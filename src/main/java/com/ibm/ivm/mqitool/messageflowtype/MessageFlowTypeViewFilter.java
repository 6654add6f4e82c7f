package com.ibm.ivm.mqitool.messageflowtype;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.tree.AbstractInOutTagFilter;

import org.w3c.dom.Element;

/**
 * Tree filter of the message flow types of a workspace: only the node type groups and the
 * references to node types pass, and only the collection and its groups have children.
 */
public class MessageFlowTypeViewFilter extends AbstractInOutTagFilter
{
	/**
	 * Filter-in tags: only elements with these tag names are shown.
	 */
	private static final String[] m_tags = { "MessageProcessingNodeTypeGroup", "MessageProcessingNodeTypeRef" };

	public boolean allowsChildren(IBaseModel model, Element element)
	{
		String tag = element.getTagName();
		// The collection has children here though it is not a filter tag, and a node type
		// reference is a leaf though it passes.
		return tag.equals("MessageProcessingNodeTypeCollection") || tag.equals("MessageProcessingNodeTypeGroup");
	}

	public int getFilterType()
	{
		return FILTER_IN;
	}

	public String[] getFilterTags()
	{
		return m_tags;
	}
}
