package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Tool;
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
 * Starts a rename guide for the selection; this is not an undoable action.
 */
public class RenameAction extends C3MLMenuAction {
	private final static String copyright =	"Licensed Material - Property of Example Corp. \nMQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
	protected IBaseModel m_model;	// model to use for text and enable/disable controls

	//==========================================================================
	/**	Constructs a new rename action.
		Note: If a new tool is created that is based on a different model type,
		this logic may have to be changed to hold a reference to the controller
		instead of the model.  That will allow the model to be retrieved when
		the controller makes the call.  The controller will have to be
		passed into the menu action constructor, held locally as a class member and retrieved by class that want to hold a reference to it to set this action's model.
	 */
	public RenameAction (Tool aParent) {
		super (aParent);
		setFocusAction(true);
		setEnabled(false);
		m_model = (IBaseModel)((AbstractApplicationModel)aParent.getDefaultModel()).getModel(aParent);
		}


	//==========================================================================
	/**	Control whether the action is enabled or disabled depending on the last object
		selected.
		Editable elements that are not associations can be renamed, unless they are
		stale references.
	 */
	public void enable() {
		ElementVector v = ((ITransfer)(Tool)getTool()).getSelection();
		if (v.getLength() > 0) {
			Element target = v.item(0);
			// The stale check that follows overrides this result, so stale references always end
			// up disabled.
			setEnabled(!m_model.isUneditable(target) && !m_model.isAssociation(target));
			if (ToolsModelUtil.isReference(target) && m_model.isReferenceStale(target)) {
				setEnabled(false);
				}
			}
		else {
			setEnabled(false);
			}
		}


	//==========================================================================
	/**	Launch the rename smart guide to rename the current selection.
	 */
	public void run() {
		ToolkitApplication tool = ToolkitApplication.getToolkitApplication();
		Window frame = tool.getFrame();

		try {
			ElementVector v = ((ITransfer)(Tool)getTool()).getSelection();
			// Each selected element gets its own guide, though enable looks only at the first one.
			for (int i = 0; i < v.getLength(); i++) {
				Element target = v.item(i);
				new RenameNodeSmartGuide(getTool(), m_model, target);	// throws exceptions
				}
			}
		catch (ToolsModelException me) {
			tool.displayError(null, me);
			}
		catch (Exception e) {
			tool.displayError(null, e);
			}
		finally {
			// Resets the cursor even though this method does not set a wait cursor itself.
			frame.setCursor(Cursor.getDefaultCursor());
			}
		}
}
