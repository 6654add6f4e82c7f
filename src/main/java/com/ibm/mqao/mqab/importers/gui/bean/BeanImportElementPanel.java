/*
 * Provides the import-wizard panel where the user picks bean elements to import by moving them
 * between an "available" list and a "selected" list. When the dialog moves forward to this panel,
 * forwardMove stores the parent dialog and clears the selection. It then runs updateAvailList,
 * which reads the parent's elements and operations, sends elements that already have an operation
 * straight to the selected list, and lists the rest if they pass the checkbox filter (filterList)
 * and the text filter (passesFilter). The Add and Remove buttons move items between the two
 * DefaultListModels and keep _selectedXMLTypes in step. processNext later hands the selected
 * elements without an existing operation to the parent's import action.
 */
package com.ibm.mqao.mqab.importers.gui.bean;

import com.ibm.mqao.mqab.importers.bean.BeanType;

import java.awt.event.ActionListener;
import java.awt.event.KeyListener;

import javax.swing.event.ListSelectionListener;

public class BeanImportElementPanel extends BeanImportPanel 
    implements ActionListener, KeyListener, ListSelectionListener {

    private javax.swing.JButton ivjAddButton = null;
    private javax.swing.JLabel ivjHeaderLabel = null;
    /**
     * Loaded once when the class is initialised; every label, button and checkbox text, and the
     * value of getName, comes from this bundle.
     */
    private final static java.util.ResourceBundle resXMLImport = 
	java.util.ResourceBundle.getBundle("com.ibm.mqao.mqab.importers.bean.BeanImport");
    private javax.swing.JLabel ivjAvailLabel = null;
    private javax.swing.JLabel ivjFilterLabel = null;
    private javax.swing.JPanel ivjJPanel1 = null;
    private javax.swing.JLabel ivjSelectedLabel = null;
    private javax.swing.JList ivjAvailList = null;
    private javax.swing.JTextField ivjFilterField = null;
    private javax.swing.JButton ivjRemoveButton = null;
    private javax.swing.JList ivjSelectList = null;
    /**
     * Backs the available JList. It is emptied and refilled by each updateAvailList call, while
     * selectedListModel below is only added to there, so selections survive a filter change.
     */
    private javax.swing.DefaultListModel availListModel = new javax.swing.DefaultListModel();
    private javax.swing.DefaultListModel selectedListModel = new javax.swing.DefaultListModel();
    private java.util.Hashtable funcTable = new java.util.Hashtable();
    /**
     * Filled by updateAvailList with every element put into the available list, keyed by its
     * unique name.
     */
    private java.util.Hashtable _xmlTypes = new java.util.Hashtable();
    /**
     * Holds the chosen BeanTypes that processNext will consider. addToSelected and
     * removeFromSelected key it by toString(), while updateAvailList keys it by getUniqueName().
     */
    private java.util.Hashtable _selectedXMLTypes = new java.util.Hashtable();
    private javax.swing.JScrollPane ivjSelectScrollPane = null;
    private javax.swing.JScrollPane ivjAvailScrollPane = null;
    private javax.swing.JCheckBox ivjJCheckBox1 = null;
    private javax.swing.JCheckBox ivjJCheckBox2 = null;
    private javax.swing.JCheckBox ivjJCheckBox3 = null;
    private javax.swing.JCheckBox ivjJCheckBox4 = null;
    private javax.swing.JCheckBox ivjJCheckBox5 = null;
    private javax.swing.JPanel ivjJPanelx = null;

/**
 * Constructor
 */
public BeanImportElementPanel() {

    super();
    // Only this constructor builds the child components and registers the listeners.
    initialize();

}

/**
 * Constructor
 */

public BeanImportElementPanel(java.awt.LayoutManager layout) { 
    // This constructor and the two below only pass their arguments to the superclass and do not
    // call initialize, so the panel they create has no child components.
    super(layout);
}

public BeanImportElementPanel(java.awt.LayoutManager layout, 
			      boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
}

public BeanImportElementPanel(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
}

public void actionPerformed(java.awt.event.ActionEvent e) {

    // The tests below are independent ifs, not else-ifs, so each getter is called for every event;
    // getters create their component lazily, so a call here may build one.
    Object source = e.getSource();

    if (source == getAddButton()) {
	addToSelected();
    }

    // Every type checkbox leads to a full rebuild of the available list, so toggling one shows or
    // hides the matching elements at once.
    if (source == getJCheckBox1()) {
	updateAvailList(); 
    }

    if (source == getJCheckBox2()) {
	updateAvailList(); 
    }

    if (source == getJCheckBox3()) {
	updateAvailList(); 
    }

    if (source == getJCheckBox4()) {
	updateAvailList(); 
    }

    if (source == getJCheckBox5()) {
	updateAvailList(); 
    }

    if (source == getRemoveButton()) {
	removeFromSelected(); 
    }
    if (source ==  getFilterField()) {
	System.out.println("Halt");
    }
}

private void addToSelected() {
    
    // Moves every highlighted available item; with nothing highlighted the array is empty and
    // nothing happens.
    Object [] selValues = getAvailList().getSelectedValues();

    int len = selValues.length;

    for (int i = 0; i < len; i++) {
	
	// The contains check skips any item already in the selected list, so pressing Add twice
	// creates no duplicate entry.
	if (!selectedListModel.contains(selValues[i])) {
	    selectedListModel.addElement(selValues[i]);
	    availListModel.removeElement(selValues[i]);
	    BeanType xt = (BeanType)selValues[i];
	    // Keyed by toString(), the same key removeFromSelected uses to take the entry out again.
	    _selectedXMLTypes.put(xt.toString(), xt);

	}
    }

}
/**
 * Returns false when the element has any category whose checkbox is cleared; an element with
 * several flags needs all of the matching boxes ticked. For example, an element that is both super
 * and local is shown by default, since checkboxes 4 and 5 start ticked, but hidden once either box
 * is cleared.
 */
private boolean filterList(BeanType xt) {
   
    // Category to checkbox: object uses box 2, super box 4, local box 5, event box 1, and getter
    // and setter both use box 3.
    if (xt.isObject()) {
	if(!getJCheckBox2().isSelected()) {
	    return false;
	}	
    }
	
    if (xt.isSuper()) {
	if(!getJCheckBox4().isSelected()) {
	    return false;
	}
    }

    if (xt.isLocal()) {
	if(!getJCheckBox5().isSelected()) {
	    return false;
	}
    }
	
    if (xt.isEvent()) {
	if(!getJCheckBox1().isSelected()) {
	    return false;
	}
    }
	
    if (xt.isGetter()) {
	if(!getJCheckBox3().isSelected()) {
	    return false;
	}
    }
	
    if (xt.isSetter()) {
	if(!getJCheckBox3().isSelected()) {
	    return false;
	}   
    }

    // An element with none of the six flags is always shown, whatever the checkboxes say.
    return true;
}

protected void forwardMove(ImportDialog parent) {

    // The superclass sets xParent from the dialog; this must happen first because updateAvailList
    // reads xParent.
    super.forwardMove(parent);
    // The selection is reset each time the panel is entered moving forward; updateAvailList then
    // adds back the elements that already have an operation.
    selectedListModel.removeAllElements();
    _selectedXMLTypes.clear();
    updateAvailList();
}

private javax.swing.JButton getAddButton() {

    // Lazy creation: the button is built on the first call and the cached field is returned after
    // that. Exceptions go to handleException, which has an empty body.
    if (ivjAddButton == null) {
	try {
	    ivjAddButton = new javax.swing.JButton();
	    ivjAddButton.setName("AddButton");
	    ivjAddButton.setText(resXMLImport.getString("AddButton"));
	    ivjAddButton.setActionCommand("Add");
	}
	catch (Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjAddButton;
}

private javax.swing.JLabel getAvailLabel() {
    if (ivjAvailLabel == null) {
	try {
	    ivjAvailLabel = new javax.swing.JLabel();
	    ivjAvailLabel.setName("AvailLabel");
	    ivjAvailLabel.setFont(new java.awt.Font("dialog", 0, 12));
	    ivjAvailLabel.setText(resXMLImport.getString("AvailFuncLabel"));

	    ivjAvailLabel.setForeground(java.awt.SystemColor.textText);
	}
	catch (Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjAvailLabel;
}

private javax.swing.JList getAvailList() {

    if (ivjAvailList == null) {
	try {
	    ivjAvailList = new javax.swing.JList();
	    ivjAvailList.setName("AvailList");

	    // The second JList replaces the first and is the one bound to availListModel, so it is the
	    // instance that is kept and returned.
	    ivjAvailList = new javax.swing.JList(availListModel);
	    ivjAvailList.setName("AvailList");
	}
	catch (Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjAvailList;
}

/**
 * Return the AvailScrollPane property value.
 * @return javax.swing.JScrollPane
 */
private javax.swing.JScrollPane getAvailScrollPane() {
    if (ivjAvailScrollPane == null) {
	try {
	    ivjAvailScrollPane = new javax.swing.JScrollPane();
	    ivjAvailScrollPane.setName("AvailScrollPane");
	    // The inner getAvailScrollPane() call does not recurse again, because the field has
	    // already been set; it returns the new pane.
	    getAvailScrollPane().setViewportView(getAvailList());

	}
	catch (Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjAvailScrollPane;
}

private javax.swing.JTextField getFilterField() {
    if (ivjFilterField == null) {
	try {
	    ivjFilterField = new javax.swing.JTextField();
	    ivjFilterField.setName("FilterField");
	}
	catch (Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjFilterField;
}

private javax.swing.JLabel getFilterLabel() {
    if (ivjFilterLabel == null) {
	try {
	    ivjFilterLabel = new javax.swing.JLabel();
	    ivjFilterLabel.setName("FilterLabel");
	    ivjFilterLabel.setFont(new java.awt.Font("dialog", 0, 12));
	    ivjFilterLabel.setText(resXMLImport.getString("FuncFilterLabel"));

	    ivjFilterLabel.setForeground(java.awt.SystemColor.textText);
	}
	catch (Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjFilterLabel;
}

private javax.swing.JLabel getHeaderLabel() {
    if (ivjHeaderLabel == null) {
	try {
	    ivjHeaderLabel = new javax.swing.JLabel();
	    ivjHeaderLabel.setName("HeaderLabel");
	    ivjHeaderLabel.setFont(new java.awt.Font("dialog", 0, 12));
	    ivjHeaderLabel.setText(resXMLImport.getString("FuncImportLabel"));

	    ivjHeaderLabel.setForeground(java.awt.SystemColor.textText);
	}
	catch (Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjHeaderLabel;
}

private javax.swing.JCheckBox getJCheckBox1() {
    if (ivjJCheckBox1 == null) {
	try {
	    ivjJCheckBox1 = new javax.swing.JCheckBox();
	    ivjJCheckBox1.setName("JCheckBox1");
	    // Checkboxes 1 to 3 start cleared and 4 and 5 start ticked, so by default filterList hides
	    // events, objects, getters and setters.
	    ivjJCheckBox1.setSelected(false);
	    ivjJCheckBox1.setText(resXMLImport.getString("CheckBoxEvents"));
	    // Bounds only take effect in a container with a null layout, such as getJPanelx; under
	    // initialize's GridBagLayout they are overridden.
	    ivjJCheckBox1.setBounds(7, 49, 63, 22);
	}
	catch (Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjJCheckBox1;
}

private javax.swing.JCheckBox getJCheckBox2() {
    if (ivjJCheckBox2 == null) {
	try {
	    ivjJCheckBox2 = new javax.swing.JCheckBox();
	    ivjJCheckBox2.setName("JCheckBox2");
	    ivjJCheckBox2.setSelected(false);
	    ivjJCheckBox2.setText(resXMLImport.getString("CheckBoxObject"));
	    ivjJCheckBox2.setBounds(7, 87, 62, 22);
	}
	catch (Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjJCheckBox2;
}

private javax.swing.JCheckBox getJCheckBox3() {
    if (ivjJCheckBox3 == null) {
	try {
	    ivjJCheckBox3 = new javax.swing.JCheckBox();
	    ivjJCheckBox3.setName("JCheckBox3");
	    ivjJCheckBox3.setSelected(false);
	    ivjJCheckBox3.setText(resXMLImport.getString("CheckBoxProperties"));
	    ivjJCheckBox3.setBounds(7, 68, 85, 22);
	}
	catch (Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjJCheckBox3;
}

private javax.swing.JCheckBox getJCheckBox4() {
    if (ivjJCheckBox4 == null) {
	try {
	    ivjJCheckBox4 = new javax.swing.JCheckBox();
	    ivjJCheckBox4.setName("JCheckBox4");
	    ivjJCheckBox4.setSelected(true);
	    ivjJCheckBox4.setText(resXMLImport.getString("CheckBoxSuper"));
	    ivjJCheckBox4.setBounds(7, 28, 59, 22);
	}
	catch (Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjJCheckBox4;
}

private javax.swing.JCheckBox getJCheckBox5() {
    if (ivjJCheckBox5 == null) {
	try {
	    ivjJCheckBox5 = new javax.swing.JCheckBox();
	    ivjJCheckBox5.setName("JCheckBox5");
	    ivjJCheckBox5.setSelected(true);
	    ivjJCheckBox5.setText(resXMLImport.getString("CheckBoxLocal"));
	    ivjJCheckBox5.setBounds(7, 8, 56, 22);
	}
	catch (Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjJCheckBox5;
}

private javax.swing.JPanel getJPanel1() {
   
    if (ivjJPanel1 == null) {
	try {
	    ivjJPanel1 = new javax.swing.JPanel();
	    ivjJPanel1.setName("JPanel1");
	    // Grid of three columns: labels in row 0 of columns 0 and 2; the two list panes in columns
	    // 0 and 2, spanning rows 1 to 2; Add and Remove in column 1.
	    ivjJPanel1.setLayout(new java.awt.GridBagLayout());
	    java.awt.GridBagConstraints constraintsAvailPackageScrollPane = new java.awt.GridBagConstraints();
	    constraintsAvailPackageScrollPane.gridx = 0; constraintsAvailPackageScrollPane.gridy = 1;
	    constraintsAvailPackageScrollPane.gridheight = 2;
	    constraintsAvailPackageScrollPane.fill = java.awt.GridBagConstraints.BOTH;
	    constraintsAvailPackageScrollPane.weightx = 1.0;
	    constraintsAvailPackageScrollPane.weighty = 1.0;
	    constraintsAvailPackageScrollPane.insets = new java.awt.Insets(4, 4, 4, 4);
	    getJPanel1().add(getAvailScrollPane(), constraintsAvailPackageScrollPane);

	    java.awt.GridBagConstraints constraintsRemoveButton = new java.awt.GridBagConstraints();
	    constraintsRemoveButton.gridx = 1; constraintsRemoveButton.gridy = 2;
	    // Remove is anchored NORTH in row 2 and Add SOUTH in row 1, so the two buttons meet at the
	    // middle of the space between the lists.
	    constraintsRemoveButton.anchor = java.awt.GridBagConstraints.NORTH;
	    constraintsRemoveButton.weighty = 1.0;
	    constraintsRemoveButton.insets = new java.awt.Insets(4, 4, 4, 4);
	    getJPanel1().add(getRemoveButton(), constraintsRemoveButton);

	    java.awt.GridBagConstraints constraintsAddButton = new java.awt.GridBagConstraints();
	    constraintsAddButton.gridx = 1; constraintsAddButton.gridy = 1;
	    constraintsAddButton.fill = java.awt.GridBagConstraints.HORIZONTAL;
	    constraintsAddButton.anchor = java.awt.GridBagConstraints.SOUTH;
	    constraintsAddButton.weighty = 1.0;
	    constraintsAddButton.insets = new java.awt.Insets(4, 4, 4, 4);
	    getJPanel1().add(getAddButton(), constraintsAddButton);

	    java.awt.GridBagConstraints constraintsSelectPackageScrollPane = new java.awt.GridBagConstraints();
	    constraintsSelectPackageScrollPane.gridx = 2; constraintsSelectPackageScrollPane.gridy = 1;
	    constraintsSelectPackageScrollPane.gridheight = 2;
	    constraintsSelectPackageScrollPane.fill = java.awt.GridBagConstraints.BOTH;
	    constraintsSelectPackageScrollPane.weightx = 1.0;
	    constraintsSelectPackageScrollPane.weighty = 1.0;
	    constraintsSelectPackageScrollPane.insets = new java.awt.Insets(4, 4, 4, 4);
	    getJPanel1().add(getSelectScrollPane(), constraintsSelectPackageScrollPane);

	    java.awt.GridBagConstraints constraintsSelectedLabel = new java.awt.GridBagConstraints();
	    constraintsSelectedLabel.gridx = 2; constraintsSelectedLabel.gridy = 0;
	    constraintsSelectedLabel.anchor = java.awt.GridBagConstraints.WEST;
	    constraintsSelectedLabel.insets = new java.awt.Insets(4, 4, 4, 4);
	    getJPanel1().add(getSelectedLabel(), constraintsSelectedLabel);

	    java.awt.GridBagConstraints constraintsAvailableLabel = new java.awt.GridBagConstraints();
	    constraintsAvailableLabel.gridx = 0; constraintsAvailableLabel.gridy = 0;
	    constraintsAvailableLabel.anchor = java.awt.GridBagConstraints.WEST;
	    constraintsAvailableLabel.insets = new java.awt.Insets(4, 4, 4, 4);
	    getJPanel1().add(getAvailLabel(), constraintsAvailableLabel);
	}
	catch (Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjJPanel1;
}

private javax.swing.JPanel getJPanelx() {
    if (ivjJPanelx == null) {
	try {
	    ivjJPanelx = new javax.swing.JPanel();
	    ivjJPanelx.setName("JPanel1");
	    // Null layout, so the checkboxes are placed by the setBounds calls in their getters.
	    ivjJPanelx.setLayout(null);
	    ivjJPanelx.setComponentOrientation(java.awt.ComponentOrientation.LEFT_TO_RIGHT);
	    ivjJPanelx.setBounds(179, 103, 98, 116);
	    getJPanelx().add(getJCheckBox1(), getJCheckBox1().getName());
	    getJPanelx().add(getJCheckBox2(), getJCheckBox2().getName());
	    getJPanelx().add(getJCheckBox3(), getJCheckBox3().getName());
	    getJPanelx().add(getJCheckBox4(), getJCheckBox4().getName());
	    getJPanelx().add(getJCheckBox5(), getJCheckBox5().getName());
	}
	catch (java.lang.Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjJPanelx;
}

/**
 * Returns the localized bundle text, not the component name given with setName in initialize.
 */
public String getName() { return resXMLImport.getString("ElementName"); }

private javax.swing.JButton getRemoveButton() {

    if (ivjRemoveButton == null) {
	try {
	    ivjRemoveButton = new javax.swing.JButton();
	    ivjRemoveButton.setName("RemoveButton");
	    ivjRemoveButton.setText(resXMLImport.getString("RemoveButton"));
	    ivjRemoveButton.setActionCommand("Remove");

	}
	catch (Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjRemoveButton;
}

private javax.swing.JList getSelectList() {
    if (ivjSelectList == null) {
	try {
	    ivjSelectList = new javax.swing.JList(selectedListModel);
	    ivjSelectList.setName("SelectList");
	    // Only the selected list gets BeanTypeListRenderer; the available list uses the default
	    // renderer.
	    ivjSelectList.setCellRenderer(new BeanTypeListRenderer());
	    // Selection changes here reach valueChanged, which turns the Remove button on or off.
	    ivjSelectList.addListSelectionListener(this);
	}
	catch (Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjSelectList;
}

/**
 * Return the SelectScrollPane property value.
 * @return javax.swing.JScrollPane
 */
private javax.swing.JScrollPane getSelectScrollPane() {
    if (ivjSelectScrollPane == null) {
	try {
	    ivjSelectScrollPane = new javax.swing.JScrollPane();
	    ivjSelectScrollPane.setName("SelectScrollPane");
	    // As in getAvailScrollPane, the inner call returns the field that was just assigned.
	    getSelectScrollPane().setViewportView(getSelectList());

	}
	catch (Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjSelectScrollPane;
}

private javax.swing.JLabel getSelectedLabel() {
    if (ivjSelectedLabel == null) {
	try {
	    ivjSelectedLabel = new javax.swing.JLabel();
	    ivjSelectedLabel.setName("SelectedLabel");
	    ivjSelectedLabel.setFont(new java.awt.Font("dialog", 0, 12));
	    ivjSelectedLabel.setText(resXMLImport.getString("SelectedFuncLabel"));

	    ivjSelectedLabel.setForeground(java.awt.SystemColor.textText);
	}
	catch (Throwable ivjExc) {
	    handleException(ivjExc);
	}
    }
    return ivjSelectedLabel;
}

/**
 * The body is empty, so any Throwable caught in a getter or in initialize is ignored and the code
 * goes on.
 */
private void handleException(Throwable exception) {}

private void initialize() {

    try {

	this.setName("CScanHeaderPanel");
	this.setLayout(new java.awt.GridBagLayout());
	// Main grid layout: header in row 0 spanning three columns, the filter label and field in row
	// 1, the checkboxes in rows 3 and 4, and the list panel in row 5, which takes all spare space.
	this.setSize(612, 375);

	java.awt.GridBagConstraints constraintsFilterField = new java.awt.GridBagConstraints();
	constraintsFilterField.gridx = 1; constraintsFilterField.gridy = 1;
	constraintsFilterField.anchor = java.awt.GridBagConstraints.NORTHWEST;
	// Internal padding that gives the text field a usable width, since it has no fill or weight.
	constraintsFilterField.ipadx = 150;
	constraintsFilterField.insets = new java.awt.Insets(4, 4, 4, 4);
	this.add(getFilterField(), constraintsFilterField);

	java.awt.GridBagConstraints constraintsJCheckBox4 = new java.awt.GridBagConstraints();
	constraintsJCheckBox4.gridx = 0; constraintsJCheckBox4.gridy = 3;
	constraintsJCheckBox4.anchor = java.awt.GridBagConstraints.NORTHWEST;
	constraintsJCheckBox4.gridwidth = 1;
	constraintsJCheckBox4.gridheight = 1;
	constraintsJCheckBox4.insets = new java.awt.Insets(4, 4, 4, 4);
	this.add(getJCheckBox4(), constraintsJCheckBox4);

	java.awt.GridBagConstraints constraintsJCheckBox1 = new java.awt.GridBagConstraints();
	constraintsJCheckBox1.gridx = 1; constraintsJCheckBox1.gridy = 3;
	constraintsJCheckBox1.anchor = java.awt.GridBagConstraints.NORTHWEST;
	constraintsJCheckBox1.gridwidth = 1;
	constraintsJCheckBox1.gridheight = 1;
	constraintsJCheckBox1.insets = new java.awt.Insets(4, 4, 4, 4);
	this.add(getJCheckBox1(), constraintsJCheckBox1);

	java.awt.GridBagConstraints constraintsJCheckBox5 = new java.awt.GridBagConstraints();
	constraintsJCheckBox5.gridx = 2; constraintsJCheckBox5.gridy = 3;
	constraintsJCheckBox5.anchor = java.awt.GridBagConstraints.NORTHWEST;
	constraintsJCheckBox5.insets = new java.awt.Insets(4, 4, 4, 4);
	constraintsJCheckBox5.gridwidth = 1;
	constraintsJCheckBox5.gridheight = 1;
	this.add(getJCheckBox5(), constraintsJCheckBox5);

	java.awt.GridBagConstraints constraintsJCheckBox2 = new java.awt.GridBagConstraints();
	constraintsJCheckBox2.gridx = 0; constraintsJCheckBox2.gridy = 4;
	constraintsJCheckBox2.anchor = java.awt.GridBagConstraints.NORTHWEST;
	constraintsJCheckBox2.insets = new java.awt.Insets(4, 4, 4, 4);
	constraintsJCheckBox2.gridwidth = 1;
	constraintsJCheckBox2.gridheight = 1;
	this.add(getJCheckBox2(), constraintsJCheckBox2);

	java.awt.GridBagConstraints constraintsJCheckBox3 = new java.awt.GridBagConstraints();
	constraintsJCheckBox3.gridx = 1; constraintsJCheckBox3.gridy = 4;
	constraintsJCheckBox3.anchor = java.awt.GridBagConstraints.NORTHWEST;
	constraintsJCheckBox3.insets = new java.awt.Insets(4, 4, 4, 4);
	constraintsJCheckBox3.gridwidth = 1;
	constraintsJCheckBox3.gridheight = 1;
	this.add(getJCheckBox3(), constraintsJCheckBox3);

	java.awt.GridBagConstraints constraintsHeaderLabel = new java.awt.GridBagConstraints();
	constraintsHeaderLabel.gridx = 0; constraintsHeaderLabel.gridy = 0;
	constraintsHeaderLabel.gridwidth = 3;
	constraintsHeaderLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
	constraintsHeaderLabel.insets = new java.awt.Insets(4, 4, 4, 4);
	this.add(getHeaderLabel(), constraintsHeaderLabel);

	java.awt.GridBagConstraints constraintsFilterLabel = new java.awt.GridBagConstraints();
	constraintsFilterLabel.gridx = 0; constraintsFilterLabel.gridy = 1;
	constraintsFilterLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
	constraintsFilterLabel.insets = new java.awt.Insets(4, 4, 4, 4);
	this.add(getFilterLabel(), constraintsFilterLabel);

	java.awt.GridBagConstraints constraintsJPanel1 = new java.awt.GridBagConstraints();
	constraintsJPanel1.gridx = 0; constraintsJPanel1.gridy = 5;
	constraintsJPanel1.gridwidth = 3;
	constraintsJPanel1.fill = java.awt.GridBagConstraints.BOTH;
	constraintsJPanel1.weightx = 1.0;
	constraintsJPanel1.weighty = 1.0;
	// Zero left and right insets let the inner panel line up with the panel's edges; its own
	// components carry their 4-pixel insets.
	constraintsJPanel1.insets = new java.awt.Insets(4, 0, 4, 0);
	this.add(getJPanel1(), constraintsJPanel1);

    }
    catch (Throwable ivjExc) {
	handleException(ivjExc);
    }

    // Listeners are added after the try block, so they are registered even if building the layout
    // threw.
    getAddButton().addActionListener(this);
    getRemoveButton().addActionListener(this);
    getJCheckBox1().addActionListener(this);
    getJCheckBox2().addActionListener(this);
    getJCheckBox3().addActionListener(this);
    getJCheckBox4().addActionListener(this);
    getJCheckBox5().addActionListener(this);
    // The filter field is listened to for keys, not actions; pressing Enter in it fires no
    // ActionEvent to this panel, because no action listener is added.
    getFilterField().addKeyListener(this);

}

public boolean isComplete() { return true; }

public void keyPressed(java.awt.event.KeyEvent event) {}

public void keyReleased(java.awt.event.KeyEvent event) {

    // Handled on key release so that getText() already includes the character just typed.
    if (event.getSource() == getFilterField()) {
	setFilterString(getFilterField().getText());
    } 
}

public void keyTyped(java.awt.event.KeyEvent event) {}

protected boolean processNext() { 

    java.util.Vector processVec = new java.util.Vector();

    // Enumeration order of a Hashtable is not defined, so processMethods receives the elements in
    // no set order.
    for (java.util.Enumeration e = _selectedXMLTypes.elements(); 
	 e.hasMoreElements(); ) {
	
	BeanType xt = (BeanType)e.nextElement();
	// Only elements with no existing operation (state 0) are sent; those marked 1 or 2 by
	// updateAvailList are already present and are skipped.
	if (xt.getOperationExists() == 0) {
	    processVec.addElement(xt);
	}

    }
    try {
	xParent.getImportAction().processMethods(processVec);
    }
    catch (com.ibm.ivm.tools.model.ToolsModelException tme) {
	// Failures are not rethrown; they are reported through the parent's error flag and message,
	// and the method goes on to return the superclass result.
	xParent.setErrors(true);
	xParent.setMessage(tme.getMessage());
    }	
    catch (java.lang.ClassNotFoundException ex) {
	xParent.setErrors(true);
	xParent.setMessage(ex.getMessage());
    }
    // BeanImportPanel.processNext returns false, so this method returns false whether or not
    // processing succeeded.
    return super.processNext(); 
}


private void removeFromSelected() {

    // Works on the highlighted items of the selected list; setSelected disables the button when
    // any of them already has an operation.
    Object [] selValues = getSelectList().getSelectedValues();

    int len = selValues.length;

    for (int i = 0; i < len; i++) {
	selectedListModel.removeElement(selValues[i]);
	// The item goes to the end of the available list without the checkbox or text filter being
	// applied again; the next updateAvailList rebuild re-sorts and re-filters it.
	availListModel.addElement(selValues[i]);
	// Uses toString() as the key, matching the key addToSelected used.
	_selectedXMLTypes.remove(selValues[i].toString());
    }
}


/**
 * Set the filter string and refresh the available list when it changes.
 */

private void setFilterString(String filter) {
    // The rebuild runs only when the value differs; it compares references, not string content.
    if (this.filterString != filter) {
	this.filterString = filter;
	updateAvailList();
    }
}



/**
 *  setSelected() - method that gets called when the selection changes
 *                in the select list.
 *
 * Basically used to disable the remove button if the function has been
 * processed.
 */
private void setSelected() {

    // Starts enabled, so an empty selection leaves the Remove button enabled.
    boolean b = true;
 
    Object [] selValues = getSelectList().getSelectedValues();
    for (Object o : selValues) {
	BeanType xt = (BeanType)o;
	// Any chosen element with state 1 or 2 disables Remove for the whole selection, e.g. selecting
	// one new and one existing element gives false.
	if (xt.getOperationExists() != 0) {
	    b = false;
	}
    }
    getRemoveButton().setEnabled(b);

}


/**
 * Rebuild the availList from the parent's elements; elements that already
 * have an operation go to the selected list instead.
 */
private void updateAvailList() {

    // Operations map unique element names to DOM Elements; it may be null, and that is checked
    // below.
    java.util.Hashtable operations = xParent.getOperations();
    java.util.Enumeration en = xParent.getElements();
    // Returning here leaves both list models as they were, instead of emptying the available list.
    if (en == null) return;
    
    // Only the available list is rebuilt from scratch; the selected list keeps its entries and
    // only gains ones.
    availListModel.removeAllElements();

    while (en.hasMoreElements()) {

	BeanType xt = (BeanType)en.nextElement();
	String key = xt.getUniqueName();
	// An element that already has an operation skips both filters and always lands in the selected
	// list.
	if (operations != null && operations.get(key) != null) {

	    int state = 1;
	    // The state is 1 when the operation exists, and 2 when the import action also returns a
	    // message for it; the non-zero value keeps processNext from sending it again and makes
	    // setSelected disable Remove.
	    if (xParent.getImportAction().getAvailableMsg((org.w3c.dom.Element)operations.get(key)) != null) {
		state = 2; 
	    }
	    xt.setOperationExists(state);
	    // contains prevents a second copy when this runs again, for instance after each checkbox
	    // toggle.
	    if (!selectedListModel.contains(xt)) {
		selectedListModel.addElement(xt);
	    }
	    // Keyed by unique name, so each rebuild overwrites the same entry rather than adding
	    // another.
	    _selectedXMLTypes.put(key, xt);
	}
	else {
	    // The checkbox filter comes first, then the text filter from passesFilter. An element
	    // already in the selected list, for example one added by the user, is kept out of the
	    // available list.
	    if (filterList(xt)) {
		if (passesFilter(key) && !selectedListModel.contains(xt)) {
		    availListModel.addElement(xt);
		    _xmlTypes.put(key, xt);
		}
	    }
	}

    }
}


public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
 
    // Events from other lists are ignored; only the selected list is registered with this listener
    // in the shown code.
    if (evt.getSource() == getSelectList()) {
	setSelected();
    }

}


}
