package com.ibm.ivm.tools.tree;

import com.ibm.ivm.tools.model.IBaseModel;

import org.w3c.dom.Element;

/**
 * A tree filter that either keeps only the listed tags or hides them, depending on getFilterType.
 */
public abstract class AbstractInOutTagFilter extends BaseTreeViewFilter {
    
    private static final String copyright = "Licensed Material - Property of Acme \n" 
	+ "Acme MQSeries Integrator Version 2.0.2 - 5648-C63 \n" 
	+ "(C) Copyright Acme Inc. 2001 - All Rights Reserved. \n" 
	+ "US Government Users Restricted Rights - Use, duplication or disclosure \n" 
	+ "restricted by GSA ADP Schedule Contract with Acme Inc.";

	
	/**
	 * Const FILTER_IN defines a Tag Filter as being a pass through filter
	 */
	public static final int FILTER_IN = 0;
	
	
	/**
	 * Const FILTER_OUT defines a Tag Filter as being a reject filter.
	 * The user wants to /not/ see tags passed by the filter
	 */
	public static final int FILTER_OUT = -1;	

	
	


    /**
     * @see com.ibm.ivm.tools.tree.BaseTreeViewFilter#allowsChildren(IBaseModel, Element)
     */
	public boolean allowsChildren(IBaseModel model, Element element) {
		return true;
	}
	
	
	/**
	 * Classes extending AbstractInOutTagFilter must return the type of filter 
	 * they are creating. The valid values are FILTER_IN or FILTER_OUT 
	 * per the description of these constants
	 * @return int describing filter operation as pass or reject
	 */
	public abstract int getFilterType();

	/**
	 * Returns a String[] used as the list of Tags that this filter will pass in or out. 
	 * A return value of null is equivalent to filtering nothing
	 * @return String[] of tag names 
	 */
	public abstract String[] getFilterTags();


	/**
	 * @see com.ibm.ivm.tools.tree.BaseTreeViewFilter#passNode(IBaseModel, Element)
	 */
	public final boolean passNode(IBaseModel model, Element element) {

		// With a null tag list, every node passes, whichever filter type is set.
		String tags[] = getFilterTags();
		if (tags == null)
			return true;
			
		int filterType = getFilterType();
		// A filter type other than FILTER_IN or FILTER_OUT leaves this true, so every node passes.
		boolean passFilter = true;
			
		// Tags are compared by exact, case-sensitive node name.
		String tagName = element.getNodeName();			

		switch (filterType) {
			case FILTER_IN :			
				// In FILTER_IN mode, a node passes only if its name is in the list. The base
				// filter is not consulted.
				passFilter = false;
				for (int i=0;i < tags.length; i++) {
					if (tagName.equals(tags[i])) {
						passFilter = true;
						break;
					}
				}
				break;
				
			case FILTER_OUT	:
				// In FILTER_OUT mode, the base filter is applied first, and a node it rejects
				// stays rejected without checking the tags.
				passFilter = super.passNode(model, element);
				if (passFilter) {
					for (int i=0;i< tags.length;i++) {
						if (tagName.equals(tags[i])) {
							passFilter = false;
							break;
						}
					}
				}
				break;
								
		}

		return passFilter;
	}

}
