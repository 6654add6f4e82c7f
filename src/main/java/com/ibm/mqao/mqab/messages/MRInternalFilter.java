/*
 * Tree tag filter that supplies five model element tags to AbstractInOutTagFilter: attribute
 * groups, constant-definition collections, message path members, project dependency members and
 * project references. getFilterType returns -1, and the base class decides what that means.
 */
package com.ibm.mqao.mqab.messages;

import com.ibm.ivm.tools.tree.AbstractInOutTagFilter;

public class MRInternalFilter extends AbstractInOutTagFilter 
{
	private static final String  copyright = 
			"Licensed Material - Property of Example Corp. \n"+
			"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
			"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"+
			"US Government Users Restricted Rights - Use, duplication or disclosure \n"+
			"restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String[] elementFilter = 
   	{ 		   
   				"AttributeGroup",
   				"MRConstantDefCollection",
   				"MRMessagePathMember",
   				"MRProjectDepMember",
   				"MRProjectRef"
   	};
	
	public String[] getFilterTags() {
	    return elementFilter;
	}

	public int getFilterType() {
	   	return -1;
	}
	
}
