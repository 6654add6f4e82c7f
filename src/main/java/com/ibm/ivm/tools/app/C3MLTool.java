package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.MenuContribution;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.jface.ToolBarContribution;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.w3c.dom.Element;

/**
 * A base class for all the tools that will be exploited by the IVM Toolkit.
 */
public class C3MLTool extends Tool implements ITransfer {

	/**
	 * The copyright and license statement.
	 */
	private final static String copyright = "Licensed Material - Property of Example Corp \nExample Corp MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The reference to the menu contribution for this tool.
	 */
	protected C3MLMenuContribution m_MenuContribution = null;

	/**
	 * The reference to the toolbar contribution for this tool.
	 */
	protected C3MLToolBarContribution m_ToolBarContribution = null;

	/**
	 * Creates the proper menu data for the tool. Subclasses should override
	 * this method in order to deliver their appropriate menus.
	 * @return a <code>C3MLMenuContribution</code> which will be used to
	 * construct the menus for the tool.
	 */
	public C3MLMenuContribution createMenuContribution() {
		// Called from getMenuContribution every time, so each request builds a new contribution.
		return new C3MLMenuContribution(this);
	}

	/**
	 * Creates the proper toolbar data for the tool. Subclasses should override
	 * this method in order to deliver their appropriate toolbars.
	 * @return a <code>C3MLToolBarContribution</code> which will be used to
	 * construct the toolbar for the tool.
	 */
	public C3MLToolBarContribution createToolBarContribution() {
		return new C3MLToolBarContribution(this);
	}

	/**
	 * This method can be overridden to modify the visibility of the tool's
	 * buttons (view, title, link).
	 */
	protected void customize() {
		// turn off irrelevant buttons
		setLinkButtonVisible(false);
		// Link button visibility is set on the line above; title and view buttons are hidden here,
		// so subclasses override this to show any of them.
		setTitleButtonVisible(false);
		setViewButtonVisible(false);
	}

	/**
	 * Disables the actions that this tool has contributed to the menu.
	 * This tool sets the enable to <code>false</code> in every action associated
	 * with the menu. This method should be run whenever an action
	 * that enables a menu item has occurred. Extending tools should override
	 * only if extra care needs to be taken.
	 */
	public void disableActions() {
		// The null checks cover focus changes that arrive before the contributions have been
		// requested.
		if(m_MenuContribution != null) m_MenuContribution.disableActions();
		if(m_ToolBarContribution != null) m_ToolBarContribution.disableActions();
	}

	/**
	 * Displays the help for the current selection.
	 * <p>
	 * This tool invokes the application's help handler with the tool name,
	 * such that the handler will display the appropriate help.
	 */
	public void displayHelp() {
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		// The cast assumes the application's help handler is a C3MLHelpHandler; any other handler
		// type throws a ClassCastException here, outside the try.
		C3MLHelpHandler helpHandler = (C3MLHelpHandler) getApplication().getHelpHandler();
		try {
			helpHandler.displayHelp(getName());
		} catch (ToolsModelException tme) {
			app.displayError(null, tme);
		} catch (Exception e) {
			app.displayError(null,e);
		}
	}

	/**
	 * Enables the actions which are contributed by this tool.
	 * Actions are restricted as sets of appropriate tools. This operation enables
	 * the actions. Extending tools should override only if extra care needs to be taken.
	 */
	public void enableActions() {
		if(m_MenuContribution != null) m_MenuContribution.enableActions();
		if(m_ToolBarContribution != null) m_ToolBarContribution.enableActions();
	}

	/**
	 * Enables or disables the actions contributed by this tool.
	 */
	public void enableActions(boolean flag) {
		if (flag) enableActions(); else disableActions();
	}

	/**
	 * Obtains the selection and broadcasts it
	 * to interested tools. Also enables the menus for this tool. Subclasses
	 * should extend this function for special handling of menus.
	 */
	public void focusGained() {
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		Frame frame = app.getFrame();
		try {
			ElementVector sel = getSelection();
			//
			// Make the view up-to-date by broadcasting our selection to
			// all entities subscribed to us. The broadcast is posted for
			// later rather than fired from within this call.
			//
			SwingUtilities.invokeLater(new RunnableFireLinkEvent(this, sel));
			// Actions are enabled at once, before the posted broadcast runs.
			enableActions();
		} catch (com.ibm.ivm.tools.model.ToolsModelException te) {
			app.displayError(frame, te);
		} catch (Exception e) {
			app.displayError(frame, e);
		}
	}

	/**
	 * Can update state when the tool indicates a loss of focus.
	 * This tool disables all of the menu contributions and returns.
	 */
	public void focusLost() {
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		Frame frame = app.getFrame();
		try {
			disableActions();
		} catch (com.ibm.ivm.tools.model.ToolsModelException te) {
			app.displayError(frame, te);
		} catch (Exception e) {
			app.displayError(frame,e);
		}
	}

	/**
	 * Obtains the menu support for the tool.
	 * @see com.ibm.ivb.jface.MenuContribution
	 * @return the menu contribution for the tool.
	 */
	public MenuContribution getMenuContribution() {
		// Each call replaces the stored contribution, so enableActions and disableActions only
		// reach the most recently created one.
		m_MenuContribution = createMenuContribution();
		return m_MenuContribution;
	}

	/**
	 * Procures a LinkEvent for the specified node.
	 * Default implementation returns XML broadcasting. Refer to
	 * the base class for more information.
	 * @param element the element.
	 * @return a new XML LinkEvent.
	 */
	public LinkEvent getSelectedEvent(Element element) {
		// Assumes the default model is an AbstractApplicationModel that returns an IBaseModel for
		// this tool; otherwise the casts throw.
		IBaseModel dm = (IBaseModel) ((AbstractApplicationModel)getDefaultModel()).getModel(this);
		return new XMLNodeEvent(this, 1, dm.getElementDisplayName(element), element);
	}

	/**
	 * Retrieves the set of selected elements. This function simply returns an
	 * empty <code>ElementVector</code> which subclasses can override.
	 * @return a vector of selected elements.
	 */
	public ElementVector getSelection() {
		// The empty default means focusGained broadcasts an empty selection unless a subclass
		// overrides this.
		return new ElementVector();
	}

	/**
	 * Obtains the toolbar contribution.
	 * @return the <code>ToolBarContribution</code> for the tool.
	 */
	public ToolBarContribution getToolBarContribution() {
		// A new contribution replaces the previous one on every call, as with the menu
		// contribution.
		m_ToolBarContribution = createToolBarContribution();
		return m_ToolBarContribution;
	}
}
