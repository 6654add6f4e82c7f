/*
 * Gives the tool a file menu that is the base class's menu unchanged; the subclass only passes the
 * tool on to its parent.
 */
package com.ibm.ivm.amitool.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLFileMenuData;

/**
 * AMI Tool File Menu Builder
 */

public class AMIFileMenuData extends C3MLFileMenuData
{

	private static final String copyright_notice = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 1998, 1999   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public AMIFileMenuData(Tool tool)
	{
		super(tool);
	}
}
