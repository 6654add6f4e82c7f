package com.ibm.mqao.mqab.generators.gui.c;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.common.DLLFileFilter;
import com.ibm.mqao.mqab.common.LibraryFileFilter;
import com.ibm.mqao.mqab.common.MQABFileChooser;
import com.ibm.mqao.mqab.common.MQABGUINLSMessageKey;
import com.ibm.mqao.mqab.common.MQABSelectorDialog;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;

/**
 * Wizard page that keeps an ordered, duplicate-free list of library names and writes it into the
 * attribute group model as one string when the user moves on.
 */
public class CGeneratorLibraryPanel extends
		com.ibm.mqao.mqab.generators.gui.c.CGeneratorPanel implements
		java.awt.event.ActionListener, javax.swing.event.ListSelectionListener,
		java.awt.event.KeyListener, MQABGUINLSMessageKey {
	private javax.swing.JButton ivjMoveParameterUp = null;
	private javax.swing.JButton ivjMoveParameterDown = null;
	private javax.swing.JButton ivjAddButton = null;
	private javax.swing.JButton ivjBrowseButton = null;
	private javax.swing.JButton ivjRemoveButton = null;
	private javax.swing.JLabel ivjLibraryInstruction = null;
	private javax.swing.JLabel ivjLibraryFilesLabel = null;
	private javax.swing.JTextField ivjLibraryFileTextField = null;
	private javax.swing.JList ivjLibraryList = null;
	private javax.swing.DefaultListModel listModel = new javax.swing.DefaultListModel();

	private MQABFileChooser ivjFileChooser = null;
	private CGeneratorDialog _parentDialog;
	private NLSMessage xGUIMessage = new NLSMessageFactory()
			.createNLSMessage("GUI");

	/**
	 * CGeneratorLibraryPanel constructor comment.
	 */
	public CGeneratorLibraryPanel() {
		super();
		initialize();
	}

	/**
	 * CGeneratorLibraryPanel constructor comment.
	 * 
	 * @param layout
	 *            java.awt.LayoutManager
	 */
	public CGeneratorLibraryPanel(java.awt.LayoutManager layout) {
		// Unlike the no-argument and dialog constructors, this one does not call initialize(), so
		// no child components or listeners are created.
		super(layout);
	}

	/**
	 * CGeneratorLibraryPanel constructor comment.
	 * 
	 * @param layout
	 *            java.awt.LayoutManager
	 * @param isDoubleBuffered
	 *            boolean
	 */
	public CGeneratorLibraryPanel(java.awt.LayoutManager layout,
			boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	/**
	 * CGeneratorLibraryPanel constructor comment.
	 * 
	 * @param isDoubleBuffered
	 *            boolean
	 */
	public CGeneratorLibraryPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	/**
	 * Constructor which sets the parent to passed dialog window
	 */
	public CGeneratorLibraryPanel(CGeneratorDialog dialog) {
		// The parent dialog must be set before initialize(), because building the library list
		// reads the stored library string through get_parentDialog().
		super();
		// Save the parent dialog
		set_parentDialog(dialog);

		initialize();
	}

	/**
	 * Handles events: - browse button pushed - focus on
	 * MQABLibraryFileTextField - add button pushed - remove button pushed
	 */
	public void actionPerformed(java.awt.event.ActionEvent e) {

		if (e.getSource() == this.getBrowseButton())
			browseButtonPushed(e);
		// Pressing Enter in the text field moves to the next page instead of adding the typed
		// entry.
		if (e.getSource() == this.getLibraryFileTextField())
			parent.nextPanel();
		if (e.getSource() == this.getAddButton())
			this.addFile();
		if (e.getSource() == this.getRemoveButton())
			this.removeFile();
	}

	/**
	 * Adds the text field entry, reporting any failure.
	 */
	private void addButtonPushed(java.awt.event.ActionEvent arg1) {

		try
		{
			addFile();
		} catch (Throwable exception)
		{
			handleException(exception);
		}
	}

	/**
	 * This method handles the addition of a directory to the list.
	 */
	public void addFile() {
		
		// Add the new item
		String file = new String(getLibraryFileTextField().getText());
		// Entries are compared as exact strings, so the same library typed with different case or
		// with its extension is added as a separate entry.
		if (!listModel.contains(file))
		{
			listModel.addElement(file);
		}
		// Add stays disabled until a key is released in the text field with non-empty text (see
		// textChanged), so clearing the field here also leaves the button off.
		getAddButton().setEnabled(false);
		this.getLibraryFileTextField().setText("");
	}

	/**
	 * Opens the file selector and adds the chosen libraries, without their
	 * extensions, to the list.
	 */
	public void browse() {

		// Clear any current selections
		if (!(getLibraryList().isSelectionEmpty()))
			getLibraryList().removeSelectionInterval(
					getLibraryList().getMinSelectionIndex(),
					getLibraryList().getMaxSelectionIndex());

		// Get File Selector working
		ToolkitApplication toolkit = ToolkitApplication
				.getToolkitApplication();
		Window xFrame = toolkit.getFrame();
		xFrame.setCursor(Cursor.getDefaultCursor());
		MQABSelectorDialog xDialog = null;
		// The frame is cast to JFrame, so this throws ClassCastException if the toolkit frame is
		// some other kind of Window.
		xDialog = new MQABSelectorDialog((javax.swing.JFrame) xFrame,
				"Selector Dialog", true, getFileChooser(this
						.getLibraryFileTextField().getText()));

		// Ensure that it is focused from the parent
		xDialog.setLocationRelativeTo(_parentDialog);
		// The dialog is modal, so setVisible blocks until the user closes it, and isOK is read
		// only after that.
		xDialog.setModal(true);
		xDialog.setVisible(true);

		if (xDialog.isOK())
		{
			// Add the selected files into the list
			File[] files = xDialog.getSelectedItems();
			for (int i = 0; i < files.length; i++)
			{	String name = files[i].getName();
				// The list holds names without their extension, so "mylib.dll" is stored as
				// "mylib". A selected name with no '.' gives lastIndexOf of -1, and substring(0,
				// -1) throws StringIndexOutOfBoundsException, which browseButtonPushed passes to
				// handleException.
				if (!listModel.contains(name.substring(0,name.lastIndexOf('.'))))			
					listModel.addElement(name.substring(0,name.lastIndexOf('.')));
			}
			// Only the first selected file's folder is remembered, both in the directory store and
			// in the text field, so the next browse opens there.
			if ( (files.length > 0) && (files != null))
			{
				xDirectories.setDirectory("aqm.generator.library.directory",
						files[0].getParent());
				getLibraryFileTextField().setText(files[0].getParent());
			}

		}

		// Get focus to the parent and redisplay the panel
		this._parentDialog.requestFocus();
		repaint();

	}

	/**
	 * Opens the file selector, reporting any failure.
	 */
	private void browseButtonPushed(java.awt.event.ActionEvent arg1) {
		try
		{
			browse();
		} catch (Throwable exception)
		{
			handleException(exception);
		}
	}

	/**
	 * Return the AddButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getAddButton() {
		if (ivjAddButton == null)
		{
			try
			{
				ivjAddButton = new javax.swing.JButton();
				ivjAddButton.setName("AddButton");
				ivjAddButton.setText(xGUIMessage.getNLSMessage("AQM_COMMON_GUI_ADD"));
				ivjAddButton.setActionCommand("AddButton");
				ivjAddButton.setMnemonic('A');
			} catch (java.lang.Throwable exception)
			{

				handleException(exception);
			}
		}
		return ivjAddButton;
	}

	/**
	 * Return the BrowseButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getBrowseButton() {
		if (ivjBrowseButton == null)
		{
			try
			{
				ivjBrowseButton = new javax.swing.JButton();
				ivjBrowseButton.setName("BrowseButton");
				ivjBrowseButton.setText(xGUIMessage.getNLSMessage("AQM_COMMON_GUI_BROWSE"));
				ivjBrowseButton.setActionCommand("BrowseButton");
				ivjBrowseButton.setMnemonic('w');
				ivjBrowseButton.requestFocus();

			} catch (java.lang.Throwable exception)
			{

				handleException(exception);
			}
		}
		return ivjBrowseButton;
	}

	/**
	 * Return the file chooser, positioned at the given path.
	 * 
	 * @return MQABFileChooser
	 */
	private MQABFileChooser getFileChooser(String currentDirectory)
	{
		// The path in the text field may be a file or a folder. A folder becomes the starting
		// directory; a file also becomes the preselected file. Any other text leaves the chooser
		// where it was.
		File file = new File(currentDirectory);

		// The chooser is built once and reused, so filters and listeners are added only the first
		// time.
		if (ivjFileChooser == null)
		{
			// Set up the action
			setFileChooser(new MQABFileChooser());
			ivjFileChooser.setName("Choose a directory");
			ivjFileChooser.addChoosableFileFilter(new DLLFileFilter());
			ivjFileChooser.addChoosableFileFilter(new LibraryFileFilter());
			// FILES_ONLY lets only files be chosen; browse then drops the extension from each
			// selected name.
			ivjFileChooser.setFileSelectionMode(javax.swing.JFileChooser.FILES_ONLY);
			ivjFileChooser.addActionListener(this);
		}
		if (file.isFile() || file.isDirectory())
			ivjFileChooser.setCurrentDirectory(file);
		if (file.isFile())
			ivjFileChooser.setSelectedFile(file);

		return ivjFileChooser;
	}

	/**
	 * Return the MQABLibraryFileTextField property value.
	 * 
	 * @return javax.swing.JTextField
	 */
	private javax.swing.JTextField getLibraryFileTextField() {
		if (ivjLibraryFileTextField == null)
		{
			try
			{
				ivjLibraryFileTextField = new javax.swing.JTextField();
				ivjLibraryFileTextField.setName("LibraryFileTextField");
				ivjLibraryFileTextField.setText(xDirectories
						.getDirectory("aqm.generator.library.directory"));
				ivjLibraryFileTextField
						.setNextFocusableComponent(getBrowseButton());
			} catch (java.lang.Throwable exception)
			{

				handleException(exception);
			}
		}
		return ivjLibraryFileTextField;
	}

	/**
	 * Return the MQABLibraryFilesLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getLibraryFilesLabel() {
		if (ivjLibraryFilesLabel == null)
		{
			try
			{
				ivjLibraryFilesLabel = new javax.swing.JLabel();
				ivjLibraryFilesLabel.setName("LibraryFilesLabel");
				ivjLibraryFilesLabel.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
				ivjLibraryFilesLabel.setText(xGUIMessage
						.getNLSMessage("AQM_CLAG_GUI_LIB_FILES"));
				ivjLibraryFilesLabel.setForeground(java.awt.SystemColor
						.infoText);
			} catch (java.lang.Throwable exception)
			{

				handleException(exception);
			}
		}
		return ivjLibraryFilesLabel;
	}

	public javax.swing.JScrollPane ivjLibraryFilesScrollPane;

	/**
	 * Return the LibraryFilesScrollPane property value.
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private javax.swing.JScrollPane getLibraryFilesScrollPane()
	{
		if (ivjLibraryFilesScrollPane == null)
		{
			try
			{
				ivjLibraryFilesScrollPane = new javax.swing.JScrollPane(getLibraryList());
				ivjLibraryFilesScrollPane.setName("LibraryFilesScrollPane");
				ivjLibraryFilesScrollPane
						.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				ivjLibraryFilesScrollPane
						.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			} catch (java.lang.Throwable exception)
			{

				handleException(exception);
			}
		}
		return ivjLibraryFilesScrollPane;
	}

	/**
	 * Return the MQABLibraryInstruction property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getLibraryInstruction() {
		if (ivjLibraryInstruction == null)
		{
			try
			{
				ivjLibraryInstruction = new javax.swing.JLabel();
				ivjLibraryInstruction.setName("LibraryInstruction");
				ivjLibraryInstruction.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
				ivjLibraryInstruction.setText(xGUIMessage
						.getNLSMessage("AQM_CLAG_GUI_LIB_INSTRUCTION"));
				ivjLibraryInstruction.setForeground(java.awt.SystemColor.infoText);

			} catch (java.lang.Throwable exception)
			{

				handleException(exception);
			}
		}
		return ivjLibraryInstruction;
	}

	/**
	 * Return the MQABLibraryList property value.
	 * 
	 * @return javax.swing.JList
	 */
	private javax.swing.JList getLibraryList() {
		if (ivjLibraryList == null)
		{
			try
			{
				ivjLibraryList = new javax.swing.JList(listModel);
				ivjLibraryList.setName("LibraryList");
				// With single selection only one index is ever selected, so moveUp, moveDown and
				// removeFile work on at most one entry through the list, though they handle
				// several.
				ivjLibraryList
						.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

				// Read the stored library string
				String initialValues = new String(get_parentDialog().get_ga()
						.getAttributeGroupModel().getLibrary());

				// Split it into the existing library entries
				Vector existingValues = get_parentDialog().get_ga()
						.getAttributeGroupModel().getValuesFromString(
								initialValues);

				// Put it into the list of MQABLibrary
				for (int index = 0; index < existingValues.size(); index++)
					listModel.insertElementAt(existingValues.elementAt(index),
							index);
			} catch (java.lang.Throwable exception)
			{

				handleException(exception);
			}
		}
		return ivjLibraryList;
	}

	/**
	 * Return the MoveParameterDown property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getMoveParameterDown() {
		if (ivjMoveParameterDown == null)
		{
			try
			{
				ivjMoveParameterDown = new javax.swing.JButton();
				ivjMoveParameterDown.setName("MoveParameterDown");
				ivjMoveParameterDown
						.setIcon(new javax.swing.ImageIcon(
								getClass()
										.getResource(
												"/images/DownArrow.gif")));
				ivjMoveParameterDown
						.setToolTipText(xGUIMessage
								.getNLSMessage("AQM_COMMON_GUI_TOOL_TIP_MOVE_DN"));
				ivjMoveParameterDown.setText("");
				ivjMoveParameterDown.setEnabled(false);

			} catch (java.lang.Throwable exception)
			{

				handleException(exception);
			}
		}
		return ivjMoveParameterDown;
	}

	/**
	 * Return the MoveParameterUp property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getMoveParameterUp() {
		if (ivjMoveParameterUp == null)
		{
			try
			{
				ivjMoveParameterUp = new javax.swing.JButton();
				ivjMoveParameterUp.setName("MoveParameterUp");
				ivjMoveParameterUp
						.setIcon(new javax.swing.ImageIcon(
								getClass()
										.getResource(
												"/images/UpArrow.gif")));
				ivjMoveParameterUp
						.setToolTipText(xGUIMessage
								.getNLSMessage("AQM_COMMON_GUI_TOOL_TIP_MOVE_UP"));
				ivjMoveParameterUp.setText("");
				ivjMoveParameterUp.setEnabled(false);

			} catch (java.lang.Throwable exception)
			{

				handleException(exception);
			}
		}
		return ivjMoveParameterUp;
	}

	/**
	 * Return the RemoveButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getRemoveButton() {
		if (ivjRemoveButton == null)
		{
			try
			{
				ivjRemoveButton = new javax.swing.JButton();
				ivjRemoveButton.setName("RemoveButton");
				ivjRemoveButton.setText(xGUIMessage.getNLSMessage("AQM_COMMON_GUI_REMOVE"));
				ivjRemoveButton.setActionCommand("RemoveButton");
				ivjRemoveButton.setMnemonic('R');

			} catch (java.lang.Throwable exception)
			{

				handleException(exception);
			}
		}
		return ivjRemoveButton;
	}

	private CGeneratorDialog get_parentDialog() {
		return _parentDialog;
	}

	/**
	 * handleException - run time exception logging
	 */
	private void handleException(Throwable exception) {

		// The cursor is reset before the error is shown, so a wait cursor set earlier does not
		// stay on while the error is displayed.
		ToolkitApplication application;
		application = ToolkitApplication.getToolkitApplication();
		application.getFrame().setCursor(Cursor.getDefaultCursor());

		if (exception instanceof ToolsModelException)
			application.displayError(this, (ToolsModelException) exception);
		else
			application.displayError(this, exception);
	}

	private void initConnections() throws java.lang.Exception {
		this.getBrowseButton().addActionListener(this);
		this.getAddButton().addActionListener(this);
		this.getRemoveButton().addActionListener(this);
		this.getLibraryList().addListSelectionListener(this);
		this.getLibraryFileTextField().addKeyListener(this);
	}

	/**
	 * initialize
	 */
	private void initialize() {
		try
		{

			// Set the name
			setName(xGUIMessage.getNLSMessage("AQM_CLAG_GUI_LIB_NAME"));

			// Set the preferred size of the panel
			setPreferredSize(new Dimension(637, 440));

			// Set the layout
			setLayout(new GridBagLayout());
			// The preferred size set above is what the layout uses, not this size.
			setSize(434, 246);

			// MQABLibraryFileLabel
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.gridy = 1;
			gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
			gridBagConstraints1.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getLibraryFilesLabel(), gridBagConstraints1);

			// MQABLibraryFileTextField
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 2;
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getLibraryFileTextField(), gridBagConstraints2);

			// LibraryFilesScrollPane
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 2;
			gridBagConstraints3.gridy = 2;
			gridBagConstraints3.gridheight = 2;
			gridBagConstraints3.fill = GridBagConstraints.BOTH;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.weighty = 1.0;
			gridBagConstraints3.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getLibraryFilesScrollPane(), gridBagConstraints3);

			// MQABLibraryInstruction
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.gridwidth = 3;
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getLibraryInstruction(), gridBagConstraints4);

			// BrowseButton
			GridBagConstraints gridBagConstraintsBrowseButton = new GridBagConstraints();
			gridBagConstraintsBrowseButton.gridx = 3;
			gridBagConstraintsBrowseButton.gridy = 1;
			gridBagConstraintsBrowseButton.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraintsBrowseButton.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getBrowseButton(), gridBagConstraintsBrowseButton);

			// AddButton
			GridBagConstraints gridBagConstraintsAddButton = new GridBagConstraints();
			gridBagConstraintsAddButton.gridx = 3;
			gridBagConstraintsAddButton.gridy = 2;
			gridBagConstraintsAddButton.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraintsAddButton.anchor = GridBagConstraints.NORTH;
			gridBagConstraintsAddButton.insets = new java.awt.Insets(4, 4, 4, 4);
			// Add and Remove start disabled. Add is enabled by typing in the text field; Remove is
			// enabled by a list selection event.
			this.getAddButton().setEnabled(false);
			add(getAddButton(), gridBagConstraintsAddButton);

			// RemoveButton
			GridBagConstraints gridBagConstraintsRemoveButton = new GridBagConstraints();
			gridBagConstraintsRemoveButton.gridx = 3;
			gridBagConstraintsRemoveButton.gridy = 3;
			gridBagConstraintsRemoveButton.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraintsRemoveButton.anchor = GridBagConstraints.NORTH;
			gridBagConstraintsRemoveButton.insets = new java.awt.Insets(4, 4, 4, 4);
			this.getRemoveButton().setEnabled(false);
			add(getRemoveButton(), gridBagConstraintsRemoveButton);

			// Call a method to initialize all the connections
			initConnections();

		} catch (Throwable exception)
		{
			handleException(exception);
		}
	}

	/**
	 * keyPressed method comment.
	 */
	public void keyPressed(java.awt.event.KeyEvent e)
	{
	}

	/**
	 * Obtain the substantive key pressed event
	 */
	public void keyReleased(java.awt.event.KeyEvent e) 
	{
		if (e.getSource() == this.getLibraryFileTextField())
			textChanged();
	}

	/**
	 * keyTyped method comment.
	 */
	public void keyTyped(java.awt.event.KeyEvent e)
	{ 
	}

	/**
	 * main entrypoint - starts the part when it is run as an application
	 * 
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		try
		{
			javax.swing.JFrame frame = new javax.swing.JFrame();
			CGeneratorFunctionPanel aCEditOptionsPanel;
			// This runs a different panel, CGeneratorFunctionPanel, not this class.
			aCEditOptionsPanel = new CGeneratorFunctionPanel();
			frame.setContentPane(aCEditOptionsPanel);
			frame.setSize(aCEditOptionsPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Move the selected entries DOWNWARDS
	 */
	public void moveDown() {

		// Determine what was selected
		int selectedEntries[] = getLibraryList().getSelectedIndices();
		int nSelectedEntries = selectedEntries.length;
		if ((nSelectedEntries == 0)
				|| (selectedEntries[nSelectedEntries - 1] == listModel.size() - 1))
			return;

		// Entries are moved from the last selected to the first so that a lower moved entry does
		// not land on a selected entry that has not been moved yet. The early return above ensures
		// index + 1 is always inside the list.
		for (int index = nSelectedEntries - 1; index >= 0; index--)
		{

			// Scan the selection entries and move each entry down 1
			Object selectedEntry = listModel
					.elementAt(selectedEntries[index]);

			// Shift the entry down
			listModel.set(selectedEntries[index], listModel
					.elementAt(selectedEntries[index] + 1));

			// Shift the target down
			listModel.set(selectedEntries[index] + 1, selectedEntry);

			// Revise the selection list
			selectedEntries[index] = selectedEntries[index] + 1;

		}

		// Update the selection list
		getLibraryList().setSelectedIndices(selectedEntries);
	}

	/**
	 * Move the selected entries UPWARDS
	 */
	public void moveUp() {

		// Determine what was selected
		int selectedEntries[] = getLibraryList().getSelectedIndices();
		int nSelectedEntries = selectedEntries.length;
		if ((nSelectedEntries == 0) || (selectedEntries[0] == 0))
			return;

		// Entries are moved from the first selected to the last for the same reason, and the check
		// that the first index is not 0 keeps index - 1 from going below zero.
		for (int index = 0; index < nSelectedEntries; index++)
		{

			// Scan the selection entries and move each entry up 1
			Object selectedEntry = listModel
					.elementAt(selectedEntries[index]);

			// Shift the entry up
			listModel.set(selectedEntries[index], listModel
					.elementAt(selectedEntries[index] - 1));

			// Shift the target up
			listModel.set(selectedEntries[index] - 1, selectedEntry);

			// Revise the selection list
			selectedEntries[index] = selectedEntries[index] - 1;

		}

		// Update the selection list
		getLibraryList().setSelectedIndices(selectedEntries);
	}

	/**
	 * processFinish method comment.
	 */
	protected void processFinish() {

		// Execute the Super behaviour
		super.processFinish();
	}

	/**
	 * processNext method comment.
	 */
	protected void processNext() {
		// The list is copied into a Vector in display order, and that order is kept in the saved
		// string.
		Vector libraryFiles = new Vector();
		String library = "";
		Enumeration enumeration = listModel.elements();
		while (enumeration.hasMoreElements())
		{
			libraryFiles.addElement(enumeration.nextElement());
		}
		// An empty list is saved as "", not as the result of setValuesToString on an empty Vector.
		if (!(libraryFiles.isEmpty()))
			library = get_parentDialog().get_ga().getAttributeGroupModel()
				.setValuesToString(libraryFiles);
		// The model is changed, and the dialog marked dirty, only when the joined string differs
		// from the stored one, so moving through the page unchanged leaves the dialog clean.
		if (!(get_parentDialog().get_ga().getAttributeGroupModel()
				.getLibrary().equals(library)))
		{
			get_parentDialog().get_ga().getAttributeGroupModel().setLibrary(
					library);
			get_parentDialog().setXMadeDirty(true);
		}
		// Execute the Super behaviour
		super.processNext();
	}

	/**
	 * Removes the selected entries, reporting any failure.
	 */
	private void removeButtonPushed(java.awt.event.ActionEvent arg1) {

		try
		{
			// Remove the selected items
			removeFile();
		} catch (Throwable exception)
		{
			handleException(exception);
		}
	}

	/**
	 * This method handles the removal of a directory from the list.
	 */
	public void removeFile() {

		// Figure out which items were selected by the user
		int selectedIndices[] = getLibraryList().getSelectedIndices();
		// This holds the last valid index, so an empty selection gives -1 and returns at once.
		int nSelectedItems = selectedIndices.length - 1;

		// No items to be removed so terminate
		if (nSelectedItems < 0)
			return;

		// Remove all of the indices in the reverse direction
		for (int index = nSelectedItems; index >= 0; index--)
		{

			// Remove the selected item
			listModel.removeElementAt(selectedIndices[index]);
		}
		getRemoveButton().setEnabled(false);
	}

	private void setFileChooser(MQABFileChooser fileChooser) {

		if (ivjFileChooser != fileChooser)
		{
			try
			{
				ivjFileChooser = fileChooser;
			} catch (Throwable exception)
			{
				handleException(exception);
			}
		}
	}

	private void set_parentDialog(CGeneratorDialog dialog) {
		_parentDialog = dialog;
	}

	/**
	 * Determine the status of the text field and activate/deactivate the other
	 * buttons.
	 */
	public void textChanged() {
		if (this.getLibraryFileTextField().getText().equals(""))
			getAddButton().setEnabled(false);
		else
			getAddButton().setEnabled(true);
	}

	/**
	 * Obtain the selection event from the library list.
	 */
	public void valueChanged(javax.swing.event.ListSelectionEvent selectionEvent) {

		// Every selection event has a non-null source, so this always enables Remove, even when
		// the change clears the selection.
		if (selectionEvent.getSource() != null)
		{
			getRemoveButton().setEnabled(true);
		} else
		{
			getRemoveButton().setEnabled(false);
		}
	}
}
