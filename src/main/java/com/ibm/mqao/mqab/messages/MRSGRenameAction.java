package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivm.tools.app.SGRenameAction;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import org.w3c.dom.Element;

/**
 * Rename action that passes the correct container to the model.
 */
public class MRSGRenameAction extends SGRenameAction 
{
  private static final String copyright = "Licensed Material - Property of Example Corp \n" +
	"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.";
	
  public MRSGRenameAction(SmartGuide parent, IBaseModel model, 
				                Element element, String newValue) 
  {
				      super(parent,model,element,newValue);
  }

  // perform the undoable transaction; the return value indicates if the customizer
	// page has to be closed
	public boolean execute() {
		boolean close = false;
		try 
    {
			m_model.startModification();
			
			//
			// If renaming a reference inside a member, rename it in the member's container
			//
			Element parentElement = (Element)(m_element.getParentNode());	
			// The parent is read before any change, so m_element must already be attached to a
			// parent element.
			String elementType  = m_element.getTagName();
			String parentType   = parentElement.getTagName();			
			// For a reference wrapped in a member element (for example an MRElementRef inside an
			// MRTypeMember), the container is the member's parent, not the member itself.
			if ( (elementType.equals("MRElementRef") ||
				    elementType.equals("MRCompoundRef"))   &&
					 parentType.equals("MRTypeMember")
				 || (elementType.equals("MRValidValueRef") &&
				     parentType.equals("MRValidValueMember"))
				 || (elementType.equals("MRMessageRef") &&
				     (parentType.equals("MRMessageCategoryMember") ||
				      parentType.equals("MRTransactionMember")))
				 || (elementType.equals("MRTransactionRef") &&
					parentType.equals("MRTransactionCategoryMember") ) )
			{
				parentElement = (Element)(parentElement.getParentNode());				
			}
			m_model.rename(parentElement, // - container
						 	m_element,// - element
							m_newName //- newname
							);				        				        
      // Set only when rename returns normally; on error the guide stays open so the name can be
      // corrected.
      close = true;
		}
	  catch(ToolsModelException e){
			//error dialog inside the smartguide
			//to keep smartguide open
			ToolkitApplication.getToolkitApplication().displayError(m_smartGuide,e);

		} catch (Exception e) {
			//error dialog inside the smartguide
			//to keep smartguide open
			ToolkitApplication.getToolkitApplication().displayError(m_smartGuide,e);
		}
	return close;
	}
}
