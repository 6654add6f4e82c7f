package com.ibm.mqao.mqab.messages;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.tree.BaseTreeViewFilter;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The filter for the Design RIV
 */	
public class MRFilter extends BaseTreeViewFilter {
	private final static String copyright = "Licensed Material - Property of IBM \n"
											+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
											+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
											+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
											+ "restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	 * The real filtering is delegated to this internal filter; this class only narrows what it
	 * passes.
	 */
	MRInternalFilter m_filter = null;


	public MRFilter() {
		m_filter = new MRInternalFilter();
	}



	/**
     * Returns a flag indicating whether or not nodes of the type specified can have children.
     * 
     * @param model
     *            the model being processed
     * @param node
     *            the node to process
     */
	public boolean allowsChildren(IBaseModel model, Element node) {
        return m_filter.allowsChildren(model, node);
	}

	/**
	 * Returns an array of element tags used for storing the results of this filter.
	 */
	public String[] getFilterTags() {
		return m_filter.getFilterTags();
	}

	/**
	 * Returns the filter type as defined in <code>IResourceFilter</code>
	 * 
	 * @see IResourceFilter
	 */
	public int getFilterType() {
		return m_filter.getFilterType();
	}

	/**
	 * Invokes the internal filter and additionally rejects MRCompoundRef
	 * elements nested directly inside an MRCompound.
	 * 
     * @param model
     *            the model being processed
     * @param el
     *            the node to process
	 */
	public final boolean passNode(IBaseModel model, Element el) {
		// The internal filter runs first; the compound rule can only reject, never add, a node.
		boolean		select = m_filter.passNode(model, el);

		//
		// If an MRCompoundRef is nested inside a compound, then we disregard it.
		//
		if (select && el.getNodeName().equals("MRCompoundRef")) {
			Node	parent = el.getParentNode();

			if (parent != null && parent.getNodeType() == Node.ELEMENT_NODE) {
				// Only a direct MRCompound parent hides the ref; refs nested deeper, or at top
				// level, still pass.
				if (parent.getNodeName().equals("MRCompound")) {
					select = false;
				}
			}
		}

		return select;
	}
}
