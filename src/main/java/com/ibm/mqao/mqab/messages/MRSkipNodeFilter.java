package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Tree filter that hides wrapper and member tags so the quick view shows fewer levels.
 */
public class MRSkipNodeFilter extends AbstractSkipNodeFilterTag {
	private static final String copyright = "Licensed Material - Property of Example Corp \n"
			+ "Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	public MRSkipNodeFilter() {
	}

	public MRSkipNodeFilter(Tool p_delegator) {
		super(p_delegator);
	}

	// contains the list of tags that this filter will skip
	String skipTags[] = { "MRCompoundRef",
		"MRSimpleRef",
		"MRTypeMember", "MRMessageCategoryMember",
		"MRTransactionCategoryMember", "MRValidValueMember",
		"MRTransactionMember", "MRMessagePathList" };

	// returns the list of xml element tag names that identify nodes to
	// take out of the tree for quick viewing
	public String[] getSkipNodeTags() {
		return skipTags;
	}

	// returns true if the node should be taken out of the tree for quick viewing
	public boolean isSkipNode(IBaseModel model, Element node) {
		Node parent = node.getParentNode();

		if (parent != null && parent.getNodeType() == Node.ELEMENT_NODE) {
			// Children of reference collections are always kept.
			if (model.isReferenceCollection((Element) parent)) {
				return false;
			}

			String parentName = parent.getNodeName();
			String nodeName = node.getTagName();

			// keep compound and simple refs directly under a type member
			if (parentName.equals("MRTypeMember")) {
				if (nodeName.equals("MRCompoundRef")
						|| nodeName.equals("MRSimpleRef"))
					return false;
			}

			// keep compound refs directly under a compound
			if (parentName.equals("MRCompound")) {
				if (nodeName.equals("MRCompoundRef"))
					return false;
			}
		} else {
			// A node with no element parent is kept if it is a reference; other nodes fall through
			// to the base rules.
			if (ToolsModelUtil.isReference(node)) {
				return false;
			}
		}
		return super.isSkipNode(model, node);
	}

	// applies only the base class skip rules
	public boolean isSkipTag(IBaseModel model, Element node) {

		// Applies the base rules only, without the parent-based exceptions in isSkipNode.
		return super.isSkipNode(model, node);

	}
}
