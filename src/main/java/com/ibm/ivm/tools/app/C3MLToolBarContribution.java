package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.jface.ToolBarButtonData;
import com.ibm.ivb.jface.ToolBarContribution;

import java.util.Vector;

/**
 * The toolbar contribution of a tool, built from the file, edit, selected
 * and view toolbar data.
 * @see C3MLEditToolbarData
 */

public class C3MLToolBarContribution extends ToolBarContribution {

    /**
     * The copyright and license statement.
     */
    private final static String copyright = "Licensed Material - Property of Example Corp \nExample Corp MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * A reference to the container tool for contributions.
     */
    protected Tool m_Tool = null;

    /**
     * A vector of toolbars for the tool.
     */
    protected Vector m_Toolbars = new Vector();

    /**
     * The constructor.
     * @param tool the tool context for the contribution.
     */
    public C3MLToolBarContribution(Tool tool) {
	super(tool);
	m_Tool = tool;
	// Called from the constructor, so overridden create methods run before subclass fields are
	// initialised.
	populateMenu();
    }

    /**
     * Creates the edit toolbar. This method should be subclassed if any of
     * the default menu items are to be disabled or other action dispositions
     * shall occur.
     * @return the data for the base edit toolbar data.
     */
    public C3MLBaseToolbarData createEditContribution() {
	// The cast is only an upcast; the edit toolbar is the only contribution that exists by
	// default.
	return (C3MLBaseToolbarData) new C3MLEditToolbarData(m_Tool);
    }

    /**
     * Creates the File contribution for the toolbar. Subclasses should
     * override this creation only if the default tool does not provide
     * all of the toolbar data required for proper function.
     * @return a <code>Vector</code> of toolbar buttons.
     */
    public C3MLBaseToolbarData createFileContribution() {
	return null;
    }

    /**
     * Buildup the vector of toolbar buttons for the selected menu. In the
     * default case tools will always return a null value.
     * @return a <code>Vector</code> of the toolbar buttons.
     */
    public C3MLBaseToolbarData createSelectedContribution() {
	return null;
    }

    /**
     * Builds the vector of toolbar items for the view contribution.
     * @return a <code>Vector</code> of toolbar items.
     */
    public C3MLBaseToolbarData createViewContribution() {
	return null;
    }

    /**
     * Disables all the actions of the registered toolbars.
     */
    public void disableActions() {
	// Only the edit and selected toolbars are registered here, so file and view buttons are never
	// disabled through this method.
	for (int i = 0; i < m_Toolbars.size(); i++) {
	    C3MLBaseToolbarData toolbar = (C3MLBaseToolbarData) m_Toolbars.elementAt(i);
	    toolbar.disableActions();
	}
    }

    /**
     * Enables all the actions of the registered toolbars.
     */
    public void enableActions() {
	for (int i = 0; i < m_Toolbars.size(); i++) {
	    C3MLBaseToolbarData menu = (C3MLBaseToolbarData) m_Toolbars.elementAt(i);
	    menu.enableActions();
	}
    }

    /**
     * Populates the toolbar with the buttons of the file, edit, selected and
     * view contributions. The edit and selected contributions are kept so
     * that their actions can be enabled and disabled.
     */
    public void populateMenu() {
	//
	// For the File Contribution run.
	//
	Vector toolbarItems = null;
	// The toolbar data is used as a Vector here; every element must be a ToolBarButtonData or the
	// cast fails.
	toolbarItems = createFileContribution();
	if (toolbarItems != null) {
	    for (int j = 0; j < toolbarItems.size(); j++) {
		this.add((ToolBarButtonData) toolbarItems.elementAt(j));
	    }
	}

	//
	// Edit.
	//
	toolbarItems = createEditContribution();
	if (toolbarItems != null) {
	    for (int j = 0; j < toolbarItems.size(); j++) {
		this.add((ToolBarButtonData) toolbarItems.elementAt(j));
	    }
	    // Registering this toolbar lets enableActions and disableActions reach its buttons.
	    m_Toolbars.addElement(toolbarItems);
	}

	//
	// Selected.
	//
	toolbarItems = createSelectedContribution();
	if (toolbarItems != null) {
	    for (int j = 0; j < toolbarItems.size(); j++) {
		this.add((ToolBarButtonData) toolbarItems.elementAt(j));
	    }
	    m_Toolbars.addElement(toolbarItems);
	}

	//
	// View.
	//
	toolbarItems = createViewContribution();
	// View buttons are added but the toolbar is not registered, so its actions keep their own
	// enabled state.
	if (toolbarItems != null) {
	    for (int j = 0; j < toolbarItems.size(); j++) {
		this.add((ToolBarButtonData) toolbarItems.elementAt(j));
	    }
	}
    }
}
