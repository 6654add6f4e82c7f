package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.C3MLUtil;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.model.ToolsModelException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Pastes the clipboard node into the first selected element, as one undoable model change.
 */
public class PasteAction extends C3MLSignificantMenuAction implements IUIConstants {
	private final static String copyright =	"Licensed Material - Property of Example Corp. \nMQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
	protected IBaseModel m_model;	// model to use for text and enable/disable controls
	protected ElementVector m_pasteTarget;
	protected Element m_pastedItem;
	private String m_undoActionName;

	//==========================================================================
	/**	Constructs a new paste action.
		Note: If a new tool is created that is based on a different model type,
		this logic may have to be changed to hold a reference to the controller
		instead of the model.  That will allow the model to be retrieved when
		the controller makes the call.  The controller will have to be
		passed into the menu action constructor, held locally as a class member and retrieved by class that want to hold a reference to it to set this action's model.
	 */
	public PasteAction (Tool aParent) {
		super (aParent);
		setFocusAction(true);
		setEnabled(false);
		// The model is fixed at construction from the parent tool's default model.
		m_model = (IBaseModel)((AbstractApplicationModel)aParent.getDefaultModel()).getModel(aParent);
		m_undoActionName = ToolkitApplication.getToolkitApplication().getApplication().getString("c3ml.undoact.Paste");
	}


	//==========================================================================
	/**	
	 * Do the paste operation.
	 */
	protected void doPaste() {
		// Only the first selected element receives the paste, even when more are selected.
		Element pasteTarget = m_pasteTarget.item(0);
		m_model.paste(pasteTarget, m_pastedItem, false);	// throws exceptions
		}


	//==========================================================================
	/**	Control whether the action is enabled or disabled depending on the last object
		selected.
	 */
	public void enable() {
		ElementVector v;
		ToolkitApplication tool = ToolkitApplication.getToolkitApplication();
		// Enabled only when the clipboard holds a node and the model accepts its node name under
		// the first selection.
		Node item = com.ibm.ivm.tools.common.C3MLUtil.getClipboardItem(this);

		if (item != null) {
			try {
				Tool ourTool = (Tool)getTool();
				v = ((ITransfer)ourTool).getSelection();
				if (v.getLength() > 0) {
					Element target = v.item(0);
					if (m_model.isInsertable(target, item.getNodeName())) {
						setEnabled(true);
						}
					else {
						setEnabled(false);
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
		else {
			setEnabled(false);
			}
		}


	//==========================================================================
	/**	Paste the clipboard item into the current selection.
		@return	true if the paste operation was successful.
	 */
	public boolean execute() {
		boolean succeeded = false;
		ToolkitApplication tool = ToolkitApplication.getToolkitApplication();

		try {
			// The model must open a modification before the paste so that unexecute can undo it.
			m_model.startModification();	// throws exceptions
			doPaste();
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
	/**	Validate.
	 */
	public void run() {
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		ModelMessages msg = ModelMessages.getInstance();
		// Clipboard item and target are captured here, before super.run, since execute reads these
		// fields.
		m_pastedItem = com.ibm.ivm.tools.common.C3MLUtil.getClipboardItem(this);
		if (m_pastedItem != null) {
			ElementVector v = ((ITransfer)(Tool)getTool()).getSelection();
			if (v.getLength() > 0) {
				m_pasteTarget = v;
				}
			else {
				// A clipboard item with no selection is reported; an empty clipboard returns
				// silently.
				app.displayError(null, msg.getString("C3ML0069"), false);
				return;
				}
			}
		else {
			return;
			}
		super.run();
		}


	//==========================================================================
	/**	
	 * Undo the paste.
	 *
	 * This implementation uses the model's undo.
	 */
	public boolean unexecute() {
		boolean succeeded = false;
		try {
			// Relies on the model's own undo of the last modification started in execute.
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
