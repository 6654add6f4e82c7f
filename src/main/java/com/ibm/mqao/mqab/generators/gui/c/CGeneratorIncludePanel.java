/*
 * A Swing wizard panel that edits the ordered list of C include file names stored in the generator
 * dialog's attribute group model. When the list is first built, the stored include string is
 * parsed into the shared listModel. The user then adds names by typing (key releases drive
 * textChanged, which enables Add) or through Browse, which opens a modal selector around a reused
 * file chooser. Remove, Move Up and Move Down act on the list selection, and valueChanged keeps
 * those buttons in step with it. processNext writes the list back as a string and marks the dialog
 * dirty only when the value changed. Building the list reads from _parentDialog, so the dialog
 * must be set before initialize runs; if it is not, the failure is passed to handleException.
 */
package com.ibm.mqao.mqab.generators.gui.c;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.common.IncludeFileFilter;
import com.ibm.mqao.mqab.common.MQABFileChooser;
import com.ibm.mqao.mqab.common.MQABGUINLSMessageKey;
import com.ibm.mqao.mqab.common.MQABSelectorDialog;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;
import com.ibm.mqao.mqab.generators.gui.GeneratorDialog;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Generator panel for editing the list of include files.
 */
public class CGeneratorIncludePanel extends CGeneratorPanel implements ActionListener, ListSelectionListener, KeyListener, MQABGUINLSMessageKey
{
  private JButton ivjMoveParameterUp = null;
  private JButton ivjMoveParameterDown = null; 
  private JButton ivjAddButton = null;
  private JButton ivjBrowseButton = null;
  private JButton ivjRemoveButton = null;
  private JLabel ivjIncludeFilesLabel = null;
  private JLabel ivjIncludeInstruction = null;
  /**
   * Holds the only copy of the include entries; the JList displays it and processNext reads it
   * back, so every edit goes through this model.
   */
  private DefaultListModel listModel = new DefaultListModel();
  private JList ivjIncludeFiles = null;
  private JTextField ivjIncludeNameTextField = null;
  /**
   * Created once by getFileChooser and reused by each browse, so it keeps its last directory
   * between calls.
   */
  private MQABFileChooser ivjFileChooser = null;;
  /**
   * Holds a reference to the dialog which called this class.
   * see CGeneratorDialog
   */
  private CGeneratorDialog _parentDialog;
  
  /**
   * Message catalog "GUI" that supplies the localized labels and tooltips for the components.
   */
  private NLSMessage xGUIMessage = (new NLSMessageFactory()).createNLSMessage("GUI");
  private JScrollPane ivjIncludeFilesScrollPane;

/**
 * CGeneratorIncludePanel constructor.
 */
public CGeneratorIncludePanel() {
	super();
	initialize();
}
/**
 * CGeneratorIncludePanel constructor.
 * The panel is built using the information in a CGeneratorDialog
 */
public CGeneratorIncludePanel(CGeneratorDialog generatorDialog) {
	super();
	// Must be set before initialize, because getIncludeFiles reads the stored include value
	// through this dialog.
	set_parentDialog(generatorDialog); // keep a reference to the parent dialog
	initialize();
}/**
 * CGeneratorIncludePanel constructor.
 * @param layout java.awt.LayoutManager
 */
public CGeneratorIncludePanel(java.awt.LayoutManager layout) {
	// Unlike the two constructors above, this one and the two below do not call initialize, so the
	// panel gets no child components, listeners or list entries.
	super(layout);
}
/**
 * CGeneratorIncludePanel constructor.
 * @param layout java.awt.LayoutManager
 * @param isDoubleBuffered boolean
 */
public CGeneratorIncludePanel(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}
/**
 * CGeneratorIncludePanel constructor.
 * @param isDoubleBuffered boolean
 */
public CGeneratorIncludePanel(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}
/**
 * actionPerformed method comment.
 */
public void actionPerformed(ActionEvent e) {
  // Each getter returns one lazily created instance, so comparing the event source by identity
  // picks out the component; events from the file chooser, which getFileChooser also registers
  // here, match no branch and are ignored.
  if ( e.getSource() == getBrowseButton() )
	connEtoC1( e );
  if ( e.getSource() == getIncludeNameTextField() )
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
 * Runs addFile and sends any Throwable to handleException instead of letting it reach the event
 * thread.
 */
private void addButtonPushed(ActionEvent e) 
{
	try 
	{
		addFile();
	} 
	catch (Throwable e1) 
	{
		handleException(e1);
	}
}
/**
 * Adds the text of the name field to the list, if not already present.
 */
public void addFile() 
{
  // Duplicates are found by string equality, so adding "a.h" twice leaves one entry; this method
  // does not check for empty text and relies on Add being disabled while the field is empty.
  String fileName = new String( getIncludeNameTextField().getText() );
  if( !listModel.contains( fileName ) ) 
  {
    listModel.addElement( fileName );
  }

  // Clearing the field and disabling Add keeps the rule from textChanged that Add is enabled only
  // for non-empty text, since setText fires no key event.
  getAddButton().setEnabled( false );
  getIncludeNameTextField().setText("");
}
/**
 * Lets the user select include files and adds their names to the list.
 */
public void browse() 
{
  // Clears any selection and disables the move buttons before the dialog can append entries, so no
  // button state refers to the old selection.
  if( !getIncludeFiles().isSelectionEmpty() ) 
  {
	   getIncludeFiles().removeSelectionInterval( getIncludeFiles().getMinSelectionIndex(), getIncludeFiles().getMaxSelectionIndex() );
     getMoveParameterDown().setEnabled( false );
     getMoveParameterUp().setEnabled( false );
  }
  
  // Resets the application frame's cursor to the default before the modal dialog opens; the frame
  // is cast to JFrame below to serve as the dialog owner.
  Window win = ToolkitApplication.getToolkitApplication().getFrame();
  win.setCursor( Cursor.getDefaultCursor() ); 
 
  // The chooser is primed from the text field, which normally holds the remembered include
  // directory or the folder of the last browse.
  MQABSelectorDialog fc = new MQABSelectorDialog((JFrame)win, "Selector Dialog", true, getFileChooser(getIncludeNameTextField().getText()));
  
  fc.setLocationRelativeTo( _parentDialog );
  fc.setModal( true );
  // The dialog is modal, so this call blocks until the user closes it, and the code below sees the
  // final choice.
  fc.setVisible(true);
  
  if (fc.isOK())
  {
	  // Only the bare file name is added, without its directory, and names already present are
	  // skipped; selecting /x/a.h and /y/a.h adds "a.h" once.
	  File[] selectedItems = fc.getSelectedItems();
	  
	  for (int i = 0; i < selectedItems.length; i++)
	  {
		  if( !listModel.contains( selectedItems[i].getName() ) )
		  {
			  listModel.addElement( selectedItems[i].getName() );
		  }
	  }
  
      // The folder of the first selected file is stored under the include directory key and placed
      // in the text field, so the next browse opens there.
      if( selectedItems.length > 0 && null != selectedItems ) 
      {
		  xDirectories.setDirectory("aqm.generator.include.directory", selectedItems[0].getParent() );
        getIncludeNameTextField().setText( selectedItems[0].getParent() );
      }
  }
  // Returns focus to the wizard dialog after the modal dialog closes, then repaints to show the
  // new entries.
  _parentDialog.requestFocus(); 
  repaint();
}
/**
 * connEtoC1: (BrowseButton.action.actionPerformed(java.awt.event.ActionEvent) --> browse())
 */
private void connEtoC1(ActionEvent arg1) 
{
	// Runs browse and reports any Throwable through handleException.
	try 
	{
		this.browse();
	} 
	catch (Throwable e) 
	{
		handleException(e);
	}
}
/**
 * Method overriden to give focus to the text field 
 */
protected void forwardMove( GeneratorDialog _parentDialogRef)
{
	// Lets the base class handle the step change first, then puts keyboard focus in the include
	// name field.
	super.forwardMove( _parentDialogRef );
	getIncludeNameTextField().requestFocus();
	repaint();
}
/**
 * Return the AddButton property value.
 * @return javax.swing.JButton
 */
private JButton getAddButton() 
{
	// Created on first use only; later calls return the same button, which keeps the identity
	// checks in actionPerformed valid.
	if (ivjAddButton == null) 
	{
		try 
		{
			ivjAddButton = new javax.swing.JButton();
			ivjAddButton.setName("AddButton");
			ivjAddButton.setText( xGUIMessage.getNLSMessage( "AQM_COMMON_GUI_ADD" ) );
			ivjAddButton.setActionCommand("AddButton");
			ivjAddButton.setMnemonic('A');
		} 
		catch (Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjAddButton;
}
/**
 * Return the BrowseButton property value.
 * @return javax.swing.JButton
 */
private JButton getBrowseButton() 
{
	if (ivjBrowseButton == null) 
	{
		try 
		{
			ivjBrowseButton = new javax.swing.JButton();
			ivjBrowseButton.setName("BrowseButton");
			ivjBrowseButton.setText( xGUIMessage.getNLSMessage( "AQM_COMMON_GUI_BROWSE" ) );
			ivjBrowseButton.setActionCommand("BrowseButton");
			ivjBrowseButton.setMnemonic('w');
			ivjBrowseButton.requestFocus();
		} 
		catch (Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjBrowseButton;
}
/**
 * Return the FileChooser property value.
 * @return com.ibm.mqao.mqab.common.MQABFileChooser
 */
private MQABFileChooser getFileChooser( String currentDir ) 
{
	// With an existing file, the chooser opens in that file's parent folder (JFileChooser uses the
	// parent when given a file) and preselects it; with a directory it opens there; with empty or
	// missing paths it keeps its previous directory.
	File current = new File( currentDir );
	if (ivjFileChooser == null) 
	{
		// Configured once, when first created: include file filter, files only, and this panel as
		// action listener.
		setFileChooser( new MQABFileChooser());
		ivjFileChooser.setName("Choose a directory");
		ivjFileChooser.addChoosableFileFilter(new IncludeFileFilter());
		ivjFileChooser.setFileSelectionMode( JFileChooser.FILES_ONLY );
		ivjFileChooser.addActionListener(this);
	}
	
	if( current.isFile() || current.isDirectory() )
	{
		ivjFileChooser.setCurrentDirectory( current );
	}
	if( current.isFile() )
	{
		ivjFileChooser.setSelectedFile( current );
	}
	return ivjFileChooser;
}
/**
 * Return the IncludeFiles property value.
 * @return javax.swing.JList
 */
private JList getIncludeFiles() 
{
	if (ivjIncludeFiles == null) 
	{
		try 
		{
			 // The list shares listModel, so any change to the model shows up in the list at once.
			 ivjIncludeFiles = new JList( listModel );
			 ivjIncludeFiles.setName("IncludeFiles");			 
			 // Single selection means getSelectedIndices returns at most one index, which is the
			 // case valueChanged relies on.
			 ivjIncludeFiles.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);			 
			 
			 // The stored include string is split into values by the attribute group model and
			 // inserted at matching indices, so the list order matches the stored order; this runs
			 // only on first creation.
			 String inclOpt =  
				    new String(get_parentDialog().get_ga().getAttributeGroupModel().getInclude());
			 Vector inclVector =  
				    get_parentDialog().get_ga().getAttributeGroupModel().getValuesFromString(inclOpt);	
			 for (int incInd = 0; incInd < inclVector.size(); incInd++) 
			 {
				 listModel.insertElementAt(inclVector.elementAt(incInd), incInd);
			 }
		} 
		catch (Throwable ivjExc) 
		{
			// If _parentDialog is null or the model read fails, the exception is reported here and
			// the list stays empty.
			handleException(ivjExc);
		}
	}
	return ivjIncludeFiles;
}
/**
 * Return the IncludeFilesLabel property value.
 * @return javax.swing.JLabel
 */
private JLabel getIncludeFilesLabel() 
{
	if (ivjIncludeFilesLabel == null) 
	{
		try 
		{
			ivjIncludeFilesLabel = new JLabel();
			ivjIncludeFilesLabel.setName("IncludeFilesLabel");
			// Label uses a plain 12-point dialog font in the system info text colour, matching the
			// instruction label.
			ivjIncludeFilesLabel.setFont( new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
			ivjIncludeFilesLabel.setText( xGUIMessage.getNLSMessage( "AQM_CLAG_GUI_INC_FILES" ) );
			ivjIncludeFilesLabel.setForeground( java.awt.SystemColor.infoText);
		} 
		catch (Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjIncludeFilesLabel;
}
/**
 * Return the IncludeFilesScrollPane property value.
 * @return javax.swing.JScrollPane
 */
private JScrollPane getIncludeFilesScrollPane() 
{
	if (ivjIncludeFilesScrollPane == null) 
	{
		try 
		{
			// The list is wrapped for scrolling; both scroll bars appear only when the content
			// overflows.
			ivjIncludeFilesScrollPane = new JScrollPane(getIncludeFiles());
			ivjIncludeFilesScrollPane.setName("IncludeFilesScrollPane");
			ivjIncludeFilesScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			ivjIncludeFilesScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		} 
		catch (Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjIncludeFilesScrollPane;
}
/**
 * Return the IncludeInstruction property value.
 * @return javax.swing.JLabel
 */
private JLabel getIncludeInstruction() 
{
	if (ivjIncludeInstruction == null) 
	{
		try 
		{
			ivjIncludeInstruction = new JLabel();
			ivjIncludeInstruction.setName("IncludeInstruction");
			ivjIncludeInstruction.setFont( new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
			ivjIncludeInstruction.setText( xGUIMessage.getNLSMessage( "AQM_CLAG_GUI_INC_INSTRUCTION" ) );
			ivjIncludeInstruction.setForeground( java.awt.SystemColor.infoText);
		} 

		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjIncludeInstruction;
}
/**
 * Return the IncludeNameTextField property value.
 * @return javax.swing.JTextField
 */
private JTextField getIncludeNameTextField()
{
	if (ivjIncludeNameTextField == null) 
	{
		try 
		{
			ivjIncludeNameTextField = new javax.swing.JTextField();
			ivjIncludeNameTextField.setName("IncludeNameTextField");
			// Starts with the remembered include directory, so the first browse opens there
			// through getFileChooser.
			ivjIncludeNameTextField.setText( xDirectories.getDirectory("aqm.generator.include.directory") );
			// Tab moves from the name field to the Browse button.
			ivjIncludeNameTextField.setNextFocusableComponent( getBrowseButton() );
			ivjIncludeNameTextField.setRequestFocusEnabled( true );
			ivjIncludeNameTextField.requestFocus();
		} 
		catch (Throwable ivjExc) 
		{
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
			// Arrow icon is loaded from the classpath; the button shows only the icon and tooltip,
			// with no text.
			ivjMoveParameterDown.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/DownArrow.gif")));	
			ivjMoveParameterDown.setToolTipText( xGUIMessage.getNLSMessage( "AQM_COMMON_GUI_TOOL_TIP_MOVE_DN" ) );
			ivjMoveParameterDown.setText("");
			ivjMoveParameterDown.setMnemonic('d');
			// Starts disabled; valueChanged enables it once a movable entry is selected.
			ivjMoveParameterDown.setEnabled(false);
		} catch (Throwable ivjExc) {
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
	// Built the same way as the Move Down button, with the up arrow icon, its own tooltip and
	// mnemonic 'u'.
	if (ivjMoveParameterUp == null) {
		try {
			ivjMoveParameterUp = new javax.swing.JButton();
			ivjMoveParameterUp.setName("MoveParameterUp");
			ivjMoveParameterUp.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/UpArrow.gif")));	
			ivjMoveParameterUp.setToolTipText( xGUIMessage.getNLSMessage( "AQM_COMMON_GUI_TOOL_TIP_MOVE_UP" ) );
			ivjMoveParameterUp.setText("");
			ivjMoveParameterUp.setMnemonic('u');
			ivjMoveParameterUp.setEnabled(false);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMoveParameterUp;
}
/**
 * Return the RemoveButton property value.
 * @return javax.swing.JButton
 */
private JButton getRemoveButton() 
{
	if (ivjRemoveButton == null) 
	{
		try 
		{
			// The button stays disabled from initialize until valueChanged runs on a selection.
			ivjRemoveButton = new javax.swing.JButton();
			ivjRemoveButton.setName("RemoveButton");
			ivjRemoveButton.setText( xGUIMessage.getNLSMessage( "AQM_COMMON_GUI_REMOVE" ) );
			ivjRemoveButton.setActionCommand("RemoveButton");
			ivjRemoveButton.setMnemonic('R');
		} 
		catch (Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjRemoveButton;
}
/**
 * Returns the _parentDialog.
 * @return CGeneratorDialog
 */
private CGeneratorDialog get_parentDialog() 
{
	return _parentDialog;
}
/**
 * Resets the cursor and reports the exception to the user.
 */
private void handleException(java.lang.Throwable exception) 
{
	// The cursor is reset first, so an error raised while a busy cursor is shown does not leave it
	// in place.
	ToolkitApplication ta = ToolkitApplication.getToolkitApplication(); 
	ta.getFrame().setCursor( Cursor.getDefaultCursor() );
	
	// ToolsModelException has its own displayError overload; any other Throwable goes to the
	// general one.
	if( exception instanceof ToolsModelException ) 
  	{
       ta.displayError( this, (ToolsModelException)exception );
    }
    else 
    {
	   ta.displayError( this, exception );
    }
}
private void initConnections() throws java.lang.Exception 
{
	// All buttons report to actionPerformed; the name field gets only a key listener, so typing
	// updates the Add button through keyReleased.
	getBrowseButton().addActionListener(this);
	getAddButton().addActionListener(this);
	getRemoveButton().addActionListener(this);
	getMoveParameterDown().addActionListener(this);
    getMoveParameterUp().addActionListener(this);
	getIncludeFiles().addListSelectionListener(this);
	getIncludeNameTextField().addKeyListener(this);
}
/**
 * Builds the panel layout and initializes connections
 */
private void initialize() {
	try {
		// The panel name is a localized string and not an identifier.
		this.setName( xGUIMessage.getNLSMessage( "AQM_CLAG_GUI_INC_NAME" ) );
		this.setPreferredSize(new java.awt.Dimension(637, 440));
		this.setLayout(new java.awt.GridBagLayout());
		this.setSize(434, 246);
		// Grid layout: row 0 holds the instruction across three columns; row 1 holds the label,
		// the name field and Browse; rows 2 to 3 hold the list in column 2, with Add and Remove in
		// column 3 and Move Down and Move Up below in columns 0 and 1.
		GridBagConstraints constraintsIncludeFilesLabel= new java.awt.GridBagConstraints();
		constraintsIncludeFilesLabel.gridx = 1; constraintsIncludeFilesLabel.gridy = 1;
		constraintsIncludeFilesLabel.anchor = java.awt.GridBagConstraints.NORTHEAST; constraintsIncludeFilesLabel.insets = new java.awt.Insets(4, 4, 4, 4);
		this.add(getIncludeFilesLabel(), constraintsIncludeFilesLabel);
		
		GridBagConstraints constraintsIncludeNameTextField = new java.awt.GridBagConstraints();
		constraintsIncludeNameTextField.gridx = 2; constraintsIncludeNameTextField.gridy = 1;
		constraintsIncludeNameTextField.fill = java.awt.GridBagConstraints.HORIZONTAL; 
		// Only the name field and the list take extra width, and only the list takes extra height,
		// so these two grow with the dialog.
		constraintsIncludeNameTextField.weightx = 1.0;
		constraintsIncludeNameTextField.insets = new java.awt.Insets(4, 4, 4, 4);
		this.add(getIncludeNameTextField(), constraintsIncludeNameTextField);
		
		GridBagConstraints constraintsIncludeFilesScrollPane= new java.awt.GridBagConstraints();
		constraintsIncludeFilesScrollPane.gridx = 2; constraintsIncludeFilesScrollPane.gridy = 2; constraintsIncludeFilesScrollPane.gridheight = 2;
		constraintsIncludeFilesScrollPane.fill = java.awt.GridBagConstraints.BOTH; 
		constraintsIncludeFilesScrollPane.weightx = 1.0; constraintsIncludeFilesScrollPane.weighty = 1.0;
		constraintsIncludeFilesScrollPane.insets = new java.awt.Insets(4, 4, 4, 4);
		// Getting the scroll pane creates the list, which also fills listModel from the stored
		// include value.
		add(getIncludeFilesScrollPane(), constraintsIncludeFilesScrollPane);
		
		GridBagConstraints constraintsMoveParameterDown= new java.awt.GridBagConstraints();
		constraintsMoveParameterDown.gridx = 0; constraintsMoveParameterDown.gridy = 3;
		constraintsMoveParameterDown.anchor = java.awt.GridBagConstraints.SOUTHWEST; constraintsMoveParameterDown.insets = new java.awt.Insets(4, 4, 4, 4);
		add(getMoveParameterDown(), constraintsMoveParameterDown);
		
		GridBagConstraints constraintsMoveParameterUp= new java.awt.GridBagConstraints();
		constraintsMoveParameterUp.gridx = 1; constraintsMoveParameterUp.gridy = 3;
		constraintsMoveParameterUp.anchor = java.awt.GridBagConstraints.SOUTH; constraintsMoveParameterUp.insets = new java.awt.Insets(4, 4, 4, 4);
		add(getMoveParameterUp(), constraintsMoveParameterUp);
		
		GridBagConstraints constraintsIncludeInstruction = new java.awt.GridBagConstraints();
		constraintsIncludeInstruction.gridx = 0; constraintsIncludeInstruction.gridy = 0;
		constraintsIncludeInstruction.gridwidth = 3;
		constraintsIncludeInstruction.fill = java.awt.GridBagConstraints.HORIZONTAL; 
		constraintsIncludeInstruction.insets = new java.awt.Insets(4, 4, 4, 4);
		this.add(getIncludeInstruction(), constraintsIncludeInstruction);
		
		GridBagConstraints constraintsBrowseButton = new java.awt.GridBagConstraints();
		constraintsBrowseButton.gridx = 3; constraintsBrowseButton.gridy = 1;
		constraintsBrowseButton.fill = java.awt.GridBagConstraints.HORIZONTAL; 
		constraintsBrowseButton.insets = new java.awt.Insets(4, 4, 4, 4);
		this.add(getBrowseButton(), constraintsBrowseButton);
		
		GridBagConstraints constraintsAddButton = new java.awt.GridBagConstraints();
		constraintsAddButton.gridx = 3; constraintsAddButton.gridy = 2;
		constraintsAddButton.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsAddButton.anchor = java.awt.GridBagConstraints.NORTH; 
		constraintsAddButton.insets = new java.awt.Insets(4, 4, 4, 4);
		// Add starts disabled until text is typed; Remove starts disabled until an entry is
		// selected.
		getAddButton().setEnabled(false);
		this.add(getAddButton(), constraintsAddButton);
		
		GridBagConstraints constraintsRemoveButton = new java.awt.GridBagConstraints();
		constraintsRemoveButton.gridx = 3; constraintsRemoveButton.gridy = 3;
		constraintsRemoveButton.fill = java.awt.GridBagConstraints.HORIZONTAL;
		constraintsRemoveButton.anchor = java.awt.GridBagConstraints.NORTH;
		constraintsRemoveButton.insets = new java.awt.Insets(4, 4, 4, 4);
		getRemoveButton().setEnabled(false);
		this.add(getRemoveButton(), constraintsRemoveButton);

		// Listeners are attached last, after every component exists and the list has been filled.
		initConnections();
	} 
	catch (java.lang.Throwable ivjExc) 
	{
		handleException(ivjExc);
	}
}
/**
 * keyPressed method comment.
 */
public void keyPressed(KeyEvent e) {
}
/**
 * keyReleased method comment.
 */

public void keyReleased(KeyEvent e) 
{
	// Each key release checks the field again, so Add follows every edit, including deletions that
	// empty the field.
	if ( e.getSource() == getIncludeNameTextField() )
		textChanged();
	}
/**
 * keyTyped method comment.
 */
public void keyTyped(KeyEvent e) {
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) 
{
	// Builds a standalone frame whose content pane is a CGeneratorFunctionPanel, sizes the frame
	// from that panel, and ends the JVM when the window closes.
	try {
		/* Create Frame */
		javax.swing.JFrame frame = new javax.swing.JFrame();
		/* Create Panel and make it the content of frame */
		CGeneratorFunctionPanel testPanel = new CGeneratorFunctionPanel();
		frame.setContentPane(testPanel);
		frame.setSize( testPanel.getSize() );

		/* Add closing handler */
		frame.addWindowListener(new java.awt.event.WindowAdapter() 
		{
			public void windowClosing(java.awt.event.WindowEvent e) 
			{
				System.exit(0);
			}
		});
		/* Show Window Frame */
		frame.setVisible( true );
	} catch (Throwable exception) 
	{
		// Any startup failure is printed to the console instead of being shown in a dialog.
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Moves the selected entries one position down.
 */
public void moveDown() 
{
  int[] selectedIndices = getIncludeFiles().getSelectedIndices();
  int numSelected = selectedIndices.length;

  // Returns when nothing is selected or the last selected entry is already at the bottom, since
  // there is no row below to swap with.
  if ( numSelected == 0  || selectedIndices[numSelected - 1] == (listModel.size() - 1) )  return;
  
  // Works from the last selected index to the first, so a moved entry is not swapped again; with
  // size 5 and selection [2,3], index 3 moves to 4, then 2 moves to 3, giving [3,4].
  for (int i = numSelected - 1; i >= 0; i--)
  {
    Object toMove = listModel.elementAt(selectedIndices[i]);
    listModel.set(selectedIndices[i], listModel.elementAt(selectedIndices[i] + 1) );
    listModel.set(selectedIndices[i] + 1, toMove);
    ++selectedIndices[i];
  }
  // The selection follows the moved entries, and valueChanged then sets the move buttons for their
  // new positions.
  getIncludeFiles().setSelectedIndices(selectedIndices);
}
/**
 * Runs moveDown and sends failures to handleException.
 */
private void moveDownButtonPushed(ActionEvent event) 
{
	try 
	{
		moveDown();
	} 
	catch (Throwable exception)
	{
		handleException(exception);
	}
}
/**
 * Moves the selected entries one position up.
 */
public void moveUp() 
{
  int[] selectedIndices = getIncludeFiles().getSelectedIndices();
  int numSelected = selectedIndices.length;

  // Returns when nothing is selected or the first selected entry is already at the top.
  if ( numSelected == 0 || selectedIndices[0] == 0 )  return;

  // Works from the first index upward, mirroring moveDown; in a list of 4 with index 2 selected,
  // entries 1 and 2 swap and the selection becomes [1].
  for (int i = 0; i < numSelected; i++)
  {
    Object toMove = listModel.elementAt(selectedIndices[i]);
    listModel.set(selectedIndices[i], listModel.elementAt(selectedIndices[i] - 1) );
    listModel.set(selectedIndices[i] - 1, toMove );
    --selectedIndices[i];
  }
  getIncludeFiles().setSelectedIndices(selectedIndices);
}
/**
 * Runs moveUp and sends failures to handleException.
 */
private void moveUpButtonPushed(ActionEvent event) 
{
	try 
	{
		moveUp();
	} 
	catch (Throwable exception) 
	{
		handleException(exception);
	}
}
/**
 * Method used to capture actions made by pressing the Finish button
 */
protected void processFinish()
{
	// Adds no behaviour of its own; only processNext writes the include list back.
	super.processFinish();
}
/**
 * Method used to capture actions made by pressing the Next button
 */
protected void processNext()
{
	Vector inclVector = new Vector();
	String inclOption = "";
	
	// Copies the entries in display order, so the stored string keeps the order set by the move
	// buttons.
	for (Enumeration e = listModel.elements(); e.hasMoreElements();) 
	{
		inclVector.addElement(e.nextElement());
	}

	// An empty list leaves inclOption as the empty string, so removing every entry stores "".
	if (!inclVector.isEmpty()) 
	{
	     inclOption = get_parentDialog().get_ga().getAttributeGroupModel().setValuesToString(inclVector);
	}
	
	// The model is written and the dialog marked dirty only when the string differs from the
	// stored one, so moving on without edits leaves the dirty flag unchanged.
	if ( ! get_parentDialog().get_ga().getAttributeGroupModel().getInclude().equals( inclOption ) ) 
	{
	     get_parentDialog().get_ga().getAttributeGroupModel().setInclude( inclOption );
	     get_parentDialog().setXMadeDirty( true );
	}
	
	// The base class advances the wizard only after the include value has been stored.
	super.processNext();
}
/**
 * Runs removeFile and sends failures to handleException.
 */
private void removeButtonPushed(ActionEvent event) 
{
	try 
	{
		removeFile();
	} 
	catch (Throwable exception) 
	{
		handleException(exception);
	}
}
/**
 * Removes the selected entries from the list.
 */
public void removeFile() 
{
  int[] selectedIndices = getIncludeFiles().getSelectedIndices();  
  // toBeDeleted is the position of the last selected index; -1 means nothing is selected, and the
  // method returns.
  int toBeDeleted = selectedIndices.length - 1;

  if (toBeDeleted < 0)  return;
  
  // getSelectedIndices is ascending, so removing from the highest index down keeps the lower
  // indices valid; for [1,3], index 3 goes first, then 1.
  for (int i = toBeDeleted; i >= 0; i--)
  {
	  listModel.removeElementAt(selectedIndices[i]);
  }
  // No selection remains after removal, so all selection-based buttons are disabled.
  getRemoveButton().setEnabled( false );
  getMoveParameterDown().setEnabled( false );
  getMoveParameterUp().setEnabled( false );
}
/**
 * Sets the FileChooser property value.
 * @param aFileChooser The file chooser to set
 */
private void setFileChooser( MQABFileChooser aFileChooser ) 
{
	// Assigns only when a different chooser is given; getFileChooser calls this once, when it
	// creates the first one.
	if( ivjFileChooser != aFileChooser ) 
	{
		try 
		{
			ivjFileChooser = aFileChooser;
		} 
		catch( Throwable e ) 
		{
			handleException( e );
		}
	}
}
/**
 * Sets the _parentDialog.
 * @param _parentDialog The _parentDialog to set
 */
private void set_parentDialog(CGeneratorDialog _parentDialog) 
{
	// Plain assignment; the value is read later through get_parentDialog.
	this._parentDialog = _parentDialog;
}
/**
 * textChanged method
 */
public void textChanged()
{
	// Add is enabled for any non-empty text; a field holding only spaces still counts as
	// non-empty.
	if (getIncludeNameTextField().getText().equals(""))
		getAddButton().setEnabled(false);
	else
		getAddButton().setEnabled(true);
}
/**
 * Enables the Remove button and, when exactly one item of a list with more
 * than one entry is selected, sets the state of the MoveUp and MoveDown
 * buttons: MoveUp is disabled for the first item, MoveDown for the last one.
 * Otherwise the MoveUp and MoveDown buttons are left unchanged.
 */
public void valueChanged(ListSelectionEvent event) {
  // Remove is enabled on any selection event, including the one fired when the selection is
  // cleared.
  if (event.getSource() != null)
	getRemoveButton().setEnabled(true);
  else
    getRemoveButton().setEnabled(false);
  // Returns early for no selection or a list of at most one entry; for example, in a list of 3
  // with index 2 selected, Down is disabled and Up is enabled.
  int[] selectedIndices = getIncludeFiles().getSelectedIndices();
  
  if (selectedIndices.length != 1 || listModel.getSize() <= 1)	  
  {
    return;
  }
  else
  {
    if (selectedIndices[0] == 0)
    {
      getMoveParameterDown().setEnabled(true);
      getMoveParameterUp().setEnabled(false);
    }
    else if (selectedIndices[0] == (listModel.getSize() - 1) )
    {
      getMoveParameterDown().setEnabled(false);
      getMoveParameterUp().setEnabled(true);
    }
    else
    {
      getMoveParameterDown().setEnabled(true);
      getMoveParameterUp().setEnabled(true);
    }
  }
  
}
}
