package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.TextFieldWithoutEnterKeymap;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.propertysheet.PropertyDialog;

import java.awt.BorderLayout;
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
import java.awt.event.KeyListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.w3c.dom.Element;

/**
 * Allow a user to re-order an array.
 */
public class ReorderDialog extends JDialog
	implements MQAOBaseConstants,
	ActionListener,
	KeyListener,
	ListSelectionListener,
	ItemListener
{
	private static final String copyright =
		"Licensed Material - Property of IBM \n" +
		"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	private PropertyDialog m_propertyDialog = null;
	protected IBaseModel m_model = null;
	protected Element m_reference = null;
	protected ReorderModel m_branchModel = null;
	protected MapMappingsTableModel m_mapModel = null;
	// Control buttons
	private JButton m_okButton = null;
	private JButton m_cancelButton = null;
	protected JButton m_moveUpButton = null;
	protected JButton m_moveDownButton = null;
	protected JButton m_deleteButton = null;
	protected JButton m_addButton = null;
	// GUI components that we need to be able to refer to.
	protected JList m_sourceList = null;

	protected TextFieldWithoutEnterKeymap m_inTermRenameTextField = null;

	private TextFieldWithoutEnterKeymap m_inputTextField = null;
	protected DefaultListModel m_listModel = null;

	protected JScrollPane m_newListScrollPane = null;

	protected boolean m_updating = false;
	protected boolean m_modelChanged = false;
	protected boolean m_ignoreItemEvent = false;
	protected int m_StartRow = -1;
	protected MapFieldNode target = null;
	protected MapFieldProperties properties = null;

	/**
	 * Constructor for the reorder dialog
	 * @param startRow row of the mappings table whose group is to be reordered
	 */
	public ReorderDialog(IBaseModel model, Element reference, MapMappingsTableModel modelObj, int startRow)
	{
		// Use the Toolkit frame as the owner of this dialog
		super(ToolkitApplication.getToolkitApplication().getFrame());
		m_model = model;
		m_reference = reference;
		m_mapModel = modelObj;

		// Walk back to the first row of the group (a parent or peer node)
		int row = startRow;
		MapFieldNode temp = null;
		// A start row of 0 skips the walk and is used as the group start as it stands. Otherwise
		// the walk goes back until it finds a parent or peer row.
		if (row > 0)
		{
			for (; row >= 0; row--)
			{
				temp = (MapFieldNode) m_mapModel.getValueAt(row, 0);
				if (temp.isParent() || temp.isPeer())
				{
					break;
				}
			}
		}

		// okActionPerformed replaces rows in the mappings table starting here, so this must be the
		// first row of the group that ReorderModel.populateList lists.
		m_StartRow = row;

		// The target is column 2
		target = (MapFieldNode) m_mapModel.getValueAt(row, 2);

		// The properties are column 1
		properties = (MapFieldProperties) m_mapModel.getValueAt(row, 1);

		//create my custom model object.
		m_branchModel = new ReorderModel(m_model, m_reference, m_mapModel, m_StartRow);

		// buildContent reads m_branchModel through getNewListScrollPane, so the ReorderModel must
		// be created before the content is built.
		Application app = Application.getApplication();
		getContentPane().add(buildButtonPane(), "South");
		getContentPane().add(buildContent());
		pack();
		setLocationRelativeTo(getParent());
		// The dialog is only shown later through show(), which sizes and titles it first.
		setVisible(false);
		m_updating = false;
		// Being modal, show() blocks the caller until OK or Cancel disposes the dialog.
		setModal(true);
	}

	/**
	 * DESCRIPTION: Respond to button clicks
	 * PARAMETERS : ActionEvent - the button being clicked
	 * RETURNS	:
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Only JButtons register this listener, so the cast holds for every event that reaches
		// here.
		JButton button = (JButton) e.getSource();
		if (button.equals(m_okButton))
		{
			okActionPerformed();
		}
		else if (button.equals(m_cancelButton))
		{
			cancelActionPerformed();
		}
		else if (button == m_moveUpButton)
		{
			moveUpActionPerformed();
		}
		else if (button == m_moveDownButton)
		{
			moveDownActionPerformed();
		}
		else if (button == m_addButton)
		{
			addSourceLiteralActionPerformed();
		}
		else if (button == m_deleteButton)
		{
			deleteSourceActionPerformed();
		}
	}

	/**
	 * DESCRIPTION: Add a new literal to the source enumeration
	 * PARAMETERS :
	 * RETURNS	:
	 */
	public void addSourceLiteralActionPerformed()
	{
		// Add the literal
		String value = m_inputTextField.getText();

		// Add new literal to end of list
		int index = m_branchModel.addLiteral(value);

		//add new element in the correct place in the model.
		m_listModel.insertElementAt(value, index);

		// Clearing the field leaves it empty, so Add is disabled to match until a key is released
		// with text present.
		m_inputTextField.setText("");
		m_addButton.setEnabled(false);

		//If we have actually changed the selected list. and yes we have.
		m_modelChanged = true;

	}

	/**
	 * DESCRIPTION: Build the panel on the 'south'.
	 * PARAMETERS :
	 * RETURNS	 :
	 */
	protected JPanel buildButtonPane()
	{
		JPanel buttonPanel;
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();

		getContentPane().setLayout(new BorderLayout());

		//just have the two buttons ok and cancel.
		buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 5));

		m_okButton = new JButton(Application.getApplication().getString("c3ml.prop.OK"));
		m_okButton.addActionListener(this);

		m_cancelButton = new JButton(Application.getApplication().getString("c3ml.prop.CANCEL"));
		m_cancelButton.addActionListener(this);

		buttonPanel.add(m_okButton);
		buttonPanel.add(m_cancelButton);

		// Make the OK button the default (responds to Enter key)
		getRootPane().setDefaultButton(m_okButton);

		return buttonPanel;
	}

	/**
	 * Build up the main content pane
	 * @returns JComponent the panel for the main content
	 */
	protected JComponent buildContent()
	{
		Application app = Application.getApplication();
		JPanel contentPane = new JPanel();
		contentPane.setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		// Okay Now I am here I can specify my new list restrictions.
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(10, 5, 5, 10);
		// The list spans two columns and two rows and takes all spare space (weight 1.0). The
		// label, field and Add button above it have weight 0.
		contentPane.add(getNewListScrollPane(), gridBagConstraints);

		// Optional New Literal input fields

		// Very nice hot label
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;

		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.insets = new Insets(10, 5, 1, 5);
		contentPane.add(new JLabel(ToolsModelUtil.getTranslatedString("IBMV1Customizers", "LITERAL_NAME")), gridBagConstraints);
		gridBagConstraints.gridx++;

		m_inputTextField = new TextFieldWithoutEnterKeymap();
		m_inputTextField.addKeyListener(this);
		contentPane.add(m_inputTextField, gridBagConstraints);
		gridBagConstraints.gridx++;
		m_addButton = new JButton(ToolsModelUtil.getTranslatedString("IBMV1Customizers", "ADD_LITERAL"));
		m_addButton.setEnabled(false);
		contentPane.add(m_addButton, gridBagConstraints);
		m_addButton.addActionListener(this);

		// Everything else! can be underneath.
		gridBagConstraints.gridy++;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

		gridBagConstraints.gridy++;
		// North for this one.
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets.bottom = 5;
		m_deleteButton = new JButton(ToolsModelUtil.getTranslatedString("IBMV1Customizers", "DELETE"));
		m_deleteButton.setEnabled(false);
		contentPane.add(m_deleteButton, gridBagConstraints);
		m_deleteButton.addActionListener(this);

		//need a slight gap then down.
		gridBagConstraints.gridy++;
		gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.insets = new Insets(10, 5, 5, 5);
		gridBagConstraints.gridx--;
		// around 8 o'clock.
		gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;

		//evenly distrbuted between buttons.
		gridBagConstraints.insets.right = 10;
		// allow these to have some space and look nice.

		m_moveDownButton = new JButton();
		m_moveDownButton.setIcon(new ImageIcon("images/DownArrow.gif"));
		m_moveDownButton.setEnabled(false);
		contentPane.add(m_moveDownButton, gridBagConstraints);
		m_moveDownButton.addActionListener(this);

		gridBagConstraints.gridx--;
		m_moveUpButton = new JButton();
		m_moveUpButton.setIcon(new ImageIcon("images/UpArrow.gif"));
		m_moveUpButton.setEnabled(false);

		contentPane.add(m_moveUpButton, gridBagConstraints);
		m_moveUpButton.addActionListener(this);

		//now build JSCROLL PANE;
		JScrollPane panelContentPane = new JScrollPane(contentPane, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		return panelContentPane;
	}

	/**
	 * DESCRIPTION: Respond to cancel
	 * PARAMETERS :
	 * RETURNS	:
	 */
	protected void cancelActionPerformed()
	{
		//Just ignore all the changes that we have made and move on
		//check the model if it has actaully changed or is just there for show
		//could run a diff between old and new but shouldn't be a practicle problem
		// anyway
		if (m_modelChanged)
		{
			Application app = Application.getApplication();
			Object params[] = null;
			String strTitle = app.getString("c3ml.dlg.WarningTitle");
			String warningMessage = new MessageFormat(app.getString("c3ml.prop.LOSING_CHANGES"))
				.format(new String[] { m_reference.getAttribute("title")});
			String options[] =
				new String[] {
					app.getString("c3ml.dlg.OkButton"),
					app.getString("c3ml.dlg.CancelButton")};
			// The second option, Cancel, is the default, so Enter keeps the dialog open. Only
			// index 0 (OK) discards the changes; closing the message box returns -1 and also keeps
			// the dialog open.
			int nResult =
				JOptionPane.showOptionDialog(
					this,
					warningMessage,
					strTitle,
					JOptionPane.OK_CANCEL_OPTION,
					JOptionPane.WARNING_MESSAGE,
					null,
					options,
					options[1]);
			// stop or continue with the close of the dialog.
			if (nResult == 0)
			{
				dispose();
			}
		}
		else
		{
			dispose();
		}

	}

	/**
	 * DESCRIPTION: Delete a source literal
	 * PARAMETERS :
	 * RETURNS :
	 */
	public void deleteSourceActionPerformed()
	{
		// Get the currently selected item (to be deleted)
		int nSelected = m_sourceList.getSelectedIndex();
		int nCount = m_listModel.size();
		// With no selection there is nothing to delete, so the button is disabled to match.
		if (nSelected == -1)
		{
			m_deleteButton.setEnabled(false);
			return;
		}

		// Delete literal node
		m_branchModel.deleteSource(nSelected);
		// Delete literal from the list model too.
		m_listModel.removeElementAt(nSelected);

		m_modelChanged = true;

	}

	/**
	 * DESCRIPTION: Build scrollable panel of enumeration values
	 * PARAMETERS :
	 * RETURNS	:
	 */
	protected JScrollPane getNewListScrollPane()
	{
		// The list is built once; later calls return the same scroll pane, so populateList runs
		// only once per dialog.
		if (m_sourceList == null)
		{
			// create new model and initialize the list of source values to be displaied.
			m_listModel = new DefaultListModel();
			m_sourceList = new JList(m_listModel);
			m_sourceList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			m_sourceList.addListSelectionListener(this);
			m_newListScrollPane = new JScrollPane(m_sourceList);

			// The model for the m_sourceList
			m_branchModel.populateList(m_listModel);
		}
		return m_newListScrollPane;
	}

	/**
	 * DESCRIPTION:	A new selection has been made in the combo box
	 * PARAMETERS :  ItemEvent
	 * RETURNS	   :
	 */
	public void itemStateChanged(ItemEvent e)
	{
		// After the first item event this flag stays set, so every later item event returns at
		// once.
		if (m_ignoreItemEvent)
			return;

		m_ignoreItemEvent = true;

	}

	/**
	 * DESCRIPTION: Respond to keys pressed in the text fields (nothing to do)
	 * PARAMETERS :
	 * RETURNS	 :
	 */

	public void keyPressed(KeyEvent e)
	{
	}

	/**
	 * DESCRIPTION: Respond to keys released from the text fields
	 * PARAMETERS :
	 * RETURNS	 : Enable the 'Add' button for the input textfield
	 */
	public void keyReleased(KeyEvent e)
	{
		if (e.getSource() == m_inputTextField)
		{
			String value = m_inputTextField.getText();
			if (value != null && value.length() > 0)
			{
				m_addButton.setEnabled(true);
			}
			else
			{
				m_addButton.setEnabled(false);
			}
		}
		else if (e.getSource() == m_inTermRenameTextField)
		{
			// Any non-empty text in this field marks the model as changed, even if the text is
			// unchanged.
			String value = m_inTermRenameTextField.getText();
			if (value != null && value.length() > 0)
			{
				m_modelChanged = true;
			}
		}
	}

	/**
	 * DESCRIPTION: Respond to keys typed into the text field
	 * PARAMETERS :
	 * RETURNS	:
	 */
	public void keyTyped(KeyEvent e)
	{
	}

	/**
	 * DESCRIPTION: Move 'selected' source value down the selection list
	 * PARAMETERS :
	 * RETURNS	:The length of the selected items remains the same but the order of the items have changed
	 */
	public void moveDownActionPerformed()
	{
		try
		{
			int listCount = m_listModel.size();
			if (m_listModel != null && listCount > 1)
			{
				// Which value?
				int nCurrent = m_sourceList.getSelectedIndex();
				// The code below reassigns nNew; this value only stays if the selection is neither
				// inside nor at the end of the list.
				int nNew = nCurrent + 1; // for now the swaps are identical but I really don't like doing this.
				// so by default new value is always one below the selected model.
				m_modelChanged = true;

				// The list is changed by remove-then-insert, and swapBranches does the same on the
				// node vector with (nNew, nCurrent), keeping the two in step. For example, with
				// A,B,C and C selected, C wraps to the top, giving C,A,B.
				if (nCurrent < listCount - 1)
				{
					// If not last item, the node is moved down by one
					// Update the listModel too.
					String strValue = (String) m_listModel.elementAt(nCurrent);
					m_listModel.removeElementAt(nCurrent);
					nNew = nCurrent + 1;
					m_listModel.insertElementAt(strValue, nNew);
					// Setting the selection fires valueChanged, which re-enables or disables the
					// buttons for the new position.
					m_sourceList.setSelectedIndex(nNew);
				}
				else if (nCurrent == listCount - 1)
				{
					// If last then move to the first location
					String strValue = (String) m_listModel.elementAt(nCurrent);
					m_listModel.removeElementAt(nCurrent);
					nNew = 0;
					m_listModel.insertElementAt(strValue, nNew);
					m_sourceList.setSelectedIndex(nNew);
				}

				m_branchModel.swapBranches(nNew, nCurrent);
			}
		}
		catch (ToolsModelException tme)
		{
			throw tme;
		}
	}

	/**
	 * DESCRIPTION: Move 'selected' source value up the selection list
	 * PARAMETERS : can  throw a ToolsModelException.
	 * RETURNS	:The length of the selected items remains the same but the order of the items have changed
	 */
	public void moveUpActionPerformed()
	{
		try
		{
			int listCount = m_listModel.size();
			if (m_listModel != null && listCount > 1)
			{
				// Which value?
				int nCurrent = m_sourceList.getSelectedIndex();
				// The code below reassigns nNew. At index 0 the item is placed at listCount - 2;
				// for example, with A,B,C and A selected, the result is B,A,C.
				int nNew = nCurrent - 1; // for now these values are identical but this is how they will.
				// Always one up from the position of the selected value.

				if (listCount == 1)
					return; // could put a warning on this to let the user no.
				m_modelChanged = true;
				if (nCurrent > 0)
				{
					// If not first item, up the node is to be replaced vertically upwards by one
					// Update the list model too.
					String strValue = (String) m_listModel.elementAt(nCurrent);
					m_listModel.removeElementAt(nCurrent);
					nNew = nCurrent - 1;
					m_listModel.insertElementAt(strValue, nNew);
					m_sourceList.setSelectedIndex(nNew);
				}
				else if (nCurrent == 0)
				{
					// If first then move to the second to last position
					String strValue = (String) m_listModel.elementAt(nCurrent);
					m_listModel.removeElementAt(nCurrent);
					nNew = listCount - 2;
					m_listModel.insertElementAt(strValue, nNew);
					m_sourceList.setSelectedIndex(nNew);
				}

				// The same remove-then-insert runs on the node vector so its order matches the
				// list shown.
				m_branchModel.swapBranches(nNew, nCurrent);
			}
		}
		catch (ToolsModelException tme)
		{
			throw tme;
		}
	}

	/**
	 * DESCRIPTION: Respond to OK
	 * PARAMETERS :
	 * RETURNS	 :
	 */
	protected void okActionPerformed()
	{
		//depending on what changes we have made this will return those chnages to the model.
		if (m_modelChanged)
		{
			//need to swap in the changed branch of code to the main model.

			Vector vTreeNodes = m_branchModel.getList();
			MapFieldNode tmp = null;
			Vector rowData = new Vector();
			// The first row keeps the group's original properties object and every other row gets
			// null. All rows keep the same target.
			for (int i = 0; i < vTreeNodes.size(); i++)
			{
				tmp = (MapFieldNode) vTreeNodes.elementAt(i);
				if (i == 0)
				{
					rowData.addElement(new Object[] {tmp, properties, target});
				}
				else
					rowData.addElement(new Object[] {tmp, null, target});
			}

			// The rebuilt rows replace the group starting at the row found in the constructor.
			m_mapModel.replaceRows(rowData, m_StartRow);
		}
		dispose();
	}

	public void show()
	{
		// updatePanel runs before the base show so the title, size and location are set before the
		// dialog appears.
		updatePanel();
		super.show();
	}

	private void updatePanel()
	{
		// The new popup will not display in the correct location, therefore
		// work out where it should go.
		ToolkitApplication toolkitApp = ToolkitApplication.getToolkitApplication();
		Application app = toolkitApp.getApplication();
		setTitle(new MessageFormat(ToolsModelUtil.getTranslatedString("IBMV1Customizers", "REORDER_BANNER")).format(new Object[] {m_model.getElementDisplayName(m_reference)}));
		getContentPane().setVisible(true);

		// Size the dialog to fit the content
		Dimension dlgMinimum = getMinimumSize();
		FontMetrics fm = getFontMetrics(this.getFont());
		dlgMinimum.height += fm.getHeight();

		// Default the new dialog to 2/5 of the screen size
		Dimension dlgDefault = Toolkit.getDefaultToolkit().getScreenSize();
		// Division comes before multiplication, so integer rounding happens first; for example, a
		// 1280x1024 screen gives 512x408.
		dlgDefault = new Dimension(dlgDefault.width / 5 * 2, dlgDefault.height / 5 * 2);

		getContentPane().invalidate();
		Dimension dlgSize = getSize();
		// Each dimension only grows to the larger of the current size, the minimum plus one text
		// line, and two fifths of the screen. It never shrinks.
		if (dlgMinimum.width > dlgSize.width)
			dlgSize.width = dlgMinimum.width;
		if (dlgMinimum.height > dlgSize.height)
			dlgSize.height = dlgMinimum.height;
		if (dlgDefault.width > dlgSize.width)
			dlgSize.width = dlgDefault.width;
		if (dlgDefault.height > dlgSize.height)
			dlgSize.height = dlgDefault.height;
		setSize(dlgSize);

		getContentPane().validate();
		validate();
		getContentPane().repaint();
		setLocationRelativeTo(getParent());
		return;
	}
	public void valueChanged(ListSelectionEvent e)
	{
		// Intermediate events while a selection is being dragged are skipped; the buttons update
		// only on the final selection.
		if (!e.getValueIsAdjusting())
		{
			try
			{
				int nSelIndex = m_sourceList.getSelectedIndex();
				if (nSelIndex == -1)
				{
					m_deleteButton.setEnabled(false);
					m_moveUpButton.setEnabled(false);
					m_moveDownButton.setEnabled(false);
				}
				else
				{
					m_deleteButton.setEnabled(true);
					// Move up is disabled for the first item and move down for the last. For a
					// single item, both are disabled.
					if (nSelIndex == 0)
					{
						m_moveUpButton.setEnabled(false);
					}
					else
					{
						m_moveUpButton.setEnabled(true);
					}
					//need to disable move down if its the selected value is either the last or there is only 1 value in the list
					if (nSelIndex == m_listModel.size() - 1)
					{
						m_moveDownButton.setEnabled(false);
					}
					else
					{
						m_moveDownButton.setEnabled(true);
					}
				}
			}
			catch (ToolsModelException tme)
			{
				ToolkitApplication toolkitApp = ToolkitApplication.getToolkitApplication();
				toolkitApp.displayError(null, tme);
			}
		}
	}
}
