/*
 * Builds a wizard page where the user assembles an ordered list of include directories, either by
 * typing a path and adding it or by picking directories in a modal selector dialog. One
 * DefaultListModel holds the entries and is shared by the JList, the add, remove and reorder
 * actions, and the wizard hooks. Button events reach actionPerformed, which dispatches by event
 * source, while list selection changes and key releases in the text field switch which buttons are
 * enabled. On a forward move the current source directory is written into the list, and
 * processNext hands the list, in display order, to the parent through setIncludeDirectories.
 * Components are built lazily by getters, and construction errors go to handleException, which
 * resets the frame cursor and shows an error.
 */
package com.ibm.mqao.mqab.importers.gui.c;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.common.DirectoryFileFilter;
import com.ibm.mqao.mqab.common.MQABFileChooser;
import com.ibm.mqao.mqab.common.MQABGUINLSMessageKey;
import com.ibm.mqao.mqab.common.MQABSelectorDialog;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;
import com.ibm.mqao.mqab.importers.gui.ImportDialog;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.LayoutManager;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;

/**
 * Import wizard panel for choosing the include directories used when scanning C sources.
 */
public class CImporterIncludePanel extends CScanPanel implements ActionListener, ListSelectionListener, KeyListener,
        MQABGUINLSMessageKey {
    private JButton moveParameterUp = null;
    private JButton moveParameterDown = null;
    private JButton addButton = null;
    private JButton browseButton = null;
    private JButton removeButton = null;
    private JLabel includeFilesLabel = null;
    private JLabel includeInstruction = null;

    /**
     * Backing store for the JList; entries are path strings, and their order is the order later
     * passed on by processNext. addFile skips a string already present, while browse appends
     * without that check.
     */
    private DefaultListModel listModel = new DefaultListModel();

    private JList includeFiles = null;
    private JTextField includeNameTextField = null;
    private MQABFileChooser fileChooser = null;
    /**
     * Message lookup built from the "GUI" catalog; it supplies the button texts and arrow
     * tooltips, while the two labels use literal text.
     */
    private NLSMessage guiMessage = new NLSMessageFactory().createNLSMessage("GUI");
    private JScrollPane includeFilesScrollPane;

    /**
     * Only this constructor calls initialize, so it is the only one that builds, lays out and
     * wires the components; the other constructors just pass layout or buffering settings to the
     * superclass.
     */
    public CImporterIncludePanel() {
        initialize();
    }

    public CImporterIncludePanel(LayoutManager layout) {
        super(layout);
    }

    public CImporterIncludePanel(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
    }

    public CImporterIncludePanel(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
    }

    /**
     * Each check compares the event source by identity with a lazily created component; the
     * getters return the same instance after the first call, so the comparison is stable. The file
     * chooser also registers this panel as a listener, and its events match none of these sources.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == getBrowseButton())
            connEtoC1(e);

        if (e.getSource() == getIncludeNameTextField())
            parent.nextPanel();

        if (e.getSource() == getAddButton())
            addFile();
        if (e.getSource() == getRemoveButton())
            removeFile();

        if (e.getSource() == getMoveParameterDown())
            moveDown();

        if (e.getSource() == getMoveParameterUp())
            moveUp();

    }

    /**
     * Runs addFile and turns any Throwable into an error display through handleException.
     */
    private void addButtonPushed(ActionEvent e) {
        try {
            addFile();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Adds the text field's content to the list unless it is already there.
     */
    public void addFile() {
        // contains compares with equals, so only exact string matches count as duplicates; for
        // example "/inc" and "/inc/" are both added.
        String fileName = new String(getIncludeNameTextField().getText());
        // check if the file was already put on the list
        if (!listModel.contains(fileName))
            listModel.addElement(fileName);
    }

    /**
     * Lets the user pick directories and appends them to the list.
     */
    public void browse() {

        // check if the list slection is also empty, if its not reset
        if (!getIncludeFiles().isSelectionEmpty()) {
            // Clears the selection and disables the arrows here because valueChanged only enables
            // or disables arrows for a single selection and leaves them unchanged when the
            // selection becomes empty.
            getIncludeFiles().removeSelectionInterval(getIncludeFiles().getMinSelectionIndex(),
                    getIncludeFiles().getMaxSelectionIndex());
            getMoveParameterDown().setEnabled(false);
            getMoveParameterUp().setEnabled(false);
        }

        // A new JFrame acts as owner of the modal dialog, which is then positioned relative to
        // cParent instead of that frame.
        JFrame frame = new JFrame();
        // The dialog is modal, so setVisible below blocks until the user closes it; the chooser
        // starts at the path currently in the text field.
        MQABSelectorDialog sDialog = new MQABSelectorDialog(frame, "Selector Dialog", true,
                getFileChooser(getIncludeNameTextField().getText()));
        sDialog.setLocationRelativeTo(cParent);
        sDialog.setVisible(true);
        // Only a confirmed dialog changes anything; a cancelled one adds no entries and leaves the
        // text field alone.
        if (sDialog.isOK()) {
            File[] files = sDialog.getSelectedItems();
            for (int i = 0; i < files.length; i++) {
                // Absolute paths are appended in the order the dialog returns them, after the
                // existing entries.
                listModel.addElement(files[i].getAbsolutePath());
            }
            if (files.length > 0 && files != null) {
                // The first selected path is stored under the same key that
                // getIncludeNameTextField reads when it creates the text field, so a newly built
                // panel starts from this directory.
                xDirectories.setDirectory("aqm.importer.other.include.directory", files[0].getPath());
                // The text field now shows a path that is already in the list, so Add is disabled
                // until the user edits the text and keyReleased re-enables it.
                getIncludeNameTextField().setText(files[0].getPath());
                getAddButton().setEnabled(false);
            }
        }

        cParent.requestFocus();

        repaint();
    }

    /**
     * Runs browse inside a Throwable catch so dialog or file-system errors are shown through
     * handleException instead of escaping the event handler.
     */
    private void connEtoC1(ActionEvent arg1) {
        try {
            this.browse();
        } catch (java.lang.Throwable ivjExc) {
            this.handleException(ivjExc);
        }
    }

    /**
     * After the superclass step, keeps the scanned source directory in the list: if the previous
     * source directory is found, it is replaced in place, keeping its position; otherwise the
     * current source goes to the top. Example: list ["/a","/old"], previous "/old", source "/new"
     * gives ["/a","/new"]; if "/old" were absent the result would be ["/new","/a","/old"]. indexOf
     * matches with equals.
     */
    protected void forwardMove(ImportDialog dialog) {
        super.forwardMove(dialog);
        // replace the previous source directory with the current one, or put it first
        int index = listModel.indexOf(cParent.getPreviousSourceDir());
        if (index != -1) {
            listModel.setElementAt(cParent.getSource(), index);
        } else {
            listModel.insertElementAt(cParent.getSource(), 0);
        }
        dialog.setNext(true);
    }

    /**
     * @return javax.swing.JButton
     */
    private JButton getAddButton() {

        // Created on the first call only; later calls return the same button, which the identity
        // checks in actionPerformed depend on.
        if (addButton == null)
            try {
                addButton = new JButton();
                addButton.setName("AddButton");
                addButton.setText(guiMessage.getNLSMessage("AQM_COMMON_GUI_ADD"));
                addButton.setActionCommand("AddButton");
                addButton.setMnemonic('A');
            } catch (java.lang.Throwable ivjExc) {

                handleException(ivjExc);
            }
        return addButton;
    }

    /**
     * @return javax.swing.JButton
     */
    private JButton getBrowseButton() {
        if (browseButton == null)
            try {
                browseButton = new JButton();
                browseButton.setName("BrowseButton");
                browseButton.setText(guiMessage.getNLSMessage("AQM_COMMON_GUI_BROWSE"));
                browseButton.setActionCommand("BrowseButton");
                browseButton.requestFocus();
                browseButton.setMnemonic('w');
            } catch (java.lang.Throwable ivjExc) {

                handleException(ivjExc);
            }
        return browseButton;
    }

    /**
     * Returns the directory chooser, positioned at the given path when it exists.
     * 
     * @return MQABFileChooser
     */
    private MQABFileChooser getFileChooser(String directory) {

        // The path comes straight from the text field and may name something that does not exist.
        File dir = new File(directory);
        // The chooser is created once and reused, so it keeps its state between browses; it is
        // limited to directories by both the selection mode and the DirectoryFileFilter.
        if (fileChooser == null) {
            setFileChooser(new MQABFileChooser());
            this.fileChooser.setName("Choose a directory");
            fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            FileFilter filter1 = new DirectoryFileFilter();
            fileChooser.setFileFilter(filter1);

            this.fileChooser.addActionListener(this);
        }
        // Only an existing file or directory repositions the chooser; otherwise it stays where it
        // was left after the previous browse.
        if (dir.isFile() || dir.isDirectory()) {
            this.fileChooser.setCurrentDirectory(dir);
        }
        // An existing regular file is also preselected, in addition to setting the current
        // directory.
        if (dir.isFile()) {
            this.fileChooser.setSelectedFile(dir);
        }
        return fileChooser;
    }

    /**
     * Gets the includeFiles property (javax.swing.JList) value.
     *  
     */
    private JList getIncludeFiles() {
        if (includeFiles == null)
            try {
                includeFiles = new JList(listModel);
                includeFiles.setName("IncludeFiles");
                // Single selection means getSelectedIndices returns at most one index, so the
                // loops in moveUp, moveDown and removeFile handle zero or one entry here.
                includeFiles.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        return includeFiles;
    }

    /**
     * @return javax.swing.JLabel
     */
    private JLabel getIncludeFilesLabel() {

        if (includeFilesLabel == null)
            try {
                includeFilesLabel = new JLabel();
                includeFilesLabel.setName("IncludeFilesLabel");
                includeFilesLabel.setFont(new Font("dialog", Font.PLAIN, 12));
                includeFilesLabel.setText("Include Directories");
                includeFilesLabel.setForeground(SystemColor.infoText);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        return includeFilesLabel;
    }

    /**
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getIncludeFilesScrollPane() {

        if (includeFilesScrollPane == null) {
            try {
                // Wraps the list so long paths or many entries scroll instead of resizing the
                // panel.
                includeFilesScrollPane = new JScrollPane(getIncludeFiles());
                includeFilesScrollPane.setName("IncludeFilesScrollPane");
                includeFilesScrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                includeFilesScrollPane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return includeFilesScrollPane;
    }

    /**
     * @return javax.swing.JLabel
     */
    private JLabel getIncludeInstruction() {

        if (includeInstruction == null)
            try {
                includeInstruction = new JLabel();
                includeInstruction.setName("IncludeInstruction");
                includeInstruction.setFont(new Font("dialog", Font.PLAIN, 12));
                includeInstruction.setText("Please select the needed directories for the include path.");
                includeInstruction.setForeground(SystemColor.infoText);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        return includeInstruction;
    }

    /**
     * @return javax.swing.JTextField
     */
    private JTextField getIncludeNameTextField() {
        if (includeNameTextField == null)
            try {
                includeNameTextField = new JTextField();
                includeNameTextField.setName("IncludeNameTextField");
                // Starts with the directory stored under the key that browse writes, so the last
                // picked directory is offered again.
                includeNameTextField.setText(xDirectories.getDirectory("aqm.importer.other.include.directory"));
                // Tab from the text field moves focus to the Browse button.
                includeNameTextField.setNextFocusableComponent(getBrowseButton());
            } catch (java.lang.Throwable ivjExc) {

                handleException(ivjExc);
            }
        return includeNameTextField;
    }

    /**
     * @return javax.swing.JButton
     */
    private JButton getMoveParameterDown() {

        if (moveParameterDown == null)
            try {
                moveParameterDown = new JButton();
                moveParameterDown.setName("MoveParameterDown");
                // The icon is loaded as a classpath resource; any failure while building the
                // button goes to handleException.
                moveParameterDown.setIcon(new ImageIcon(getClass().getResource("/images/DownArrow.gif")));
                moveParameterDown.setToolTipText(guiMessage.getNLSMessage("AQM_COMMON_GUI_TOOL_TIP_MOVE_DN"));
                moveParameterDown.setText("");
                // Arrows start disabled; valueChanged enables them once a single entry is selected
                // in a list of two or more.
                moveParameterDown.setEnabled(false);
                moveParameterDown.setMnemonic('D');

            } catch (java.lang.Throwable ivjExc) {

                handleException(ivjExc);
            }
        return moveParameterDown;
    }

    /**
     * @return javax.swing.JButton
     */
    private JButton getMoveParameterUp() {

        if (moveParameterUp == null)
            try {
                moveParameterUp = new JButton();
                moveParameterUp.setName("MoveParameterUp");
                moveParameterUp.setIcon(new ImageIcon(getClass().getResource("/images/UpArrow.gif")));
                moveParameterUp.setToolTipText(guiMessage.getNLSMessage("AQM_COMMON_GUI_TOOL_TIP_MOVE_UP"));
                moveParameterUp.setText("");
                moveParameterUp.setEnabled(false);
                moveParameterUp.setMnemonic('U');

            } catch (java.lang.Throwable ivjExc) {

                handleException(ivjExc);
            }
        return moveParameterUp;
    }

    /**
     * @return javax.swing.JButton
     */
    private JButton getRemoveButton() {

        if (removeButton == null)
            try {
                removeButton = new JButton();
                removeButton.setName("RemoveButton");
                removeButton.setText(guiMessage.getNLSMessage("AQM_COMMON_GUI_REMOVE"));
                removeButton.setActionCommand("RemoveButton");
                removeButton.setMnemonic('R');

            } catch (java.lang.Throwable ivjExc) {

                handleException(ivjExc);
            }
        return removeButton;
    }

    /**
     * Restores the default cursor on the application frame, then picks the displayError overload
     * by type so a ToolsModelException is shown through its own overload and any other Throwable
     * through the generic one.
     */
    private void handleException(java.lang.Throwable exception) {

        ToolkitApplication app = ToolkitApplication.getToolkitApplication();
        app.getFrame().setCursor(Cursor.getDefaultCursor());

        if (exception instanceof ToolsModelException) {
            app.displayError(this, (ToolsModelException) exception);
        } else {
            app.displayError(this, exception);
        }
    }

    /**
     * Registers this panel as listener on each control; the getters create any component not yet
     * built. Add is enabled or disabled through key events, not document events.
     */
    private void initConnections() throws java.lang.Exception {
        getBrowseButton().addActionListener(this);
        getAddButton().addActionListener(this);
        getRemoveButton().addActionListener(this);
        getMoveParameterDown().addActionListener(this);
        getMoveParameterUp().addActionListener(this);
        getIncludeFiles().addListSelectionListener(this);
        getIncludeNameTextField().addKeyListener(this);
    }

    /**
     * initialize GridBagLayout, constraints, and components.
     */
    private void initialize() {

        try {

            setName("Include Directories Path Definition");
            setPreferredSize(new java.awt.Dimension(637, 440));
            // Grid: row 0 holds the instruction across three columns; row 1 holds the label, the
            // stretching text field and Browse in column 3; the list spans rows 2 and 3 in column
            // 2 and takes all extra space; Add and Remove sit in column 3; the arrows sit at
            // columns 0 and 1 of row 3.
            setLayout(new java.awt.GridBagLayout());

            // The size set here (434 by 246) differs from the preferred size above; main sizes its
            // frame from getSize, so it uses this one.
            setSize(434, 246);
            java.awt.GridBagConstraints constraintsIncludeFilesLabel = new java.awt.GridBagConstraints();
            constraintsIncludeFilesLabel.gridx = 1;
            constraintsIncludeFilesLabel.gridy = 1;
            constraintsIncludeFilesLabel.anchor = GridBagConstraints.NORTHEAST;
            constraintsIncludeFilesLabel.insets = new java.awt.Insets(4, 4, 4, 4);
            add(getIncludeFilesLabel(), constraintsIncludeFilesLabel);

            java.awt.GridBagConstraints constraintsIncludeNameTextField = new java.awt.GridBagConstraints();
            constraintsIncludeNameTextField.gridx = 2;
            constraintsIncludeNameTextField.gridy = 1;
            constraintsIncludeNameTextField.fill = GridBagConstraints.HORIZONTAL;
            constraintsIncludeNameTextField.weightx = 1.0;
            constraintsIncludeNameTextField.insets = new java.awt.Insets(4, 4, 4, 4);
            add(getIncludeNameTextField(), constraintsIncludeNameTextField);

            java.awt.GridBagConstraints constraintsIncludeFilesScrollPane = new java.awt.GridBagConstraints();
            constraintsIncludeFilesScrollPane.gridx = 2;
            constraintsIncludeFilesScrollPane.gridy = 2;
            constraintsIncludeFilesScrollPane.gridheight = 2;
            constraintsIncludeFilesScrollPane.fill = GridBagConstraints.BOTH;
            constraintsIncludeFilesScrollPane.weightx = 1.0;
            constraintsIncludeFilesScrollPane.weighty = 1.0;
            constraintsIncludeFilesScrollPane.insets = new java.awt.Insets(4, 4, 4, 4);
            add(getIncludeFilesScrollPane(), constraintsIncludeFilesScrollPane);

            java.awt.GridBagConstraints constraintsMoveParameterDown = new java.awt.GridBagConstraints();
            constraintsMoveParameterDown.gridx = 0;
            constraintsMoveParameterDown.gridy = 3;
            constraintsMoveParameterDown.anchor = GridBagConstraints.SOUTHWEST;
            constraintsMoveParameterDown.insets = new java.awt.Insets(4, 4, 4, 4);
            add(getMoveParameterDown(), constraintsMoveParameterDown);

            java.awt.GridBagConstraints constraintsMoveParameterUp = new java.awt.GridBagConstraints();
            constraintsMoveParameterUp.gridx = 1;
            constraintsMoveParameterUp.gridy = 3;
            constraintsMoveParameterUp.anchor = GridBagConstraints.SOUTH;
            constraintsMoveParameterUp.insets = new java.awt.Insets(4, 4, 4, 4);
            add(getMoveParameterUp(), constraintsMoveParameterUp);

            java.awt.GridBagConstraints constraintsIncludeInstruction = new java.awt.GridBagConstraints();
            constraintsIncludeInstruction.gridx = 0;
            constraintsIncludeInstruction.gridy = 0;
            constraintsIncludeInstruction.gridwidth = 3;
            constraintsIncludeInstruction.fill = GridBagConstraints.HORIZONTAL;
            constraintsIncludeInstruction.insets = new java.awt.Insets(4, 4, 4, 4);
            add(getIncludeInstruction(), constraintsIncludeInstruction);

            java.awt.GridBagConstraints constraintsBrowseButton = new java.awt.GridBagConstraints();
            constraintsBrowseButton.gridx = 3;
            constraintsBrowseButton.gridy = 1;
            constraintsBrowseButton.fill = GridBagConstraints.HORIZONTAL;
            constraintsBrowseButton.insets = new java.awt.Insets(4, 4, 4, 4);
            add(getBrowseButton(), constraintsBrowseButton);

            java.awt.GridBagConstraints constraintsAddButton = new java.awt.GridBagConstraints();
            constraintsAddButton.gridx = 3;
            constraintsAddButton.gridy = 2;
            constraintsAddButton.fill = GridBagConstraints.HORIZONTAL;
            constraintsAddButton.anchor = GridBagConstraints.NORTH;
            constraintsAddButton.insets = new java.awt.Insets(4, 4, 4, 4);
            add(getAddButton(), constraintsAddButton);

            // Add starts enabled; textChanged later ties it to whether the text field is empty.
            getAddButton().setEnabled(true);

            java.awt.GridBagConstraints constraintsRemoveButton = new java.awt.GridBagConstraints();
            constraintsRemoveButton.gridx = 3;
            constraintsRemoveButton.gridy = 3;
            constraintsRemoveButton.fill = GridBagConstraints.HORIZONTAL;
            constraintsRemoveButton.anchor = GridBagConstraints.NORTH;
            constraintsRemoveButton.insets = new java.awt.Insets(4, 4, 4, 4);
            add(getRemoveButton(), constraintsRemoveButton);

            // Remove starts disabled until a list selection event enables it.
            getRemoveButton().setEnabled(false);
            // Wiring runs last, after every component has been added; an exception earlier in
            // layout skips it and goes to handleException.
            initConnections();

        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    public void keyPressed(KeyEvent e) {
    }

    /**
     * keyReleased is used rather than keyTyped so the field's text already reflects the key,
     * including deletions, when textChanged reads it.
     */
    public void keyReleased(KeyEvent e) {
        if (e.getSource() == getIncludeNameTextField())
            textChanged();
    }

    public void keyTyped(KeyEvent e) {
    }

    /**
     * Starts the application.
     * 
     * @param args
     *            an array of command-line arguments
     */
    public static void main(java.lang.String[] args) {
        // Shows the panel alone in a frame sized to the panel and exits the JVM when the window
        // closes; on failure the message goes to standard error and the stack trace to standard
        // output.
        try {
            javax.swing.JFrame frame = new javax.swing.JFrame();
            com.ibm.mqao.mqab.importers.gui.c.CImporterIncludePanel aCScanPanel;

            aCScanPanel = new com.ibm.mqao.mqab.importers.gui.c.CImporterIncludePanel();

            frame.setContentPane(aCScanPanel);
            frame.setSize(aCScanPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            frame.setVisible(true);
        } catch (java.lang.Throwable exception) {

            System.err.println("Exception occurred in main() of javax.swing.JPanel");

            exception.printStackTrace(System.out);
        }
    }

    /**
     * Moves the selected entries one position down.
     */
    public void moveDown() {
        // getSelectedIndices is ascending, so the last element is the lowest entry on screen.
        int[] index = getIncludeFiles().getSelectedIndices();

        int length = index.length;

        // If the lowest selected entry is already last, nothing moves, so a selected block never
        // shifts only partly.
        if (length == 0 // no selections
                || index[length - 1] == listModel.size() - 1) // went off bottom
        {
            return; // just return, no action needed
        }

        // Move all the data down
        for (int count = length - 1; count >= 0; count--) {
            Object IncludeName = listModel.elementAt(index[count]);
            listModel.set(index[count], listModel.elementAt(index[count] + 1));
            listModel.set(index[count] + 1, IncludeName);
            index[count]++;
        }

        // Reset selection
        getIncludeFiles().setSelectedIndices(index);
    }

    /**
     * @param e
     *            the triggering event
     */
    private void moveDownButtonPushed(ActionEvent e) {
        // Runs moveDown and shows any Throwable through handleException.
        try {
            moveDown();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Moves the selected entries one position up.
     */
    public void moveUp() {
        int[] index = getIncludeFiles().getSelectedIndices();

        int length = index.length;
        // If the topmost selected entry is already first, nothing moves.
        if (length == 0 // no selection
                || index[0] == 0) // went off top
        {
            return;
        }

        // Move all the data up
        for (int count = 0; count < length; count++) {
            Object IncludeName = listModel.elementAt(index[count]);
            listModel.set(index[count], listModel.elementAt(index[count] - 1));
            listModel.set(index[count] - 1, IncludeName);
            index[count]--;
        }

        // Reset selection
        getIncludeFiles().setSelectedIndices(index);
    }

    /**
     * @param e
     *            the triggering event
     */
    private void moveUpButtonPushed(ActionEvent e) {
        // Runs moveUp and shows any Throwable through handleException.
        try {
            moveUp();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * After the superclass step, copies the entries into a new Vector in display order, so the
     * order set with the arrows is the include order handed on, and later edits to the list model
     * do not change that Vector.
     */
    protected void processNext() {
        super.processNext();
        Vector includeDirectories = new Vector();
        Enumeration results = listModel.elements();
        while (results.hasMoreElements())
            includeDirectories.addElement(results.nextElement());
        cParent.setIncludeDirectories(includeDirectories);
    }

    /**
     * Runs removeFile and shows any Throwable through handleException.
     */
    private void removeButtonPushed(ActionEvent e) {
        try {
            removeFile();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Removes the selected entries from the list.
     */
    public void removeFile() {
        int index[] = getIncludeFiles().getSelectedIndices();
        // Holds the last selected position, or -1 when nothing is selected, which returns early.
        int numberDeleted = index.length - 1;
        if (numberDeleted < 0) {
            return;
        }
        // Removes from the highest index down so earlier removals don't shift indices still to be
        // removed; removing [1,3] from index 1 first would move the old index 3 entry to 2.
        for (int count = numberDeleted; count >= 0; count--)
            listModel.removeElementAt(index[count]);
        // With the selection gone, Remove and both arrows are disabled explicitly, since
        // valueChanged does not turn the arrows off for an empty selection.
        getRemoveButton().setEnabled(false);
        getMoveParameterDown().setEnabled(false);
        getMoveParameterUp().setEnabled(false);

    }

    /**
     * @param fileChooser
     *            the file chooser to use
     */
    private void setFileChooser(MQABFileChooser fileChooser) {
        // Assigns only when the chooser differs from the current one; getFileChooser calls it
        // once, on first creation.
        if (this.fileChooser != fileChooser) {
            try {
                this.fileChooser = fileChooser;

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        ;
    }

    /**
     * Add is enabled for any non-empty text, including text made only of spaces.
     */
    public void textChanged() {
        if (getIncludeNameTextField().getText().equals(""))
            getAddButton().setEnabled(false);
        else
            getAddButton().setEnabled(true);
    }

    public void valueChanged(ListSelectionEvent e) {
        if (e.getSource() != null)
            getRemoveButton().setEnabled(true);
        else
            getRemoveButton().setEnabled(false);

        // Arrows are adjusted only for a single selection in a list of at least two entries;
        // otherwise their states stay as they were. For three entries, index 0 enables only Down,
        // index 2 enables only Up, and index 1 enables both.
        int index[] = getIncludeFiles().getSelectedIndices();
        if (index.length == 1 && listModel.getSize() > 1)

        // show Up and down buttons
        {
            // if selection is first, turn off up and on down

            if (index[0] == 0) {
                getMoveParameterDown().setEnabled(true);
                getMoveParameterUp().setEnabled(false);

            }

            // if selection is last, turn off down and on up
            else if (index[0] == listModel.getSize() - 1) {
                getMoveParameterDown().setEnabled(false);
                getMoveParameterUp().setEnabled(true);

            } else {
                // selection must be between other items
                // so turn both on and let user decide
                getMoveParameterDown().setEnabled(true);
                getMoveParameterUp().setEnabled(true);

            }
        }
    }
}
