package com.ibm.ivm.mqitool.mgen.tools;

import com.ibm.mqao.mqab.messages.MRInternalFilter;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.tree.AbstractInOutTagFilter;
import com.ibm.ivm.tools.tree.BaseTreeViewFilter;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Tree view filter for message generation. Besides the internal filter, it hides
 * generation profiles and compound references nested in compounds.
 */
public class MGFilter extends BaseTreeViewFilter {
	
	/**
	 * The returned array is shared with callers, so changing it changes the filter for every
	 * instance.
	 */
	private static final String[] elementFilter = {
										"AttributeGroup",
										"MRConstantDefCollection",
										"MRMessagePathMember",
										"MRProjectDepMember",
										"MRProjectRef",
										"MessageGenerationProfile",
										"FieldGenerationProfile",
										};

	MRInternalFilter m_filter = null;
	
	/**
	 * Default constructor. This constructor does not receive parameter since
	 * it always represents the same filter.
	 */
	public MGFilter() {
		
		m_filter = new MRInternalFilter();
	}
	
	/**
		 * Returns the filter tag array.
		 * The array should not be modified since its reference is directly returned to avoid extra copy
		 * operations.
		 */
	public String[] getFilterTags() {
		
		return elementFilter;
	}
	
		/**
		 * Returns the filter type of the internal filter.
		 */
	public int getFilterType() {
		
		return m_filter.getFilterType();
	}
	
	/**
		* Passes the node if the internal filter passes it, unless it is a compound reference
		* inside a compound or a generation profile.
		* 
		* @return true if the node passes the filter, false otherwise
		*/
	public final boolean passNode(IBaseModel model, Element node) {
		
		// The internal filter decides first; the checks below can only reject further and never
		// pass a node it rejected.
		boolean result = ((AbstractInOutTagFilter) m_filter).passNode(model, node);
		if (result) {
			String nodename = node.getNodeName();
			// A compound reference is hidden only when its direct parent element is an MRCompound;
			// references elsewhere stay visible.
			if (nodename.equals("MRCompoundRef")) {
				Node parent = node.getParentNode();
				if (parent != null
					&& parent.getNodeType() == Node.ELEMENT_NODE
					&& parent.getNodeName().equals("MRCompound"))
					result = false;
			}
		}
		if (result) {
			String nodename = node.getNodeName();
			// Generation profiles are never shown as tree nodes in this view.
			if ((nodename.equals("MessageGenerationProfile"))
				|| (nodename.equals("FieldGenerationProfile")))
				result = false;
		}

		
		return result;
	}

}
