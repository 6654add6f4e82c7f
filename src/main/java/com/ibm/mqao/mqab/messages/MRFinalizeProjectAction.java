package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLSignificantMenuAction;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.model.WebDAVInformationException;
import com.ibm.mqao.mqab.model.IDevelopmentModel;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

import org.w3c.dom.Element;

/**
 * Action class that finalizes the selected Messages project.
 * @see com.ibm.mqao.mqab.model.IDevelopmentModel#finalizeMessageProject
 */

public class MRFinalizeProjectAction 
			extends C3MLSignificantMenuAction
			implements IUIConstants, MRConstants {

	private Tool m_tool = null;
	private IDevelopmentModel m_model = null;
	private ToolkitApplication m_toolkit = null;
	protected boolean m_withPrompt;
	protected Element m_finalizeTarget;

	/**
	 * The tool's default model must be an AbstractApplicationModel whose model for this tool is an
	 * IDevelopmentModel, or these casts throw ClassCastException when the action is built.
	 */
	public MRFinalizeProjectAction(Tool tool) {
		super(tool);

		m_tool = tool;
		m_toolkit = ToolkitApplication.getToolkitApplication();
		m_model = (IDevelopmentModel)((AbstractApplicationModel)m_tool.getDefaultModel()).getModel(m_tool);
		// Prompting is on by default; a subclass can turn it off through this field or by
		// overriding prompt().
		m_withPrompt = true;
	}

	/**
	* <code>enabled</code> determines if this Action is enabled
	*/
	public void enable() {
	  	ITransfer trans = (ITransfer)getTool();
	  	ElementVector selection = trans.getSelection();
	  	Element selected;

		// Starts disabled so that an empty selection, a stale reference or a failed check leaves
		// the action off.
		setEnabled(false);
	
		if (selection.getLength()>0) {
			for (int i=0; i<selection.getLength(); i++) {
				// Every pass reads item(0), so only the first selected element decides the state,
				// however many are selected.
				selected = selection.item(0);
				// A stale reference cannot be finalized
				if (ToolsModelUtil.isReference(selected)) {
					if (m_model.isReferenceStale(selected)) {
						setEnabled(false);
						return;
					}
				} 	
				// Any element that cannot be finalized stops the loop and leaves the action
				// disabled.
				if( MRModelUtil.canFinalize(m_model, selected) ) {
					setEnabled(true);
				} else {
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
		Application application = null;

	   	Window parent = m_toolkit.getFrame();
        parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); //Start the wait cursor
	   	 
		try {
			// m_finalizeTarget is set only by run(), so run() must come before execute(); a direct
			// call would pass null.
			m_model.finalizeMessageProject(m_finalizeTarget);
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

	   	// Reset again after the catch blocks because the success path leaves the wait cursor on;
	   	// the extra resets in each catch are harmless.
	   	parent.setCursor(Cursor.getDefaultCursor()); 
		return done;
	}

	/**
	 * Get the text to be displayed when the user is asked if they want to finalize the project.
	 * @param String containing the name of the project being finalized
	 * @return String the text
	 */
	protected String getPromptText(String name) {
	  	ToolkitApplication application = ToolkitApplication.getToolkitApplication();
	  	Application app = application.getApplication();

		String format = app.getString("Messages.msg.PromptToFinalize");
		MessageFormat mf = new MessageFormat(format);
		// The project name fills placeholder {0} of the resource string.
		return mf.format(new Object[] { name });
	}

	/** 
	 * Whether to prompt the user for permission to run the action.
	 * Subclasses can override to change the default behaviour.
	 * @return boolean
	 */
	protected boolean prompt() {
		return m_withPrompt;
	}

	/** 
	 * Run the action, first verifying that this is ok with the user.
 	 * @see execute()
	 */  
	public void run() {
		ITransfer transfer = (ITransfer)getTool();
		ElementVector selection = transfer.getSelection();

	
		if (selection.getLength()>0) {
			// Only the first selected element is finalized, matching what enable() checks.
			m_finalizeTarget  = selection.item(0);
			String name = m_model.getElementDisplayName(m_finalizeTarget);
		  	ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();

			boolean doIt = false;
			if (prompt()) {
				Frame f = toolkit.getFrame();
				Application app = toolkit.getApplication();
	
				String prompt = getPromptText(name);
				Object[] options = { app.getString("c3ml.dlg.YesButton"), app.getString("c3ml.dlg.NoButton") };
				// The No button is the default, so pressing Enter declines.
				int answer = JOptionPane.showOptionDialog(f, prompt, toolkit.getTitle(), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);
	
				// OK_OPTION and YES_OPTION are both 0, so this matches the first option, the Yes
				// button; closing the dialog returns -1 and cancels.
				if (answer == JOptionPane.OK_OPTION) {
					doIt = true;
				}
			} else {
				doIt = true;
			}

			if (doIt) {
				// super.run() is assumed to lead to execute(), and is reached only after consent
				// or when prompting is off.
				super.run();
			}
		}
	}
}
