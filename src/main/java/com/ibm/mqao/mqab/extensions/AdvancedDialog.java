/*
 * A modal dialog that hosts an AdvancedPropertySheet for one model element, with OK, Cancel, Apply
 * and Help buttons. updateReference sets the model and element, and updatePanel builds a fresh
 * sheet for that element, installs it and sizes the window and its split panes. Selection events
 * switch the dialog to another element after offering to save pending edits; m_noSwitch and
 * m_referenceNotSwitchedTo hold a blocked switch that dismiss applies later. Model events close
 * the dialog or rebuild it when its element is deleted or replaced. Edits are written through
 * UpdatePropertyAction with m_updating set around each run, and "stateChanged" and "Exception"
 * events from the sheet enable or disable OK and Apply.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.AppSavingEvent;
import com.ibm.ivm.tools.app.C3MLHelpHandler;
import com.ibm.ivm.tools.app.ToolkitApplication;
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
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.EventObject;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import org.w3c.dom.Element;

/**
* Dialog that shows an advanced property sheet for a model element.
*
* @see com.ibm.mqao.mqab.extensions.AdvancedDialog
*/


public class AdvancedDialog extends JDialog implements MQAOBaseConstants, IUIConstants, ActionListener, PropertyChangeListener
{
	/**
	* Literal string copyright property.
	*/
	private static final String copyright = 
								  "Licensed Material - Property of IBM \n" +
								  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
							   	  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
							   	  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
							   	  "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Set only in updateReference, together with the element; it supplies display names, reference
	 * resolution and help lookups.
	 */
	private IBaseModel m_model = null;
	/**
	 * Passed to every AdvancedPropertySheet this dialog builds; stays null when the Frame or
	 * no-argument constructor is used.
	 */
	private MQAOPropertyEditor parentPE = null;
	/**
	 * The installed sheet, or null when no panel is shown; dismiss clears it so the next show
	 * builds a new one.
	 */
	private AdvancedPropertySheet m_propertySheet = null;

	/**
	 * Element being edited, which may be a reference that displayHelp resolves; updateReference
	 * keeps m_newreference equal to it.
	 */
	private Element m_reference = null;
	private Element m_newreference = null;

	private JButton m_okButton = null;
	private JButton m_updateButton = null;
	private JButton m_cancelButton = null;
	private JButton m_helpButton = null;

	/**
	 * True only while an UpdatePropertyAction runs, so promptToSave does not prompt again for
	 * events raised by that write.
	 */
	private boolean m_updating = false;
	/**
	 * Whether the edited element still exists; promptToSave only prompts while it is true. Delete
	 * and replace events clear it, and updatePanel sets it back to true.
	 */
	private boolean m_entityValid = true;
	/**
	 * Display name of the current element, inserted as argument {0} into every save or
	 * lose-changes message.
	 */
	private String m_itemName = "";

	/**
	 * Most recent element selected while switching was blocked; dismiss switches to it once the
	 * dialog closes.
	 */
	private Element m_referenceNotSwitchedTo = null;
	/**
	 * Set by switchAndSave when the user refuses to lose edits; cleared by each "stateChanged"
	 * event and by dismiss.
	 */
	private boolean m_noSwitch = false;

	/**
	* Creates a new advanced dialog
	* Method AdvancedDialog.
	*/
	public AdvancedDialog()
	{
		this(ToolkitApplication.getToolkitApplication().getFrame());
	}

	/**
	* Creates a new advanced dialog with parent property editor.
	* @param parentPE
	* Method AdvancedDialog.
	*/
	public AdvancedDialog(MQAOPropertyEditor parentPE)
	{
		this(ToolkitApplication.getToolkitApplication().getFrame());
		this.parentPE = parentPE;
	}

	/**
	* 	Creates a new advancd dialog with parent frame
	* @param f
	* Method AdvancedDialog.
	*/
	public AdvancedDialog(Frame f)
	{
		// Modal, so show() blocks its caller until the dialog is hidden again.
		super(f, true);
		ToolkitApplication.getToolkitApplication();
		
		Container cont = null;

		getContentPane().setLayout(new BorderLayout());
		
		cont = new JPanel(new FlowLayout(FlowLayout.RIGHT,10,5));
		m_okButton = C3MLUtil.createButtonWithMnemonic("c3ml.prop.OK");
		m_okButton.addActionListener(this);
		m_cancelButton = C3MLUtil.createButtonWithMnemonic("c3ml.prop.CANCEL");
		m_cancelButton.addActionListener(this);
		m_updateButton = C3MLUtil.createButtonWithMnemonic("c3ml.prop.APPLY");
		m_updateButton.addActionListener(this);
		m_helpButton = C3MLUtil.createButtonWithMnemonic("c3ml.dlg.HelpButton");
		m_helpButton.addActionListener(this);

		cont.add(m_okButton);
		cont.add(m_cancelButton);
		cont.add(m_updateButton);
		cont.add(m_helpButton);

		getRootPane().setDefaultButton(m_okButton);
		getContentPane().add(cont, BorderLayout.SOUTH);

		// The window close box goes through dismiss(true), which asks Yes/No/Cancel when edits are
		// pending; DO_NOTHING_ON_CLOSE keeps the window open if the user cancels.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				dismiss(true);
			}});
		addKeyListener(new AdvancedDialogKeyListener(this));

		// The dialog is sized and placed here but stays hidden; show() adds the property sheet
		// later.
		pack();
		setLocationRelativeTo(getParent());
		setVisible(false);
		m_updating = false;
	}

	/**
	* @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
	*
	*/
	public void actionPerformed(ActionEvent ev)
	{
		// The cast holds because this listener is registered only on the four buttons.
		JButton src = (JButton) ev.getSource();
		
		if ( src.equals(m_okButton) )
		{
			// Pending edits are written first; if the write fails, the dialog stays open so the
			// user can correct the values.
			if ((m_propertySheet != null)&&(m_propertySheet.isUpdateRequired()))
			{
				m_updating = true;
				boolean updated = (new UpdatePropertyAction(m_model, m_propertySheet, m_itemName)).run();
				m_updating = false;
				if ( ! updated )
					return;
			}
			dismiss(false);
		}
		else if ( src.equals(m_updateButton) )
		{
			if (m_propertySheet != null)
			{
				// Apply writes without checking isUpdateRequired, then stays disabled until the
				// sheet reports a new finished and enabled state.
				m_updating = true;
				(new UpdatePropertyAction(m_model, m_propertySheet, m_itemName)).run();
				m_updating = false;
				m_updateButton.setEnabled(false);
			}
		}
		else if ( src.equals(m_cancelButton) )
		{
			// Cancel asks with the lose-changes OK/Cancel message rather than offering to save.
			dismiss(true, false);
		}
		else if ( src.equals(m_helpButton) )
		{
			displayHelp();
		}
	} // actionPerformed

	/**
	 * Enables or disables OK and Apply together; a "Exception" property change calls it with
	 * false.
	 */
	protected void adjustLayout(boolean updateAllowed)
	{
		m_okButton.setEnabled(updateAllowed);
		m_updateButton.setEnabled(updateAllowed);

		invalidate();
		validate();
		repaint();		
	}

	/**
	* Dismisses the dialog
	* @param isCheckSave whether prompt to save works or not
	* Method dismiss.
	*/
	public void dismiss(boolean isCheckSave)
	{
		dismiss(isCheckSave, true);	
	}

	/**
	 * With promptSave, Yes closes only if the write succeeds, No closes and drops the edits, and
	 * Cancel or closing the prompt keeps the dialog open. Without promptSave the buttons are OK
	 * and Cancel: OK returns index 0, equal to YES_OPTION, and closes; Cancel returns 1, equal to
	 * NO_OPTION, but stays open because promptSave is false.
	 */
	public void dismiss(boolean isCheckSave, boolean promptSave)
	{
		
		boolean dismissNow = false;

		if ( isCheckSave) {
			if (( m_propertySheet != null ) && 
				(m_propertySheet.isUpdateRequired())) 
			{
				Application app = ToolkitApplication.getToolkitApplication().getApplication();
				String title = app.getString("c3ml.dlg.WarningTitle");
				String fmtText = "";
				MessageFormat formatter;
				int n = 0;

				if ( promptSave ) {
					fmtText = app.getString("c3ml.prop.SAVE_CHANGES");
					String[] args = { m_itemName };
					formatter = new MessageFormat(fmtText);
					String text = formatter.format(args);
					String[] buttons = { app.getString("c3ml.dlg.YesButton"), 
										 app.getString("c3ml.dlg.NoButton"), 
										 app.getString("c3ml.dlg.CancelButton") };
	
					n = JOptionPane.showOptionDialog(this, text, title, 
								JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, 
								null, buttons, buttons[0]);
				}
				else {
					fmtText = app.getString("c3ml.prop.LOSING_CHANGES");
					String[] args = { m_itemName };
					formatter = new MessageFormat(fmtText);
					String text = formatter.format(args);
					String[] buttons = { app.getString("c3ml.dlg.OkButton"), 
										 app.getString("c3ml.dlg.CancelButton") };

					n = JOptionPane.showOptionDialog(this, text, title, 
								JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE,
								null, buttons, buttons[1]);	 
				}

				if ( n == JOptionPane.YES_OPTION ) {
					if ( promptSave ) {
						m_updating = true;
						dismissNow = (new UpdatePropertyAction(m_model, m_propertySheet, m_itemName)).run();
						m_updating = false;
					}
					else {
						dismissNow = true;
					}
				}
				else if ((n == JOptionPane.NO_OPTION) &&
						 (promptSave)) {
					dismissNow = true;
				}
			}
			else
				dismissNow = true;
		}
		else
			dismissNow = true;

		// Closing removes the sheet, so the next show builds a new one, and applies any switch
		// that was blocked while the dialog was open; the panel for that element is built on the
		// next show.
		if ( dismissNow ) {
			if ( m_propertySheet != null)
				getContentPane().remove(m_propertySheet);
			m_propertySheet = null;
			setVisible(false);
			m_noSwitch = false;

			if ( m_referenceNotSwitchedTo != null ) {
				updateReference(m_model, m_referenceNotSwitchedTo);
				m_referenceNotSwitchedTo = null;
			}		
		}
	}

	/**
	* Displays the help documentation
	* Method displayHelp.
	*/
	public void displayHelp()
	{
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();

		// Help is chosen by what the resolved element is: a node, a node type, or any other
		// element. Nothing is shown when there is no reference.
		try {
			C3MLHelpHandler helpHandler = (C3MLHelpHandler)Application.getApplication().getHelpHandler();
			if (m_reference != null) {
				Element element = null;

				if (ToolsModelUtil.isReference(m_reference)) {
					element = m_model.resolveReference(m_reference);
				}
				else
					element = m_reference;

				if (m_model.isNode(element))
					helpHandler.displayNodeHelp(element, m_model);
				else if (m_model.isNodeType(element))
					helpHandler.displayNodeTypeHelp(element, m_model);
				else 
					helpHandler.displayHelp(element);
			}
		} catch (ToolsModelException e) {
			app.displayError(null, e);	
		}
		catch ( Exception e ) {
			app.displayError(null, e);
		}
	}

	/**
	* Returns the current reference
	* @return reference
	* Method getReference.
	*/
	public Element getReference()
	{
		return m_reference;
	}

	public void handleEvent(AppSavingEvent e) {
		 // Events for other models are ignored; for this model, pending edits are offered for
		 // saving before the application saves.
		 if (((LinkEvent)e).getItem()!= m_model)
			return;
		 
		 promptToSave();
	}
	
	/**
	* Switches the dialog to the selected node.
	* @param e
	*/
	public void handleEvent(XMLNodeEvent e)
	{
		// The model comes from the source tool's default model, so the dialog can switch to an
		// element of another model.
		ToolkitApplication.getToolkitApplication();
		Tool srcTool = (Tool) ((EventObject) e).getSource();
		IBaseModel model = (IBaseModel) ((AbstractApplicationModel) srcTool.getDefaultModel()).getModel(srcTool);
		Element item = (Element) ((LinkEvent) e).getItem();

		// promptToSave may call switchAndSave, which sets m_noSwitch when the user refuses to lose
		// edits. In that case the selection is only remembered, and later selections overwrite it.
		if ( ! m_noSwitch ) {
			m_entityValid = isCurrentEntityValid();
			promptToSave();

			if ( ! m_noSwitch ) {

				updateReference(model, item);
				// A hidden dialog only records the new element; its panel is built on the next
				// show.
				if (isShowing()) {
					updatePanel();
				}
			}
			else
				m_referenceNotSwitchedTo = item;
		}
		else
			m_referenceNotSwitchedTo = item;
	}

	/**
	* Reacts to changes in the model.
	* @param e
	*/
	public void handleEvent(XMLModelEvent e)
	{
		ToolkitApplication.getToolkitApplication();
		// NODE_DELETED for the current element closes the dialog without prompting. NODE_REPLACED
		// carries an Object[] of {old, new} and moves the dialog to the new element.
		// MODEL_REPLACED also closes the dialog without prompting.
		IBaseModel model = (IBaseModel) ((EventObject) e).getSource();

		// NODE_DELETED with the current element closes the dialog without prompting, since the
		// element is gone and its edits cannot be saved.
		if ( ((LinkEvent) e).getEventType() == XMLModelEvent.NODE_DELETED && m_reference == ((LinkEvent) e).getItem() )
		{
			m_entityValid = false;
			dismiss(false);
		}
		else if ( ((LinkEvent) e).getEventType() == XMLModelEvent.NODE_REPLACED && m_reference == ((Object[]) ((LinkEvent) e).getItem())[0] )
		{
			Element newItem = (Element) ((Object[]) ((LinkEvent) e).getItem())[1];

			// When old and new are the same object, the element is marked invalid. If the dialog
			// is showing, updatePanel sets it back to valid.
			if ( m_reference == newItem )
			{
				m_entityValid = false;
			}
			updateReference(model, newItem);

			if ( isShowing() )
			{
				updatePanel();
			}
		} // if
		else if (((LinkEvent) e).getEventType() == XMLModelEvent.MODEL_REPLACED)
		{
			dismiss(false);
		}
	} // handleEvent

	/**
	 * Invalid when there is no element, when it has no parent node, or when it is a reference the
	 * model reports as stale; any other attached element is valid.
	 */
	private boolean isCurrentEntityValid() {
		boolean entityValid = true;

		if ( m_reference == null ) {
			entityValid = false;
		}
		else if ( m_reference.getParentNode() == null ) {
			entityValid = false;
		}
		else if ( ToolsModelUtil.isReference(m_reference) ) {
			if ( m_model.isReferenceStale(m_reference) ) {
				entityValid = false;
			}
		}
		else {
			entityValid = true;
		}

		return entityValid;
	}

	/**
	 * If Apply is already disabled, switchAndSave gives a lose-changes warning instead. Otherwise
	 * a Yes/No prompt is shown: Yes writes the edits and clears the pending flag only if the write
	 * succeeds, while No or closing the prompt clears the flag without writing, so later prompts
	 * stay silent.
	 */
	private void promptToSave() {
		if ( m_entityValid && !m_updating && (m_propertySheet != null) &&
			m_propertySheet.isUpdateRequired() )
		{
			if ( ! m_updateButton.isEnabled() ) {
				switchAndSave();
			}
			else {
				Application app = ToolkitApplication.getToolkitApplication().getApplication();
				
				String fmtText = app.getString("c3ml.prop.SAVE_CHANGES");
				String[] args = { m_itemName };
				MessageFormat formatter = new MessageFormat(fmtText);
				String text = formatter.format(args);
				String title = app.getString("c3ml.dlg.WarningTitle");
				String[] buttons = { app.getString("c3ml.dlg.YesButton"), app.getString("c3ml.dlg.NoButton") };

				int n = JOptionPane.showOptionDialog(this, text, title, 
							JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, 
							null, buttons, buttons[0]);

				if ( n == JOptionPane.YES_OPTION ) {
					m_updating = true;
					boolean updated = (new UpdatePropertyAction(m_model, m_propertySheet, m_itemName)).run();
					m_updating = false;

					if ( updated )
						m_propertySheet.setUpdateRequired(false);
				}
				else
					m_propertySheet.setUpdateRequired(false);
			}
		}
	}



	/**
	* @see java.beans.PropertyChangeListener#propertyChange(PropertyChangeEvent)
	* Method propertyChange.
	* @param event
	*/
	public void propertyChange(PropertyChangeEvent event)
	{
		// Any "stateChanged" event also clears m_noSwitch, so the next selection can switch again.
		if ( event.getPropertyName().equals("Exception") )
		{
			adjustLayout(false);
		}
		else if ( event.getPropertyName().equals("stateChanged") )
		{
			// OK and Apply become active only when the sheet is both finished and enabled, and OK
			// is then the default button. In every other case both are disabled and Cancel becomes
			// the default, so Enter cannot submit.
			if ((m_propertySheet != null)&&(m_propertySheet.isFinished()))
			{
				if (m_propertySheet.isEnabled()) {
					m_updateButton.setEnabled(true);
					m_okButton.setEnabled(true);
					getRootPane().setDefaultButton(m_okButton);
				}
				else
				{
					m_updateButton.setEnabled(false);
					m_okButton.setEnabled(false);
					getRootPane().setDefaultButton(m_cancelButton);
				}
			}	
			else if (m_propertySheet != null)
			{
				m_updateButton.setEnabled(false);
				m_okButton.setEnabled(false);
				getRootPane().setDefaultButton(m_cancelButton);
			}

			m_noSwitch = false;

		}	
	} // propertyChange

	/**
	 * Walks the component tree and places the divider of each JSplitPane so its top or left side
	 * gets exactly its minimum size. For example, a top minimum height of 120 in a 480-high split
	 * gives 120 / 480 = 0.25.
	 */
	private void setDividerLocations(Component c)
	{
		double minSize = -1.0, maxSize = -1.0;
		
		if ( c instanceof JSplitPane )
		{
			JSplitPane split = (JSplitPane) c;

			if ( split.getOrientation() == JSplitPane.VERTICAL_SPLIT )
			{
				minSize = split.getTopComponent().getMinimumSize().height;
				maxSize = split.getHeight();

				// A proportion outside 0–1 throws here, for example from a zero height that makes
				// the division infinite, and the divider is then left where it is.
				try {
					split.setDividerLocation(minSize / maxSize);
				} catch (IllegalArgumentException iae ) {
				// no implementation
				}
			} // if
			else
			{
				minSize = split.getLeftComponent().getMinimumSize().width;
				maxSize = split.getWidth();

				split.setDividerLocation(minSize / maxSize);
			} // else
		}

		// A JSplitPane is itself a Container, so its children are visited as well.
		if ( c instanceof Container )
		{
			Container container = (Container) c;
			Component[] children = container.getComponents();
			
			for ( int i = 0; i < container.getComponentCount(); i++ )
			{
				Component child = children[i];

				if ( child != null )
				{
					setDividerLocations(child);
				} // if
			} // for
		} // if
	} // setDividerLocations

	/**
	* Sets the reference
	* Method setReference.
	*/
	public void setReference()
	{
		// Copies m_newreference back into the current element; updateReference always sets both
		// fields to the same element.
		m_reference = m_newreference;
	}

	/**
	* Shows the advanced dialog
	* Method show.
	*/
	public void show()
	{
		// The panel is rebuilt only when the dialog is hidden, so an open dialog keeps its sheet
		// and unsaved edits.
		if ( ! isShowing() )
		{
			updatePanel();
		}

		super.show();
	}

	public void show(IBaseModel model)
	{
		// Requests for a model other than the dialog's own are ignored.
		if (m_model != model)	 
			return;
		
		if ( ! isShowing() )
		{
			updatePanel();
		}

		super.show();
	}

	/**
	* 	Switches and prompts to save before switching
	* Method switch.
	*/
	public void switchAndSave()
	{
		// n starts as YES_OPTION, so switching is allowed when there are no pending edits. Only an
		// explicit Yes allows it; No, the default, or closing the prompt blocks the switch.
		int n = JOptionPane.YES_OPTION;

		if ( m_propertySheet != null ) {
			if ( m_propertySheet.isUpdateRequired() ) {
				Application app = ToolkitApplication.getToolkitApplication().getApplication();
				
				String title = app.getString("c3ml.dlg.WarningTitle");			
				String fmtText = app.getString("c3ml.prop.LOSING_CHANGES");
				String[] args = { m_itemName };
				MessageFormat formatter = new MessageFormat(fmtText);
				String text = formatter.format(args);
				String[] buttons = { app.getString("c3ml.dlg.YesButton"), app.getString("c3ml.dlg.NoButton") };

				n = JOptionPane.showOptionDialog(this, text, title, 
						JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, 
						null, buttons, buttons[1]);
			}
		}

		if ( n != JOptionPane.YES_OPTION ) {
			m_noSwitch = true;
		}
	}
	
	private void updatePanel() {
		AdvancedPropertySheet newPanel = null;

		if ( m_reference != null )
		{
			// A new sheet is built on every call, so the identity check below only matches when
			// both are null.
			newPanel = new AdvancedPropertySheet(m_reference, m_model,parentPE);
		}

		if ( m_propertySheet == newPanel )
		{
			return;
		}

		// Without an element the dialog is dismissed without prompting.
		if (newPanel == null)
		{
			dismiss(false);
		}

		setTitle(m_model.getElementDisplayName(m_reference));

		getContentPane().setVisible(false);

		boolean isNewPanel = true;
		// Replacing an existing sheet means the dialog already has a size; isNewPanel chooses
		// between the two sizing rules below.
		if ( m_propertySheet != null ) {
			getContentPane().remove(m_propertySheet);
			// Detached so the old sheet's events no longer change the buttons.
			m_propertySheet.removePropertyChangeListener(this);
			isNewPanel = false;
		}

		m_propertySheet = newPanel;
		// Apply stays off until the sheet reports a "stateChanged".
		m_updateButton.setEnabled(false);

		m_okButton.setEnabled(m_propertySheet.isFinished());

		if (!m_propertySheet.isEnabled())
		{
			m_okButton.setEnabled(false);
		} 
			
		getContentPane().add(m_propertySheet);
		m_propertySheet.addPropertyChangeListener(this);
		// The value is set after the listener is added, so the sheet's first state events already
		// reach this dialog.
		m_propertySheet.setValue(m_reference);

		m_entityValid = true;

		getContentPane().setVisible(true);

		// The target size is two fifths of the screen in each direction, using integer division
		// first. For example, on 1920×1080, 1920 / 5 * 2 = 768 and 1080 / 5 * 2 = 432. The minimum
		// height gains one font line.
		Dimension minSize = getMinimumSize(),
				  maxSize = null,
				  size = null;
		Toolkit tk = Toolkit.getDefaultToolkit();
		FontMetrics fm = getFontMetrics(getFont());

		minSize.height += fm.getHeight();
		maxSize = tk.getScreenSize();
		size = new Dimension(maxSize.width / 5 * 2, maxSize.height / 5 * 2);

		// A first panel is sized to the larger of the minimum and the target. A replacement keeps
		// the current size but grows to at least both, so switching elements never shrinks the
		// dialog.
		if ( isNewPanel )
		{
			if ( size.width > minSize.width )
				minSize.width = size.width;
			if ( size.height > minSize.height )
				minSize.height = size.height;

			setSize(minSize);

			validate();

			// Dividers are placed after validate so split panes have real sizes for the
			// proportion; the layout is validated again afterwards.
			setDividerLocations(this);
			
			validate();
			repaint();	
		} 
		else
		{
			getContentPane().invalidate();

			Dimension panelSize = getSize();

			if ( minSize.width > panelSize.width )
				panelSize.width = minSize.width;
			if ( minSize.height > panelSize.height )
				panelSize.height = minSize.height;

			if ( size.width > panelSize.width )
				panelSize.width = size.width;
			if ( size.height > panelSize.height )
				panelSize.height = size.height;


			setSize(panelSize);

			getContentPane().validate();

			setDividerLocations(this);
			
			validate();
			getContentPane().repaint();
		}

		// Only a hidden dialog is re-centred, so an open one is not moved when it switches
		// elements.
		if ( ! isShowing() )
		{
			setLocationRelativeTo(getParent());
		}
	}


	/**
	* Sets the model and reference of the advanced dialog
	* @param model
	* @param reference Method updateReference.
	*/
	public void updateReference(IBaseModel model, Element reference)
	{	
		// A null element is ignored, keeping the previous model and element. The panel is not
		// rebuilt here; the callers or the next show do that.
		if ( reference != null) {
			m_reference = reference;
			m_newreference = m_reference;
			m_model = model;
			m_itemName = m_model.getElementDisplayName(m_reference);
		}
	}
} // AdvancedDialog
