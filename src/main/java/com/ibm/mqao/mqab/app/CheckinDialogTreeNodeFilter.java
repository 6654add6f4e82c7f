/*
 * Filters the tree in the check-in dialog by tag name. getFilterTags hands the base class
 * AbstractInOutTagFilter a fixed list of tags, and getFilterType hands it the constant 0.
 * allowsChildren decides from the tag name alone whether a node may have children. Neither the
 * model nor any other state is consulted, so the result for a given tag never changes between
 * calls or instances.
 */
package com.ibm.mqao.mqab.app;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.tree.AbstractInOutTagFilter;

import org.w3c.dom.Element;

/**
 * Tag filter for the tree shown in the check-in dialog.
 */
public class CheckinDialogTreeNodeFilter extends AbstractInOutTagFilter {

	/**
	 * The licence text is kept as a private constant, so subclasses cannot see it.
	 */
	private static final String copyright 
	= "Licensed Material - Property of Example Vendor \n"
	+ "Example Adapter Builder Version 1.0 - 0000-X00 \n"
	+ "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n"
	+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
	+ "restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * This one static array backs every instance. getFilterTags returns this same array, not a
	 * copy, so a change a caller makes to it alters the filter for all instances. The array holds
	 * both Ref and Collection tags. Some tags, such as "CommandFCTypeRef", appear only here and
	 * not in allowsChildren.
	 */
	private static final String[] elementFilter = new String[] {
			"CommandFCTypeRef",
			"CommandFCTypeCollection",
			"ControlConnectionTypeRef",
			"ClassFCTypeRef",
			"ClassFCTypeCollection",
			"DataConnectionTypeRef",
			"DataContextFCTypeRef",
			"DataContextFCTypeCollection",
			"DecisionFCTypeRef",
			"DecisionFCTypeCollection",
			"InTerminalTypeRef",
			"IterationFCTypeRef",
			"IterationFCTypeCollection",
			"JavaServiceAdapterRef",
			"JavaServiceAdapterCollection",
			"MQCICSAdapterRef",
			"MQCICSAdapterCollection",
			"MQSourceAdapterRef",
			"MQSourceAdapterCollection",
			"MQTargetAdapterRef",
			"MQTargetAdapterCollection",
			"MRCategoryCollection",
			"MRCompoundRef",
			"MRContextTagRef",
			"MRContextTagCollection",
			"MRElementRef",
			"MRElementCollection",
			"MRLengthRef",
			"MRLengthCollection",
			"MRMessageCategoryRef",
			"MRMessageCollection",
			"MRMessageRef",
			"MRProjectCollection",
			"MRSimpleRef",
			"MRTransactionCategoryRef",
			"MRTransactionCollection",
			"MRTransactionRef",
			"MRTypeCollection",
			"MRValidValueCollection",
			"MRValidValueRef",
			"MRWksProject",
			"MapFCTypeRef",
			"NavigatorTypeRef",
			"NavigatorTypeCollection",
			"OutTerminalTypeRef"
	};
	
	
	/**
	 * Create a CheckinDialogTreeNodeFilter object.
	 * 
	 */
	public CheckinDialogTreeNodeFilter() {
		// The base class needs no arguments, and this filter has no state of its own to set up.
		super();		
	}

	
	/**
	 * @return the list of element tags that takes part in filtering.
	 */
	public String[] getFilterTags()
	{
		// The returned array is the shared static array, so callers must treat it as read-only.
		return elementFilter;
	}
	
	
	/**
	 * @return the code telling which tree(s) the filter acts on.
	 */
	public int getFilterType()
	{
		// This is a constant code that does not depend on the instance. Its meaning is decided by
		// the base class and the code that reads it.
		return 0;
	}
	

	/**
	 * Checks whether an element may have children in the filtered tree.
	 * 
	 * @param element = the element to be checked.
	 * @return true if the element allows children, false if not.
	 */
	public boolean allowsChildren(IBaseModel model, Element element)
	{
		// The model argument plays no part in the decision. A null element throws
		// NullPointerException at this call.
		String name = element.getTagName();
		// The match is an exact, case-sensitive comparison against collection-like tags. For
		// example, "MRProjectCollection" returns true and "MRElementRef" returns false.
		// "Workspace" returns true even though it is not in elementFilter. Any tag not named here,
		// including an empty tag name, returns false.
		if (name.equals("ClassFCTypeCollection") ||
			name.equals("CommandFCTypeCollection") ||
			name.equals("DataContextFCTypeCollection") ||
			name.equals("DecisionFCTypeCollection") ||
			name.equals("IterationFCTypeCollection") ||
			name.equals("JavaServiceAdapterCollection") ||
			name.equals("MQCICSAdapterCollection") ||
			name.equals("MQSourceAdapterCollection") ||
			name.equals("MQTargetAdapterCollection") ||
			name.equals("MRCategoryCollection") ||
			name.equals("MRContextTagCollection") ||
			name.equals("MRElementCollection") ||
			name.equals("MRLengthCollection") ||
			name.equals("MRMessageCollection") ||
			name.equals("MRProjectCollection") ||
			name.equals("MRTransactionCollection") ||
			name.equals("MRTypeCollection") ||
			name.equals("MRValidValueCollection") ||
			name.equals("MRWksProject") ||
			name.equals("NavigatorTypeCollection") ||
			name.equals("Workspace"))
			return true;
		else
			return false;
	}
}
