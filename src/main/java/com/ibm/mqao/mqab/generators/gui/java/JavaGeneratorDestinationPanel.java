/*
 * Builds the destination page of the Java generator dialog, where the user sets the output
 * directory, bean file name and package name. Components are created lazily by their getters, and
 * the text fields take their starting values from the parent dialog's attribute group model.
 * initialize lays the components out on a GridBagLayout and wires the listeners. Key releases and
 * browse choices recompute the destination-path flag on the parent dialog and enable or disable
 * its Next and Finish buttons. On Next, changed field values are written back to the model and the
 * dialog is marked dirty, so that the dialog's startGeneration saves the model before generating.
 */
package com.ibm.mqao.mqab.generators.gui.java;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.common.MQABGUINLSMessageKey;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Class: JavaGeneratorDestinationPanel
 * Panel to enter the location/package for the generated java bean
 * 
 */
public class JavaGeneratorDestinationPanel extends JavaGeneratorPanel implements KeyListener, ActionListener, MQABGUINLSMessageKey
{
	// Used to update the validation state held by the parent dialog.
	private JavaGeneratorDialog _parentDialog;
	
	/**
	 * Each component is created on first use by its getter and then cached here, so code should go
	 * through the getters, since these fields stay null until then.
	 */
	private javax.swing.JTextField ivjDestinationPathTextField = null;
	private javax.swing.JLabel ivjDestinationPathLabel = null;
	private javax.swing.JFileChooser ivjFileChooser = null;
	private javax.swing.JButton ivjBrowseButton = null;
	private javax.swing.JLabel ivjIncludeInstruction = null;
	private javax.swing.JLabel ivjDestinationFileLabel = null;
	private javax.swing.JTextField ivjDestinationFileTextField = null;
	private javax.swing.JLabel ivjDestinationJavaPackageLabel = null;
	private javax.swing.JTextField ivjDestinationJavaPackageTextField = null;
	/**
	 * Catalog of GUI texts looked up by key for the labels, the instruction and the browse button.
	 */
	private NLSMessage xGUIMessage = new NLSMessageFactory().createNLSMessage("GUI");
	private javax.swing.JTextField ivjPackageNameTextField = null;
	private javax.swing.JLabel ivjPackageNameLabel = null;

/**
 * JavaGeneratorDestinationPanel constructor.
 */
public JavaGeneratorDestinationPanel() 
{
	super();
	initialize();
}
/**
 * JavaGeneratorDestinationPanel constructor.
 * @param layout java.awt.LayoutManager
 */
public JavaGeneratorDestinationPanel(LayoutManager layout) 
{
	// Builds an empty panel with the given layout; initialize is not called here, so no components
	// are added and no parent dialog is set.
	super(layout);
}
/**
 * JavaGeneratorDestinationPanel constructor for the class, the parent is passed into the class so it can check on the entry 
 * of data via the text fields within the other panels 
 */
public JavaGeneratorDestinationPanel(JavaGeneratorDialog theDialog) 
{
	// The parent must be set before initialize, because the text-field getters read their starting
	// values through it and initialize writes the required-field flag to it.
	set_parentDialog(theDialog);	
	initialize();
}

/**
 * JavaGeneratorDestinationPanel constructor.
 * @param layout java.awt.LayoutManager
 * @param isDoubleBuffered boolean
 */
public JavaGeneratorDestinationPanel(LayoutManager layout, boolean isDoubleBuffered) 
{
	super(layout, isDoubleBuffered);
}
/**
 * Set the _parentDialog property value.
 * @param value com.ibm.mqao.mqab.generators.gui.java.JavaGeneratorDialog
 */
private void set_parentDialog(JavaGeneratorDialog value) 
{
	_parentDialog = value;
}
/**
 * JavaGeneratorDestinationPanel constructor.
 * @param isDoubleBuffered boolean
 */
public JavaGeneratorDestinationPanel(boolean isDoubleBuffered) 
{
	super(isDoubleBuffered);
}
/**
 * Handles the browse button.
 */
public void actionPerformed(java.awt.event.ActionEvent event) 
{
	// Only the browse button is handled here; getFileChooser also registers this panel as a
	// listener, but those events carry the chooser as their source and fall through.
	if (event.getSource() == getBrowseButton())
		browseButtonPushed(event);
}
/**
 * Lets the user choose the destination directory.
 */
public void browse()
{
    // Blocks until the user closes the chooser; its approve button reads Select, and only
    // directories can be picked, as set up in getFileChooser.
    int lReturnVal = getFileChooser().showDialog(this, "Select"); //$NON-NLS-1$
    if(lReturnVal == JFileChooser.APPROVE_OPTION) 
    {
        File lFile = getFileChooser().getSelectedFile();
        // Setting the text from code fires no key event, so keyReleased is then called with null,
        // which it never reads, to rerun the path validation and the button update.
        if(lFile != null) 
        {
           //set the text field to the chosen directory
           getDestinationPathTextField().setText(lFile.getAbsolutePath());
           //update the required field state and the Next/Finish buttons
           keyReleased(null);
        }
    }
}
/**
 * Runs the browse, reporting any failure.
 */
private void browseButtonPushed(java.awt.event.ActionEvent event) {
	try 
	{
		// Any failure, including one from creating the chooser on first use, is shown to the user
		// instead of escaping to the event thread.
		browse();
	} 
	catch (java.lang.Throwable leThrown) 
	{
		handleException(leThrown);
	}
}
/**
 * Return the BrowseButton property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getBrowseButton() {
	if (ivjBrowseButton == null) {
		try {
			ivjBrowseButton = new javax.swing.JButton();
			ivjBrowseButton.setName("BrowseButton");
			ivjBrowseButton.setText(xGUIMessage.getNLSMessage("AQM_COMMON_GUI_BROWSE"));
			ivjBrowseButton.setActionCommand("BrowseButton");
		} catch (java.lang.Throwable leThrown) {
			handleException(leThrown);
		}
	}
	return ivjBrowseButton;
}
/**
 * Return the DestinationFileLabel property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getDestinationFileLabel() {
	if (ivjDestinationFileLabel == null) {
		try {
			ivjDestinationFileLabel = new javax.swing.JLabel();
			ivjDestinationFileLabel.setName("DestinationFileLabel");
			ivjDestinationFileLabel.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
			ivjDestinationFileLabel.setText(xGUIMessage.getNLSMessage("AQM_JLAG_GUI_DEST_BEAN_NAME"));
			ivjDestinationFileLabel.setForeground(java.awt.SystemColor.infoText);
		} catch (java.lang.Throwable leThrown) {
			handleException(leThrown);
		}
	}
	return ivjDestinationFileLabel;
}
/**
 * Return the DestinationFileTextField property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getDestinationFileTextField() {
	if (ivjDestinationFileTextField == null) {
		try {
			// The field is assigned before the model is read, so if that read fails the error is
			// reported and this getter keeps returning the same blank field without retrying.
			ivjDestinationFileTextField = new javax.swing.JTextField();
			ivjDestinationFileTextField.setName("DestinationFileTextField");
			//need to set this to our default application name.
			String lApplicationName = new String(_parentDialog.get_ga().getAttributeGroupModel().getFilename());
			// Starts with the file name stored in the model; processNext compares the field
			// against that same model value to decide whether the model needs updating.
			ivjDestinationFileTextField.setText(lApplicationName);
		} catch (java.lang.Throwable leThrown) {
			handleException(leThrown);
		}
	}
	return ivjDestinationFileTextField;
}
/**
 * Return the DestinationJavaPackageLabel property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getDestinationJavaPackageLabel() {
	if (ivjDestinationJavaPackageLabel == null) {
		try {
			ivjDestinationJavaPackageLabel = new javax.swing.JLabel();
			ivjDestinationJavaPackageLabel.setName("DestinationJavaPackageLabel");
			ivjDestinationJavaPackageLabel.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
			ivjDestinationJavaPackageLabel.setText(xGUIMessage.getNLSMessage("AQM_JLAG_GUI_DEST_PACKAGE"));
			ivjDestinationJavaPackageLabel.setForeground(java.awt.SystemColor.infoText);
			ivjDestinationJavaPackageLabel.setEnabled(true);
		} catch (java.lang.Throwable leThrown) {
			handleException(leThrown);
		}
	}
	return ivjDestinationJavaPackageLabel;
}
/**
 * Return the DestinationJavaPackageTextField property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getDestinationJavaPackageTextField() {
	if (ivjDestinationJavaPackageTextField == null) {
		try {
			ivjDestinationJavaPackageTextField = new javax.swing.JTextField();
			ivjDestinationJavaPackageTextField.setName("DestinationJavaPackageTextField");
			ivjDestinationJavaPackageTextField.setEditable(true);
			ivjDestinationJavaPackageTextField.setEnabled(true);
			//set this to the package path from the model.
			String lPathName = new String(_parentDialog.get_ga().getAttributeGroupModel().getPackagePath());
			ivjDestinationJavaPackageTextField.setText(lPathName);
		} catch (java.lang.Throwable leThrown) {
			handleException(leThrown);
		}
	}
	return ivjDestinationJavaPackageTextField;
}
/**
 * Return the DestinationPathLabel property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getDestinationPathLabel() {
	if (ivjDestinationPathLabel == null) {
		try {
			ivjDestinationPathLabel = new javax.swing.JLabel();
			ivjDestinationPathLabel.setName("DestinationPathLabel");
			ivjDestinationPathLabel.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
			ivjDestinationPathLabel.setText(xGUIMessage.getNLSMessage("AQM_JLAG_GUI_DEST_PATH"));
			ivjDestinationPathLabel.setForeground(java.awt.SystemColor.infoText);
		} catch (java.lang.Throwable leThrown) {
			handleException(leThrown);
		}
	}
	return ivjDestinationPathLabel;
}
/**
 * Return the DestinationPathTextField property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getDestinationPathTextField() {
	if (ivjDestinationPathTextField == null) {
		try {
			ivjDestinationPathTextField = new javax.swing.JTextField();
			ivjDestinationPathTextField.setName("DestinationPathTextField");
			//set this to the path name from the model.
			String lPathName = new String(_parentDialog.get_ga().getAttributeGroupModel().getPathname());
			// This text drives the destination-path required flag in initialize and keyReleased:
			// an empty string makes the flag false, and any other text makes it true.
			ivjDestinationPathTextField.setText(lPathName);
		} catch (java.lang.Throwable leThrown) {
			handleException(leThrown);
		}
	}
	return ivjDestinationPathTextField;
}
/**
 * Return the FileChooser property value.
 * @return javax.swing.JFileChooser
 */
private javax.swing.JFileChooser getFileChooser() {
	if (ivjFileChooser == null) {
		// The chooser opens in the model's pathname directory and is created only once, so later
		// browses reuse the same chooser instance.
		setFileChooser(new javax.swing.JFileChooser(_parentDialog.get_ga().getAttributeGroupModel().getPathname()));
        ivjFileChooser.setName("Choose a directory"); //$NON-NLS-1$
        // Restricts selection to directories, because the chosen file's absolute path becomes the
        // destination path.
        ivjFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        ivjFileChooser.addActionListener(this);
	}
	return ivjFileChooser;
}
/**
 * Return the IncludeInstruction property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getIncludeInstruction() {
	if (ivjIncludeInstruction == null) {
		try {
			ivjIncludeInstruction = new javax.swing.JLabel();
			ivjIncludeInstruction.setName("IncludeInstruction");
			ivjIncludeInstruction.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
			ivjIncludeInstruction.setText(xGUIMessage.getNLSMessage("AQM_JLAG_GUI_DEST_INSTRUCTION"));
			ivjIncludeInstruction.setForeground(java.awt.SystemColor.infoText);
		} catch (java.lang.Throwable leThrown) {
			handleException(leThrown);
		}
	}
	return ivjIncludeInstruction;
}
private javax.swing.JLabel getPackageNameLabel() {
	if (ivjPackageNameLabel == null) {
		try {
			ivjPackageNameLabel = new javax.swing.JLabel();
			ivjPackageNameLabel.setName("PackageNameLabel");
			ivjPackageNameLabel.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
			// Unlike the other labels, this text is a fixed English string rather than a catalog
			// lookup.
			ivjPackageNameLabel.setText("Package Name");
			ivjPackageNameLabel.setForeground(java.awt.SystemColor.infoText);
			ivjPackageNameLabel.setEnabled(true);
		} catch (java.lang.Throwable leThrown) {
			handleException(leThrown);
		}
	}
	return ivjPackageNameLabel;
}
private javax.swing.JTextField getPackageNameTextField() {
	if (ivjPackageNameTextField == null) {
		try {
			ivjPackageNameTextField = new javax.swing.JTextField();
			ivjPackageNameTextField.setName("PackageNameTextField");
			//set this to the package name from the model.
			String lPackageName = new String(_parentDialog.get_ga().getAttributeGroupModel().getPackageName());
			// Filled from the model's package name; processNext compares it against that value
			// again to detect an edit.
			ivjPackageNameTextField.setText(lPackageName);
		} catch (java.lang.Throwable leThrown) {
			handleException(leThrown);
		}
	}
	return ivjPackageNameTextField;
}
/**
 * Return the _parentDialog property value.
 */
private JavaGeneratorDialog get_parentDialog() 
{
	return _parentDialog;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {

	ToolkitApplication app = ToolkitApplication.getToolkitApplication();
	// Resets the application frame's cursor to the default so that the error is shown with a
	// normal pointer, whatever cursor was set before.
	app.getFrame().setCursor(Cursor.getDefaultCursor());

	// Model exceptions go to the ToolsModelException overload of displayError, and everything else
	// goes to the general one.
	if (exception instanceof ToolsModelException) {
		app.displayError(this, (ToolsModelException) exception);
	} else {
		app.displayError(this,exception);
	}
}
/**
 * Initializes connections
 * @exception java.lang.Exception The exception description.
 */
private void initConnections() throws Exception {
	// The package name field gets no key listener, so editing it does not rerun validation; the
	// file field does, though keyReleased only checks the path.
	getBrowseButton().addActionListener(this);
	getDestinationFileTextField().addKeyListener(this);
	getDestinationPathTextField().addKeyListener(this);
}
/**
 * Initialize the class.
 */
private void initialize() {
	try {

		setName(xGUIMessage.getNLSMessage("AQM_JLAG_GUI_DEST_NAME"));
		// The preferred size of 637 by 440 is what a containing layout asks for, while setSize
		// gives the initial bounds of 434 by 246 that apply when no layout resizes the panel.
		setPreferredSize(new Dimension(637, 440));
		setLayout(new GridBagLayout());
		setSize(434, 246);

		// Grid plan: row 0 holds the instruction across three columns; rows 1 to 3 each put a
		// right-aligned label in column 1 and a stretching field in column 2, with the browse
		// button in column 3 of row 1.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		add(getIncludeInstruction(), gridBagConstraints);

		// A fresh constraints object for each component keeps settings such as the instruction's
		// gridwidth of 3 from carrying over to the next component.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		add(getDestinationPathLabel(), gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		// A weightx of 1.0 on the text-field column gives those fields all the extra width when
		// the panel grows, while the labels and the button keep their natural size.
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		add(getDestinationPathTextField(), gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		add(getBrowseButton(), gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		add(getDestinationFileLabel(), gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		add(getDestinationFileTextField(), gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		add(getPackageNameLabel(), gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		add(getPackageNameTextField(), gridBagConstraints);
		
		// Connections are made after all the getters have run, so each listener is attached to the
		// same cached component that was added to the layout.
		initConnections();

		// Seeds the destination-path flag from the model value before any key is pressed; the
		// parent's initialize reads this flag right after constructing its panels to decide
		// whether Finish starts enabled.
		if (getDestinationPathTextField().getText().equals(""))
			_parentDialog.setXRequiredField_DestinationPath(false);
		else
			_parentDialog.setXRequiredField_DestinationPath(true);
	} catch (java.lang.Throwable leThrown) {
		// A failure anywhere in the layout or the wiring is reported, and the panel may be left
		// with only some of its components.
		handleException(leThrown);
	}
}
/**
 * Key presses and typed characters are ignored, because validation runs on release, when the field
 * text already includes the change.
 */
public void keyPressed(java.awt.event.KeyEvent event) {}
/**
 * Updates the required field state and the Next/Finish buttons.
 */
public void keyReleased(java.awt.event.KeyEvent event) {
	// Recomputed on every key release, so deleting the last character of the path clears the flag
	// at once.
	if (getDestinationPathTextField().getText().equals(""))
		_parentDialog.setXRequiredField_DestinationPath(false);
	else
		_parentDialog.setXRequiredField_DestinationPath(true);
	
	// Finish is enabled only when both the application-name flag, which this panel only reads, and
	// the path flag are true, and Next is then left as it was; for example, with a name set and
	// the path cleared, both Next and Finish are turned off.
	if (_parentDialog.isXRequiredField_ApplicationName() && _parentDialog.isXRequiredField_DestinationPath())
		_parentDialog.setFinish(true);
	else
	{
		_parentDialog.setNext(false);
		_parentDialog.setFinish(false);
	}
	
}
public void keyTyped(java.awt.event.KeyEvent event) {}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {

		try
		{
			// Shows a JavaGeneratorFunctionPanel in its own frame sized to that panel, and the JVM
			// exits when the window is closed.
			javax.swing.JFrame frame = new javax.swing.JFrame();
			JavaGeneratorFunctionPanel aJPanel;
			aJPanel = new JavaGeneratorFunctionPanel();
			frame.setContentPane(aJPanel);
			frame.setSize(aJPanel.getSize());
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
/**
 * Process the pressing of the finish button.
 */
protected void processFinish()
{
	// Call the dialog
	super.processFinish();
}
/**
 * Process the pressing of the Next button.
 */
protected void processNext()
{
	//Copy any changed destination values into the model
	
	if (!_parentDialog.get_ga().getAttributeGroupModel().getFilename().equals(getDestinationFileTextField().getText()))
	{
		//Update the model
		_parentDialog.get_ga().getAttributeGroupModel().setFilename(getDestinationFileTextField().getText());
		// Each changed value is written to the model and marks the dialog dirty, which makes the
		// dialog's startGeneration save the model first; unchanged values leave the flag
		// untouched.
		_parentDialog.setXMadeDirty(true);
	}
	// The comparison is exact string equality, so even a trailing space makes the path count as
	// changed and be written back to the model.
	if (!_parentDialog.get_ga().getAttributeGroupModel().getPathname().equals(getDestinationPathTextField().getText()))
	{
		//Update the model
		_parentDialog.get_ga().getAttributeGroupModel().setPathname(getDestinationPathTextField().getText());
		_parentDialog.setXMadeDirty(true);
	}
	if (!_parentDialog.get_ga().getAttributeGroupModel().getPackageName().equals(getPackageNameTextField().getText()))
	{
		//Update the model
		_parentDialog.get_ga().getAttributeGroupModel().setPackageName(getPackageNameTextField().getText());
		_parentDialog.setXMadeDirty(true);
	}
	
	// Call the dialog
	super.processNext();
}
/**
 * Set the FileChooser property value.
 * @param newValue javax.swing.JFileChooser
 */
private void setFileChooser(javax.swing.JFileChooser newValue) {
	// Assigns only when the new chooser differs from the current one, so passing the same instance
	// again does nothing.
	if (ivjFileChooser != newValue) {
		try {
			ivjFileChooser = newValue;
		} catch (java.lang.Throwable leThrown) {
			handleException(leThrown);
		}
	}
	;
}
}
