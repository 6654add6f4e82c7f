/*
 * Delete action for message elements: enable() runs a fixed chain of tag and model checks on the
 * first selected element, and getPromptText picks a confirmation pattern according to
 * isUndoable().
 */
package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.ClearAction;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.text.MessageFormat;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MRClearAction extends ClearAction implements MRConstants
{
	private static final String copyright = "Licensed Material - Property of Example Corp \nExample Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
	
	public MRClearAction(Tool tool) 
	{
		super(tool);
	}
	
	/**
	 * Order matters: a stale reference or stale project returns to the base rule first, so such an
	 * element stays deletable even when it is an MRSimpleRef or an external element that the later
	 * checks would block.
	 */
	public void enable()
	{	
		ElementVector vector = 
			((ITransfer)getTool()).getSelection();
		
		if (vector.getLength() > 0)
		{
			Element enabledElement =  vector.item(0);
			String  tagName = enabledElement.getTagName();
			String  parentTagName;
		
			if ((ToolsModelUtil.isReference(enabledElement) && m_model.isReferenceStale(enabledElement)) ||
					MRModelUtil.isProjectStale(m_model, enabledElement)) 
			{
				super.enable();
				return;
			}			
			
			// Can't delete the MRSimpleRef objects
			if (tagName.equals("MRSimpleRef"))
			{
				setEnabled(false);
				return;
			}

			// Can't delete the external project elements at all
			if (MRModelUtil.isExternalElement(m_model, enabledElement) || 
				MRModelUtil.isExtModelElement(m_model, enabledElement))
			{
				setEnabled(false);
				return;
			}

			// Disallow deleting of MRElementRef elements under
			// MRContextTag objects and MRLengthRef objects under MRElement objects

			Node parentNode = enabledElement.getParentNode();
			// A parent that is not an Element, such as the document node above the root, becomes
			// null, and the parent-tag rules below are then skipped.
			Element parent = (parentNode instanceof Element) ? (Element) parentNode : null;

			// A parent that is not an element is treated as no parent.
			if (parent != null)
			{
				parentTagName  = parent.getTagName();
										
				if ((tagName.equals("MRLengthRef") && parentTagName.equals("MRElement")) ||
					 (tagName.equals("MRElementRef") && parentTagName.equals("MRContextTag")))
				{
					setEnabled(false);
					return;
				}
			}		
		}
	
		super.enable();
	}
	
	/**
	 * The label fills argument 0 of the chosen pattern; when isUndoable() is false the no-undo key
	 * from MRConstants is used in place of the standard prompt.
	 */
	protected String getPromptText(String label)
	{
		MessageFormat mf;
		Application app =
			ToolkitApplication.getToolkitApplication().getApplication();
			
		if (isUndoable() == true)
			mf = new MessageFormat(app.getString("c3ml.msg.PromptToDelete"));
		else
			mf = new MessageFormat(app.getString(MRPROMPT_DELETE_NOUNDO));
		
		Object[] args = { label };		
		return mf.format(args);
	}
	
	/**
	 * This reads m_deleteTarget, so it must be set before the call; for example, an MRMessageRef
	 * target gives true, while MRProjectRef, MRCompoundRef and MRElementRef give false.
	 */
	public boolean isUndoable()
	{
		return (m_deleteTarget.getTagName().equals("MRProjectRef") == false) &&
				(m_deleteTarget.getTagName().equals("MRCompoundRef") == false) &&
				(m_deleteTarget.getTagName().equals("MRElementRef") == false);
	}
}
