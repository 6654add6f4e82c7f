/*
 * Supplies the edit toolbar's copy, cut and paste actions by overriding the base factory methods.
 * This gives the toolbar the same selection-based enable rules that the edit menu uses for those
 * actions.
 */
package com.ibm.ivm.amitool.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLEditToolbarData;
import com.ibm.ivm.tools.app.C3MLMenuAction;

public class AMIEditToolBarContribution extends C3MLEditToolbarData
{
	private static final String copyright_notice = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 1998, 1999   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
 * AMIEditToolBarContribution constructor.
 * @param t Tool
 */
public AMIEditToolBarContribution(Tool t) 
{
	super( t );
}
/**
 * Method createCopyAction.
 * @return C3MLMenuAction
 */
protected C3MLMenuAction createCopyAction() 
{
	// Each call returns a new action object bound to the inherited m_Tool, so no action instance
	// is shared between calls.
	return new AMICopyAction(m_Tool);
}
/**
 * Method createCutAction.
 * @return C3MLMenuAction
 */
protected C3MLMenuAction createCutAction() 
{
	return new AMICutAction(m_Tool);
}
/**
 * Method createPasteAction.
 * @return C3MLMenuAction
 */
protected C3MLMenuAction createPasteAction() 
{
	return new AMIPasteAction(m_Tool);
}
}
