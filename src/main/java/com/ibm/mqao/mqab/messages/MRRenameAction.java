/*
 * Decides when Rename is offered and opens a rename guide for each selected element. enable looks
 * only at the first selection. It disables stale references, items in stale projects or with stale
 * child references, external or external-model elements, and MRProjectRef or MRSimpleRef tags.
 * Anything else defers to the inherited enablement. With an empty selection enable changes
 * nothing.
 */
package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.RenameAction;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.awt.Cursor;
import java.awt.Window;

import org.w3c.dom.Element;

/**
 * This class accomplish the enablemente of the Rename action.  
 * Setting the enablement of non applicable elements as false.
 *
 */
public class MRRenameAction extends RenameAction
{
	private static final String copyright = "Licensed Material - Property of Example Corp \nExample Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

	public MRRenameAction(Tool tool)
	{
		super(tool);
	}
	/**
	 * @see com.ibm.ivm.tools.app.RenameAction#enable()
	 */
	public void enable()
	{
		ElementVector vec = ((ITransfer)getTool()).getSelection();
		// Unlike the remove action, these checks look at the selected element itself rather than
		// its parent.
		if (vec.getLength() > 0) {
			Element child = vec.item(0);
			String tN = child.getTagName();

			if ((ToolsModelUtil.isReference(child) && m_model.isReferenceStale(child)) || (MRModelUtil.isProjectStale(m_model, child)) || (MRModelUtil.isChildRefStale(m_model, child))) {
				setEnabled(false);
				return;
			}
			else {
				if (MRModelUtil.isExternalElement(m_model, child) || MRModelUtil.isExtModelElement(m_model, child)) {
					setEnabled(false);
				}
				else {
					if (tN.equals("MRProjectRef") || tN.equals("MRSimpleRef")) {
						setEnabled(false);
					}
					else {
						super.enable();
					}
				}
			}
		}
	}
	/**
	 * Opens a rename smart guide for each selected element.
	 */
	public void run()
	{
		ToolkitApplication toolkitApplication = ToolkitApplication.getToolkitApplication();
		Window frame = toolkitApplication.getFrame();
		try {
			ElementVector vec = ((ITransfer)getTool()).getSelection();
			Element child = null;
			
			// One MRRenameNodeSmartGuide is constructed per selected element, in selection order.
			for (int n = 0; n < vec.getLength(); n++) {
				child = vec.item(n);
			
				MRRenameNodeSmartGuide guide = new MRRenameNodeSmartGuide(getTool(), m_model, child);
			}
		}
	 	catch(ToolsModelException e){
			// Errors are displayed with no owner window.
			toolkitApplication.displayError(null, e);
	 	}
		catch(Exception e2) {
	 		toolkitApplication.displayError(null, e2);
	 	}
		finally {
			// Runs whether or not constructing a guide throws, leaving the frame with the default
			// cursor.
			frame.setCursor(Cursor.getDefaultCursor());
	 	}
	}

}
