/*
 * Provides a wizard page where the user builds an ordered list of include file names for the Java
 * generator. The entries live in a DefaultListModel that is filled once, when the JList is first
 * created, by splitting the include string held by the parent dialog's attribute group model.
 * Typing in the name field or choosing a file enables Add, and Add appends the name unless it is
 * already listed. Selecting an entry enables Remove and, depending on its position, the up and
 * down arrows, which swap it with its neighbour. processNext joins the list back into one string,
 * stores it only if it differs, and marks the dialog dirty.
 */
package com.ibm.mqao.mqab.generators.gui.java;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.common.MQABGUINLSMessageKey;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;

import java.awt.Cursor;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;

/**
 * Acts as its own listener for buttons, list selection and key releases, so actionPerformed and
 * keyReleased tell events apart by comparing each source with the lazily created components.
 */
public class JavaGeneratorIncludePanel extends JavaGeneratorPanel implements java.awt.event.ActionListener, javax.swing.event.ListSelectionListener, java.awt.event.KeyListener, MQABGUINLSMessageKey {
	private JButton ivjMoveParameterUp = null;
	private JButton ivjMoveParameterDown = null;
	private JButton ivjAddButton = null;
	private JButton ivjBrowseButton = null;
	private javax.swing.JButton ivjRemoveButton = null;
	private javax.swing.JLabel ivjIncludeFilesLabel = null;
	private JLabel ivjIncludeInstruction = null;
	/**
	 * Single store of the entries shown by the include list; add, remove, move and processNext all
	 * read or change it directly, and its order is the order written back to the model.
	 */
	private DefaultListModel listModel = new DefaultListModel();
	private javax.swing.JList ivjIncludeFiles = null;
	private javax.swing.JTextField ivjIncludeNameTextField = null;
	private JFileChooser ivjFileChooser = null;
	/**
	 * Parent wizard dialog; it must be set before initialize runs, because building the list reads
	 * the stored include string through it.
	 */
	private JavaGeneratorDialog _parentDialog;
	/**
	 * Localized message source for the GUI text keys used by the labels, buttons and tooltips.
	 */
	private NLSMessage xGUIMessage = new NLSMessageFactory().createNLSMessage("GUI");

	/*
	 * Constructor
	 */
	public JavaGeneratorIncludePanel() {
		// Builds the panel without a parent dialog, so loading saved entries in getIncludeFiles
		// throws, is reported through handleException, and leaves the list empty.
		super();
		initialize();
	}
	/*
	 * Constructor
	 */
	public JavaGeneratorIncludePanel(JavaGeneratorDialog parent) {
		super();
		// The parent is stored before initialize so that getIncludeFiles can read the saved
		// include list while the layout is built.
		set_parentDialog(parent);
		initialize();
	}
	/**
	 * JavaGeneratorIncludePanel constructor comment.
	 * @param layout java.awt.LayoutManager
	 */
	public JavaGeneratorIncludePanel(java.awt.LayoutManager layout) {
		// Only passes the layout on; initialize is not called, so none of the panel's components
		// are created, added or wired.
		super(layout);
	}
	/**
	 * JavaGeneratorIncludePanel constructor comment.
	 * @param layout java.awt.LayoutManager
	 * @param isDoubleBuffered boolean
	 */
	public JavaGeneratorIncludePanel(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}
	/**
	 * JavaGeneratorIncludePanel constructor comment.
	 * @param isDoubleBuffered boolean
	 */
	public JavaGeneratorIncludePanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}
	public void actionPerformed(java.awt.event.ActionEvent e) {
		// Each source is tested separately rather than with else-if; at most one test can match
		// because the components are distinct objects.
		if (e.getSource() == this.getBrowseButton())
			connEtoC1(e);
		// Enter in the name field advances the wizard through the parent's nextPanel instead of
		// adding the typed name.
		if (e.getSource() == this.getIncludeNameTextField())
			parent.nextPanel();
		if (e.getSource() == this.getAddButton())
			addFile();
		if(e.getSource() == this.getRemoveButton())
			removeFile();
		if (e.getSource() == this.getMoveParameterDown())
			moveDown();
		if (e.getSource() == this.getMoveParameterUp()) 
			moveUp();
	}
	/**
	 * Runs addFile and reports any Throwable through handleException instead of letting it reach
	 * the event thread.
	 */
	private void addButtonPushed(java.awt.event.ActionEvent actionEvent) {
		try{
		addFile();
		}catch(Throwable e){handleException(e);}
		return;
	}
	public void addFile() {
		// The text is stored exactly as typed; no trimming is done, so "a.h" and "a.h " count as
		// different entries.
		String filename = new String(getIncludeNameTextField().getText());
		// A duplicate is dropped silently, but the field is still cleared and Add disabled below,
		// so the user sees the same result either way.
		if(!listModel.contains(filename)){
			listModel.addElement(filename);
		}
		// Add stays disabled until textChanged or browse enables it again; addFile itself does not
		// check for an empty field.
		getAddButton().setEnabled(false);
		getIncludeNameTextField().setText("");
		return;
	}
	public void browse() {
		//clear any selected parameter if the user decides to change the file while modifying;
		if(!getIncludeFiles().isSelectionEmpty()){
			getIncludeFiles().removeSelectionInterval(getIncludeFiles().getMinSelectionIndex(), getIncludeFiles().getMaxSelectionIndex());
			getMoveParameterDown().setEnabled(false);
			getMoveParameterUp().setEnabled(false);
		}

		// showDialog blocks until the chooser closes; cancel or error returns something other than
		// APPROVE_OPTION and leaves the field and Add button untouched.
		int returnVal = getFileChooser().showDialog(this, "Select");
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			java.io.File file = getFileChooser().getSelectedFile();
			if(file != null){
				// Only the file's name, without its directory, goes into the field; the user still
				// has to press Add to put it in the list.
				getIncludeNameTextField().setText(file.getName());
				getAddButton().setEnabled(true);
			}
			return;
		}

		return;
	}
	/**
	 * Browse-button handler that runs browse and reports any Throwable through handleException.
	 */
	private void connEtoC1(java.awt.event.ActionEvent e) {
		try{
		browse();
		}catch(Throwable ex){handleException(ex);}
		return;
	}
	/**
	 * Return the AddButton property value.
	 * @return javax.swing.JButton
	 */
	private JButton getAddButton() {
		// Each component getter creates its component on the first call and caches it, so later
		// calls return the same instance; if setup throws, the error is reported and the partly
		// configured component, or null, is returned.
		if (ivjAddButton == null) {
			try {
				ivjAddButton = new javax.swing.JButton();
				ivjAddButton.setName("AddButton");
				ivjAddButton.setText(xGUIMessage.getNLSMessage("AQM_COMMON_GUI_ADD"));
				ivjAddButton.setActionCommand("AddButton");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAddButton;
	}
	/**
	 * Return the BrowseButton property value.
	 * @return javax.swing.JButton
	 */
	private JButton getBrowseButton() {
		if (ivjBrowseButton == null) {
			try {
				ivjBrowseButton = new javax.swing.JButton();
				ivjBrowseButton.setName("BrowseButton");
				ivjBrowseButton.setText(xGUIMessage.getNLSMessage("AQM_COMMON_GUI_BROWSE"));
				ivjBrowseButton.setActionCommand("BrowseButton");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBrowseButton;
	}
	/**
	 * Return the FileChooser property value.
	 * @return javax.swing.JFileChooser
	 */
	private JFileChooser getFileChooser(){
		if(ivjFileChooser == null){
			// Created once with a fixed starting path, the include file filter and this panel as
			// an action listener.
			setFileChooser( new JFileChooser ("C:/*.*"));
			ivjFileChooser.setName("Choose a directory");
			ivjFileChooser.addChoosableFileFilter(new IncludeFileFilter());
			ivjFileChooser.addActionListener(this);
		}
		return ivjFileChooser;
	}
	/**
	 * Return the IncludeFiles property value.
	 * @return javax.swing.JList
	 */
	private JList getIncludeFiles() {
		if (ivjIncludeFiles == null) {
			try {
				// The JList shares listModel, so later changes to the model appear in the list
				// without further calls.
				ivjIncludeFiles = new javax.swing.JList(listModel);
				ivjIncludeFiles.setName("IncludeFiles");
				// With single selection, the selected-index arrays used by moveUp, moveDown and
				// removeFile hold at most one index.
				ivjIncludeFiles.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
				
				// Seeding runs only on the first call, since a cached list skips this block;
				// getValuesFromString splits the stored include string into the entries added
				// below.
				String s = new String(get_parentDialog().get_ga().getAttributeGroupModel().getInclude());
				Vector files = get_parentDialog().get_ga().getAttributeGroupModel().getValuesFromString(s);
				for(int i = 0; i < files.size(); i++){
					// Inserting at i, counting from zero, appends in the order returned; for
					// example [a.h, b.h] becomes rows 0 and 1.
					listModel.insertElementAt(files.elementAt(i), i);
				}
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjIncludeFiles;
	}
	/**
	 * Return the IncludeFilesLabel property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getIncludeFilesLabel() {
		if (ivjIncludeFilesLabel == null) {
			try {
				ivjIncludeFilesLabel = new javax.swing.JLabel();
				ivjIncludeFilesLabel.setName("IncludeFilesLabel");
				ivjIncludeFilesLabel.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
				ivjIncludeFilesLabel.setText(xGUIMessage.getNLSMessage("AQM_JLAG_GUI_INC_FILES"));
				ivjIncludeFilesLabel.setForeground(java.awt.SystemColor.infoText);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjIncludeFilesLabel;
	}
	/**
	 * Return the IncludeInstruction property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getIncludeInstruction() {
		if (ivjIncludeInstruction == null) {
			try {
				ivjIncludeInstruction = new javax.swing.JLabel();
				ivjIncludeInstruction.setName("IncludeInstruction");
				ivjIncludeInstruction.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
				ivjIncludeInstruction.setText(xGUIMessage.getNLSMessage("AQM_JLAG_GUI_INC_INSTRUCTION"));
				ivjIncludeInstruction.setForeground(java.awt.SystemColor.infoText);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjIncludeInstruction;
	}
	/**
	 * Return the IncludeNameTextField property value.
	 * @return javax.swing.JTextField
	 */
	private JTextField getIncludeNameTextField() {
		if (ivjIncludeNameTextField == null) {
			try {
				ivjIncludeNameTextField = new javax.swing.JTextField();
				ivjIncludeNameTextField.setName("IncludeNameTextField");
				ivjIncludeNameTextField.requestFocus();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjIncludeNameTextField;
	}
	/**
	 * Return the MoveParameterDown property value.
	 * @return javax.swing.JButton
	 */
	private JButton getMoveParameterDown() {
		if (ivjMoveParameterDown == null) {
			try {
				ivjMoveParameterDown = new javax.swing.JButton();
				ivjMoveParameterDown.setName("MoveParameterDown");
				ivjMoveParameterDown.setIcon(new ImageIcon(this.getClass().getResource("/images/DownArrow.gif")));
				ivjMoveParameterDown.setToolTipText(xGUIMessage.getNLSMessage("AQM_COMMON_GUI_TOOL_TIP_MOVE_DN"));
				ivjMoveParameterDown.setText("");
				// Both arrows start disabled; valueChanged enables them once a single item is
				// selected in a list of two or more.
				ivjMoveParameterDown.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMoveParameterDown;
	}
	/**
	 * Return the MoveParameterUp property value.
	 * @return javax.swing.JButton
	 */
	private JButton getMoveParameterUp() {
		if (ivjMoveParameterUp == null) {
			try {
				ivjMoveParameterUp = new javax.swing.JButton();
				ivjMoveParameterUp.setName("MoveParameterUp");
				ivjMoveParameterUp.setIcon(new ImageIcon(this.getClass().getResource("/images/UpArrow.gif")));
				ivjMoveParameterUp.setToolTipText(xGUIMessage.getNLSMessage("AQM_COMMON_GUI_TOOL_TIP_MOVE_UP"));
				ivjMoveParameterUp.setText("");
				ivjMoveParameterUp.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMoveParameterUp;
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
				ivjRemoveButton.setText(xGUIMessage.getNLSMessage("AQM_COMMON_GUI_REMOVE"));
				ivjRemoveButton.setActionCommand("RemoveButton");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRemoveButton;
	}
	/**
	 * Gets the parentDialog property (com.ibm.mqao.mqab.generators.gui.java.JavaGeneratorDialog) value.
	 * @return The parentDialog property value.
	 * @see #set_parentDialog
	 */
	private JavaGeneratorDialog get_parentDialog() {
		return _parentDialog;
	}
	/**
	 * Called when an exception is caught.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
		ToolkitApplication theApplication = ToolkitApplication.getToolkitApplication();
		// The frame's cursor is reset first so it is not left showing a non-default cursor while
		// the error is displayed.
		theApplication.getFrame().setCursor(Cursor.getDefaultCursor());
		// A ToolsModelException is cast so the overload for that type is chosen; any other
		// Throwable uses the general form.
		if (exception instanceof ToolsModelException) {
			theApplication.displayError(this, (ToolsModelException) exception);
		} else {
			theApplication.displayError(this, exception);
		}
	}
	/**
	 * Called last in initialize, after every component exists; the name field gets only a key
	 * listener, so its text changes reach textChanged through keyReleased.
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
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName(xGUIMessage.getNLSMessage("AQM_JLAG_GUI_INC_NAME"));
			setPreferredSize(new java.awt.Dimension(637, 440));
			setLayout(new java.awt.GridBagLayout());
			setSize(434, 246);
			// Grid layout: row 0 holds the instruction across three columns; row 1 the label, name
			// field and Browse; rows 2 and 3 the list in column 2 with Add and Remove beside it in
			// column 3; the down and up arrows sit in columns 0 and 1 of row 3.
			java.awt.GridBagConstraints constraintsIncludeFilesLabel = new java.awt.GridBagConstraints();
			constraintsIncludeFilesLabel.gridx = 1; constraintsIncludeFilesLabel.gridy = 1;
			constraintsIncludeFilesLabel.anchor = java.awt.GridBagConstraints.NORTHEAST;
			constraintsIncludeFilesLabel.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getIncludeFilesLabel(), constraintsIncludeFilesLabel);
			java.awt.GridBagConstraints constraintsIncludeNameTextField = new java.awt.GridBagConstraints();
			constraintsIncludeNameTextField.gridx = 2; constraintsIncludeNameTextField.gridy = 1;
			constraintsIncludeNameTextField.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsIncludeNameTextField.weightx = 1.0;     
			constraintsIncludeNameTextField.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getIncludeNameTextField(), constraintsIncludeNameTextField);
			java.awt.GridBagConstraints constraintsIncludeFiles = new java.awt.GridBagConstraints();
			constraintsIncludeFiles.gridx = 2; constraintsIncludeFiles.gridy = 2;
			constraintsIncludeFiles.gridheight = 2;  
			constraintsIncludeFiles.fill = java.awt.GridBagConstraints.BOTH;
			constraintsIncludeFiles.weightx = 1.0;
			constraintsIncludeFiles.weighty = 1.0;
			constraintsIncludeFiles.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getIncludeFiles(), constraintsIncludeFiles);
			java.awt.GridBagConstraints constraintsMoveParameterDown = new java.awt.GridBagConstraints();
			constraintsMoveParameterDown.gridx = 0; constraintsMoveParameterDown.gridy = 3;
			constraintsMoveParameterDown.anchor=java.awt.GridBagConstraints.SOUTHWEST;
			constraintsMoveParameterDown.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getMoveParameterDown(), constraintsMoveParameterDown);
			java.awt.GridBagConstraints constraintsMoveParameterUp = new java.awt.GridBagConstraints();
			constraintsMoveParameterUp.gridx = 1; constraintsMoveParameterUp.gridy = 3;
			constraintsMoveParameterUp.anchor=java.awt.GridBagConstraints.SOUTH;
			constraintsMoveParameterUp.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getMoveParameterUp(), constraintsMoveParameterUp);
			java.awt.GridBagConstraints constraintsIncludeInstruction = new java.awt.GridBagConstraints();
			constraintsIncludeInstruction.gridx = 0; constraintsIncludeInstruction.gridy = 0;
			constraintsIncludeInstruction.gridwidth = 3;
			constraintsIncludeInstruction.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsIncludeInstruction.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getIncludeInstruction(), constraintsIncludeInstruction);
			java.awt.GridBagConstraints constraintsBrowseButton = new java.awt.GridBagConstraints();
			constraintsBrowseButton.gridx = 3; constraintsBrowseButton.gridy = 1;
			constraintsBrowseButton.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsBrowseButton.insets = new java.awt.Insets(4, 4, 4, 4);
			// Browse, Add and Remove start disabled; Add and Remove are enabled later by text or
			// selection events.
			this.getBrowseButton().setEnabled(false);
			add(getBrowseButton(), constraintsBrowseButton);
			java.awt.GridBagConstraints constraintsAddButton = new java.awt.GridBagConstraints();
			constraintsAddButton.gridx = 3; constraintsAddButton.gridy = 2;
			constraintsAddButton.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsAddButton.anchor = java.awt.GridBagConstraints.NORTH;
			constraintsAddButton.insets = new java.awt.Insets(4, 4, 4, 4);
			this.getAddButton().setEnabled(false);
			add(getAddButton(), constraintsAddButton);
			java.awt.GridBagConstraints constraintsRemoveButton = new java.awt.GridBagConstraints();
			constraintsRemoveButton.gridx = 3; constraintsRemoveButton.gridy = 3;
			constraintsRemoveButton.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsRemoveButton.anchor = java.awt.GridBagConstraints.NORTH;
			constraintsRemoveButton.insets = new java.awt.Insets(4, 4, 4, 4);
			this.getRemoveButton().setEnabled(false);
			add(getRemoveButton(), constraintsRemoveButton);	
			// If any earlier step throws, this call is skipped, the panel gets no listeners, and
			// the error goes to handleException.
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

	}
	public void keyPressed(java.awt.event.KeyEvent e) {
		return;
	}
	public void keyReleased(java.awt.event.KeyEvent e) {
		// Only releases in the name field matter; each one rechecks whether the field is empty.
		if(e.getSource() == this.getIncludeNameTextField()){
			textChanged();
			return;
		}
		
		return;
	}
	public void keyTyped(java.awt.event.KeyEvent e) {
		return;
	}
	/**
	 * Stand-alone launcher that shows a JavaGeneratorFunctionPanel, not this panel, in a frame
	 * that exits the JVM when closed.
	 */
	public static void main(String args[]) {
		try {
			javax.swing.JFrame frame = new javax.swing.JFrame();

			JavaGeneratorFunctionPanel aJPanel;
			aJPanel = new com.ibm.mqao.mqab.generators.gui.java.JavaGeneratorFunctionPanel();
			frame.setContentPane(aJPanel);
			frame.setSize(aJPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}
	public void moveDown() {

		int[] indices = getIncludeFiles().getSelectedIndices();
		int numSel = indices.length;


		// Nothing to do with no selection, or when the last selected item is already at the
		// bottom, since there is no row below to swap with.
		if(numSel == 0 || indices[numSel-1] == listModel.size() - 1)
		return;

		//Go backward through the list, for two reasons. First, if we
		// go forward, the indices may be wrong after the first item
		// is moved down. Second, if we move the last item down first,
		// then it will be out of the way when we try to move the second
		// to the last item down.
		//If the indices are wrong at any point in the loop below,
		//that's OK, since we're not actually using indices
		//for anything but identifying the selected entries.
		for (int i = numSel-1; i >= 0; i--) {
			// Swaps the item with the one below and shifts its recorded index; for example in [a,
			// b, c] with b selected, b and c swap to give [a, c, b] and index 1 becomes 2.
			Object removed = listModel.elementAt(indices[i]);
			listModel.set(indices[i],listModel.elementAt(indices[i]+1));
			listModel.set(indices[i]+1, removed);
			indices[i] += 1;
		}
		// Reselects the moved items at their new rows; this fires valueChanged, which updates the
		// arrows for the new position.
		getIncludeFiles().setSelectedIndices(indices);

	}
	private void moveDownButtonPushed(java.awt.event.ActionEvent actionEvent) {
		try{
		moveDown();
		}catch(Throwable e){handleException(e);}
		return;
	}
	public void moveUp() {

		int[] indices = getIncludeFiles().getSelectedIndices();
		int numSel = indices.length;
	
		// No selection, or the first selected item already at the top, leaves the list unchanged.
		if(numSel == 0 || indices[0] == 0)
		return;

		// Moving up goes front to back so each item lands in the row freed above it; for example
		// [a, b, c] with c selected becomes [a, c, b] and index 2 becomes 1.
		for (int i = 0; i < numSel; i++) {
			Object removed = listModel.elementAt(indices[i]);
			listModel.set(indices[i],listModel.elementAt(indices[i]-1));
			listModel.set(indices[i]-1, removed);
			indices[i] -= 1;
		}
		getIncludeFiles().setSelectedIndices(indices);

	}
	private void moveUpButtonPushed(java.awt.event.ActionEvent actionEvent) {
		try{
		moveUp();
		}catch(Throwable e){handleException(e);}
		return;
	}
	/**
	 * Delegates to JavaGeneratorPanel, which starts generation on the parent dialog recorded by
	 * forwardMove.
	 */
	protected void processFinish() {
		super.processFinish();
	}
	protected void processNext() {
		//set the value for include;
		Vector temp = new Vector();
		String s = "";
		for(Enumeration e = listModel.elements(); e.hasMoreElements();)
			temp.addElement(e.nextElement());
		
		// An empty list keeps s as the empty string, so removing every entry stores an empty
		// include value.
		if(!temp.isEmpty())
			s = get_parentDialog().get_ga().getAttributeGroupModel().setValuesToString(temp);
			
		// The model and the dirty flag change only when the joined string differs from the stored
		// one, so leaving the page without edits does not mark the dialog dirty; getInclude must
		// not return null here.
		if(!get_parentDialog().get_ga().getAttributeGroupModel().getInclude().equals(s)){
			get_parentDialog().get_ga().getAttributeGroupModel().setInclude(s);
			get_parentDialog().setXMadeDirty(true);
		}
		// Called after saving so the wizard moves on with the model already updated.
		super.processNext();
	}
	private void removeButtonPushed(java.awt.event.ActionEvent actionEvent) {
		try{
		removeFile();
		}catch(Throwable e){handleException(e);}
		return;
	}
	public void removeFile() {
		
		int[] selectedItems = this.getIncludeFiles().getSelectedIndices();
		// An empty selection gives i = -1, so the method returns without changing anything.
		int i = selectedItems.length - 1;
		if(i < 0)
			return;
		
		// Removes from the highest selected index down, so lower indices still point at the right
		// rows; removing a low row first would shift every later row up by one.
		for(int j = i; j >= 0; j--){
			listModel.removeElementAt(selectedItems[j]);
		}

		// The selection is gone after removal, so Remove and both arrows stay disabled until a new
		// item is selected.
		getRemoveButton().setEnabled(false);
		getMoveParameterDown().setEnabled(false);
		getMoveParameterUp().setEnabled(false);
		
			
		return;
	}
	/**
	 * Set the FileChooser to a new value.
	 * @param newValue javax.swing.JFileChooser
	 */
	private void setFileChooser(JFileChooser newValue) {
		// Assigns only when the new chooser differs from the cached one.
		if (this.ivjFileChooser != newValue) {
			try {
				ivjFileChooser = newValue;
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			} 
			return;
		}
	}
	/**
	 * Sets the parentDialog property (com.ibm.mqao.mqab.generators.gui.java.JavaGeneratorDialog) value.
	 * @param x The new value for the property.
	 * @see #get_parentDialog
	 */
	private void set_parentDialog(JavaGeneratorDialog x) {
		_parentDialog = x;
	}
	public void textChanged() {
		// Add is enabled for any non-empty text, including text made only of spaces.
		if(getIncludeNameTextField().getText().equals("")){
			getAddButton().setEnabled(false);
		}
		else{
			getAddButton().setEnabled(true);
		}
		return;
	}
	public void valueChanged(ListSelectionEvent e) {
		// A list selection event always has the list as its source, so this branch enables Remove
		// on each selection change.
		if(e.getSource() != null){
			getRemoveButton().setEnabled(true);
		}else{
			getRemoveButton().setEnabled(false);
		}
		
		int[] indices = getIncludeFiles().getSelectedIndices();
		// The arrows are set only for a single selection in a list of at least two items;
		// otherwise they keep their previous state. For a list of three, row 0 enables only Down,
		// row 2 only Up, and row 1 both.
		if(indices.length == 1 && listModel.getSize() > 1){
			if(indices[0] == 0){
				getMoveParameterDown().setEnabled(true);
				getMoveParameterUp().setEnabled(false);
			}else{
				if(indices[0] == listModel.getSize() - 1){
					getMoveParameterDown().setEnabled(false);
					getMoveParameterUp().setEnabled(true);
				}else{
					getMoveParameterDown().setEnabled(true);
					getMoveParameterUp().setEnabled(true);
				}
			} 
		}
		
		return;
	}
}
