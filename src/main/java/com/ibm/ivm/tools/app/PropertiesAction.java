package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.awt.Cursor;
import java.awt.Window;

import org.w3c.dom.Element;

/**
 * Opens the property dialog for the current selection; this is not an undoable action.
 */
public class PropertiesAction extends C3MLMenuAction implements IUIConstants {
	private final static String copyright =	"Licensed Material - Property of Example Corp. \nMQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
	protected IBaseModel m_model;	// model to use for text and enable/disable controls

	//==========================================================================
	/**	Constructs a new properties action.
		Note: If a new tool is created that is based on a different model type,
		this logic may have to be changed to hold a reference to the controller
		instead of the model.  That will allow the model to be retrieved when
		the controller makes the call.  The controller will have to be
		passed into the menu action constructor, held locally as a class member and retrieved
		by class that want to hold a reference to it to set this action's model.
	 */
	public PropertiesAction (Tool aParent) {
		super (aParent);
		setFocusAction(true);
		setEnabled(false);
		m_model = (IBaseModel)((AbstractApplicationModel)aParent.getDefaultModel()).getModel(aParent);
		}


	//==========================================================================
	/**	Control whether the action is enabled or disabled depending on the last object
		selected.
	 */
	public void enable() {
		ElementVector v;
		ToolkitApplication tool = ToolkitApplication.getToolkitApplication();
		
		try {
			Tool ourTool = (Tool)getTool();
			v = ((ITransfer)ourTool).getSelection();
			if (v.getLength() > 0) {
				Element target = v.item(0);
				// Stale references stay disabled whatever their editability.
				if (ToolsModelUtil.isReference(target) && m_model.isReferenceStale(target)) {
					setEnabled(false);
					}
				else {
					// Otherwise enabled only for editable elements.
					setEnabled(!m_model.isUneditable(target));
					}
				}
			else {
				setEnabled(false);
				}
			}
		catch (ToolsModelException me) {
			tool.displayError(null, me);
			}
		catch (Exception e) {
			tool.displayError(null, e);
			}
		}


	//==========================================================================
	/**	Show the properties for the current selection.
	 */
	public void run() {
		ToolkitApplication tool = ToolkitApplication.getToolkitApplication();
		Window frame = tool.getFrame();
		
		try {
			// The wait cursor is reset in finally, even when the dialog throws.
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			tool.getPropertyDialog().show(m_model);	// throws exceptions
			}
		catch (ToolsModelException me) {
			tool.displayError(null, me);
			}
		catch (Exception e) {
			tool.displayError(null, e);
			}
		finally {
			frame.setCursor(Cursor.getDefaultCursor());
			}
		}
}
