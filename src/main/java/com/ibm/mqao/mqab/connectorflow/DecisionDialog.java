/*
 * Modal editor for one decision node of a connector flow. One tab renames the node's in terminal
 * and picks its message type through a project selector and a message selector; the other tab
 * lists the out terminals and lets the user add, rename, delete, reorder and describe them.
 * Out-terminal edits are made on a DecisionBranchModel built over the node element, and the
 * JList's DefaultListModel is changed at the same index each time so the two stay aligned. The
 * m_modelChanged flag records edits: OK writes the in-terminal name and calls upDateModel only
 * when it is set, and Cancel asks for confirmation only when it is set.
 */
package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.HelpHandler;
import com.ibm.ivm.tools.app.C3MLHelpHandler;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.C3MLDialog;
import com.ibm.ivm.tools.common.TextFieldWithoutEnterKeymap;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.propertysheet.PropertyDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Acts as its own listener for every button, both selectors, the list and the two text fields, so
 * each handler below tells sources apart by comparing against the fields.
 */
public class DecisionDialog extends C3MLDialog implements ActionListener, ListSelectionListener, ItemListener
{
	private static final String copyright = "Licensed Material - Property of Example Corp. \n" + "MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" + "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" + "US Government Users Restricted Rights - Use, duplication or disclosure \n" + "restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Tree view handed on to the rename smart guide.
	 */
	protected ConnectorFlowTreeView m_view = null;

	private PropertyDialog m_propertyDialog = null;
	protected IBaseModel m_model = null;
	/**
	 * Decision node element being edited; its title attribute names it in the cancel warning, and
	 * its display name forms the window title.
	 */
	protected Element m_reference = null;
	/**
	 * Branch element being renamed; renameActionPerformed sets it, and completeRenameCall reads it
	 * and then clears it.
	 */
	protected Element m_tempNode = null;
	/**
	 * Holds the branches in the same order as m_listModel. It is created in the constructor before
	 * either tab is built, because both tab builders read from it.
	 */
	protected DecisionBranchModel m_branchModel = null;

	private JButton m_okButton = null;
	private JButton m_cancelButton = null;
	private JButton m_helpButton = null;
	protected JButton m_moveUpButton = null;
	protected JButton m_moveDownButton = null;
	protected JButton m_deleteDecisionArmButton = null;
	protected JButton m_propertiesButton = null;
	protected JButton m_propertiesButton2 = null;
	protected JButton m_inTerminalPropertiesButton = null;
	protected JButton m_addDecisionArmButton = null;
	protected JButton m_renameButton = null;

	protected TextFieldWithoutEnterKeymap m_inTermRenameTextField = null;
	private TextFieldWithoutEnterKeymap m_inputTextField = null;

	/**
	 * Entries of the out-terminal list. The last entry is fixed: it can never be deleted, renamed
	 * or moved.
	 */
	protected DefaultListModel m_listModel = null;
	protected JList m_terminalList = null;
	protected JScrollPane m_newListScrollPane = null;

	protected ProjectSelector m_projectSelector = null;
	protected GenericSelector m_messageSelector = null;

	protected boolean m_updating = false;
	/**
	 * Dirty flag set by each kind of edit. It decides whether OK applies changes and whether
	 * Cancel warns, and nothing in the dialog clears it.
	 */
	protected boolean m_modelChanged = false;
	/**
	 * Re-entry guard for itemStateChanged while that method changes the selectors itself.
	 */
	protected boolean m_ignoreItemEvent = false;

	/**
	 * Builds both tabs, then fills the selectors before registering the item listeners, so events
	 * from the initial fill never reach itemStateChanged or mark the dialog changed. The dialog is
	 * left hidden at the end of construction; show sizes it and opens it.
	 */
	public DecisionDialog(IBaseModel model, Element callSubFlow, ConnectorFlowTreeView view)
	{
		super(ToolkitApplication.getToolkitApplication().getFrame());

		m_model = model;
		m_view = view;
		m_reference = callSubFlow;
		setModal(true);

		// Must precede buildContent and buildInTermPage, which both use m_branchModel.
		m_branchModel = new DecisionBranchModel(model, m_reference);

		Application app = Application.getApplication();
		// Runs first because buildButtonPane also sets the content pane's BorderLayout, which the
		// SOUTH constraint needs.
		getContentPane().add(buildButtonPane(), BorderLayout.SOUTH);
		JTabbedPane top = new JTabbedPane();

		top.add(app.getString("ConnectorFlow.OutTerminalTab"), buildContent());
		// Inserted at index 0, so the in-terminal tab comes before the out-terminal tab added just
		// above.
		top.add(buildInTermPage(), app.getString("ConnectorFlow.InTerminalTab"), 0);

		getContentPane().add(top);

		// Null when the in terminal has no message type; the selector's first project then drives
		// the message list instead.
		Element inTermTypeProject = m_branchModel.getInTerminalTypeProject();
		m_projectSelector.fillList(m_model, inTermTypeProject);

		if (inTermTypeProject == null)
		{
			inTermTypeProject = m_projectSelector.getProject(0);
		}

		try
		{
			// A blank entry is added to the message selector; itemStateChanged treats index 0 as
			// having no message type.
			m_messageSelector.addBlank(true);
			m_messageSelector.addItemForSelectedProject(inTermTypeProject, true);
		}
		catch (Exception e)
		{
			// Failures while filling the message selector are ignored, and the dialog opens with
			// whatever entries were added.
			;
		}

		m_projectSelector.addItemListener(this);
		m_messageSelector.addItemListener(this);

		// Seeds the rename field with the current in-terminal name; OK writes the field back only
		// when m_modelChanged is set.
		m_inTermRenameTextField.setText(m_branchModel.getInTerminalName());
		m_inTermRenameTextField.selectAll();

		pack();
		setLocationRelativeTo(getParent());
		setVisible(false);
		m_updating = false;
	}

	/***********************************************************************************************
	 * Action Handler
	 */
	public void actionPerformed(ActionEvent event)
	{
		// Every registered action source is a JButton, so the cast holds. Both Edit buttons go to
		// launchPropertiesActionPerformed, which tells them apart by source.
		JButton eventSource = (JButton) event.getSource();

		if (eventSource.equals(m_okButton))
		{
			okActionPerformed();
		}
		else if (eventSource.equals(m_cancelButton))
		{
			cancelPressed();
		}
		else if (eventSource.equals(m_helpButton))
		{
			displayHelp();
		}
		else if (eventSource == m_moveUpButton)
		{
			moveUpActionPerformed();
		}
		else if (eventSource == m_moveDownButton)
		{
			moveDownActionPerformed();
		}
		else if (eventSource == m_propertiesButton || eventSource == m_propertiesButton2)
		{
			launchPropertiesActionPerformed(event);
		}
		else if (eventSource == m_addDecisionArmButton)
		{
			addDecisionArmActionPerformed();
		}
		else if (eventSource == m_deleteDecisionArmButton)
		{
			deleteDecisionArmActionPerformed();
		}
		else if (eventSource == m_renameButton)
		{
			renameActionPerformed();
		}
	}

	/*********************************************************************************************** Adding pane handling
	 */
	public void addDecisionArmActionPerformed()
	{
		int i;
		String nextValue = m_inputTextField.getText();
		// A name already in the list is ignored silently, and the text and the Add button are left
		// as they are.
		for (i = 0; i < m_listModel.size(); i++)
		{
			String currentValue = (String) m_listModel.elementAt(i);
			if (currentValue.equals(nextValue))
			{
				return;
			}
		}
		// addBranch returns the position the new branch took in the branch model, and the list
		// inserts at that same index to stay aligned.
		int newIndex = m_branchModel.addBranch(nextValue);
		m_listModel.insertElementAt(nextValue, newIndex);
		// The cleared field has nothing to add, so Add stays off until keyReleased sees text
		// again.
		m_inputTextField.setText("");
		m_addDecisionArmButton.setEnabled(false);
		m_modelChanged = true;
	}

	/**
	 * Build the button panel and add to the top level content pane.
	 * 
	 * @access protected
	 */
	protected JPanel buildButtonPane()
	{
		ToolkitApplication.getToolkitApplication();

		// We'll include only the Help, OK and Cancel button at this time.
		getContentPane().setLayout(new BorderLayout());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 5));
		m_okButton = new JButton(Application.getApplication().getString("c3ml.prop.OK"));
		m_okButton.addActionListener(this);

		m_cancelButton = new JButton(Application.getApplication().getString("c3ml.prop.CANCEL"));
		m_cancelButton.addActionListener(this);
		m_helpButton = createButtonWithMnemonic("c3ml.dlg.HelpButton");
		m_helpButton.addActionListener(this);

		buttons.add(m_okButton);
		buttons.add(m_cancelButton);
		buttons.add(m_helpButton);
		getRootPane().setDefaultButton(m_okButton);
		return buttons;
	}

	protected JComponent buildContent()
	{
		ToolkitApplication.getToolkitApplication();
		Application app = Application.getApplication();

		// Panel holds the main GUI items
		JPanel dialogPane = new JPanel();
		// Grid: row 0 holds the label, the input field and Add. The list spans columns 0 to 1 over
		// rows 1 and 2, and Rename and Delete sit in column 2 of those rows. Row 3 holds Move Up,
		// Move Down and Edit in columns 0, 1 and 2, placed right to left by decrementing gridx.
		dialogPane.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		/** Out terminal list * */
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 2;
		gbc.gridheight = 2;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(10, 5, 5, 10);
		// getNewListScrollPane also creates and fills m_listModel and m_terminalList, which later
		// handlers use.
		dialogPane.add(getNewListScrollPane(), gbc);

		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(10, 5, 1, 5);
		dialogPane.add(new JLabel(app.getString("ConnectorFlow.NewOutTerminalLabel")), gbc);

		gbc.gridx++;
		m_inputTextField = new TextFieldWithoutEnterKeymap();
		m_inputTextField.addKeyListener(this);
		dialogPane.add(m_inputTextField, gbc);

		gbc.gridx++;
		m_addDecisionArmButton = new JButton(app.getString("ConnectorFlow.AddDecisionArm"));
		// Add starts disabled; keyReleased enables it once the input field holds text.
		m_addDecisionArmButton.setEnabled(false);
		dialogPane.add(m_addDecisionArmButton, gbc);
		m_addDecisionArmButton.addActionListener(this);

		gbc.gridy++;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.SOUTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		m_renameButton = new JButton();
		m_renameButton.setText(app.getString("c3ml.graph.RENAME"));
		m_renameButton.setEnabled(false);
		dialogPane.add(m_renameButton, gbc);
		m_renameButton.addActionListener(this);

		gbc.gridy++;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		// Changing gbc.insets after earlier add calls does not move those components, because
		// GridBagLayout keeps a clone of the constraints, insets included, for each one.
		gbc.insets.bottom = 5;
		m_deleteDecisionArmButton = new JButton(app.getString("c3ml.graph.DELETE"));
		m_deleteDecisionArmButton.setEnabled(false);
		dialogPane.add(m_deleteDecisionArmButton, gbc);
		m_deleteDecisionArmButton.addActionListener(this);

		gbc.gridy++;
		gbc.anchor = GridBagConstraints.SOUTHEAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(10, 5, 5, 5);
		m_propertiesButton2 = new JButton(app.getString("c3ml.graph.EDIT"));
		m_propertiesButton2.setEnabled(false);
		dialogPane.add(m_propertiesButton2, gbc);
		m_propertiesButton2.addActionListener(this);

		gbc.gridx--;
		gbc.anchor = GridBagConstraints.SOUTHWEST;
		gbc.insets.right = 10;

		m_moveDownButton = new JButton();
		// The icon path is relative, so it is resolved against the process's working directory.
		m_moveDownButton.setIcon(new ImageIcon("images/DownArrow.gif"));
		m_moveDownButton.setEnabled(false);
		dialogPane.add(m_moveDownButton, gbc);
		m_moveDownButton.addActionListener(this);

		gbc.gridx--;
		m_moveUpButton = new JButton();
		m_moveUpButton.setIcon(new ImageIcon("images/UpArrow.gif"));
		m_moveUpButton.setEnabled(false);
		dialogPane.add(m_moveUpButton, gbc);
		m_moveUpButton.addActionListener(this);

		/** Dialog Scrollpane * */
		JScrollPane scroll =
			new JScrollPane(dialogPane, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		return scroll;
	}

	/***********************************************************************************************
	 * BUILDS THE UI PANE FOR THE IN TERMINAL TAB.
	 * 
	 * @return javax.swing.JComponent
	 */
	protected JComponent buildInTermPage()
	{
		Application app = Application.getApplication();

		// Panel holds the main GUI items
		JPanel dialogPane = new JPanel();
		dialogPane.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(10, 5, 1, 5);
		// gridx and gridy keep their RELATIVE defaults, so the label and the text field sit side
		// by side in row 0.
		dialogPane.add(new JLabel(app.getString("ConnectorFlow.InTerminalReName")), gbc);

		gbc.gridwidth = 2;
		gbc.weightx = 1.0;
		m_inTermRenameTextField = new TextFieldWithoutEnterKeymap();
		m_inTermRenameTextField.addKeyListener(this);
		dialogPane.add(m_inTermRenameTextField, gbc);

		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 3;
		gbc.gridheight = 1;

		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;

		/** This Panel handles Project and Message selector * */
		JPanel selectorPanel = new JPanel(new GridBagLayout());
		selectorPanel.setBorder(new EtchedBorder());
		GridBagConstraints selectorGBC = new GridBagConstraints();

		// Label for project and messages
		JLabel mrProject = new JLabel();
		mrProject.setName("MRProjectLabel");
		mrProject.setForeground(Color.black);
		mrProject.setText(Application.getApplication().getString("ConnectorFlow.ProjectLabel"));

		JLabel mrDummyMessage = new JLabel();
		mrDummyMessage.setName("MRMessageLabel");
		mrDummyMessage.setForeground(Color.black);
		mrDummyMessage.setText(Application.getApplication().getString("ConnectorFlow.MessageLabel"));

		m_projectSelector = new ProjectSelector();

		Element messageType = m_branchModel.getInTerminalType();
		// if the element is a reference resolve it
		if (messageType != null && ToolsModelUtil.isReference(messageType))
		{
			// A stored reference is resolved before it seeds the message selector. If resolution
			// fails, the type element is removed from the in terminal at once, the error is shown,
			// the dialog becomes non-modal, and the selector starts with no message.
			try
			{
				messageType = m_model.resolveReference(messageType);
			}
			catch (ToolsModelException e)
			{
				Element terminal = m_branchModel.getInTerminal();
				terminal.removeChild(m_branchModel.getInTerminalType());
				messageType = null;
				String msg = e.toString();
				ToolkitApplication.getToolkitApplication().displayError(null, msg, false);
				setModal(false);
			}
		}
		m_messageSelector = new GenericSelector(m_model, messageType, "MRMessage");

		//**Place Project labels on panel
		selectorGBC.gridx = 0;
		selectorGBC.anchor = GridBagConstraints.WEST;
		selectorGBC.insets = new Insets(10, 5, 5, 5);
		selectorPanel.add(mrProject, selectorGBC);
		selectorGBC.insets.top = 5;
		selectorGBC.insets.bottom = 10;
		selectorPanel.add(mrDummyMessage, selectorGBC);

		//**Place Project and Message Selctors on panel
		selectorGBC.gridx = 1;
		selectorGBC.fill = GridBagConstraints.HORIZONTAL;
		selectorGBC.weightx = 1.0;
		selectorGBC.insets.top = 10;
		selectorGBC.insets.bottom = 5;
		selectorPanel.add(m_projectSelector, selectorGBC);
		selectorGBC.insets.top = 5;
		selectorGBC.insets.bottom = 10;
		selectorPanel.add(m_messageSelector, selectorGBC);

		dialogPane.add(selectorPanel, gbc);

		gbc.gridy++;
		gbc.weighty = 1.0;
		// An empty panel takes all the vertical weight, which pushes the Edit button to the bottom
		// of the tab.
		dialogPane.add(new JPanel(), gbc);

		/** Button * */
		gbc.gridy++;
		// The button still spans three columns from column 0, so SOUTHEAST places it at the right
		// edge.
		gbc.anchor = GridBagConstraints.SOUTHEAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.insets.bottom = 5;
		m_propertiesButton = new JButton(app.getString("c3ml.graph.EDIT"));
		m_propertiesButton.addActionListener(this);
		dialogPane.add(m_propertiesButton, gbc);

		JScrollPane scroll =
			new JScrollPane(dialogPane, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		return scroll;
	}

	/***********************************************************************************************
	 * Performs the cancelation of the dialog. If any changes have been made, the user receives the standard "changes won't be saved" warning and the dialog
	 * is only closed if the user confirms with ok.
	 * 
	 */
	protected void cancelPressed()
	{
		// Without edits the dialog just closes.
		if (m_modelChanged)
		{

			Application app = Application.getApplication();
			String msgTitle = app.getString("c3ml.dlg.WarningTitle");
			MessageFormat mf = new MessageFormat(app.getString("c3ml.prop.LOSING_CHANGES"));
			String[] args = { m_reference.getAttribute("title")
		};
			String msgText = mf.format(args);

			String okText = app.getString("c3ml.dlg.OkButton");
			String cancelText = app.getString("c3ml.dlg.CancelButton");
			String[] options = { okText, cancelText
	};
			// Cancel is the preselected option. Only OK, at option index 0 (equal to OK_OPTION),
			// disposes the dialog; Cancel or closing the box leaves it open.
			int answer = JOptionPane.showOptionDialog(this, msgText, msgTitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);
			if (answer == JOptionPane.OK_OPTION)
			{
				dispose();
			}
		}
		else
		{
			dispose();
		}
	}

	/*********************************************************************************************** RENAME HANDLING
	 */
	public void completeRenameCall(String newName)
	{
		// The current list selection is taken as the renamed branch's index, so the selection must
		// not move between renameActionPerformed and this call.
		int index = m_terminalList.getSelectedIndex();

		// A change is counted only when m_tempNode no longer has a parent. In that case
		// replaceBranch(index) returns the name to show, and the list entry at the same index is
		// replaced with it.
		if (m_tempNode.getParentNode() == null)
		{
			m_modelChanged = true;
			String previousName = m_branchModel.replaceBranch(index);
			m_listModel.removeElementAt(index);
			m_listModel.insertElementAt(previousName, index);
		}
		// Removing the selected entry can clear the selection; if it does, every out-terminal
		// button is switched off.
		if (m_terminalList.getSelectedIndex() == -1)
			this.disableAllOutTermTabButtons();
		m_tempNode = null;
	}

	/*********************************************************************************************** DELETE THE DECISION ARM
	 */
	public void deleteDecisionArmActionPerformed()
	{
		int index = m_terminalList.getSelectedIndex();

		int listSize = m_listModel.size();
		// The last entry can never be deleted, and a list of fewer than three entries is left
		// alone, so at least two entries remain. For example, with three entries only index 0 or 1
		// can go, which leaves two.
		if (index == (listSize - 1) || (listSize < 3))
		{
			return;
		}
		// With no selection, Rename and Delete are switched off and nothing is removed.
		if (index == -1)
		{
			m_renameButton.setEnabled(false);
			m_deleteDecisionArmButton.setEnabled(false);
			return;
		}

		// The branch model changes first, then the list, at the same index, so both stay aligned.
		m_branchModel.deleteBranch(index);
		m_listModel.removeElementAt(index);
		m_modelChanged = true;
		if (m_terminalList.getSelectedIndex() == -1)
			this.disableAllOutTermTabButtons();
	}

	/**
	 * Switches off every out-terminal tab button, Add included, but leaves the in-terminal Edit
	 * button alone. The null checks let this run before buildContent has created the buttons.
	 */
	public void disableAllOutTermTabButtons()
	{
		if (m_renameButton != null)
		{
			m_renameButton.setEnabled(false);
		}
		if (m_propertiesButton2 != null)
		{
			m_propertiesButton2.setEnabled(false);
		}
		if (m_deleteDecisionArmButton != null)
		{
			m_deleteDecisionArmButton.setEnabled(false);
		}
		if (m_moveDownButton != null)
		{
			m_moveDownButton.setEnabled(false);
		}
		if (m_moveUpButton != null)
		{
			m_moveUpButton.setEnabled(false);
		}
		if (m_addDecisionArmButton != null)
		{
			m_addDecisionArmButton.setEnabled(false);
		}
	}

	/**
	 * Look for a uri associated with this dialog and invoke the help page
	 */
	protected void displayHelp()
	{
		C3MLHelpHandler help = (C3MLHelpHandler) Application.getApplication().getHelpHandler();
		String ourClass = getClass().getName();
		// The help key is the runtime class's simple name, so a subclass looks up its own entry.
		// For this class, the text after the last dot is DecisionDialog.
		String shortName = ourClass.substring(ourClass.lastIndexOf(".") + 1);
		String uri_name = help.getURLName(shortName);

		if (uri_name.equals(shortName))
			// no help
			return;

		((HelpHandler) help).showURL(uri_name);
	}

	/**
	 * Creates the list, its model and its scroll pane on the first call only, and fills the model
	 * from the branch model with the localized default label. Later calls return the same scroll
	 * pane. Single selection matches the index-based handlers.
	 */
	protected JScrollPane getNewListScrollPane()
	{
		if (m_terminalList == null)
		{
			m_listModel = new DefaultListModel();
			m_terminalList = new JList(m_listModel);
			m_terminalList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			m_terminalList.addListSelectionListener(this);
			m_newListScrollPane = new JScrollPane(m_terminalList);
			m_branchModel.populateList(m_listModel, Application.getApplication().getString("ConnectorFlow.DecisionFCDefault"));
		}
		return m_newListScrollPane;
	}

	public void itemStateChanged(ItemEvent event)
	{
		if (m_ignoreItemEvent)
			return;

		// Set before any selector change, so events fired while this method edits or refills a
		// selector return at once.
		m_ignoreItemEvent = true;
		if (event.getSource() == m_messageSelector)// The message Selector changed
		{
			Element oldMessage = m_branchModel.getInTerminalType();
			Node temp = m_branchModel.getInTerminal();

			// The old type child is removed first, and a new one is appended only for a non-blank
			// choice. Choosing the blank entry at index 0 therefore leaves the in terminal without
			// a type.
			if (oldMessage != null)
			{
				temp.removeChild(oldMessage);
				m_modelChanged = true;;
			}

			if (m_messageSelector.getSelectedIndex() > 0)
			{
				Element newMessage = m_messageSelector.getSelectedElement();
				if (!ToolsModelUtil.isReference(newMessage))
				{
					// An element chosen directly is wrapped in a reference, so the in terminal
					// stores a reference rather than the message element itself.
					newMessage = m_model.createReference(newMessage);
				}
				temp.appendChild(newMessage);
				m_modelChanged = true;
			}
		}
		else
		{
			Element selectedProj = m_projectSelector.getSelectedProject();
			// A project change only refills the message selector; any item events the refill fires
			// are dropped by the guard, so the stored type is not touched here.
			m_messageSelector.addItemForSelectedProject(selectedProj, false);
		}
		m_ignoreItemEvent = false;
	}

	public void keyPressed(KeyEvent e)
	{
	}

	/*********************************************************************************************** KEYLISTENER EVENT CALLS
	 */

	/*********************************************************************************************** Use this handler when in the Decision Branch node
	 * 
	 */
	public void keyReleased(KeyEvent e)
	{
		if (e.getSource() == m_inputTextField)
		{
			String textString = null;
			textString = m_inputTextField.getText();

			// Add is enabled exactly while the input field holds text.
			if (textString != null && textString.length() > 0)
			{
				m_addDecisionArmButton.setEnabled(true);

			}
			else
			{
				m_addDecisionArmButton.setEnabled(false);
			}
		}
		else if (e.getSource() == m_inTermRenameTextField)
		{
			String text = m_inTermRenameTextField.getText();
			// Any key release that leaves the name non-empty marks the dialog changed, even if the
			// text equals the old name; emptying the field does not clear the flag.
			if (text != null && text.length() > 0)
			{
				m_modelChanged = true;
			}
		}

	}

	public void keyTyped(KeyEvent e)
	{

	}

	public void launchPropertiesActionPerformed(ActionEvent propEvt)
	{

		Element modelElement = null;
		String title = null;
		// m_propertiesButton edits the in terminal; any other source, here m_propertiesButton2,
		// edits the selected branch. valueChanged enables m_propertiesButton2 only while an entry
		// is selected.
		if (propEvt.getSource() == m_propertiesButton)
		{
			modelElement = m_branchModel.getInTerminal();
			title = m_branchModel.getInTerminalName();
		}
		else
		{

			int index = m_terminalList.getSelectedIndex();
			modelElement = m_branchModel.getBranch(index);
			title = m_branchModel.getBranchName(index);
		}
		// Both descriptions are saved before DescriptionDialog can edit the element in place, and
		// they are written back if it reports that a revert is needed.
		String Short = modelElement.getAttribute("shortDescription");
		String Long = modelElement.getAttribute("longDescription");

		DescriptionDialog descDlg = new DescriptionDialog(m_model, modelElement, title);
		descDlg.setModal(true);
		// The dialog is modal, so show blocks and the checks below see its final state.
		descDlg.show();
		// If the user has canceled, we want to restore the attrbutes
		// to their previous values.
		if (descDlg.isRevertNecessary())
		{

			modelElement.setAttribute("shortDescription", Short);
			modelElement.setAttribute("longDescription", Long);

		}
		// If the user wants what they've typed applied to the model,
		// we can do it now.
		if (descDlg.isUpdateNecessary())
		{
			m_modelChanged = true;
		}

	}

	/******************************************************************************************************** MOVE DOWN CODE
	 */
	public void moveDownActionPerformed()
	{
		String interName;
		try
		{
			// Only allow up and down on an element greater then 1 on a list greater then 2

			int listSize = m_listModel.size();
			if (m_listModel == null || listSize <= 1)
			{
				return; // do nothing
			}
			int index = m_terminalList.getSelectedIndex();
			int newIndex = index + 1;
			// The last entry is fixed, and a two-entry list has only one movable entry, so neither
			// case moves anything. Movable entries are indexes 0 to listSize-2.
			if (index == (listSize - 1) || listSize == 2)
			{
				return; // do nothing
			}
			m_modelChanged = true;
			// A movable entry that is not at the end steps down one place.
			if (index < (listSize - 2))
			{
				interName = (String) m_listModel.elementAt(index);

				m_listModel.removeElementAt(index);
				newIndex = index + 1;
				m_listModel.insertElementAt(interName, newIndex);

				m_terminalList.setSelectedIndex(newIndex);
			}
			else if (index == (listSize - 2))
			{
				// The lowest movable entry wraps to the top. With A, B, C and the fixed last
				// entry, moving C down gives C, A, B.
				interName = (String) m_listModel.elementAt(index);

				m_listModel.removeElementAt(index);
				newIndex = 0;
				m_listModel.insertElementAt(interName, newIndex);

				m_terminalList.setSelectedIndex(newIndex);
			}

			// The branch model receives the new and old positions after the list has changed; on a
			// wrap these are the two ends of the movable range.
			m_branchModel.swapBranches(newIndex, index);

		}
		catch (ToolsModelException e)
		{

			// Model exceptions pass unchanged to the caller.
			throw e;

		}
	}

	/*********************************************************************************************** MOVE UP CODE
	 */
	public void moveUpActionPerformed()
	{
		String interName;
		try
		{

			// Only allow up and down on an element greater then 1 on a list greater then 2

			int listSize = m_listModel.size();
			if (m_listModel == null || listSize <= 1)
			{
				return; // do nothing
			}
			int index = m_terminalList.getSelectedIndex();

			int newIndex = index - 1;
			if (index == (listSize - 1) || listSize == 2)
			{
				return; // do nothing
			}
			m_modelChanged = true;
			// Any entry but the first steps up one place.
			if (index > 0)
			{
				interName = (String) m_listModel.elementAt(index);

				m_listModel.removeElementAt(index);
				newIndex = index - 1;
				m_listModel.insertElementAt(interName, newIndex);

				m_terminalList.setSelectedIndex(newIndex);
			}
			else if (index == 0)
			{
				interName = (String) m_listModel.elementAt(index);

				m_listModel.removeElementAt(index);
				// The top entry wraps to listSize-2, the last movable slot. With A, B, C and the
				// fixed last entry, moving A up gives B, C, A.
				newIndex = listSize - 2;
				m_listModel.insertElementAt(interName, newIndex);

				m_terminalList.setSelectedIndex(newIndex);
			}

			// The branch model receives the new and old positions, in the same order as
			// moveDownActionPerformed passes them.
			m_branchModel.swapBranches(newIndex, index);

		}
		catch (ToolsModelException e)
		{

			throw e;

		}
	}

	/**
	 * Applies the changes, if any were made, to the model and closes the dialog.
	 */
	protected void okActionPerformed()
	{
		// Without edits the dialog just closes.
		if (m_modelChanged)
		{

			// The in-terminal name is stored before upDateModel applies the branch model to the
			// underlying model.
			String updateName = m_inTermRenameTextField.getText();
			m_branchModel.replaceInTerminal(updateName);
			ToolkitApplication topApp = ToolkitApplication.getToolkitApplication();
			try
			{
				m_branchModel.upDateModel();
			}
			catch (ToolsModelException e)
			{
				// A model failure is shown, but the dialog still closes.
				topApp.displayError(null, e);
			}
		}
		dispose();
	}

	/***********************************************************************************************
	 * RENAME HANDLING - pass to SmartGuide
	 */
	protected void renameActionPerformed()
	{

		int index = m_terminalList.getSelectedIndex();

		if (index == -1)
		{
			if (m_renameButton != null)
				m_renameButton.setEnabled(false);
			if (m_deleteDecisionArmButton != null)
				m_deleteDecisionArmButton.setEnabled(false);
			return;
		}

		// The branch is kept in m_tempNode, where completeRenameCall later reads it by checking
		// its parent.
		m_tempNode = m_branchModel.getBranch(index);
		new OutTermRenameSmartGuide(this, m_view, m_model, m_tempNode);
		return;
	}

	/*********************************************************************************************** Launch the Dialog
	 */
	public void show()
	{
		// Title and size are recomputed each time, before the superclass shows the dialog.
		updatePanel();
		super.show();
	}

	/*********************************************************************************************** UPDATES THE PANEL SIZE DIMENSIONS, LAYOUT, ETC
	 */
	private void updatePanel()
	{
		ToolkitApplication topApp = ToolkitApplication.getToolkitApplication();
		Application app = topApp.getApplication();

		// Create and format the message text
		MessageFormat msgf = new MessageFormat(app.getString("ConnectorFlow.DecisionBranchBanner"));
		// The window title is the banner message formatted with the node's display name.
		Object args[] = { m_model.getElementDisplayName(m_reference) };
		String myTitle = msgf.format(args);
		setTitle(myTitle);
		getContentPane().setVisible(true);

		Dimension min = getMinimumSize();
		FontMetrics fm = getFontMetrics(getFont());
		// One extra text line of height is added to the minimum, using the dialog font's metrics.
		min.height += fm.getHeight();

		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// The start size is two fifths of the screen in each direction, dividing before
		// multiplying: a 1920 by 1080 screen gives 768 by 432.
		Dimension start = new Dimension((screen.width / 5) * 2, (screen.height / 5) * 2);

		getContentPane().invalidate();
		Dimension cur = getSize();
		// The size only grows: each dimension becomes the largest of the current, minimum and
		// start values.
		if (min.width > cur.width)
			cur.width = min.width;

		if (min.height > cur.height)
			cur.height = min.height;

		if (start.width > cur.width)
			cur.width = start.width;

		if (start.height > cur.height)
			cur.height = start.height;

		// Now set the new size
		setSize(cur);
		getContentPane().validate();
		validate();
		getContentPane().repaint();
		setLocationRelativeTo(getParent());
	}

	/*********************************************************************************************** LISTSELECTIONLISTENER HANDLER - METHOD 'valueChanged'
	 * 
	 * @param event javax.swing.event.ListSelectionEvent
	 */
	public void valueChanged(ListSelectionEvent event)
	{
		// Events still adjusting during a drag are skipped; only the settled selection updates the
		// buttons.
		if (event.getValueIsAdjusting() == false)
		{
			try
			{
				int index = m_terminalList.getSelectedIndex();
				// No selection switches off every out-terminal button except Add, which follows
				// the input field instead.
				if (index == -1)
				{
					if (m_deleteDecisionArmButton != null)
						m_deleteDecisionArmButton.setEnabled(false);
					if (m_propertiesButton2 != null)
						m_propertiesButton2.setEnabled(false);
					if (m_moveUpButton != null)
						m_moveUpButton.setEnabled(false);
					if (m_moveDownButton != null)
						m_moveDownButton.setEnabled(false);
					if (m_renameButton != null)
						m_renameButton.setEnabled(false);
					return;
				}
				//If any selected button except the last on the list then you can have
				//all it's button active
				boolean tempBool = false;

				// Edit works for every entry; Delete, Move Up, Move Down and Rename work only for
				// entries before the fixed last one. For example, with three entries, selecting
				// index 2 enables only Edit.
				if (index < m_listModel.size() - 1)
					tempBool = true;

				if (m_propertiesButton2 != null)
					m_propertiesButton2.setEnabled(true);
				if (m_deleteDecisionArmButton != null)
					m_deleteDecisionArmButton.setEnabled(tempBool);
				if (m_moveUpButton != null)
					m_moveUpButton.setEnabled(tempBool);
				if (m_moveDownButton != null)
					m_moveDownButton.setEnabled(tempBool);
				if (m_renameButton != null)
					m_renameButton.setEnabled(tempBool);

			}
			catch (ToolsModelException e)
			{
				// A model error raised while updating the buttons is shown to the user rather than
				// passed to the list.
				ToolkitApplication toolkitApp = ToolkitApplication.getToolkitApplication();
				toolkitApp.displayError(null, e);
			}
		}
	}
}
