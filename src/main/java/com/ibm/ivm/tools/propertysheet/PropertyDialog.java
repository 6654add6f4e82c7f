package com.ibm.ivm.tools.propertysheet;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.jface.util.Profile;
import com.ibm.ivm.tools.app.AppSavingEvent;
import com.ibm.ivm.tools.app.C3MLHelpHandler;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.C3MLDialog;
import com.ibm.ivm.tools.common.C3MLUtil;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.model.XMLModelEvent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import org.w3c.dom.Element;

/**
 * Property dialog that follows the selected model item, asks before discarding unapplied edits,
 * and saves its bounds and split divider in the system profile under keys derived from the item
 * type.
 */
public class PropertyDialog extends C3MLDialog
	implements IUIConstants, ActionListener, PropertyChangeListener
{
	private static final String copyright =
		 "Licensed Material - Property of Acme \nAcme MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Acme Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Acme Corp.";




	/** The C3ML model */
	private IBaseModel m_model = null;
	/** The property sheet */
	private PropertySheet m_propertySheet = null;
	/** The model element */
	private Element m_reference = null;
	/** The OK button */
	private JButton m_okButton = null;
	/** The apply button */
	private	JButton m_updateButton = null;
	/** The cancel button */
	private JButton m_cancelButton = null;
	/** The help button */
	private JButton m_helpButton = null;
	/** Whether updating is in progress */
	private boolean m_updating = false;
	/** Whether the entity in the property panel is valid or not */
	private boolean m_entityValid = true;


	/** name displayed in dialog title */	
	private String m_itemName = "";

	
	/**
	 * Holds an item selected while switching was refused; dismiss switches to it once the dialog
	 * closes.
	 */
	private Element    m_referenceNotSwitchedTo = null;
	private boolean  m_noSwitch = false;  
	//indicates whether attempts to change the current picked item should be undertaken
	
	/** application extended from com.ibm.ivb.jface.Application */
	protected Application app = null;
	protected Object [] data = null;
	

	/** The system profile used to store user preferences. */
	private Profile m_sysprop = null;
	/** Position of the dialog. */
	private Rectangle m_pos = null;

	/** Whether properties are editable or not */
	private boolean m_editable = true;

	public PropertyDialog() {
		super(ToolkitApplication.getToolkitApplication().getFrame());
		
		ToolkitApplication.getToolkitApplication();

		app = Application.getApplication();

		// Three slots, filled nowhere in this class.
		data = new Object [3];

		this.getContentPane().setLayout(new BorderLayout());



		Container panelButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 5));


		m_okButton = createButtonWithMnemonic("c3ml.prop.OK");
		m_okButton.addActionListener(this);
		m_cancelButton = createButtonWithMnemonic("c3ml.prop.CANCEL");
		m_cancelButton.addActionListener(this);
		m_updateButton = createButtonWithMnemonic("c3ml.prop.APPLY");
		m_updateButton.addActionListener(this);
		m_helpButton = createButtonWithMnemonic("c3ml.dlg.HelpButton");
		m_helpButton.addActionListener(this);

		panelButtons.add(m_okButton);
		panelButtons.add(m_cancelButton);
		panelButtons.add(m_updateButton);
		panelButtons.add(m_helpButton);

		getRootPane().setDefaultButton(m_okButton);


		this.getContentPane().add(panelButtons, BorderLayout.SOUTH);


		// Closing the window goes through dismiss(true, false) so pending edits are confirmed
		// before the window hides.
		this.setDefaultCloseOperation(
			JDialog.DO_NOTHING_ON_CLOSE);

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				dismiss(true, false);
			}
		});


		addComponentListener(new ComponentAdapter()
		{
			public void componentMoved(ComponentEvent e)
			{
				storePosition();
			}			
			
			public void componentResized(ComponentEvent e)
			{
				storePosition();
			}
		});

		pack();

		setLocationRelativeTo(this.getParent());

		// default behavior
		setVisible(false);

		m_updating = false;

	}




	/**
	 * Handles the dialog buttons.
	 *
	 * @param ae	the action event
	 */
	public void actionPerformed(ActionEvent ae) {
		JButton buttonPressed = (JButton)ae.getSource();
		if (buttonPressed.equals(m_okButton))
		{
			boolean close = true;
			// apply updates before closing
			if (m_propertySheet.isUpdateRequired() && m_propertySheet != null)
			{
				// m_updating stops promptToSave from asking again while the update runs and its
				// model events come back.
				m_updating = true;
				UpdatePropertyAction action = new UpdatePropertyAction(m_model, m_propertySheet, m_itemName);
				close = action.run();
				m_updating = false;
			}
			if (close)
				dismiss(false);
		}
		else if (buttonPressed.equals(m_updateButton))
		{
			if (m_propertySheet != null)
			{
				m_updating = true;
				UpdatePropertyAction action = new UpdatePropertyAction(m_model, m_propertySheet, m_itemName);
				action.run();
				m_updating = false;
			}
		}
		else if (buttonPressed.equals(m_cancelButton))
		{
			cancelPressed();
		}
		else if
			(buttonPressed.equals(m_helpButton))
		{
			displayHelp();
		}
	}


	protected void cancelPressed ()
	{
		dismiss(true, false);
	}
	/**
	 * Dismiss the dialog after querying user as to whether to save changes.
	 *
	 * @param prompt	whether to prompt the user or not
	 */
	public void dismiss(boolean prompt)
	{
		dismiss(prompt, true);
	}

	/**
	 * Dismiss the dialog after querying user as to whether to save changes.
	 *
	 * @param prompt	whether to prompt the user or not
	 * @param save  whether the prompt offers to save the changes
	 */
	public void dismiss(boolean prompt, boolean save)
	{
		boolean close = false;

		if(!prompt)
			close = true;
		else {
			if(m_propertySheet != null && m_propertySheet.isUpdateRequired()) {
				ToolkitApplication ta = ToolkitApplication.getToolkitApplication();
				Application app  = ta.getApplication();

				String title=app.getString("c3ml.dlg.WarningTitle");
				int result = JOptionPane.CANCEL_OPTION;

				if(save) {
					MessageFormat mf = new MessageFormat(app.getString("c3ml.prop.SAVE_CHANGES"));
					String buttonText = mf.format(new String[] { m_itemName });
					Object[] buttons = new String[] {app.getString("c3ml.dlg.YesButton"),
					                                 app.getString("c3ml.dlg.NoButton"),
					                                 app.getString("c3ml.dlg.CancelButton")};
					result = JOptionPane.showOptionDialog(this,
					                                      buttonText, title,
					                                      JOptionPane.YES_NO_CANCEL_OPTION,
					                                      JOptionPane.WARNING_MESSAGE, null,
					                                      buttons, buttons[0]);
				}
				else {
					MessageFormat mf = new MessageFormat(app.getString("c3ml.prop.LOSING_CHANGES"));
					String buttonText = mf.format(new String[] { m_itemName });
					Object[] buttons = new String[] {app.getString("c3ml.dlg.OkButton"),
					                                 app.getString("c3ml.dlg.CancelButton")};
					result = JOptionPane.showOptionDialog(this,
					                                      buttonText, title,
					                                      JOptionPane.OK_CANCEL_OPTION,
					                                      JOptionPane.WARNING_MESSAGE, null,
					                                      buttons, buttons[1]);
				}

				if(result == JOptionPane.YES_OPTION) {
					if(save) {
						// apply updates before closing
						m_updating = true;
						UpdatePropertyAction action = new UpdatePropertyAction(m_model, m_propertySheet, m_itemName);
						close = action.run();
						m_updating = false;
					}
					else
						close = true;				
				}
				else if(result == JOptionPane.NO_OPTION) {
					// NO_OPTION is the second button, so in the two-button form it is Cancel and
					// must not close.
					if(save)
						close = true;
				}
			}
			else
				close = true;
		}
		
		// Closing drops the sheet, so the next show rebuilds it; a deferred selection is applied
		// after the dialog is hidden.
		if(close) {
			if(m_propertySheet != null)
				getContentPane().remove(m_propertySheet);
			m_propertySheet = null;
			setVisible(false);
			m_noSwitch = false;
			
			if(m_referenceNotSwitchedTo != null) {
				updateReference(m_model, m_referenceNotSwitchedTo);
				m_referenceNotSwitchedTo = null;
			}
		}
	}

	/**
	 * Displays help for this item
	 */
	public void displayHelp()
	{
		ToolkitApplication ta = ToolkitApplication.getToolkitApplication();
		try
		{
			C3MLHelpHandler handler = (C3MLHelpHandler)Application.getApplication().getHelpHandler();
			if(m_reference != null)
			{
				Element element;
				if (ToolsModelUtil.isReference(m_reference))
					{
						element = m_model.resolveReference(m_reference);
					}
				else
					{
						element = m_reference;
					}
				
				if(m_model.isNode(element))
				{
					handler.displayNodeHelp(element, m_model);
				}
				
				else if(m_model.isNodeType(element))
				{
					handler.displayNodeTypeHelp(element, m_model);
				}
				else
				{
					handler.displayHelp(element);
				}
					
			}
		}
		catch(ToolsModelException ex)
		{
			ta.displayError(null, ex);
		}
		catch(Exception ex)
		{
			ta.displayError(null, ex);
		}

	}
	/**
	 * Return the system profile, creating it if necessary.
	 *
	 * @return the system profile
	 */
	private Profile getSystemProfile()
	{
		if (m_sysprop == null)
			m_sysprop = ToolkitApplication.getToolkitApplication().getApplication().getSystemProfile();

		return m_sysprop;
	}
	/**
	 * Handle app saving event.
	 *
	 * @param e	the app saving event
	 */
	public void handleEvent(AppSavingEvent e)
	{
		LinkEvent le = e;
		if (le.getItem() != m_model)
			return;

		this.promptToSave();
	}

	/**
	 * Handle node selection event.
	 *
	 * @param e	the node selection event
	 */
	public void handleEvent(XMLNodeEvent e)
	{
		ToolkitApplication ta = ToolkitApplication.getToolkitApplication();
		Tool t = (Tool)e.getSource();
		IBaseModel newModel = (IBaseModel)((AbstractApplicationModel)t.getDefaultModel()).getModel(t);
		Element newItem = (Element)e.getItem();
		
		if(m_noSwitch == false) {
			m_entityValid = isCurrentEntityValid();
	
			// prompt to save, if necessary
			promptToSave();
		
			// promptToSave can set m_noSwitch through switchAndSave, so the flag is checked again
			// after prompting.
			if(m_noSwitch == false) {
				updateReference(newModel, newItem);	
		
				// update panel, if dialog is on display
				if (isShowing())
					updatePanel();
			}
			else
				m_referenceNotSwitchedTo = newItem;
		}
		else
			m_referenceNotSwitchedTo = newItem;
	}

	/**
	 * Handle model change event.
	 *
	 * @param e	the model change event
	 */
	public void handleEvent(XMLModelEvent e) {
		ToolkitApplication ta = ToolkitApplication.getToolkitApplication();
		IBaseModel newModel = (IBaseModel)e.getSource();
		
		// remove link
		if (e.getEventType() == XMLModelEvent.NODE_DELETED && m_reference == e.getItem())
		{
			m_entityValid = false;
			dismiss(false);
		}
		// change link
		else if (e.getEventType() == XMLModelEvent.NODE_REPLACED && m_reference == ((Object[])e.getItem())[0])
		{
			Element newItem = (Element)((Object[])e.getItem())[1];

			// Identity of old and new means the change is in place, so the entity is marked
			// invalid and the prompt to save is skipped.
			if (m_reference == newItem)
			{
				m_entityValid = false;
			}
			
			// update the current reference
			updateReference(newModel, newItem);	

			// update displayed item if necessary
			if (isShowing())
				// get the propery sheet panel corresponding to the new entity and display it
				updatePanel();
		}
		else if (e.getEventType() == XMLModelEvent.MODEL_REPLACED)
		{
			dismiss(false);
		}
	}

	/**
	 * Returns whether the current node is a valid entity.
	 *
	 * @return whether the current node is a valid entity.
	 */
	 private boolean isCurrentEntityValid()
	 {
		boolean isCurrentEntityValid = true;
		if(m_reference == null) {
			isCurrentEntityValid = false;
		}
		else if (m_reference.getParentNode() == null)
			isCurrentEntityValid = false;
		else if (ToolsModelUtil.isReference(m_reference)) {
			if (m_model.isReferenceStale(m_reference))
				isCurrentEntityValid = false;
		}
		else
			isCurrentEntityValid = true;

		return isCurrentEntityValid;
	}
	
	public boolean isEditable() {
		return m_editable;
	}

	/**
	 * Prompt the user to save changes.
	 * 
	 */	
	private void promptToSave() {
		
		boolean savePropertyChanges = false;
		
		// only prompt if the current reference is valid, no update is in progress
		// and there are pending changes
		if (m_entityValid && !m_updating && m_propertySheet != null && m_propertySheet.isUpdateRequired()) {
			if(!m_updateButton.isEnabled()) {
				switchAndSave();
			}
			else {
				ToolkitApplication ta = ToolkitApplication.getToolkitApplication();
				Application app  = ta.getApplication();

				MessageFormat mf = new MessageFormat(app.getString("c3ml.prop.SAVE_CHANGES"));
				String buttonText = mf.format(new String[] { m_itemName });
				String title=app.getString("c3ml.dlg.WarningTitle");
				Object[] buttons = new String[] {app.getString("c3ml.dlg.YesButton"),
																				 app.getString("c3ml.dlg.NoButton")};

				int result = JOptionPane.showOptionDialog(this,
																									buttonText, title,
																									JOptionPane.YES_NO_OPTION,
																									JOptionPane.WARNING_MESSAGE, null,
																									buttons, buttons[0]);

				if(result == JOptionPane.YES_OPTION)
					savePropertyChanges = true;

				if(savePropertyChanges) 	{
					// apply updates
					m_updating = true;
					UpdatePropertyAction action = new UpdatePropertyAction(m_model, m_propertySheet, m_itemName);
					boolean result2 = action.run();
					m_updating = false;
					if(result2)		// if the updates were successful
						// reset the property sheet state
						m_propertySheet.setUpdateRequired(false);
				}
				else
					m_propertySheet.setUpdateRequired(false);
			}
		}
	}

	/**
	 * Updates the buttons when the property sheet state changes and stores
	 * the divider location when it moves.
	 *
	 * @param pce	a PropertyChangeEvent
	 */
	public void propertyChange(PropertyChangeEvent pce)
	{

		// Buttons follow the sheet: Apply and OK work only when it is finished and enabled, and
		// Cancel becomes the default otherwise. Any state change clears m_noSwitch.
		if (pce.getPropertyName().equals("stateChanged"))	
		{	
			// when finished, then make sure that all editors are ok.
			if (m_propertySheet == null || !m_propertySheet.isFinished())
			{
				if(m_propertySheet != null) {
					// Disable buttons if the property sheet is not finished.
					m_updateButton.setEnabled(false);
					m_okButton.setEnabled(false);
					getRootPane().setDefaultButton(m_cancelButton);
				}
			}
			else if (m_propertySheet.isEnabled())
			{
				m_updateButton.setEnabled(true);
				m_okButton.setEnabled(true);
				getRootPane().setDefaultButton(m_okButton);
			}
			else if (!m_propertySheet.isEnabled())
			{
			// - Disable buttons because property editors are not ok.
				m_updateButton.setEnabled(false);
				m_okButton.setEnabled(false);
				getRootPane().setDefaultButton(m_cancelButton);
			}

			m_noSwitch = false;
		}
		else if ("lastDividerLocation".equals(pce.getPropertyName()))
		{
			try
			{
				this.getSystemProfile().setValue(
					new StringBuffer("FrameDivider.").append(this.type()).toString(),
					((JSplitPane)pce.getSource()).getDividerLocation());
			}
			catch (Exception e) //eat exception
			{ }
		}
	}
	/**
	 * Sets the divider locations of all split panes in the component tree.
	 *
	 * @param component	the component to check
	 */
	private void setDividerLocations(Component component)
	{
		//a vertical split uses the saved divider location, or 60% if none
		//was saved; any other split is divided in the middle.
		if (component instanceof JSplitPane)
		{
			JSplitPane splitPane = (JSplitPane)component;
			if (splitPane.getOrientation() == JSplitPane.VERTICAL_SPLIT)
			{
				Component topcomp = splitPane.getTopComponent();
				int divLoc = this.getSystemProfile().getInt(
					new StringBuffer("FrameDivider.").append(this.type()).toString());
				try
				{
					// Profile value 0 means nothing was saved, so the top pane gets 60% of the
					// height.
					if (divLoc == 0)
						splitPane.setDividerLocation(0.60);
					else
						splitPane.setDividerLocation(divLoc);
				}
				catch (IllegalArgumentException iae)
				{
					// eat the divider exception
				}
	
			}
			else splitPane.setDividerLocation(0.50);
		}

		if (component instanceof Container)
		{
			Container container = (Container)component;
			Component [] comps = container.getComponents();
			// Recurses through the whole tree, so nested split panes are handled too.
			for ( int i = 0; i < container.getComponentCount(); i++ )
			{
				Component comp = comps[i];
				if (comp == null)
					continue;
				setDividerLocations(comp);
			}
		}
	}


	public void setEditable(boolean editable) {
		m_editable = editable;
	}

	/**
	 * Show the dialog iff the IBaseModel is the open model.
	 *
	 * @param m	the open model
	 */
	public void show(IBaseModel m)
	{
		if (m_model != m)
		{
			return;
		}

		if (!this.isShowing())
			updatePanel();

		super.show();
	}
	final void storePosition()
	{
		Rectangle pos = this.getBounds();
		if (m_pos == null || !m_pos.equals(pos))
		{
			String prof = type();
			// An empty type would produce the bare key "FrameProp.", so nothing is stored then.
			if(!"".equals(prof))
			{
				this.getSystemProfile().setValue(
				new StringBuffer("FrameProp.").append(prof).toString(),
				pos);

				m_pos = pos;
			}
		}
	}

	/**
	 * Only asks when changes are pending; answering No, or closing the prompt, sets m_noSwitch so
	 * the selection stays on the current item.
	 */
	public void switchAndSave() {
		int result = JOptionPane.YES_OPTION; 	// whether to switch to the other item
		int default_option = JOptionPane.NO_OPTION;
		
		if(m_propertySheet != null && m_propertySheet.isUpdateRequired()) {
			ToolkitApplication ta = ToolkitApplication.getToolkitApplication();
			Application app  = ta.getApplication();

			String title=app.getString("c3ml.dlg.WarningTitle");

			MessageFormat mf = new MessageFormat(app.getString("c3ml.prop.LOSING_CHANGES"));
			String buttonText = mf.format(new String[] { m_itemName });
			Object[] buttons = new String[] {app.getString("c3ml.dlg.YesButton"),
																			 app.getString("c3ml.dlg.NoButton")};

			result = JOptionPane.showOptionDialog(this,
																								buttonText, title,
																								JOptionPane.YES_NO_OPTION,
																								JOptionPane.WARNING_MESSAGE, null,
																								buttons, buttons[default_option]);
		}
		
		boolean switchToOtherItem = (result == JOptionPane.YES_OPTION)? true: false;
		
		if(switchToOtherItem == false)
			m_noSwitch = true;		
	}
	
	/**
	 * Profile key suffix: the node name for associations, otherwise the "type" attribute, else the
	 * type's label without spaces, else the node name; "" if all of these fail.
	 */
	private String type()
	{
		Element e = null;
		try
		{
			e = m_model.getType(m_reference);
		}
		catch (Exception ex) {}

		String type = null;
		try
		{
			if(e != null)
			{
				if(m_model.isAssociation(m_reference)) {
					type = m_reference.getNodeName();
				}
				else {
					try {
						type = m_reference.getAttribute("type");
					} catch(Exception ex1) {}
					if (type == null || type.equals("") ) {
						try {
							type = C3MLUtil.removeSpaces(e.getAttribute("xmi.label"));
						} catch(Exception ex1) {}
					}
				}
			}
			if (type == null || type.equals("") )
			{
				type = m_reference.getNodeName();
			}
		}
		catch (Exception xe)
		{
			//eat it
		}

		return (type == null) ? "" : type;

	}


	/**
	 * Update display of property panel.
	 */
	private void updatePanel()
	{
		// check if property sheet is the same
		PropertySheet sheet = null;
		if(m_reference != null)
			sheet = new PropertySheet(m_reference, m_model);

		// A new sheet is always built when there is a reference, so this returns only when both
		// are null.
		if(m_propertySheet == sheet)
			return;
		
		// Close the dialog if the base node (presumably stale) is deleted.
		if (sheet == null)
			dismiss(false);
		
		// update title
		setTitle(m_model.getElementDisplayName(m_reference));
		// update panel for the new node

		getContentPane().setVisible(false);
		// Saved bounds and default sizing are applied only when no sheet was shown before;
		// replacing a sheet keeps the current size.
		boolean fTopDialog = true;
		if(m_propertySheet != null) {
			getContentPane().remove(m_propertySheet);
			m_propertySheet.removePropertyChangeListener(this);
			fTopDialog = false;
		}
		m_propertySheet = sheet;

		if(m_editable)
		{
			// Whenever a property sheet is created make sure the apply button is disabled.
			m_updateButton.setEnabled(false);
	
			// OK is only enabled when the property sheet is finished and enabled.
			m_okButton.setEnabled(m_propertySheet.isFinished());
			if (!m_propertySheet.isEnabled())
			{
				m_okButton.setEnabled(false);
			}
		}
		else {
			m_updateButton.setEnabled(false);
			m_okButton.setEnabled(false);

			m_cancelButton.setEnabled(true);
			m_propertySheet.disablePropertySheet(m_editable);
		}

		getContentPane().add(m_propertySheet);
		m_propertySheet.addPropertyChangeListener(this);

		m_entityValid = true;
		getContentPane().setVisible(true);

		if(fTopDialog) {
			Rectangle bounds = null;
			try
			{
				bounds = ToolkitApplication.getToolkitApplication().getApplication().getSystemProfile()
				.getRectangle("FrameProp." + this.type());
			}
			catch(Exception exc)
			{
			}
	
			// With no saved size, the default is at least the minimum plus one line of text, and
			// at least 2/5 of the screen: a 1920x1080 screen gives 768x432.
			if(bounds != null && (bounds.width != 0 || bounds.height != 0)) {
				this.setBounds(bounds);
				
				// The layout must be validated before the divider locations are set, so the split
				// panes have their real sizes when the positions are applied.
				validate();
				setDividerLocations(this);
				validate();
				repaint();
			}
			else {
				Dimension size = getMinimumSize();
	
				FontMetrics fm = this.getFontMetrics(this.getFont());
				size.height += fm.getHeight();
	
				Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
				Dimension propdim = new Dimension((dim.width/5)*2, (dim.height/5)*2);
				if (propdim.width > size.width)
					size.width = propdim.width;
				if (propdim.height > size.height)
					size.height = propdim.height;
	
				this.setSize(size);

				validate();
				setDividerLocations(this);
				validate();

				repaint();

				if(!this.isShowing())
					this.setLocationRelativeTo(this.getParent());			
			}
		}
		else {
			getContentPane().validate();
			setDividerLocations(this);
			validate();
			getContentPane().repaint();
		}
	}
	/**
	 * Update the underlying model/node reference.
	 *
	 * @param m	the underlying model
	 * @param node	the model node reference
	 */
	private void updateReference(IBaseModel m, Element node)
	{
		if (node != null)
		{
			m_reference = node;
			m_model = m;
			m_itemName = m_model.getElementDisplayName(m_reference);
		}
	}
}
