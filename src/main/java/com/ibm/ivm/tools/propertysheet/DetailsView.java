package com.ibm.ivm.tools.propertysheet;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.AppSavingEvent;
import com.ibm.ivm.tools.app.C3MLMenuContribution;
import com.ibm.ivm.tools.app.C3MLTool;
import com.ibm.ivm.tools.app.C3MLToolBarContribution;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.C3MLUtil;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.model.XMLModelEvent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.EventObject;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Shows the property sheet for the entity chosen elsewhere in the tool, and applies or discards
 * edits before the selection moves on.
 */
public class DetailsView extends C3MLTool implements ActionListener, IUIConstants, PropertyChangeListener {
	private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Message Broker Version 2.0.2 - 5648-C63 \n(C) Copyright Example Vendor Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	
	protected IBaseModel m_model = null;
	protected JPanel m_panel = null;
	protected PropertySheet m_propertySheet = null;
	protected JButton m_updateButton = null;
	protected Element m_reference = null;
	protected boolean m_updating = false;
	protected boolean m_entityValid = true;
	protected String m_itemName = "";
	private static String[] m_eventList = {"com.ibm.ivm.tools.common.XMLNodeEvent"};
	
	/**
	 * When true, the next XMLNodeEvent does not switch the displayed entity; it is cleared again
	 * by that event or by Apply.
	 */
	protected boolean m_noSwitch = false;

/*
 * Details View constructor
 */
public DetailsView() {
	m_panel = new JPanel(new BorderLayout());
	m_updateButton = new JButton();
	m_updateButton.addActionListener(this);
	JPanel subPanel = new JPanel(new BorderLayout());
	subPanel.add(m_updateButton, BorderLayout.CENTER);
	m_panel.add(subPanel, BorderLayout.SOUTH);
}
/*
 * Actions for the Apply button.
 */
public void actionPerformed(ActionEvent e) {
	// Only the update button is registered with this listener, so the cast holds for every event
	// received here.
	if (((JButton)e.getSource()).equals(m_updateButton)) {
		UpdatePropertyAction action = new UpdatePropertyAction(m_model,m_propertySheet, m_itemName);
		action.run();
		// A completed Apply lets the next selection event switch the view again.
		m_noSwitch = false;
	}
}
/*
 * Construct a new property sheet to display the details of the selected entity
 */
protected PropertySheet buildPropertySheet() {
	// With no current element there is nothing to show, and the panel is left empty.
	if (m_reference == null)
		return null;
	else {
		return new PropertySheet(m_reference, m_model);
	}
}

public C3MLMenuContribution createMenuContribution() {
	return new DetailsViewMenuContribution(this);
}

public C3MLToolBarContribution createToolBarContribution() {
	return new DetailsViewToolBarContribution(this);
}

protected Component getFocusComponent() {
	return null;
}

public String[] getLinkEventNames() {
	return m_eventList;
}

public Component getView() {
	return (Component) m_panel;
}

public void handleLinkEvent(AppSavingEvent event) {
	if (((LinkEvent)event).getItem() != m_model)
		return;
	else {
		promptToSave();
		// No switch follows a save, so a failed update must not keep later selections from switching.
		m_noSwitch = false;
		return;
	}
}

/*
 * An XMLNodeEvent has been passed to the Details View.  This
 * means that an entity has been selected.
 * 
 * Unless switching is suppressed (m_noSwitch), the user is first
 * prompted to save changes to the currently displayed property
 * sheet.  The user is not prompted if
 * 		- no changes have been made to the currently
 * 		  displayed property sheet
 * 		- the current selection is invalid
 * Afterwards the property sheet is rebuilt for the selected entity.
 */
public void handleLinkEvent(XMLNodeEvent event) {
	Node refreshedNode = null;
	
	// Events of type 0 carry no selection, so the current sheet is kept.
	if (((LinkEvent)event).getEventType() == 0) {
		return;
	}

	refreshedNode = (Node)((LinkEvent)event).getItem();

	if (!m_noSwitch) {
		// Validity must be worked out before prompting, because promptToSave skips the dialog for
		// an invalid entity.
		m_entityValid = isCurrentEntityValid();
		promptToSave();
	
		/*
		 * Update the panel with the entity just selected, unless saving
		 * requested that the switch be suppressed.
		 */
		if (!m_noSwitch) {
			// The reference and item name are set before the sheet is built, because
			// buildPropertySheet reads m_reference.
			updateReference(refreshedNode);
			updatePanel(buildPropertySheet());
		} else
			m_noSwitch = false;
	}
	
}

/*
 * An XMLModelEvent has been passed to the Details View.  This
 * means that the model has been updated.
 */
public void handleLinkEvent(XMLModelEvent event) {
	Element refreshedNode = null;

	/* Ensure the event is occurring on the same model.	If not then the event
	 * can be safely ignored by the Details View	
	 */
	if (((EventObject)event).getSource() != m_model)
		return;

	/* 
	 * If the current selection has been removed from its parent or 
	 * the current entity has been updated by the model then 
	 * mark the current entity as invalid
	 */
	boolean updateRequired = false;
	// NODE_DELETED whose item is the displayed element marks it invalid; refreshedNode stays null, so
	// the view is emptied.
	if ((((LinkEvent)event).getEventType() == XMLModelEvent.NODE_DELETED) && (((LinkEvent)event).getItem() == m_reference)) {
		m_entityValid = false;
		updateRequired = true;
	} else if ((((LinkEvent)event).getEventType() == XMLModelEvent.NODE_REPLACED) && (((Object[])((LinkEvent)event).getItem())[0] == m_reference)) {
		refreshedNode = (Element)((Object[])((LinkEvent)event).getItem())[1];
		// The entity only counts as invalid if the replacement is the very same object as the
		// displayed one.
		if (m_reference == refreshedNode)
			m_entityValid = false;
		updateRequired = true;
	} else if ((((LinkEvent)event).getEventType() == XMLModelEvent.MODEL_REPLACED)) {
		m_entityValid = false;
		updateRequired = true;
	}
	
	/*
	 * If the model has changed then rebuild the property sheet
	 */
	if (updateRequired) {
		updateReference(refreshedNode);
		updatePanel(buildPropertySheet());
	}
}

/*
 * The current entity is valid if it is still attached to a parent
 * and, when it is a reference, the reference is not stale.
 */
protected boolean isCurrentEntityValid() {
	boolean result = true;
	
	if (m_reference == null)
		result = false;
	else if (m_reference.getParentNode() == null)
		result = false;
	else if (ToolsModelUtil.isReference(m_reference)) {
		if (m_model.isReferenceStale(m_reference))
			result = false;
	} else
		result = true;
	return result;

}


public void parentPageSelected(boolean tabSelect) {
	// On leaving the tab with unsaved edits, the user is asked first and the panel is then
	// emptied.
	if ( (!tabSelect) && (m_propertySheet !=null) && m_propertySheet.isUpdateRequired() ) {
		promptToSave();
		// The panel is emptied anyway, so a failed update must not keep later selections from switching.
		m_noSwitch = false;
		m_reference = null;
		updatePanel(buildPropertySheet());
	}
	
	super.parentPageSelected(tabSelect);
}
	
/*
 * Asks the user whether pending changes should be applied.  Nothing
 * happens if the entity is invalid, an update is in progress, there is
 * no property sheet or no changes have been made.
 */
protected void promptToSave() {
	
	// m_entityValid is checked first, so an element that was removed or went stale never prompts a
	// save.
	if ((!m_entityValid) || (m_updating) || (m_propertySheet == null) || (!m_propertySheet.isUpdateRequired())) {
		return;
	} 
	
	/*
	 * If the apply button is disabled the changes cannot be applied,
	 * so only warn that they will be lost
	 */
	if (!m_updateButton.isEnabled())
		switchAndSave();
	else {
		Application application = ToolkitApplication.getToolkitApplication().getApplication();
		MessageFormat formatter = new MessageFormat(application.getString("c3ml.prop.SAVE_CHANGES")); 

		Object[] formatArgs = {m_itemName};
		String text = formatter.format(formatArgs);

		String dialogTitle = application.getString("c3ml.dlg.WarningTitle");
		String[] tags = {application.getString("c3ml.dlg.YesButton"), 
	                     application.getString("c3ml.dlg.NoButton")};
		// result is 0 for the first tag (Yes); closing the dialog returns -1 and takes the No
		// branch, which discards the edits.
		int result = JOptionPane.showOptionDialog(((Tool)this).getParentFrame(), text, dialogTitle, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, tags, tags[0]);
		
		/*
		 * If Yes is selected, then write out any changes
		 * and set the update required field to false
		 */
		if (result == 0) {
			UpdatePropertyAction action = new UpdatePropertyAction(m_model,m_propertySheet, m_itemName);
			boolean updated = action.run();
			// When the action fails, the sheet stays marked as changed so the user can be asked
			// again.
			if (updated)
				m_propertySheet.setUpdateRequired(false);
			else
				m_noSwitch = true;
		} else {
			m_propertySheet.setUpdateRequired(false);
		}
	}
	return;
}

public void propertyChange(PropertyChangeEvent evt) {
	// The Apply button is enabled only while the current sheet reports itself finished.
	if (evt.getPropertyName().equals("stateChanged")) {
		if ((m_propertySheet != null) && (m_propertySheet.isFinished()))
			m_updateButton.setEnabled(true);
		else
			m_updateButton.setEnabled(false);
	} 
}

public void switchAndSave() {

	if ((m_propertySheet !=null) && (m_propertySheet.isUpdateRequired())) {
		Application application = ToolkitApplication.getToolkitApplication().getApplication();
		String text = null;
		MessageFormat formatter = new MessageFormat(application.getString("c3ml.prop.LOSING_CHANGES")); 
		Object[] formatArgs = {m_itemName};
		text = formatter.format(formatArgs);
		String dialogTitle = application.getString("c3ml.dlg.WarningTitle");
		String[] tags = {application.getString("c3ml.dlg.OkButton")};
		// A single OK tag is passed, so whatever the choice, the changes are only reported as
		// lost.
		JOptionPane.showOptionDialog(((Tool)this).getParentFrame(), text, dialogTitle, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, tags, tags[0]);
	}
	return;
}

public void toolInstalled() {
	customize();
	C3MLUtil.setTextAndMnemonic("c3ml.prop.APPLY", m_updateButton);
	// The model is fetched here and not in the constructor, because it depends on the tool being
	// installed.
	m_model = (IBaseModel) ((AbstractApplicationModel)this.getDefaultModel()).getModel(this);

}

protected void updatePanel(PropertySheet propertySheet) {
	/*
	 * If the new property sheet is the same as the old then do nothing
	 */
	if (m_propertySheet == propertySheet)
		return;

	/*
	 * Turn off visibility while the update is occurring
	 */
	m_panel.setVisible(false);

	if (m_propertySheet != null) {
		m_panel.remove(m_propertySheet);
		// The listener is removed from the old sheet so it no longer toggles the Apply button.
		m_propertySheet.removePropertyChangeListener(this);
	}
	
	m_propertySheet = propertySheet;
	
	// A new sheet starts with Apply disabled until it sends a stateChanged event.
	m_updateButton.setEnabled(false);
	if (propertySheet != null) {
		m_panel.add(m_propertySheet, BorderLayout.CENTER);
		m_propertySheet.addPropertyChangeListener(this);
	}
	
	/*
	 * the newly displayed entity is considered valid
	 */
	m_entityValid  = true;
	
	// Invalidating and then validating lays out the replaced centre component before the panel is
	// shown again.
	m_panel.invalidate();
	m_panel.validate();
	
	/*
	 * Turn visibility on after the update is complete
	 */
	m_panel.setVisible(true);
}

protected void updateReference(Node selectedNode) {
	
	m_reference = (Element)selectedNode;
	// A null node keeps the previous item name, which the prompts then still show.
	if (m_reference != null)
		m_itemName = m_model.getElementDisplayName(m_reference);
}
}
