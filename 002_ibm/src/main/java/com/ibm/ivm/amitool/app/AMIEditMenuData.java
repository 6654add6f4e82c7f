package com.ibm.ivm.amitool.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLAction;
import com.ibm.ivm.tools.app.C3MLEditMenuData;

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
	 * @return C3MLAction
	 */
	protected C3MLAction createClearAction() 
	{
		return new AMIClearAction(m_Tool);
	}
	
	/**
	 * Method createCopyAction.
	 * @return C3MLAction
	 */
	protected C3MLAction createCopyAction() 
	{
		return new AMICopyAction(m_Tool);
	}
	
	/**
	 * Method createCutAction.
	 * @return C3MLAction
	 */
	protected C3MLAction createCutAction() 
	{
		return new AMICutAction(m_Tool);
	}
	
	/**
	 * Method createDeleteAction.
	 * @return C3MLAction
	 */
	protected C3MLAction createDeleteAction() 
	{
		// Delete reuses the clear action, so delete and clear share the same enablement rule.
		return new AMIClearAction(m_Tool);
	}
	
	/**
	 * Method createDuplicateAction.
	 * @return C3MLAction
	 */
	protected C3MLAction createDuplicateAction() 
	{
		return new AMIDuplicateAction(m_Tool);
	}
	
	/**
	 * Method createPasteAction.
	 * @return C3MLAction
	 */
	protected C3MLAction createPasteAction() 
	{
		return new AMIPasteAction(m_Tool);
	}	
	
	/**
	 * Method createRemoveAction.
	 * @return C3MLAction
	 */
	protected C3MLAction createRemoveAction()
	{
		// AMIRemoveAction is created here like the other edit actions, each bound to the same
		// tool.
		return new AMIRemoveAction(m_Tool);
	}
}
