/*
 * Freezes the message project that is selected in the owning tool, and enables the menu item only
 * when the selection can be frozen. The constructor stores the tool, the toolkit singleton and the
 * tool's development model. enable() reads the tool's current selection through ITransfer and
 * rejects stale references. execute() passes the first selected element to the model's freeze call
 * and shows a wait cursor while that call runs.
 */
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
 * Action class that freezes the selected Messages project.
 * @see com.ibm.mqao.mqab.model.IDevelopmentModel#freezeMessageProject
 */

public class MRFreezeAction extends C3MLSignificantMenuAction {

	private Tool m_tool = null;
	private IDevelopmentModel m_model = null;
	private ToolkitApplication m_toolkit = null;

	public MRFreezeAction(Tool tool) {
		super(tool);
		m_tool = tool;
		m_toolkit = ToolkitApplication.getToolkitApplication();
		m_model = (IDevelopmentModel)((AbstractApplicationModel)m_tool.getDefaultModel()).getModel(m_tool);
	}

	/**
	* <code>enabled</code> determines if this Action is enabled
	*/
	public void enable() {
	  	ITransfer trans = (ITransfer)getTool();
	  	ElementVector selection = trans.getSelection();
	  	Element selected;

		// Starts disabled, so every early return below leaves the action disabled.
		setEnabled(false);

		if (selection.getLength()>0) {
			for (int i=0; i<selection.getLength(); i++) {
				selected = selection.item(0);
				// A stale reference cannot be frozen
				if (ToolsModelUtil.isReference(selected)) {
					// A stale reference turns the action off at once, whatever the freeze check
					// would say.
					if (m_model.isReferenceStale(selected)) {
						setEnabled(false);
						return;
					}
				} 				
				if( MRModelUtil.canFreeze(m_model, selected) ) {
					setEnabled(true);
				} else {
					// The first element that cannot be frozen stops the scan, and the action stays
					// disabled.
					return;
				}
			}
		}
	}

	/**
	 * Execute this Action
	 */
	public boolean execute() {
		boolean done = false;
		ElementVector selection;
		Object application = null;

		selection = ((ITransfer)getTool()).getSelection();

	   	Window parent = m_toolkit.getFrame();
        parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); //Start the wait cursor

		// done becomes true only when the freeze call returns without throwing. Each failure path
		// restores the cursor and shows its message, and the method then returns false.
		try {
			m_model.freezeMessageProject(selection.item(0));
			done = true;
		} catch (WebDAVInformationException wdavie) {
			parent.setCursor(Cursor.getDefaultCursor()); 
			m_toolkit.displayInfo(null, wdavie.getMessage());
		} catch (ToolsModelException tme) {
			parent.setCursor(Cursor.getDefaultCursor()); 
			m_toolkit.displayError(null, tme);
		} catch (Exception e) {
			parent.setCursor(Cursor.getDefaultCursor()); 
			m_toolkit.displayError(null, e);
		}

		// The cursor is restored again here, so the success path also leaves the wait cursor.
		parent.setCursor(Cursor.getDefaultCursor()); 
		return done;	
	}
}
