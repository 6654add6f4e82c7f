/*
 * Plugs the custom edit menu into the tool's menus by overriding the factory for edit menu data;
 * the other menus come from the base class.
 */
package com.ibm.ivm.amitool.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLBaseMenuData;
import com.ibm.ivm.tools.app.C3MLMenuContribution;

public class AMIMenuContribution extends C3MLMenuContribution
{
	private static final String copyright_notice = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 1998, 1999   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public AMIMenuContribution(Tool tool)
	{
		super(tool);
	}
 	
	/**
	 * Method createEditMenuData.
	 * @return C3MLBaseMenuData
	 */
	protected C3MLBaseMenuData createEditMenuData()
	{
		// Each call builds a new menu data object.
		return new AMIEditMenuData(m_Tool);
	}
}
