/*
 * Lets the user choose which scanned C functions to import by moving function names between an
 * available list and a selected list. On each forward move the panel rebuilds funcTable from the
 * dialog's parsed operations, keyed by operation name, and refills the available list from it. The
 * filter field narrows that list through passesFilter on every key release. The Add and Remove
 * buttons move names between the two list models and enable the dialog's next step only while at
 * least one name is selected. processNext then hands the selected names and funcTable to
 * importSelected, which looks each name up again to get its operation.
 */
package com.ibm.mqao.mqab.importers.gui.c;

import com.ibm.mqao.mqab.importers.c.metamodel.COperation;
import com.ibm.mqao.mqab.importers.c.metamodel.CiimplexBase;
import com.ibm.mqao.mqab.importers.gui.ImportDialog;

import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;

public class CScanFunctionPanel extends CScanPanel implements java.awt.event.ActionListener, KeyListener,
	javax.swing.event.ListSelectionListener {
	private   static final String copyright = "Licensed Material - Property of Example Corp. \n" +
	"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.";
	private javax.swing.JButton ivjAddButton = null;
	private javax.swing.JLabel ivjHeaderLabel = null;
	private static ResourceBundle resScanner =
		ResourceBundle.getBundle("com.ibm.mqao.mqab.importers.Scanner");
	private javax.swing.JLabel ivjAvailLabel = null;
	private javax.swing.JLabel ivjFilterLabel = null;
	private javax.swing.JPanel ivjJPanel1 = null;
	private javax.swing.JLabel ivjSelectedLabel = null;
	private javax.swing.JList ivjAvailList = null;
	private javax.swing.JTextField ivjFilterField = null;
	private javax.swing.JButton ivjRemoveButton = null;
	private javax.swing.JList ivjSelectList = null;
	/**
	 * Both list models hold operation names as Strings, not the operations; funcTable is the only
	 * link from a listed name back to its COperation.
	 */
	private javax.swing.DefaultListModel availListModel = new javax.swing.DefaultListModel();
	private javax.swing.DefaultListModel selectedListModel = new javax.swing.DefaultListModel();
	/**
	 * Replaced on every forwardMove, so it reflects the latest scan; if two operations share a
	 * name, put keeps the later one and the name appears only once in the lists.
	 */
	private Hashtable funcTable = new Hashtable();
	private JScrollPane ivjAvailScrollPane = null;
	private JScrollPane ivjSelectedScrollPane = null;
	/**
	 * CScanFunctionPanel default constructor.
	 */
	public CScanFunctionPanel() {
		super();
		initialize();
	}
	/**
	 * CScanFunctionPanel constructor comment.
	 * @param cParent CScanDialog
	 */
	public CScanFunctionPanel(CScanDialog cParent) {
		// cParent must be set before addToSelected, removeFromSelected, forwardMove or processNext
		// run, because they call it without a null check; the no-argument constructor leaves it
		// unset.
		super();
        this.cParent = cParent;
		initialize();
	}
	/**
	 * CScanFunctionPanel constructor comment.
	 * @param LayoutManager java.awt.LayoutManager
	 */
	public CScanFunctionPanel(LayoutManager layout) {
		// This constructor and the next two skip initialize, so the panel has no child components
		// and no listeners attached.
		super(layout);
	}
	/**
	 * CScanFunctionPanel constructor comment.
	 * @param LayoutManager java.awt.LayoutManager
	 * @param isDoubleBuffered boolean
	 */
	public CScanFunctionPanel(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}
	/**
	 * CScanFunctionPanel constructor comment.
	 * @param isDoubleBuffered boolean
	 */
	public CScanFunctionPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}
	public void actionPerformed(java.awt.event.ActionEvent actionEvent) {

		Object source = actionEvent.getSource();
		// After a move, the moved names are no longer highlighted, so the button is disabled;
		// valueChanged enables the matching button again on the next selection.
		if (source == getAddButton()) {
			addToSelected();
			getAvailList().clearSelection();
			getAddButton().setEnabled(false);
		}
		if (source == getRemoveButton()) {
			removeFromSelected();
			getSelectList().clearSelection();
			getRemoveButton().setEnabled(false);
		}
		if (source == getFilterField()) {
			System.out.println("Halt");
		}

        grabFocus();
        repaint();
	}
	private void addToSelected() {
		// Each highlighted name is appended to the selected model and removed from the available
		// model. Unlike removeFromSelected, no updateAvailList call is needed, because removing
		// names cannot break the filter.
		Object[] adds = getAvailList().getSelectedValues();
		int addslen = adds.length;
		for (int i = 0; i < addslen; i++) {
			selectedListModel.addElement(adds[i]);
			availListModel.removeElement(adds[i]);
		}
		// For example, adding two names to an empty selection gives a size of 2 and enables Next;
		// the else branch applies only if nothing was highlighted and the selection was already
		// empty.
		if (!selectedListModel.isEmpty()) {
			cParent.setNext(true);
		} else {
			cParent.setNext(false);
		}
	}
	protected void backwardMove(ImportDialog importDialog) {
		super.backwardMove(importDialog);
	}
	/**
	 * Fills the function table from the scanned functions and refreshes the available list.
	 */
	protected void forwardMove(ImportDialog importDialog) {
		super.forwardMove(importDialog);

		// selectedListModel is never cleared here, so a selection made before going back and
		// returning survives, and the Next state is restored from it before the table is rebuilt.
		if (selectedListModel.size() > 0) {
			parent.setNext(true);
		} else {
			parent.setNext(false);
		}
		// If no scan has run, getFunctions returns an empty Vector, which leaves funcTable empty
		// and the available list blank.
		Vector functions = cParent.getFunctions();
		funcTable = new Hashtable();
		for (Enumeration elements = functions.elements();
			elements.hasMoreElements();
			) {
			// The cast checks that every element the parser returned is a COperation; any other
			// type throws ClassCastException here.
			CiimplexBase op = (COperation) elements.nextElement();
			funcTable.put(op.getName(), op);
		}
		updateAvailList();
	}
	/**
	 * Return the AddButton property value.
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getAddButton() {
		if (ivjAddButton == null) {
			try {
				ivjAddButton = new javax.swing.JButton();
				ivjAddButton.setName("AddButton");
				ivjAddButton.setText(">>");
				ivjAddButton.setActionCommand("Add");
				ivjAddButton.setEnabled(false);
				ivjAddButton.setMnemonic('A');
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAddButton;
	}
	/**
	 * Return the AvailLabel property value.
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getAvailLabel() {
		if (ivjAvailLabel == null) {
			try {
				ivjAvailLabel = new javax.swing.JLabel();
				ivjAvailLabel.setName("AvailLabel");
				ivjAvailLabel.setFont(new java.awt.Font("dialog", 0, 12));
				ivjAvailLabel.setText(resScanner.getString("AvailFuncLabel"));
				ivjAvailLabel.setForeground(java.awt.SystemColor.textText);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAvailLabel;
	}
	/**
	 * Return the AvailList property value.
	 * @return javax.swing.JList
	 */
	private javax.swing.JList getAvailList() {
		if (ivjAvailList == null) {
			try {
				ivjAvailList = new javax.swing.JList();
				ivjAvailList.setName("AvailList");
				// The list built on the previous line is discarded; only this one, bound to
				// availListModel, is kept, so its contents always come from the model.
				ivjAvailList = new javax.swing.JList(availListModel);
				ivjAvailList.setName("AvailList");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAvailList;
	}
	/**
	 * Return the AvailScrollPane property value.
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getAvailScrollPane() {
		if (ivjAvailScrollPane == null) {
			try {
				ivjAvailScrollPane = new JScrollPane();
				ivjAvailScrollPane.setName("AvailScrollPane");
				// The field is already assigned at this point, so the nested getAvailScrollPane
				// call returns it directly rather than building a second pane.
				getAvailScrollPane().setViewportView(getAvailList());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAvailScrollPane;
	}
	/**
	 * Return the FilterField property value.
	 * @return javax.swing.JTextField
	 */
	private javax.swing.JTextField getFilterField() {
		if (ivjFilterField == null) {
			try {
				ivjFilterField = new javax.swing.JTextField();
				ivjFilterField.setName("FilterField");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFilterField;
	}
	/**
	 * Return the FilterLabel property value.
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getFilterLabel() {
		if (ivjFilterLabel == null) {
			try {
				ivjFilterLabel = new javax.swing.JLabel();
				ivjFilterLabel.setName("FilterLabel");
				ivjFilterLabel.setFont(new java.awt.Font("dialog", 0, 12));
				ivjFilterLabel.setText(resScanner.getString("FuncFilterLabel"));
				ivjFilterLabel.setForeground(java.awt.SystemColor.textText);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFilterLabel;
	}
	/**
	 * Return the HeaderLabel property value.
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getHeaderLabel() {
		if (ivjHeaderLabel == null) {
			try {
				ivjHeaderLabel = new javax.swing.JLabel();
				ivjHeaderLabel.setName("HeaderLabel");
				ivjHeaderLabel.setFont(new java.awt.Font("dialog", 0, 12));
				ivjHeaderLabel.setText(resScanner.getString("FuncImportLabel"));
				ivjHeaderLabel.setForeground(java.awt.SystemColor.textText);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHeaderLabel;
	}
	/**
	 * Return the JPanel1 property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPanel1() {
		if (ivjJPanel1 == null) {
			try {
				ivjJPanel1 = new javax.swing.JPanel();
				ivjJPanel1.setName("JPanel1");
				ivjJPanel1.setLayout(new java.awt.GridBagLayout());

				java.awt.GridBagConstraints constraintsAvailScrollPane =
					new java.awt.GridBagConstraints();
				// Row 0 holds the two labels, and rows 1 and 2 hold the two lists, each spanning
				// both rows in columns 0 and 2. Add sits at row 1, anchored south, and Remove at
				// row 2, anchored north, so the two buttons meet midway between the lists in
				// column 1.
				constraintsAvailScrollPane.gridx = 0;
				constraintsAvailScrollPane.gridy = 1;
				constraintsAvailScrollPane.gridheight = 2;
				constraintsAvailScrollPane.fill = java.awt.GridBagConstraints.BOTH;
				constraintsAvailScrollPane.weightx = 1.0;
				constraintsAvailScrollPane.weighty = 1.0;
				constraintsAvailScrollPane.insets = new java.awt.Insets(4, 4, 4, 4);
				getJPanel1().add(getAvailScrollPane(), constraintsAvailScrollPane);

				java.awt.GridBagConstraints constraintsRemoveButton =
					new java.awt.GridBagConstraints();
				constraintsRemoveButton.gridx = 1;
				constraintsRemoveButton.gridy = 2;
				constraintsRemoveButton.anchor = java.awt.GridBagConstraints.NORTH;
				constraintsRemoveButton.weighty = 1.0;
				constraintsRemoveButton.insets = new java.awt.Insets(4, 4, 4, 4);
				getJPanel1().add(getRemoveButton(), constraintsRemoveButton);

				java.awt.GridBagConstraints constraintsAddButton =
					new java.awt.GridBagConstraints();
				constraintsAddButton.gridx = 1;
				constraintsAddButton.gridy = 1;
				constraintsAddButton.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsAddButton.anchor = java.awt.GridBagConstraints.SOUTH;
				constraintsAddButton.weighty = 1.0;
				constraintsAddButton.insets = new java.awt.Insets(4, 4, 4, 4);
				getJPanel1().add(getAddButton(), constraintsAddButton);

				java.awt.GridBagConstraints constraintsSelectedScrollPane =
					new java.awt.GridBagConstraints();
				constraintsSelectedScrollPane.gridx = 2;
				constraintsSelectedScrollPane.gridy = 1;
				constraintsSelectedScrollPane.gridheight = 2;
				constraintsSelectedScrollPane.fill = java.awt.GridBagConstraints.BOTH;
				constraintsSelectedScrollPane.weightx = 1.0;
				constraintsSelectedScrollPane.weighty = 1.0;
				constraintsSelectedScrollPane.insets = new java.awt.Insets(4, 4, 4, 4);
				getJPanel1().add(getSelectedScrollPane(), constraintsSelectedScrollPane);

				java.awt.GridBagConstraints constraintsSelectedLabel =
					new java.awt.GridBagConstraints();
				constraintsSelectedLabel.gridx = 2;
				constraintsSelectedLabel.gridy = 0;
				constraintsSelectedLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsSelectedLabel.insets = new java.awt.Insets(4, 4, 4, 4);
				getJPanel1().add(getSelectedLabel(), constraintsSelectedLabel);

				java.awt.GridBagConstraints constraintsAvailLabel =
					new java.awt.GridBagConstraints();
				constraintsAvailLabel.gridx = 0;
				constraintsAvailLabel.gridy = 0;
				constraintsAvailLabel.anchor = java.awt.GridBagConstraints.WEST;
				constraintsAvailLabel.insets = new java.awt.Insets(4, 4, 4, 4);
				getJPanel1().add(getAvailLabel(), constraintsAvailLabel);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel1;
	}
	/**
	 * @return java.lang.String
	 */
	public String getName() {
		// Returns this fixed string whatever setName was given, so the "CScanHeaderPanel" name set
		// in initialize is never reported by this method.
		return "Scanned Functions";
	}
	/**
	 * Return the RemoveButton property value.
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getRemoveButton() {
		if (ivjRemoveButton == null) {
			try {
				ivjRemoveButton = new javax.swing.JButton();
				ivjRemoveButton.setName("RemoveButton");
				ivjRemoveButton.setText("<<");
				ivjRemoveButton.setActionCommand("Remove");
				ivjRemoveButton.setEnabled(false);
				ivjRemoveButton.setMnemonic('R');
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRemoveButton;
	}
	/**
	 * Return the SelectList property value.
	 * @return javax.swing.JList
	 */
	private javax.swing.JList getSelectList() {
		if (ivjSelectList == null) {
			try {
				ivjSelectList = new javax.swing.JList();
				ivjSelectList.setName("SelectList");
				ivjSelectList = new javax.swing.JList(selectedListModel);
				ivjSelectList.setName("SelectList");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSelectList;
	}
	/**
	 * Return the SelectedLabel property value.
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getSelectedLabel() {
		if (ivjSelectedLabel == null) {
			try {
				ivjSelectedLabel = new javax.swing.JLabel();
				ivjSelectedLabel.setName("SelectedLabel");
				ivjSelectedLabel.setFont(new java.awt.Font("dialog", 0, 12));
				ivjSelectedLabel.setText(resScanner.getString("SelectedFuncLabel"));
				ivjSelectedLabel.setForeground(java.awt.SystemColor.textText);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSelectedLabel;
	}

	/**
	 * Return the SelectedScrollPane property value.
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getSelectedScrollPane() {
		if (ivjSelectedScrollPane == null) {
			try {
				ivjSelectedScrollPane = new JScrollPane();
				ivjSelectedScrollPane.setName("SelectedScrollPane");
				getSelectedScrollPane().setViewportView(getSelectList());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSelectedScrollPane;
	}
	/**
	 * Called whenever the part throws an exception; exceptions are ignored.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}
	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			// Row 0 is the header label across three columns. In row 1 the filter label is at
			// column 0 and the field at column 2; ipadx widens the field by 150 pixels beyond its
			// preferred width. Row 2 is JPanel1, which takes all the extra space.
			setName("CScanHeaderPanel");
			setLayout(new java.awt.GridBagLayout());
			setSize(612, 375);

			java.awt.GridBagConstraints constraintsFilterField =
				new java.awt.GridBagConstraints();
			constraintsFilterField.gridx = 2;
			constraintsFilterField.gridy = 1;
			constraintsFilterField.anchor = java.awt.GridBagConstraints.WEST;
			constraintsFilterField.ipadx = 150;
			constraintsFilterField.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getFilterField(), constraintsFilterField);

			java.awt.GridBagConstraints constraintsHeaderLabel =
				new java.awt.GridBagConstraints();
			constraintsHeaderLabel.gridx = 0;
			constraintsHeaderLabel.gridy = 0;
			constraintsHeaderLabel.gridwidth = 3;
			constraintsHeaderLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsHeaderLabel.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getHeaderLabel(), constraintsHeaderLabel);

			java.awt.GridBagConstraints constraintsFilterLabel =
				new java.awt.GridBagConstraints();
			constraintsFilterLabel.gridx = 0;
			constraintsFilterLabel.gridy = 1;
			constraintsFilterLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsFilterLabel.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getFilterLabel(), constraintsFilterLabel);

			java.awt.GridBagConstraints constraintsJPanel1 =
				new java.awt.GridBagConstraints();
			constraintsJPanel1.gridx = 0;
			constraintsJPanel1.gridy = 2;
			constraintsJPanel1.gridwidth = 3;
			constraintsJPanel1.fill = java.awt.GridBagConstraints.BOTH;
			constraintsJPanel1.weightx = 1.0;
			constraintsJPanel1.weighty = 1.0;
			constraintsJPanel1.insets = new java.awt.Insets(4, 0, 4, 0);
			add(getJPanel1(), constraintsJPanel1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Listeners are added after the try block, so they are attached even if the layout code
		// threw; each getter creates its component on demand.
		getAddButton().addActionListener(this);
		getRemoveButton().addActionListener(this);
		getFilterField().addKeyListener(this);
		getAvailList().addListSelectionListener(this);
		getSelectList().addListSelectionListener(this);
	}
	/**
	 * Invoked when a key has been pressed.
	 * See the class description for {@link KeyEvent} for a definition of
	 * a key pressed event.
	 */
	public void keyPressed(KeyEvent e) {
	}
	/**
	 * Invoked when a key has been released.
	 * See the class description for {@link KeyEvent} for a definition of
	 * a key released event.
	 */
	public void keyReleased(KeyEvent e) {

		// Handled on release rather than on keyTyped, so getText already includes the keystroke
		// just entered.
		if (e.getSource() == getFilterField()) {
			setFilterString(getFilterField().getText());
		}
	}
	/**
	 * Invoked when a key has been typed.
	 * See the class description for {@link KeyEvent} for a definition of
	 * a key typed event.
	 */
	public void keyTyped(KeyEvent e) {
	}
	/**
	 * Imports the selected functions.
	 */
	protected void processNext() {
        // Names are passed in the order they were selected, and the dialog resolves each one
        // through funcTable.
        cParent.importSelected(selectedListModel.elements(), funcTable);
	}
	private void removeFromSelected() {
		Object[] removes = getSelectList().getSelectedValues();
		int rlen = removes.length;
		for (int i = 0; i < rlen; i++) {
			selectedListModel.removeElement(removes[i]);
			availListModel.addElement(removes[i]);
		}
		// Rebuilding from funcTable runs each returned name through the current filter, so a
		// removed name that fails the filter leaves both lists until the filter changes. The
		// available order follows the Hashtable's key order, not the order in which names were
		// removed.
		updateAvailList();
		if (!selectedListModel.isEmpty()) {
			cParent.setNext(true);
		} else {
			cParent.setNext(false);
		}
	}
	private void setFilterString(String f) {
		// This compares references, not text, and getText returns a new String on each call, so
		// nearly every key release triggers a rebuild even when the text has not changed.
		if (filterString != f) {
			filterString = f;
			updateAvailList();
		}
	}
	private void updateAvailList() {
		// Every key is checked: it is added only if it passes the filter and is not already
		// selected. For example, with funcTable {open, close, read}, the selection {read} and a
		// filter that accepts everything, the available list becomes open and close.
		Enumeration e = funcTable.keys();
		availListModel.removeAllElements();
		while (e.hasMoreElements()) {
			String s = (String) e.nextElement();
			if (passesFilter(s)) {
				if (!selectedListModel.contains(s)) {
					availListModel.addElement(s);
				}
			}
		}
	}
	/**
	 * @param e javax.swing.event.ListSelectionEvent
	 */
	public void valueChanged(ListSelectionEvent e) {
		// An event that leaves a list with no selection is ignored, including the event fired when
		// the other list's selection is cleared below. That is what stops the two branches from
		// toggling each other.
		if (e.getSource() != null && !((JList) e.getSource()).isSelectionEmpty()) {
			// The two lists are told apart by component name ("AvailList" vs "SelectList"), so
			// those names must stay distinct. A selection in one list clears the other and enables
			// only the matching button.
			if (((JList) e.getSource()).getName().equals(getAvailList().getName())) {
				getAddButton().setEnabled(true);
				getRemoveButton().setEnabled(false);
				getSelectList().clearSelection();
                getAvailScrollPane().grabFocus();
			} else {
				getRemoveButton().setEnabled(true);
				getAddButton().setEnabled(false);
				getAvailList().clearSelection();
				getSelectedScrollPane().grabFocus();
			}
        
        	repaint();
		}
	}

}
