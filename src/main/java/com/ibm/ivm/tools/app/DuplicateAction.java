/*
 * Undoable menu action that copies the first selected reference element and pastes the copy under
 * that element's own parent. enable sets availability from the current selection. run captures the
 * first selected element into m_duplicatedItem and then calls the superclass run. execute works on
 * that captured element: it builds an undo label from a localized pattern and then pastes.
 * unexecute rolls back through the model's undoModification. execute depends on run having set
 * m_duplicatedItem first.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.text.MessageFormat;

import org.w3c.dom.Element;

/**
 * DuplicateAction based on the specified object
 */
public class DuplicateAction extends C3MLSignificantMenuAction implements IUIConstants {

	private static final String copyright =
		"Licensed Material - Property of IBM \n"
			+ "IBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
			+ "(C) Copyright IBM Corp. 2001 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** model which this action is targetd to */
	protected IBaseModel m_model;

	/** duplicated item */
	protected Element m_duplicatedItem;
	
	/**
	 * Undo label built in execute from m_seed. It stays null until an execute call passes the
	 * parent and reference checks.
	 */
	private String m_undoActionName;

	
	/**
	 * Pattern loaded once from the c3ml.undoact.Duplicate resource. It is formatted with a single
	 * argument, the duplicated element's display name.
	 */
	private MessageFormat m_seed;
	
	/******************************************************************************************** 
	 * Constructor
 	 * @param tool - com.ibm.ivb.jface.Tool
	******************************************************************************************** */
	public DuplicateAction(com.ibm.ivb.jface.Tool tool) {
		super(tool);
		setFocusAction(true);
		// Set enable status initially
		this.setEnabled(false);
		// Get model related to tool
		m_model = (IBaseModel) ((AbstractApplicationModel) tool.getDefaultModel()).getModel(tool);

		ToolkitApplication tkapp = ToolkitApplication.getToolkitApplication();
		com.ibm.ivb.jface.BrowserApplication app = tkapp.getApplication();
		// The pattern comes from the application's string resources, so the undo label follows the
		// application's localization.
		m_seed = new MessageFormat(app.getString("c3ml.undoact.Duplicate"));
				
	}
	
	/******************************************************************************************** 
	 * doDuplicate()
	 * @param parentElement Element
	******************************************************************************************** */
	protected void doDuplicate(Element parentElement){
		// Paste a copy of the duplicated element under the parent.
		m_model.paste(parentElement, m_duplicatedItem, false);
	}
	
	/******************************************************************************************** 
	 * enable()
   @see
   _com.ibm.ivb.jface.Action#enable()
	******************************************************************************************** */
	public void enable() {
		// The tool must implement ITransfer; otherwise this cast throws ClassCastException.
		ITransfer transfer = (ITransfer) getTool();
		com.ibm.ivm.tools.model.ElementVector nodes = transfer.getSelection();
		// See if there is a selection:
		if (nodes.getLength() > 0) {
			// Only the first selected element is considered, even when several are selected.
			Element cur = nodes.item(0);
			// element must have a parent
			Element parent = (Element)cur.getParentNode();
			// Duplication needs a parent to paste under and a reference element. Any other
			// selection disables the action.
			if(parent != null 
				&& ToolsModelUtil.isReference(cur)
				) {
				// and parent must be insertable
				if (m_model.isInsertable(parent, cur.getTagName())){
					this.setEnabled(true);			
				} else {
					this.setEnabled(false);			
				}
			} else {
				this.setEnabled(false);			
			}
			// but no stale node
			if (ToolsModelUtil.isReference(cur) && m_model.isReferenceStale(cur)) {	
				// This check runs last and overrides an enabled result, so a stale reference
				// always ends disabled.
				this.setEnabled(false);			
			}
		} else {
			this.setEnabled(false);			
		}
	}

	/******************************************************************************************** 
	 * execute()
	 * @returns boolean
	******************************************************************************************** */
	public boolean execute() {
		boolean success = false;
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		ModelMessages resources = ModelMessages.getInstance();
		try {
			// The modification is started before any check or paste. unexecute later undoes it
			// through undoModification.
			m_model.startModification();
			// The parent and reference conditions from enable are checked again, this time on the
			// element captured by run.
			Element parent = (Element) m_duplicatedItem.getParentNode();
			if (parent != null 
				&& ToolsModelUtil.isReference(m_duplicatedItem)) {
				// For example, if the display name is Order and the pattern is "Duplicate {0}",
				// the undo label becomes "Duplicate Order".
				m_undoActionName = 
					m_seed.format(new Object[]{
						m_model.getElementDisplayName(m_duplicatedItem)});
				doDuplicate(parent);
				success = true;
			} else {
				// Failure is reported with message C3ML0069 and execute returns false. The
				// modification started above stays open and is not undone here.
				app.displayError(null, resources.getString("C3ML0069"), false);
			}
		} catch (ToolsModelException tme) {
			app.displayError(null, tme);
		} catch (Exception ex) {
			app.displayError(null, ex);
		}
		return success;
	}

	/******************************************************************************************** 
	 * getUndoPresentationName()
   @see
   _com.ibm.ivb.jface.Command#getUndoPresentationName()
	******************************************************************************************** */
	public String getUndoPresentationName() {
		// Null until execute has built a label.
		return m_undoActionName;
	}

	/******************************************************************************************** 
	 * isUndoable()
   @see
   _com.ibm.ivb.jface.Command#isUndoable()
	******************************************************************************************** */
	public boolean isUndoable() {
		// Reports itself as undoable even when execute returned false.
		return true;
	}

	/******************************************************************************************** 
	 * run()
   @see
   _com.ibm.ivb.jface.Action#run()
	******************************************************************************************** */
	public void run() {
		ITransfer transfer = (ITransfer) getTool();
		com.ibm.ivm.tools.model.ElementVector selection = transfer.getSelection();
		if (selection.getLength() > 0) {
			// The element is captured before the superclass run, so execute works on the selection
			// as it was when the action was invoked. With an empty selection, nothing runs.
			m_duplicatedItem = selection.item(0);
			super.run();
		}
	}

	/******************************************************************************************** 
	 * unexecute()
   @see
   _com.ibm.ivb.jface.Command#unexecute()
	******************************************************************************************** */
	public boolean unexecute() {
		boolean success = false;

		try {
			// Rolls back the model modification. The result is true only when no exception was
			// thrown.
			m_model.undoModification();
			success = true;
		} catch (ToolsModelException tme) {
			ToolkitApplication.getToolkitApplication().displayError(null, tme);
		} catch (Exception ex) {
			ToolkitApplication.getToolkitApplication().displayError(null, ex);
		}
		return success;
	}
}
