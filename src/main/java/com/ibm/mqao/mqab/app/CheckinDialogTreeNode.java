/*
 * Tree node for one model element in the check-in dialog. Its leaf status comes from the shared
 * filter rather than from its current children, so an unexpanded node still shows a handle. The
 * expansion listener adds the children later.
 */
package com.ibm.mqao.mqab.app;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.tree.TreeNodeFilter;

import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Element;

/**
 * Entity tree node for the checkin dialog.
 */
public class CheckinDialogTreeNode extends DefaultMutableTreeNode {
	private final static String copyright = 
	"Licensed Material - Property of Northwind Software \n" +
	"Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	"(C) Copyright Northwind Software 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with Northwind Software.";

	// -- The model for resources
	private IBaseModel m_model;

	// -- The filter to determine how children are displayed
	private TreeNodeFilter m_filter;

	public CheckinDialogTreeNode(IBaseModel model, TreeNodeFilter filter, Object element) {
		super(element);

		m_model = model;
		m_filter = filter;
	}

	public boolean isLeaf() 
	{

		// The element must be an Element, since it is cast here; the filter is asked again on
		// every call.
		Element node = (Element) getUserObject();
		if (m_filter.allowsChildren(m_model, node))
			return false;

		return true;
	}
}
