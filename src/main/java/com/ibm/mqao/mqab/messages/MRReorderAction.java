/*
 * A menu action that offers reordering and opens an MRReorderSmartGuide for each selected element.
 * The constructor keeps the menu configuration element, whose "element" attribute names the entity
 * involved, and resolves the tool's model. enable starts from disabled and judges only the first
 * selection. run shows a wait cursor while the guides are created, reports failures through the
 * toolkit error display and then restores the default cursor.
 */
package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Action;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.app.MenusConfiguration;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.awt.Cursor;
import java.awt.Window;

import org.w3c.dom.Element;

/**
 * Accomplish the enablemente of the Reorder action.
 * This class derives from C3MLMenuAction to set the enablement
 * of non applicable elements as false.  Also to call the specific SmartGuide.
 *
 */
 
public class MRReorderAction extends C3MLMenuAction
{
	private static final String copyright = "Licensed Material - Property of Example Corp \nExample Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Menu configuration entry; it is used both for the applicability lookup and for its "element"
	 * attribute.
	 */
	protected Element    m_ReorderElement;
	protected IBaseModel m_model;

 	public MRReorderAction(Tool tool, Element reorderElement)
 	{
 		super(tool);
		
 		m_ReorderElement = reorderElement;
		
 		AbstractApplicationModel model = (AbstractApplicationModel)tool.getDefaultModel();
		
 		// The model is looked up for this tool through the application model, not taken from the
 		// superclass.
 		m_model = (IBaseModel)model.getModel(tool);
 	}

	/**
	 * @see Action#enable()
	 */
 	public void enable()
 	{
 		ElementVector vec = ((ITransfer)getTool()).getSelection();
 		Element element = null;

 		// Disabled up front, so an empty selection or any path that enables nothing leaves the
 		// action off.
 		setEnabled(false);

 		if (vec.getLength() > 0) {
 			element = vec.item(0);
			String elementTag = element.getTagName();
		
			// Stale references and items in stale projects are never reorderable.
			if ((ToolsModelUtil.isReference(element) && m_model.isReferenceStale(element)) || (MRModelUtil.isProjectStale(m_model, element))) {
				setEnabled(false);
				return;
			}
			
 			//
 			// See if element applicable
 			//
 			boolean applicable = MenusConfiguration.getInstance().isMenuApplicable(m_ReorderElement, element.getTagName());

 			String entity = m_ReorderElement.getAttribute("element");

		    if (applicable && m_model.isInsertable(element, entity)) {
	     		setEnabled(true);
		    }

		    // The net rule is that enabled means applicable, tagged MRCompoundRef and able to take
		    // the entity. For example, an applicable MRMessage that accepts the entity is enabled
		    // by the check above and then disabled here.
		    if (applicable) {
			    if (elementTag.equals("MRCompoundRef")) {
	      			if (m_model.isInsertable(element, m_ReorderElement.getAttribute("element"))) {
	       				setEnabled(true);
	      			}
				}
				else {
	      			setEnabled(false);
				}
	     	}
 		}
 	}

	/**
	 * @see C3MLMenuAction#run()
	 */
 	public void run()
 	{
 		ToolkitApplication toolkitApplication = ToolkitApplication.getToolkitApplication();
 		Window frame = toolkitApplication.getFrame();
	
 		try {
 			ElementVector vec = ((ITransfer)getTool()).getSelection();

 			// Set inside the try so the finally block restores it even if creating a guide throws.
 			frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
 			for (int n = 0; n < vec.getLength(); n++) {
 				Element child = vec.item(n);
				
				//
				// Launch reorder dialog
				//
  				MRReorderSmartGuide guide = new MRReorderSmartGuide(getTool(), m_model, m_ReorderElement, child);
 			}
 		} 
 		catch (ToolsModelException e) {
 			toolkitApplication.displayError(null, e);
 		}
 		catch (Exception e2) {
 			toolkitApplication.displayError(null, e2);
 		}
 		finally {
 			frame.setCursor(Cursor.getDefaultCursor());
 		}
 	}

}
