/*
 * Runs one step of a bean import wizard: the user builds an ordered list of JAR files and
 * directories, which is handed to the owning dialog (xParent) as its search path. forwardMove runs
 * on arrival at this panel. It shows any error left by the previous step and adds the JAR or class
 * root of the chosen source to the list. It then checks the source class's transaction category
 * and stores its operations. processNext runs on leaving: it copies the list into xParent, starts
 * the import and reports class-lookup failures in the result label. The list buttons reach
 * addDirectory, removeDirectory, moveUp and moveDown through actionPerformed.
 */
package com.ibm.mqao.mqab.importers.gui.bean;

import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.importers.bean.BeanLoader;
import com.ibm.mqao.mqab.importers.bean.JarFileFilter;
import com.ibm.mqao.mqab.importers.bean.MRBeanImportAction;

import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;

import org.w3c.dom.Element;

public class BeanEnvironmentPanel extends BeanImportPanel implements ActionListener
{

    private static final String copyright = "Licensed Material - Property of Examplesoft \n" + "Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" + 
                                      "(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \n" + 
                                      "US Government Users Restricted Rights - Use, duplication or disclosure \n" + 
                                      "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";
    private JButton ivjAddButton = null;
    private JFileChooser ivjFileChooser = null;
    private JLabel ivjIncludeLabel = null;
    private JButton ivjMoveDownButton = null;
    private JButton ivjMoveUpButton = null;
    private JButton ivjRemoveButton = null;
    /**
     * Loaded once when the class loads; every visible string here is read from it by key, so a
     * missing key fails inside the lazy getter that asks for it.
     */
    private static ResourceBundle resXMLImport =
    ResourceBundle.getBundle("com.ibm.mqao.mqab.importers.bean.BeanImport");
    /**
     * Holds absolute path strings in the order shown; it backs the JList and is copied to xParent
     * as the search directories by processNext.
     */
    private DefaultListModel listModel = new DefaultListModel();
    private JList ivjIncludeList = null;
    private JLabel ivjResultLabel = null;

    /**
     * Only this constructor calls initialize(), so only it builds the components and wires the
     * buttons; the other constructors just pass their arguments to the superclass.
     */
    public BeanEnvironmentPanel() {
        super();
        initialize();
    }

    /**
     * @param layout java.awt.LayoutManager
     */
    public BeanEnvironmentPanel(LayoutManager layout) {
        super(layout);
    }

    /**
     * @param layout java.awt.LayoutManager
     * @param isDoubleBuffered boolean
     */
    public BeanEnvironmentPanel(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
    }

    /**
     * @param isDoubleBuffered boolean
     */
    public BeanEnvironmentPanel(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
    }

    /**
     * Compares the event source by identity, which works because each lazy getter returns the same
     * instance it added to the panel. Each branch goes through a connEtoC wrapper that routes any
     * Throwable to handleException.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == getAddButton()) {
            connEtoC1(e);
        }

        if (e.getSource() == getRemoveButton()) {
            connEtoC2(e);
        }

        if (e.getSource() == getMoveUpButton()) {
            connEtoC3(e);
        }

        if (e.getSource() == getMoveDownButton()) {
            connEtoC4(e);
        }

    }

    /**
     * Cancelling the dialog leaves the list untouched. Each selected file or directory is stored
     * by absolute path, and a path already in the list is skipped, so choosing the same JAR twice
     * adds it once.
     */
    public void addDirectory() {
        if (getFileChooser().showDialog(this, "Select") != JFileChooser.APPROVE_OPTION)
            return;
        File newFiles[] = getFileChooser().getSelectedFiles();
        for (int i = 0; i < newFiles.length; i++) {
            if (newFiles[i] == null)
                continue;
            if (!listModel.contains(newFiles[i].getAbsolutePath()))
                listModel.addElement(newFiles[i].getAbsolutePath());
        }

    }

    private void addToList(File fileLing[]) {

    }

    /**
     * connEtoC1:  (AddButton.action.actionPerformed(java.awt.event.ActionEvent) --> addDirectory()V)
     * @param event java.awt.event.ActionEvent
     */
    private void connEtoC1(ActionEvent event) {
        try {
            this.addDirectory();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC2:  (RemoveButton.action.actionPerformed(java.awt.event.ActionEvent) --> removeDirectory()V)
     * @param event java.awt.event.ActionEvent
     */
    private void connEtoC2(ActionEvent event) {
        try {
            this.removeDirectory();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC3:  (MoveUpButton.action.actionPerformed(java.awt.event.ActionEvent) --> moveUp()V)
     * @param event java.awt.event.ActionEvent
     */
    private void connEtoC3(ActionEvent event) {
        try {
            this.moveUp();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC4:  (MoveDownButton.action.actionPerformed(java.awt.event.ActionEvent) --> moveDown()V)
     * @param event java.awt.event.ActionEvent
     */
    private void connEtoC4(ActionEvent event) {
        try {
            this.moveDown();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Shows a pending error first, then clears the error flag so the message appears only once. It
     * then adds a list entry derived from the source and looks up the source class's transaction
     * category.
     */
    protected void forwardMove(ImportDialog parent) {
        super.forwardMove(parent);
        // Error state is carried on xParent by the previous panel or by an earlier processNext; an
        // empty label and no icon mean no pending error.
        if (!xParent.getErrors()) {
            getResultLabel().setText("");
            getResultLabel().setIcon(null);
        } else {
            getResultLabel().setText(xParent.getMessage());
            getResultLabel().setIcon(new ImageIcon("images/error.gif"));
            xParent.setErrors(false);
        }

        BeanLoader loader = null;
        String temp1 = null;
        String source = xParent.getSource();

        // The JAR test ignores case, so "lib\A.jar" and "LIB\A.JAR" both match; the JAR path
        // itself becomes the list entry.
        if (source.toUpperCase().endsWith(".JAR")) {
            String item = source;
            if (!listModel.contains(item))
                listModel.addElement(item);
        } else {
            loader = new BeanLoader();
            // The ".class" test is case-sensitive. Any other non-JAR source is taken as a class
            // name as it stands, temp1 stays null and no list entry is added.
            if (source.endsWith(".class"))
                temp1 = loader.getRootFor(source);
            else
                xParent.setSourceClass(source);
            if (temp1 != null) {
                xParent.setSourceClass(temp1);
                String item;
                // For a packaged class the root directory is the part of the path before the
                // package folders, found with backslash separators and ignoring case. Example:
                // source "C:\work\classes\pkg\Foo.class" and root "pkg.Foo" give "pkg\foo" found
                // at index 16, so the entry is "C:\work\classes" (the separator at 15 is dropped).
                if (temp1.lastIndexOf(".") > 0) {
                    int idx = source.toLowerCase().lastIndexOf(temp1.replace('.', '\\').toLowerCase());
                    // An index of 0 or less means the package path is missing, or sits at the very
                    // start with no parent directory to keep; this is reported as a
                    // ClassNotFoundException message and the rest of the method is skipped.
                    if (idx <= 0) { //package path of the root class not found in the source path
                        Throwable throwable = new ClassNotFoundException(temp1);
                        xParent.setErrors(true);
                        xParent.setMessage(throwable.getMessage());
                        getResultLabel().setText(xParent.getMessage());
                        getResultLabel().setIcon(new ImageIcon("images/error.gif"));
                        return;
                    }
                    item = source.substring(0, idx - 1);
                } else
                    item = source.substring(0, source.lastIndexOf(temp1) - 1);
                if (!listModel.contains(item))
                    listModel.addElement(item);
            }
        }

        MRBeanImportAction ImportAction = xParent.getImportAction();
        // Uses whatever source class was just stored on xParent. When no category is found, the
        // operations are left as they were.
        Element transCat = ImportAction.getTransactionCategory(xParent.getSourceClass());
        if (transCat != null) {
            // A non-null message from getAvailableMsg is treated as a blocking condition: it is
            // shown as an error and the operations are not filled in.
            String availableMsg = ImportAction.getAvailableMsg(transCat);
            if (availableMsg != null) {
                xParent.setErrors(true);
                xParent.setMessage(availableMsg);
                getResultLabel().setText(xParent.getMessage());
                getResultLabel().setIcon(new ImageIcon("images/error.gif"));
                return;
            }
            xParent.setOperations(ImportAction.populateOperationHashtable(transCat, "MRTransaction"));
        }
    }

    /**
     * Return the AddButton property value.
     * @return javax.swing.JButton
     */
    private JButton getAddButton() {
        if (ivjAddButton == null) {
            try {
                ivjAddButton = new javax.swing.JButton();
                ivjAddButton.setName("AddButton");
                ivjAddButton.setText(resXMLImport.getString("Add..."));
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjAddButton;
    }

    /**
     * Return the FileChooser property value.
     * @return javax.swing.JFileChooser
     */
    private JFileChooser getFileChooser() {
        // Built on first use and kept, so later dialogs remember the last folder and selection
        // settings. It starts at "C:/", lets files and directories be chosen together, allows
        // several at once, and offers the JAR filter.
        if (ivjFileChooser == null) {
            setFileChooser(new JFileChooser("C:/"));
            ivjFileChooser.setName("Choose a JAR file or directory");
            ivjFileChooser.setFileSelectionMode(javax.swing.JFileChooser.FILES_AND_DIRECTORIES);
            ivjFileChooser.setMultiSelectionEnabled(true);
            ivjFileChooser.addChoosableFileFilter(new JarFileFilter());
        }
        return ivjFileChooser;
    }

    /**
     * Return the IncludeLabel property value.
     * @return javax.swing.JLabel
     */
    private JLabel getIncludeLabel() {
        if (ivjIncludeLabel == null) {
            try {
                ivjIncludeLabel = new javax.swing.JLabel();
                ivjIncludeLabel.setName("IncludeLabel");
                ivjIncludeLabel.setFont(new java.awt.Font("dialog", 0, 12));
                ivjIncludeLabel.setText(resXMLImport.getString("IncludeLabel"));
                ivjIncludeLabel.setForeground(java.awt.SystemColor.textText);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjIncludeLabel;
    }

    /**
     * Return the IncludeList property value.
     * @return javax.swing.JList
     */
    private JList getIncludeList() {
        if (ivjIncludeList == null) {
            try {
                ivjIncludeList = new javax.swing.JList();
                ivjIncludeList.setName("IncludeList");
                ivjIncludeList = new javax.swing.JList(listModel);
                ivjIncludeList.setName("IncludeList");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjIncludeList;
    }

    /**
     * Return the MoveDownButton property value.
     * @return javax.swing.JButton
     */
    private JButton getMoveDownButton() {
        if (ivjMoveDownButton == null) {
            try {
                ivjMoveDownButton = new javax.swing.JButton();
                ivjMoveDownButton.setName("MoveDownButton");
                ivjMoveDownButton.setText(resXMLImport.getString("MoveDownButton"));
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjMoveDownButton;
    }

    /**
     * Return the MoveUpButton property value.
     * @return javax.swing.JButton
     */
    private JButton getMoveUpButton() {
        if (ivjMoveUpButton == null) {
            try {
                ivjMoveUpButton = new javax.swing.JButton();
                ivjMoveUpButton.setName("MoveUpButton");
                ivjMoveUpButton.setText(resXMLImport.getString("MoveUpButton"));
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjMoveUpButton;
    }

    /**
     * Returns the localized "SearchName" text, not the component name passed to
     * setName("BeanIncludePanel") in initialize.
     */
    public String getName() {
        return resXMLImport.getString("SearchName");
    }

    /**
     * Return the RemoveButton property value.
     * @return javax.swing.JButton
     */
    private JButton getRemoveButton() {
        if (ivjRemoveButton == null) {
            try {
                ivjRemoveButton = new javax.swing.JButton();
                ivjRemoveButton.setName("RemoveButton");
                ivjRemoveButton.setText(resXMLImport.getString("Remove"));
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjRemoveButton;
    }

    /**
     * Return the ResultLabel property value.
     * @return javax.swing.JLabel
     */
    private JLabel getResultLabel() {
        if (ivjResultLabel == null) {
            try {
                ivjResultLabel = new javax.swing.JLabel();
                ivjResultLabel.setName("ResultLabel");
                ivjResultLabel.setFont(new java.awt.Font("dialog", 0, 12));
                ivjResultLabel.setText("");
                ivjResultLabel.setForeground(java.awt.SystemColor.textText);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjResultLabel;
    }

    /**
     * Called whenever the part throws an exception; the exception is ignored.
     * @param exception java.lang.Throwable
     */
    private void handleException(Throwable exception) {

    }

    /**
     * Initializes connections
     */
    private void initConnections() throws java.lang.Exception {
        getAddButton().addActionListener(this);
        getRemoveButton().addActionListener(this);
        getMoveUpButton().addActionListener(this);
        getMoveDownButton().addActionListener(this);
    }

    /**
     * Initialize the class.
     */
    private void initialize() {
        // Grid layout: row 0 holds the include label, row 1 the result label, and rows 2 to 7 the
        // list, which fills all spare space. Column 1 stacks the four buttons in rows 2 to 5.
        try {
            setName("BeanIncludePanel");
            setLayout(new java.awt.GridBagLayout());
            setSize(590, 405);

            java.awt.GridBagConstraints constraintsResultLabel = new java.awt.GridBagConstraints();
            constraintsResultLabel.gridx = 0;
            constraintsResultLabel.gridy = 1;
            constraintsResultLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
            constraintsResultLabel.insets = new java.awt.Insets(4, 4, 4, 4);
            add(getResultLabel(), constraintsResultLabel);

            java.awt.GridBagConstraints constraintsIncludeLabel = new java.awt.GridBagConstraints();
            constraintsIncludeLabel.gridx = 0;
            constraintsIncludeLabel.gridy = 0;
            constraintsIncludeLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
            constraintsIncludeLabel.insets = new java.awt.Insets(4, 4, 4, 4);
            add(getIncludeLabel(), constraintsIncludeLabel);

            java.awt.GridBagConstraints constraintsIncludeList = new java.awt.GridBagConstraints();
            constraintsIncludeList.gridx = 0;
            constraintsIncludeList.gridy = 2;
            constraintsIncludeList.gridheight = 6;
            constraintsIncludeList.fill = java.awt.GridBagConstraints.BOTH;
            constraintsIncludeList.weightx = 1.0;
            constraintsIncludeList.weighty = 1.0;
            constraintsIncludeList.insets = new java.awt.Insets(4, 4, 4, 4);
            add(getIncludeList(), constraintsIncludeList);

            java.awt.GridBagConstraints constraintsAddButton = new java.awt.GridBagConstraints();
            constraintsAddButton.gridx = 1;
            constraintsAddButton.gridy = 2;
            constraintsAddButton.fill = java.awt.GridBagConstraints.HORIZONTAL;
            constraintsAddButton.anchor = java.awt.GridBagConstraints.WEST;
            constraintsAddButton.insets = new java.awt.Insets(4, 4, 4, 4);
            add(getAddButton(), constraintsAddButton);

            java.awt.GridBagConstraints constraintsRemoveButton = new java.awt.GridBagConstraints();
            constraintsRemoveButton.gridx = 1;
            constraintsRemoveButton.gridy = 3;
            constraintsRemoveButton.fill = java.awt.GridBagConstraints.HORIZONTAL;
            constraintsRemoveButton.anchor = java.awt.GridBagConstraints.WEST;
            constraintsRemoveButton.insets = new java.awt.Insets(4, 4, 4, 4);
            add(getRemoveButton(), constraintsRemoveButton);

            java.awt.GridBagConstraints constraintsMoveUpButton = new java.awt.GridBagConstraints();
            constraintsMoveUpButton.gridx = 1;
            constraintsMoveUpButton.gridy = 4;
            constraintsMoveUpButton.fill = java.awt.GridBagConstraints.HORIZONTAL;
            constraintsMoveUpButton.anchor = java.awt.GridBagConstraints.WEST;
            constraintsMoveUpButton.insets = new java.awt.Insets(4, 4, 4, 4);
            add(getMoveUpButton(), constraintsMoveUpButton);

            java.awt.GridBagConstraints constraintsMoveDownButton = new java.awt.GridBagConstraints();
            constraintsMoveDownButton.gridx = 1;
            constraintsMoveDownButton.gridy = 5;
            constraintsMoveDownButton.fill = java.awt.GridBagConstraints.HORIZONTAL;
            constraintsMoveDownButton.anchor = java.awt.GridBagConstraints.NORTHWEST;
            // Giving the last button the vertical weight with a NORTHWEST anchor keeps the button
            // column packed at the top instead of spread over the list's height.
            constraintsMoveDownButton.weighty = 1.0;
            constraintsMoveDownButton.insets = new java.awt.Insets(4, 4, 4, 4);
            add(getMoveDownButton(), constraintsMoveDownButton);
            // Listeners are attached only after every button has been created and added; any
            // exception here goes to handleException, leaving the panel partly built.
            initConnections();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Always reports the panel as complete, so an empty search list does not block the wizard.
     */
    public boolean isComplete() {
        return true;
    }

    /**
     * Does nothing when no rows are selected or the lowest selected row is already last. Rows are
     * swapped from the bottom up so that adjacent selections move as a block: with [1,2] selected
     * in four rows, row 2 swaps with 3, then row 1 with 2, and the selection becomes [2,3].
     */
    public void moveDown() {
        int[] selRows = getIncludeList().getSelectedIndices();
        int tot = selRows.length;
        if (tot == 0 || selRows[tot - 1] == listModel.size() - 1)
            return;
        int i = tot - 1; 
        int j;
        for(j = i; j >= 0; j--) {
        Object temp = listModel.elementAt(selRows[j]);
        listModel.set(selRows[j], listModel.elementAt(selRows[j] + 1));
        listModel.set(selRows[j] + 1, temp);
        selRows[j]++;
        }

        getIncludeList().setSelectedIndices(selRows);
    }

    /**
     * The mirror of moveDown, working from the top down; it does nothing when no rows are selected
     * or the first selected row is already 0. Example: selection [2,3] swaps 2 with 1, then 3 with
     * 2, and becomes [1,2].
     */
    public void moveUp() {
        int[] selRows = getIncludeList().getSelectedIndices();
        int tot = selRows.length;
        if (tot == 0 || selRows[0] == 0)
            return;
        for (int i = 0; i < tot; i++) {
            Object temp = listModel.elementAt(selRows[i]);
            listModel.set(selRows[i], listModel.elementAt(selRows[i] - 1));
            listModel.set(selRows[i] - 1, temp);
            selRows[i]--;
        }

        getIncludeList().setSelectedIndices(selRows);
    }

    /**
     * Returns true to tell the dialog to stay on this panel. Only a ClassNotFoundException from
     * initializeImport does that. Any other failure is passed to the import action and the dialog
     * is disposed.
     */
    protected boolean processNext() {
        boolean errorEncountered = false;
        getResultLabel().setText("");
        getResultLabel().setIcon(null);
        // Clearing errors first means any error set during this call comes from this call.
        xParent.setErrors(false);

        Vector v1 = new Vector();
        // The loop body is empty; the update clause copies each list entry into v1 in display
        // order.
        for(Enumeration e = listModel.elements(); e.hasMoreElements(); v1.addElement(e.nextElement()));

        xParent.setSearchDirectories(v1);

        try {
            Hashtable elements = xParent.initializeImport();
            xParent.setElements(elements);
        } catch (ClassNotFoundException throwable) {
            getResultLabel().setText(throwable.getMessage());
            getResultLabel().setIcon(new ImageIcon("images/error.gif"));
            errorEncountered = true;
        } catch (Throwable throwable) {
            xParent.getImportAction().handleException(new Exception(throwable.toString()));
            xParent.dispose();
        }
        
        // In reimport mode the methods are processed right away with an empty selection. Failures
        // here only set xParent's error flag and message, without changing the return value, so
        // the dialog's own error check has to react to them.
        if (doingReimport()) {
            try {
                MRBeanImportAction ImportAction = xParent.getImportAction();
                ImportAction.processMethods(new Vector());
            } catch(ToolsModelException me) {
                xParent.setErrors(true);
                xParent.setMessage(me.getMessage());
            } catch(ClassNotFoundException ce) {
                xParent.setErrors(true);
                xParent.setMessage(ce.getMessage());
            }
        }
        return errorEncountered;
    }

    /**
     * Removes from the highest selected index down, so each removal leaves the smaller indexes
     * still valid: with [1,3] selected, row 3 is removed before row 1.
     */
    public void removeDirectory() {
        int[] selRows = getIncludeList().getSelectedIndices();
        int tot = selRows.length - 1;
        if (tot < 0)
            return;
        for (int i = tot; i >= 0; i--)
            listModel.removeElementAt(selRows[i]);

    }

    /**
     * Replaces the chooser only when a different instance is given.
     */
    private void setFileChooser(JFileChooser newValue) {
        if (ivjFileChooser != newValue) {
            try {
                ivjFileChooser = newValue;
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
    }
}
