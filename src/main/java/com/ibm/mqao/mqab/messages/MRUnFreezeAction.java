package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLSignificantMenuAction;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.model.WebDAVInformationException;
import com.ibm.mqao.mqab.model.IDevelopmentModel;

import java.awt.Cursor;
import java.awt.Window;

import org.w3c.dom.Element;

/**
 * MRUnFreezeAction is the command to unfreeze
 * a Message Repository project.
 *
 */
public class MRUnFreezeAction extends C3MLSignificantMenuAction {

	// Release headers
	private static final String copyright = "Licensed Material - Property of Example Corp. \nExample MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

	private Tool m_tool = null;
	private IDevelopmentModel m_model = null;
	private ToolkitApplication m_toolkit = null;



	public MRUnFreezeAction(Tool Tool) {
		super(Tool);

		m_tool = Tool;
		m_toolkit = ToolkitApplication.getToolkitApplication();
		AbstractApplicationModel appModel =
			(AbstractApplicationModel)m_tool.getDefaultModel();
		// The model is resolved once here, so enable() and execute() use the model current at
		// construction.
		m_model = (IDevelopmentModel)appModel.getModel(m_tool);
	}



	/**
	 * Enables the action if the selected element can be unfrozen.
	 */
	public void enable() {
		Element element = null;

		ITransfer tool = (ITransfer) getTool();
		ElementVector vector = tool.getSelection();

		// Starts disabled so an empty selection or a failed check leaves the action off.
		setEnabled(false);
		if (vector.getLength() > 0) {
			for (int i = 0; i < vector.getLength(); i++) {
				// Always reads the first selected element, so every pass of the loop tests the
				// same element.
				element = vector.item(0);
				// Check if element is a reference and not a local element; Allow
				// action to happen if it is reference to local element because
				// we want to allow user to unfreeze (unlock)
				if (ToolsModelUtil.isReference(element) &&
					m_model.isReferenceStale(element)) {
					// Element is a stale reference so, disable Unfreeze
					setEnabled(false);
					// A stale reference disables the action even if an earlier check enabled it.
					return;
				}
				// Check that it is OK to enable UnFreeze
				if (MRModelUtil.canUnFreeze(m_model,element)) {
					// OK to enable Unfreeze
					setEnabled(true);
				}
				else {
					// Can't enable UnFreeze
					return;
				}
			}
		}
	}



	/**
	 * Code supporting the command action.
	 */
	public boolean execute() {
		boolean retStat = false;

		ITransfer tool = (ITransfer) getTool();
		ElementVector vector = tool.getSelection();

		Window frame = m_toolkit.getFrame();
		// Every exit path below restores the default cursor, including after a caught error.
		frame.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));

		try {
			// Only the first selected element is unfrozen.
			m_model.unFreezeMessageProject(vector.item(0));
			retStat = true;
		} catch (WebDAVInformationException wdie) {
			frame.setCursor(Cursor.getDefaultCursor());
			// WebDAV information is shown as an info message rather than an error, and the method
			// returns false.
			m_toolkit.displayInfo(null, wdie.getMessage());
		} catch (ToolsModelException tme) {
			frame.setCursor(Cursor.getDefaultCursor());
			m_toolkit.displayError(null, tme);
		} catch (Exception e) {
			frame.setCursor(Cursor.getDefaultCursor());
			m_toolkit.displayError(null, e);
		}

		frame.setCursor(Cursor.getDefaultCursor());
		return retStat;

	}
}
