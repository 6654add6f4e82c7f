package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import org.w3c.dom.Element;

/**
 * Removes the first selected element from the workspace as one undoable model change.
 */
public class RemoveAction extends C3MLSignificantMenuAction implements IUIConstants {
	private final static String copyright =	"Licensed Material - Property of Example Corp. \nMQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
	protected IBaseModel m_model;	// model to use for text and enable/disable controls
	protected Element m_removedItem;
	private String m_undoActionName;

	//==========================================================================
	/**	Constructs a new remove action.
		Note: If a new tool is created that is based on a different model type,
		this logic may have to be changed to hold a reference to the controller
		instead of the model.  That will allow the model to be retrieved when
		the controller makes the call.  The controller will have to be
		passed into the menu action constructor, held locally as a class member and retrieved by class that want to hold a reference to it to set this action's model.
	 */
	public RemoveAction (Tool aParent) {
		super (aParent);
		setFocusAction(true);
		setEnabled(false);
		m_model = (IBaseModel)((AbstractApplicationModel)aParent.getDefaultModel()).getModel(aParent);
		m_undoActionName = ToolkitApplication.getToolkitApplication().getApplication().getString("c3ml.undoact.Remove");
	}


	//==========================================================================
	/**	Control whether the action is enabled or disabled depending on the last object
		selected.
	 */
	public void enable () {
		boolean enabled = false;
		ElementVector v = ((ITransfer)(Tool)getTool()).getSelection();
		if (v.getLength() > 0) {
			Element target = v.item(0);
			// Only references can be removed: editable ones and stale ones, even when stale ones
			// are not editable.
			if (!m_model.isUneditable(target) && ToolsModelUtil.isReference(target)) {
				enabled = true;
				}
			if (ToolsModelUtil.isReference(target) && m_model.isReferenceStale(target)) {
				enabled = true;
				}
			}
		setEnabled(enabled);
		}


	//==========================================================================
	/**	Remove the current selection.
		@return	true if the remove operation was successful.
	 */
	public boolean execute() {
		boolean succeeded = false;
		ToolkitApplication tool = ToolkitApplication.getToolkitApplication();

		try {
			// The model must open a modification before the delete so that unexecute can undo it.
			m_model.startModification();	// throws exceptions
			m_model.deleteFromWorkspace(m_removedItem);
			succeeded = true;
			}
		catch (ToolsModelException me) {
			tool.displayError(null, me);
			}
		catch (Exception e) {
			tool.displayError(null, e);
			}
		return succeeded;
		}


	//==========================================================================
	/**	
	 * @return the name shown for undoing this action.
	 */
	public String getUndoPresentationName() {
		return m_undoActionName;
		}


	/**	@return true.	This action does implement unexecute.
	 */
	public boolean isUndoable() {
		return true;
		}

		
	//==========================================================================
	/**	Get the current selection and call the superclass run.
	 */
	public void run() {
		ElementVector v = ((ITransfer)(Tool)getTool()).getSelection();
		if (v.getLength() > 0) {
			// The item is captured before super.run because execute removes m_removedItem; with an
			// empty selection nothing runs.
			m_removedItem = v.item(0);
			super.run();
			}
		}


	//==========================================================================
	/**	
	 * Undo the removal.
	 *
	 * This implementation uses the model's undo.
	 */
	public boolean unexecute() {
		boolean succeeded = false;
		try {
			m_model.undoModification();
			succeeded = true;
			}
		catch (ToolsModelException me) {
			ToolkitApplication.getToolkitApplication().displayError(null, me);
			}
		catch (Exception e) {
			ToolkitApplication.getToolkitApplication().displayError(null, e);
			}
		return succeeded;
		}
}
