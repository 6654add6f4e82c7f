package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.UnlockAction;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import org.w3c.dom.Element;

/**
 * MRUnlockAction is the command to unlock a Message Repository element.
 */
public class MRUnlockAction extends UnlockAction {

	// Release headers
	private static final String copyright = "Licensed Material - Property of Example Corp. \nExample MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";



	/**
	 * Instantiation.
	 */
	public MRUnlockAction (Tool tool) {
		super(tool);
	}



	/**
	 * Enabling the action.
	 */
	public void enable() {
		ITransfer tool = (ITransfer) getTool();
		ElementVector vector = tool.getSelection();

		if (vector.getLength() > 0) {
			// Only the first selected element decides whether the action is blocked.
			Element element = vector.item(0);
			// Check if element is a reference to a local element
			if (ToolsModelUtil.isReference(element) &&
				m_model.isReferenceStale(element)) {
				// element is a stale reference
				setEnabled(false);
				// Returning here skips the superclass enable logic, so the action stays off.
				return;
			}
			else {
				// Verify that its not a reference in a reference
				if (MRModelUtil.isChildRefStale(m_model, element)) {
					// element is a stale reference
					setEnabled(false);
					return;
				}
			}
		}
		// Reached when nothing is selected or the element is not stale; the superclass then
		// decides enablement.
		super.enable();
	}


}
