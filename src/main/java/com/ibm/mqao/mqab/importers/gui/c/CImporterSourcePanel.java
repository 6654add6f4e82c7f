package com.ibm.mqao.mqab.importers.gui.c;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.common.IncludeFileFilter;
import com.ibm.mqao.mqab.common.MQABFileChooser;
import com.ibm.mqao.mqab.common.MQABGUINLSMessageKey;
import com.ibm.mqao.mqab.common.MQABSelectorDialog;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;
import com.ibm.mqao.mqab.importers.gui.ImportDialog;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

/**
 * Panel used to set the name of the ANSII C Source File(s) that
 * will be scanned on the import. 
 */
public class CImporterSourcePanel  
			extends CScanPanel
			implements ActionListener, ListSelectionListener, KeyListener, MQABGUINLSMessageKey {
		
	private JButton ivjAddButton = null;
	private JButton ivjBrowseButton = null;
	private JButton ivjRemoveButton = null;
	private JLabel ivjSourceInstruction = null;
	private JLabel ivjSourceFilesLabel = null;
	private JTextField ivjSourceFileTextField = null;
	private JList ivjSourceList = null;
		
	
	private DefaultListModel listModel = new DefaultListModel();
	private MQABFileChooser ivjFileChooser = null;
	
	private NLSMessage xGUIMessage = new NLSMessageFactory().createNLSMessage("GUI");
	
	public JScrollPane ivjSourceFilesScrollPane;	
	
    private static ResourceBundle resScanner = ResourceBundle.getBundle("com.ibm.mqao.mqab.importers.Scanner");
    
	public CImporterSourcePanel() {
		super();
		initialize();
	}
		
	/**
	 * @param layout java.awt.LayoutManager
	 */
	public CImporterSourcePanel(LayoutManager layout) {
		// Unlike the no-argument constructor, this one does not call initialize, so no components
		// or listeners are set up.
		super(layout);
	}
		
	/**
	 * @param layout java.awt.LayoutManager
	 * @param isDoubleBuffered boolean
	 */
	public CImporterSourcePanel(LayoutManager layout, boolean isDoubleBuffered) {
		// This constructor also skips initialize.
		super(layout, isDoubleBuffered);
	}
		
	/**
	 * @param isDoubleBuffered boolean
	 */
	public CImporterSourcePanel(boolean isDoubleBuffered) {
		// This constructor also skips initialize.
		super(isDoubleBuffered);
	}
	
	/**
	 * The file chooser also sends its actions here. Its events match none of these sources, so
	 * they are ignored.
	 */
	public void actionPerformed(java.awt.event.ActionEvent e) {				
		if (e.getSource() == getBrowseButton()) {
			browseButtonPushed(e);		//Handle browse button
		}
		// Pressing Enter in the text field advances to the next panel; it does not add the typed
		// file.
		if (e.getSource() == getSourceFileTextField()) {
			parent.nextPanel();
		}
		if (e.getSource() == getAddButton()) {
			addFile();
		}
		if (e.getSource() == getRemoveButton()) {
			removeFile();
		}
	}
	
	/**
	 * Any failure while adding is reported through handleException instead of propagating out of
	 * the event.
	 */
	private void addButtonPushed(java.awt.event.ActionEvent e) {
		try {
			addFile();	// adds the file to the list box
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	/**
	 * addFile() method adds the specified file to the source list 
	 */
	public void addFile() {
	
		File selectedFile; 		// Selected file in the text field
		String selectedFileName;	// Selected file name string in the text field
		Vector headerFileList; // Vector Containing the Header File List
		
		// Obtain the file entered from the text field. 
		selectedFileName = new String(getSourceFileTextField().getText());			
		selectedFile = new File(selectedFileName);
		
		headerFileList = cParent.getHeaderFiles();		
					
		if (headerFileList == null) {
			headerFileList = new Vector();
		}
		
		// Check if the specified file is already in the source list
		
		if ((selectedFile.isFile()) && (!listModel.contains(selectedFile.getName()))) {			
			// Validate that the selected file is contained in the same directory as all ready selected files
			if (listModel.size() > 0) {
				// Check the current selection and validate that it is in the same directory path as the selected files in the list
				if (selectedFile.getParent().equals(cParent.getSource())) {
					// Add the selected Header file to the list box
					listModel.addElement(selectedFile.getName());					
					// Validate that the selected file is not added to the Header File Vector already
					if (!headerFileList.contains(selectedFile.getName())) {
						// Add the name of the Header File to the List of Headers Selected
						cParent.addHeaderFile(selectedFile.getName());					
					}
					// Clear the Text Field
					getSourceFileTextField().setText("");
				}
				else{
					displayInfo("Selecting ANSII C Header files of different directory paths.  \n\nCurrently, the selection of header files from multiple directories \nis not supported. \n\nPlease select only header files contained in the same directory");
				}
			}
			else {
				// Add the selected Header file to the list box
				listModel.addElement(selectedFile.getName());    	
					
				// Validate that the selected file is not added to the Header File Vector already
				if (!headerFileList.contains(selectedFile.getName())) {
					// Add the name of the Header File to the List of Headers Selected
					cParent.addHeaderFile(selectedFile.getName());
				}										
				// Only the first file sets the source, so later checks compare against this
				// directory until removeFile empties the list.
				cParent.setSource(selectedFile.getParent()); // Store the current source directory in the parents state model							
			}										
			
			// The last used include directory is remembered so the text field starts there next
			// time.
			xDirectories.setDirectory("aqm.importer.include.directory",selectedFile.getParent());
			// The text field is left showing the directory of the added file rather than empty, so
			// the next entry can be typed relative to it.
			getSourceFileTextField().setText(selectedFile.getParent());
			cParent.setNext(true);					
		}
	}
	
	/**
	 * browse() method brings up a file chooser to browse to select a file. 	 
	 */
	public void browse() {	
	
		File[] selectedItems;					
		JFrame myParentFrame;		
			
		// The selection is cleared before the model is emptied, so the list does not keep indices
		// for entries that no longer exist.
		if ((this.getSourceList().isSelectionEmpty() == false)) {
			this.getSourceList().removeSelectionInterval(this.getSourceList().getMinSelectionIndex(), this.getSourceList().getMaxSelectionIndex());
		}	
						
		// Browsing replaces the whole list. It is emptied only once the dialog is confirmed, so a
		// cancelled dialog leaves the list as it was.
		myParentFrame = (JFrame)ToolkitApplication.getToolkitApplication().getFrame();
		myParentFrame.setCursor(Cursor.getDefaultCursor());   
		// create a new selector dialog so that the file chooser can be set to multiple file selection
		MQABSelectorDialog mySelectorDlg = new MQABSelectorDialog(myParentFrame, "Selector Dialog", true, getFileChooser(getSourceFileTextField().getText()));
		mySelectorDlg.setLocationRelativeTo(cParent);
		mySelectorDlg.setSingleDir_MultiFile(true);
		
			
		mySelectorDlg.setModal(true);
		// The dialog is modal, so this call blocks until it is closed and isOK can then be read.
		mySelectorDlg.setVisible(true);
		
		// If the OK button was selected, get the selected items and add them to a new vector
		if (mySelectorDlg.isOK() == true) {					
			selectedItems = mySelectorDlg.getSelectedItems();	// get the selected file(s)						
			
			listModel.removeAllElements();
			// Retrieve the source directory from the first selected file
			if (selectedItems.length > 0) { 						
				// All chosen files come from one directory, because the dialog is set to
				// single-directory, multi-file mode. The parent of the first file therefore stands
				// for all of them.
				cParent.setSource(selectedItems[0].getParent());		
			}
			
			Vector headerFiles = new Vector();
			
			// add the selected files to the list box for display
			// then build a vector with only the names of the selected header files to store in the import state model
			for (int i=0; i < selectedItems.length; i++) {
				// Add the Header file name to the list box				
				listModel.addElement(selectedItems[i].getName());
				// Add the Header file name to the Header File Vector
				headerFiles.addElement(selectedItems[i].getName());				
			}								
			// Add all of the names of the selected header files to the header vector of the state model
			cParent.setSelectedHeaderFiles(headerFiles);							

			if ((selectedItems.length > 0) && (selectedItems != null)) {				
				xDirectories.setDirectory("aqm.importer.include.directory",selectedItems[0].getParent());
				getSourceFileTextField().setText(selectedItems[0].getParent());
			}	
		}
		cParent.requestFocus();
		this.repaint();
		// Next is enabled only when at least one file is listed. After a cancel with an empty list,
		// Next is left as it was.
		if (!listModel.isEmpty()) {
			cParent.setNext(true);
		}	
	}
	
	//	 Handle browse button
	private void browseButtonPushed(java.awt.event.ActionEvent e) {
		try {
			browse();	// brings up a file chooser to search for a file
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	
	/**
	 * Displays info-level messages
	 */
	private void displayInfo(String message) {
		// The cursor is reset before the message is shown, so a busy cursor does not stay over the
		// dialog.
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		app.getFrame().setCursor(Cursor.getDefaultCursor());
		
		app.displayInfo(this,message);
	}
	
	/**
	 * forwardMove method - catches if the next button was selected
	 */	
	protected void forwardMove(ImportDialog source) {
		super.forwardMove(source);
		// Next is switched off after moving forward, so it stays disabled until a file is selected
		// on this panel again.
		cParent.setNext(false);
	}
	
	private JButton getAddButton() {

		if (ivjAddButton == null) {
			try {
				ivjAddButton = new JButton();
				ivjAddButton.setName("AddButton");
				ivjAddButton.setText(xGUIMessage.getNLSMessage("AQM_COMMON_GUI_ADD"));
				ivjAddButton.setActionCommand("AddButton");
				ivjAddButton.setMnemonic('A');
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
	
		return ivjAddButton;
	}
	
	
	private JButton getBrowseButton() {
			if (ivjBrowseButton == null) {
				try {										
					ivjBrowseButton = new JButton();
					ivjBrowseButton.setName("BrowseButton");
					ivjBrowseButton.setText(xGUIMessage.getNLSMessage("AQM_COMMON_GUI_BROWSE"));
					ivjBrowseButton.setActionCommand("BrowseButton");																		
					ivjBrowseButton.setMnemonic('w'); 
					ivjBrowseButton.requestFocus();
				} catch (Throwable ivjExc) {
					handleException(ivjExc);
				}
			}
			return ivjBrowseButton;
		}	
	
	/**
	 * The chooser is created once and reused. The start directory is moved only when the given
	 * path exists, so an empty or invalid text field keeps the previous directory.
	 */
	private MQABFileChooser getFileChooser(String absolutePathName) {
			
		File filePathName = new File(absolutePathName);
		
		if (ivjFileChooser == null) {
			setFileChooser(new MQABFileChooser());						
			ivjFileChooser.setName("Choose a directory");			
			ivjFileChooser.addChoosableFileFilter(new IncludeFileFilter());
			ivjFileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
			ivjFileChooser.addActionListener(this);
		}
		
		if (filePathName.isFile() || filePathName.isDirectory()) {
			ivjFileChooser.setCurrentDirectory(filePathName);
		}			
		return ivjFileChooser;
	}
	private JButton getRemoveButton() {
			
		if (ivjRemoveButton == null) {
			try {
				ivjRemoveButton = new JButton();
				ivjRemoveButton.setName("RemoveButton");
				ivjRemoveButton.setText(xGUIMessage.getNLSMessage("AQM_COMMON_GUI_REMOVE"));				
				ivjRemoveButton.setActionCommand("RemoveButton");
				ivjRemoveButton.setMnemonic('R');
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		
		return ivjRemoveButton;
	}
	private JTextField getSourceFileTextField() {
		if (ivjSourceFileTextField == null) {
			try {								
				ivjSourceFileTextField = new JTextField();
				ivjSourceFileTextField.setName("SourceFileTextField");				
				// The field starts with the remembered include directory, which may already make
				// the Add button's text check pass after the first key release.
				ivjSourceFileTextField.setText(xDirectories.getDirectory("aqm.importer.include.directory"));
				ivjSourceFileTextField.setNextFocusableComponent(getBrowseButton());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSourceFileTextField;
	}
			
	private JLabel getSourceFilesLabel() {
		if (ivjSourceFilesLabel == null) {
			try {
				ivjSourceFilesLabel = new JLabel();
				ivjSourceFilesLabel.setName("SourceFilesLabel");				
				ivjSourceFilesLabel.setFont(new java.awt.Font("dialog", 0, 12));
				ivjSourceFilesLabel.setText("Header File Selection");
				ivjSourceFilesLabel.setForeground(java.awt.SystemColor.infoText);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSourceFilesLabel;
	}
	
	private JScrollPane getSourceFilesScrollPane() {
		if (ivjSourceFilesScrollPane == null) {
			try {					
				ivjSourceFilesScrollPane = new JScrollPane(getSourceList());
				ivjSourceFilesScrollPane.setName("SourceFilesScrollPane");
				ivjSourceFilesScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				ivjSourceFilesScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);	
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSourceFilesScrollPane;
	}
		
	private JLabel getSourceInstruction() {
		if (ivjSourceInstruction == null) {
			try {
				ivjSourceInstruction = new JLabel();
				ivjSourceInstruction.setName("SourceInstruction");				
				ivjSourceInstruction.setFont(new java.awt.Font("dialog", 0, 12));
				ivjSourceInstruction.setText("Choose the ANSI C Header Files to Import");
				ivjSourceInstruction.setForeground(java.awt.SystemColor.infoText);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSourceInstruction;
	}
		
	private JList getSourceList() {
		if (ivjSourceList == null) {
			try { 
				ivjSourceList = new JList(listModel);
				ivjSourceList.setName("SourceList");
				// Single selection means removeFile deletes at most one entry per call.
				ivjSourceList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSourceList;
	}
		
	/**
	 * ToolsModelException is passed through its own displayError overload; any other throwable
	 * goes to the general one. In both cases the cursor is reset first so the error shows with a
	 * normal pointer.
	 */
	private void handleException(Throwable exception) {
	
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		app.getFrame().setCursor(Cursor.getDefaultCursor());
	
		if(exception instanceof ToolsModelException) {		
			ToolsModelException newEx = (ToolsModelException) exception;	
			app.displayError(this,newEx);
		}
		else {			
			app.displayError(this,exception);
		}
	
	}
	/**
	 * Initialize connections
	 */
		
	private void initConnections() throws Exception {
		// add interface listeners listeners 		
		this.getBrowseButton().addActionListener(this);
		this.getAddButton().addActionListener(this);
		this.getRemoveButton().addActionListener(this);
		this.getSourceList().addListSelectionListener(this);
		this.getSourceFileTextField().addKeyListener(this);
	}
	/**
	 * Initializes the SourcePanel	 	 
	 */
	private void initialize() {
	
		try {		
			this.setName("ANSI C Header File Importer");							
			this.setPreferredSize(new java.awt.Dimension(637, 440));
			this.setLayout(new GridBagLayout());
			this.setSize(434, 246);									
		
			java.awt.GridBagConstraints constraintsSourceFilesLabel = new GridBagConstraints();
			constraintsSourceFilesLabel.gridx = 1; 
			constraintsSourceFilesLabel.gridy = 1; 			
			constraintsSourceFilesLabel.anchor = java.awt.GridBagConstraints.NORTHEAST;					
			constraintsSourceFilesLabel.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getSourceFilesLabel(), constraintsSourceFilesLabel);
			
			java.awt.GridBagConstraints constraintsAddressTextField = new GridBagConstraints();
			constraintsAddressTextField.gridx = 2; 
			constraintsAddressTextField.gridy = 1; 
			constraintsAddressTextField.fill = java.awt.GridBagConstraints.HORIZONTAL;					
			constraintsAddressTextField.weightx = 1.0; 
			constraintsAddressTextField.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getSourceFileTextField(), constraintsAddressTextField);

			java.awt.GridBagConstraints constraintsSourceFilesScrollPane = new GridBagConstraints();
			constraintsSourceFilesScrollPane.gridx = 2; 
			constraintsSourceFilesScrollPane.gridy = 2; 
			constraintsSourceFilesScrollPane.gridheight = 2;
			constraintsSourceFilesScrollPane.fill = java.awt.GridBagConstraints.BOTH;													
			constraintsSourceFilesScrollPane.weightx = 1.0; 
			constraintsSourceFilesScrollPane.weighty = 1.0; 			
			constraintsSourceFilesScrollPane.insets = new java.awt.Insets(4, 4, 4, 4);
			this.add(getSourceFilesScrollPane(), constraintsSourceFilesScrollPane);
							
			java.awt.GridBagConstraints constraintsSourceInstruction = new GridBagConstraints();
			constraintsSourceInstruction.gridx = 0;
			constraintsSourceInstruction.gridy = 0;
			constraintsSourceInstruction.gridwidth = 3;
			constraintsSourceInstruction.fill = java.awt.GridBagConstraints.HORIZONTAL;					
			constraintsSourceInstruction.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getSourceInstruction(), constraintsSourceInstruction);
			
			java.awt.GridBagConstraints constraintsBrowseButton = new GridBagConstraints();
			constraintsBrowseButton.gridx = 3; 
			constraintsBrowseButton.gridy = 1;				
			constraintsBrowseButton.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsBrowseButton.insets = new java.awt.Insets(4, 4, 4, 4);
			add(getBrowseButton(), constraintsBrowseButton);									
			
			java.awt.GridBagConstraints constraintsAddButton = new GridBagConstraints();
			constraintsAddButton.gridx = 3; 
			constraintsAddButton.gridy = 2;				
			constraintsAddButton.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsAddButton.anchor = java.awt.GridBagConstraints.NORTH;				
			constraintsAddButton.insets = new java.awt.Insets(4, 4, 4, 4);
			// Add and Remove start disabled; typing in the field enables Add and selecting a list
			// entry enables Remove.
			getAddButton().setEnabled(false);
			add(getAddButton(), constraintsAddButton);						
									
			java.awt.GridBagConstraints constraintsRemoveButton = new GridBagConstraints();
			constraintsRemoveButton.gridx = 3; 
			constraintsRemoveButton.gridy = 3;				
			constraintsRemoveButton.fill = java.awt.GridBagConstraints.HORIZONTAL;							
			constraintsRemoveButton.anchor = java.awt.GridBagConstraints.NORTH;
			constraintsRemoveButton.insets = new java.awt.Insets(4, 4, 4, 4);			
			getRemoveButton().setEnabled(false);			
			add(getRemoveButton(), constraintsRemoveButton);								
								
			// Listeners are attached only after all components exist, since each getter creates
			// its component lazily.
			initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	
	}
	
	public void keyPressed(java.awt.event.KeyEvent e) {				
		
	}
	
	/**
	 * The release event is used because by then the text field already contains the typed
	 * character.
	 */
	public void keyReleased(java.awt.event.KeyEvent e) {
					
		if (e.getSource() == getSourceFileTextField()) {
			textChanged(); // Enable or disable the add button depending on the text field contents
		}
	}
	
	public void keyTyped(java.awt.event.KeyEvent e) {
	}
	
	/**
	This is a main method which allows the panel to act as 
	a standalone application.
	*/
	public static void main(java.lang.String[] args) {
	
		try {
			JFrame frame = new javax.swing.JFrame();
			CImporterSourcePanel aSourcePanel;
			aSourcePanel = new CImporterSourcePanel();					
			frame.setContentPane(aSourcePanel);		
			frame.setSize(aSourcePanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}
	
	protected void processNext() {
	
		super.processNext();
	
	}
	
	private void removeButtonPushed(java.awt.event.ActionEvent e) {
		try {
			removeFile(); // Removes the file from the list box
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
	
	/**
	 * removeFile() method removes the selected file from the source list	 
	 */
	public void removeFile() {
		
		int selectedFiles[]; 		// Array of selected files
		int size; 					// Elements of array
		
		// Return selected files (indices into current table contents).
		selectedFiles = getSourceList().getSelectedIndices();
		// Here size is the last valid index into selectedFiles, so -1 means nothing is selected.
		size = selectedFiles.length - 1;
	
		if (size < 0) {
			return;
		}
		// Remove elements from highest index to lowest so that the remaining indices stay valid.
		Vector headerFileList = cParent.getHeaderFiles();
		for (int i=size; i >= 0; i--) {
			if (headerFileList != null) {
				headerFileList.removeElement(listModel.getElementAt(selectedFiles[i]));
				cParent.setSelectedHeaderFiles(headerFileList);
			}
			listModel.removeElementAt(selectedFiles[i]);
		}	
	
		getRemoveButton().setEnabled(false);
	
		// Disallow proceeding to the next panel when no entries remain
		if (listModel.isEmpty() == true) {
			cParent.setNext(false);		
			cParent.setSource(null);
			cParent.setPreviousSourceDir(null);
		}
	
	}
	
	
	private void setFileChooser(MQABFileChooser newFileChooser) {
		if (ivjFileChooser != newFileChooser) {
			try {
				/* Set the new value for 'ivjFileChooser'*/
				ivjFileChooser = newFileChooser;
			} catch (java.lang.Throwable ivjExc) { 
				handleException(ivjExc);
				}
		}
	}
	public void textChanged() { 
				
		// Add is enabled only while the field holds any text. Whether that text names a real file
		// is checked later, in addFile.
		if (getSourceFileTextField().getText().equals("")) {
			getAddButton().setEnabled(false);
		} else {
			getAddButton().setEnabled(true);
		}	
	}
	/**
	 * valueChanged method from the listSelectionListener
	 */
	public void valueChanged(javax.swing.event.ListSelectionEvent e) {
	
		if (e.getSource() != null) {
			getRemoveButton().setEnabled(true);
		} else {
			getRemoveButton().setEnabled(false);
		}
	
	}
}
