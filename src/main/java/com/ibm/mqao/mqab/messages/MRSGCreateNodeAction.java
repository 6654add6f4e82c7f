/*
 * Adds a newly built element under a parent inside a model modification and returns true when the
 * wizard page may close. For a new MRProject it first remembers the element's first
 * MRProject_BaseProjectRef descendant. If the add then fails and that reference is gone from the
 * element, it is put back before the first MRTransactionCollection. Errors are shown inside the
 * wizard. Creation directly under an MRProjectCollection is reported as not undoable.
 */
package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivm.tools.app.SGCreateNodeAction;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MRSGCreateNodeAction extends SGCreateNodeAction 
{
	private static final String copyright = "Licensed Material - Property of Example Corp \n" +
	"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public MRSGCreateNodeAction(SmartGuide parent, IBaseModel model, 
								Element parentElement, Element newElement) 
	{
		super(parent,model,parentElement,newElement);
	}
	
	// perform the undoable transaction; the return value indicates if the customizer
	// page has to be closed
	public boolean execute() 
	{
		boolean close = false;
		Element referenceElement = null;
	
		try 
		{
			m_model.startModification();
	
			if (m_newElement.getTagName().equals("MRProject"))
			{
				//save reference so we can restore it after create, if it exists
				NodeList baseProjectRefs = m_newElement.getElementsByTagName("MRProject_BaseProjectRef");
				// Only the first match is kept; with none, referenceElement stays null and nothing
				// can be restored later.
				if ( baseProjectRefs.getLength() > 0 )			
				{
					referenceElement = (Element)baseProjectRefs.item(0);
				}				
			}

			m_model.add(m_parent,m_newElement);
			close = true;
		}
		catch(ToolsModelException e)
		{
			if (m_newElement.getTagName().equals("MRProject"))
			{
				// The reference is restored only if the failed add left the element with no
				// MRProject_BaseProjectRef at all.
				if ( m_newElement.getElementsByTagName("MRProject_BaseProjectRef").getLength() == 0)
				{
					//reference was lost, so we need to restore it
					NodeList transCollections = m_newElement.getElementsByTagName("MRTransactionCollection");
					// Restoring needs both a saved reference and a transaction collection to
					// insert before; otherwise the element is left as the failed add left it.
					if (transCollections.getLength() > 0  && referenceElement != null )
					{
						m_newElement.insertBefore(referenceElement,(Element)(transCollections.item(0)));
					}
				}
			}
			// close is still false here, so the page stays open with the error shown over the
			// wizard.
			ToolkitApplication.getToolkitApplication().displayError(m_smartGuide,e);
		}
		catch(Exception e)
		{
			ToolkitApplication.getToolkitApplication().displayError(m_smartGuide,e);
		}
		
		return close;
	}

	// overridden to prevent undoing an MRProject creation
	public boolean isUndoable() 
	{
		boolean undo = true;
		// Only the parent's tag decides: anything created directly under an MRProjectCollection
		// cannot be undone, and everything else can.
		if ( m_parent.getTagName().equals("MRProjectCollection"))
		 undo = false;
		return undo;
	}	
}
