package com.ibm.ivm.amitool.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLEditMenuData;
import com.ibm.ivm.tools.app.C3MLMenuAction;

/**
 * AMI Tool Edit Menu Builder
 */

public class AMIEditMenuData extends C3MLEditMenuData
{	
	private static final String copyright_notice = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 1998, 1999   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public AMIEditMenuData( Tool t )
	{
		super(t);		
	}
 
	/**
	 * Method createClearAction.
	 * @return C3MLMenuAction
	 */
	protected C3MLMenuAction createClearAction() 
	{
		return new AMIClearAction(m_Tool);
	}
	
	/**
	 * Method createCopyAction.
	 * @return C3MLMenuAction
	 */
	protected C3MLMenuAction createCopyAction() 
	{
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
	 * Method createDeleteAction.
	 * @return C3MLMenuAction
	 */
	protected C3MLMenuAction createDeleteAction() 
	{
		// Delete reuses the clear action, so delete and clear share the same enablement rule.
		return new AMIClearAction(m_Tool);
	}
	
	/**
	 * Method createDuplicateAction.
	 * @return C3MLMenuAction
	 */
	protected C3MLMenuAction createDuplicateAction() 
	{
		return new AMIDuplicateAction(m_Tool);
	}
	
	/**
	 * Method createPasteAction.
	 * @return C3MLMenuAction
	 */
	protected C3MLMenuAction createPasteAction() 
	{
		return new AMIPasteAction(m_Tool);
	}	
	
	/**
	 * Method createRemoveAction.
	 * @return C3MLMenuAction
	 */
	protected C3MLMenuAction createRemoveAction()
	{
		// AMIRemoveAction is created here like the other edit actions, each bound to the same
		// tool.
		return new AMIRemoveAction(m_Tool);
	}
}
