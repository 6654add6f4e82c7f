/*
 * Builds the destination page of the C adapter generator dialog, where the user sets the output
 * directory, the output file name and, for an MQTargetAdapter, a Java package path. Each widget is
 * created lazily by its getter and seeded from the attribute group model, which is reached through
 * the parent dialog's get_ga(). For that reason the parent must be set before initialize() runs.
 * The Browse button opens a modal directory chooser that fills the path field, and typing in the
 * file name field updates the parent's required-field flag and Finish state. processNext() copies
 * edited values back to the model and marks the parent dirty.
 */
package com.ibm.mqao.mqab.generators.gui.c;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.common.DirectoryFileFilter;
import com.ibm.mqao.mqab.common.MQABFileChooser;
import com.ibm.mqao.mqab.common.MQABGUINLSMessageKey;
import com.ibm.mqao.mqab.common.MQABSelectorDialog;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * The panel is its own listener: it is the ActionListener for the Browse button and the file
 * chooser, and the KeyListener for the file name field.
 */
public class CGeneratorDestinationPanel
  extends CGeneratorPanel
  implements ActionListener, KeyListener, MQABGUINLSMessageKey
{

	private JButton ivjBrowseButton = null;
	private JLabel ivjIncludeInstruction = null;
	private JLabel ivjDestinationFileLabel = null;
	private JTextField ivjDestinationFileTextField = null;
	private JLabel ivjDestinationJavaPackageLabel = null;
	private JTextField ivjDestinationJavaPackageTextField = null;
	private JLabel ivjDestinationPathLabel = null;
	private JTextField ivjDestinationPathTextField = null;
	/**
	 * This is the owning dialog. The field getters, keyReleased() and processNext() all
	 * dereference it, and browse() centres the selector on it.
	 */
	private CGeneratorDialog _parentDialog;

	/**
	 * The chooser is created on the first browse and reused afterwards. Its directory and
	 * selection carry over from earlier browses unless the current path moves it.
	 */
	private MQABFileChooser ivjFileChooser = null;
	/**
	 * Labels, the Browse text and the panel name are looked up by key from this source of
	 * localised texts.
	 */
	private NLSMessage xGUIMessage = new NLSMessageFactory().createNLSMessage("GUI");

public CGeneratorDestinationPanel() 
{
	super();
	initialize();
}
/**
 * The parent is set before initialize() because the field getters called during layout read the
 * model through it.
 */
public CGeneratorDestinationPanel(CGeneratorDialog parent)
{
	super();
	set_parentDialog(parent);
	initialize();
}
/**
 * Unlike the parent-taking constructor, this constructor and the two below only pass settings to
 * the superclass and build no widgets.
 */
public CGeneratorDestinationPanel(java.awt.LayoutManager layout)
{
	super(layout);
}
public CGeneratorDestinationPanel(java.awt.LayoutManager layout, boolean isDoubleBuffered) 
{
	super(layout, isDoubleBuffered);
}
public CGeneratorDestinationPanel(boolean isDoubleBuffered) 
{
	super(isDoubleBuffered);
}
public void actionPerformed(java.awt.event.ActionEvent e)
{

	// Only the Browse button is acted on. Events from the file chooser, which also registers this
	// panel, fall through to the plain return.
	if (e.getSource() == getBrowseButton())
	{
		browseButtonPushed(e);
		return;
	};
	return;
}
/**
 * Lets the user pick a destination directory and puts its path into the path field.
 */
public void browse()
{
	Window w = ToolkitApplication.getToolkitApplication().getFrame();
	Cursor c = Cursor.getDefaultCursor();
	// The application frame's cursor is reset to the default before the modal selector blocks this
	// thread.
	w.setCursor(c);
	// The chooser is positioned from whatever the path field holds at this moment. For example, an
	// existing directory in the field makes the selector open in that directory.
	MQABSelectorDialog dialog = 
		new MQABSelectorDialog(
			(JFrame) w,
			"Selector Dialog", 
			true,
			getFileChooser(getDestinationPathTextField().getText()));
	dialog.setLocationRelativeTo(_parentDialog);
	// Single selection is requested on the selector in addition to the chooser's own
	// single-selection setting.
	dialog.setSingleSelectionOnly(true);
	dialog.setModal(true);

	// setVisible blocks until the modal selector closes, so the checks below see the user's final
	// choice.
	dialog.setVisible(true);
	// Cancelling leaves the path field unchanged. On OK, each non-null selected file overwrites
	// the field in turn, so if several are returned the last one wins.
	if(dialog.isOK())
    {
		File[] files = dialog.getSelectedItems();
		for (int i = 0; i < files.length; i++)
		{
			File file = files[i];
			if (file != null){
				getDestinationPathTextField().setText(file.getAbsolutePath());
			}
		}
	}
	// Focus goes back to the generator dialog whether or not a directory was chosen.
	_parentDialog.requestFocus();
	repaint();

}
/**
 * The browse button has been pushed.
 */
private void browseButtonPushed(java.awt.event.ActionEvent actionEvent) 
{

	// Any failure while browsing is shown through handleException instead of propagating into
	// event dispatch. This includes a ClassCastException when the application frame is not a
	// JFrame.
	try {browse();}
		catch (Throwable e){handleException(e);}
	return;
}
/**
 * Return the BrowseButton property value.
 * @return javax.swing.JButton
 */

private JButton getBrowseButton() 
{


	// The button is built once. If a step in the block throws, the error is shown and whatever was
	// assigned so far is returned, which is null if construction itself failed.
	if (ivjBrowseButton == null)
	{
		try {
			ivjBrowseButton = new javax.swing.JButton();
			ivjBrowseButton.setName("BrowseButton");
			ivjBrowseButton.setText(xGUIMessage.getNLSMessage("AQM_COMMON_GUI_BROWSE"));
			ivjBrowseButton.setActionCommand("BrowseButton");
			ivjBrowseButton.setMnemonic('w');
			ivjBrowseButton.requestFocus();
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjBrowseButton;
}
/**
 * Return the DestinationFileLabel property value.
 * @return javax.swing.JLabel
 */

private JLabel getDestinationFileLabel() 
{


	if (ivjDestinationFileLabel == null) 
	{
		try {
			ivjDestinationFileLabel = new javax.swing.JLabel();
			ivjDestinationFileLabel.setName("DestinationFileLabel");
			ivjDestinationFileLabel.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
			ivjDestinationFileLabel.setText(xGUIMessage.getNLSMessage("AQM_CLAG_GUI_DEST_FILENAME"));
			ivjDestinationFileLabel.setForeground(java.awt.SystemColor.infoText);
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjDestinationFileLabel;
}
/**
 * Return the DestinationFileTextField property value.
 * @return javax.swing.JTextField
 */

private JTextField getDestinationFileTextField() 
{


	if (ivjDestinationFileTextField == null) 
	{
		try {
			ivjDestinationFileTextField = new javax.swing.JTextField();
			ivjDestinationFileTextField.setName("DestinationFileTextField");
			// The field is seeded from the model's stored file name. The model changes only when
			// processNext() writes the field back.
			String sFileName = new String(get_parentDialog().get_ga().getAttributeGroupModel().getFilename());
			ivjDestinationFileTextField.setText(sFileName);
			// Only this field gets the key listener, so keyReleased() is driven by typing in the
			// file name alone.
			ivjDestinationFileTextField.addKeyListener(this);
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjDestinationFileTextField;
}
/**
 * Return the DestinationJavaPackageLabel property value.
 * @return javax.swing.JLabel
 */

private JLabel getDestinationJavaPackageLabel() 
{


	if (ivjDestinationJavaPackageLabel == null) 
	{
		try {
			ivjDestinationJavaPackageLabel = new javax.swing.JLabel();
			ivjDestinationJavaPackageLabel.setName("DestinationJavaPackageLabel");
			ivjDestinationJavaPackageLabel.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
			ivjDestinationJavaPackageLabel.setText(xGUIMessage.getNLSMessage("AQM_CLAG_GUI_DEST_PACKAGE"));
			ivjDestinationJavaPackageLabel.setForeground(java.awt.SystemColor.infoText);
			ivjDestinationJavaPackageLabel.setEnabled(true);
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjDestinationJavaPackageLabel;
}

/**
 * Return the DestinationJavaPackageTextField property value.
 * @return javax.swing.JTextField
 */

private JTextField getDestinationJavaPackageTextField() 
{


	if (ivjDestinationJavaPackageTextField == null) 
	{
		try {
			ivjDestinationJavaPackageTextField = new javax.swing.JTextField();
			ivjDestinationJavaPackageTextField.setName("DestinationJavaPackageTextField");
			ivjDestinationJavaPackageTextField.setEditable(true);

			ivjDestinationJavaPackageTextField.setEnabled(true);

			// The field is seeded from the model's package path. It is placed on the page only for
			// an MQTargetAdapter, but this getter does not check the adapter type itself.
			String sDestinationJavaPackageText = new String(get_parentDialog().get_ga().getAttributeGroupModel().getPackagePath());
			ivjDestinationJavaPackageTextField.setText(sDestinationJavaPackageText);

		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjDestinationJavaPackageTextField;
}



/**
 * Return the DestinationPathLabel property value.
 * @return javax.swing.JLabel
 */

private JLabel getDestinationPathLabel() 
{


	if (ivjDestinationPathLabel == null) 
	{
		try {
			ivjDestinationPathLabel = new javax.swing.JLabel();
			ivjDestinationPathLabel.setName("DestinationPathLabel");
			ivjDestinationPathLabel.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
			ivjDestinationPathLabel.setText(xGUIMessage.getNLSMessage("AQM_CLAG_GUI_DEST_PATH"));
			ivjDestinationPathLabel.setForeground(java.awt.SystemColor.infoText);
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjDestinationPathLabel;
}
/**
 * Return the DestinationPathTextField property value.
 * @return javax.swing.JTextField
 */

private JTextField getDestinationPathTextField() 
{


	if (ivjDestinationPathTextField == null) 
	{
		try {
			ivjDestinationPathTextField = new javax.swing.JTextField();
			ivjDestinationPathTextField.setName("DestinationPathTextField");
			// The field is seeded from the model's path name. browse() reads this text to position
			// the chooser and replaces it with the chosen directory.
			String sPath = new String(get_parentDialog().get_ga().getAttributeGroupModel().getPathname());
			ivjDestinationPathTextField.setText(sPath);
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjDestinationPathTextField;
}
/**
 * return an instance of a properly configured MQABFileChooser object
 */
private MQABFileChooser getFileChooser(String fileName)
{

	// The File is built first so the existence checks below test the text passed in. That text may
	// name a file, a directory or nothing that exists.
	File file = new File(fileName);
	// The first call configures the shared chooser for single directory selection and registers
	// this panel as its action listener. Later calls skip this block and keep those settings.
	if (ivjFileChooser == null) 
	{
		setFileChooser(new MQABFileChooser());
		ivjFileChooser.setName("Choose a directory");
		ivjFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		ivjFileChooser.setFileFilter(new DirectoryFileFilter());
		ivjFileChooser.setMultiSelectionEnabled(false);
		ivjFileChooser.addActionListener(this);
	};

	// Start at the given path and preselect it when it names a file
	if ((file.isFile()) || (file.isDirectory()))
	{
		// For an existing directory the chooser opens in it. For an existing file, JFileChooser
		// uses the file's parent as the current directory. A path that does not exist changes
		// nothing, so the chooser stays where an earlier browse left it.
		ivjFileChooser.setCurrentDirectory(file);
	};
	if (file.isFile())
	{
		// An existing file is also preselected. For example, a field holding /out/a.c opens in
		// /out with a.c selected.
		ivjFileChooser.setSelectedFile(file);
	};

	return ivjFileChooser;
}
/**
 * Return the IncludeInstruction property value.
 * @return javax.swing.JLabel
 */

private JLabel getIncludeInstruction() 
{


	if (ivjIncludeInstruction == null) 
	{
		try {
			ivjIncludeInstruction = new javax.swing.JLabel();
			ivjIncludeInstruction.setName("IncludeInstruction");
			ivjIncludeInstruction.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
			ivjIncludeInstruction.setText(xGUIMessage.getNLSMessage("AQM_CLAG_GUI_DEST_INSTRUCTION"));
			ivjIncludeInstruction.setForeground(java.awt.SystemColor.infoText);
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjIncludeInstruction;
}
/**
 * Return the CGeneratorDialog property value.
 * @return com.ibm.mqao.mqab.generators.gui.c.CGeneratorDialog
 */
private CGeneratorDialog get_parentDialog() 
{
		return _parentDialog;
}
/**
 * Resets the cursor and shows the error to the user.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) 
{

    // The application frame, not this panel, gets its cursor restored to the default before the
    // error is displayed with this panel passed to displayError.
    ToolkitApplication app = ToolkitApplication.getToolkitApplication();
    Window frame = (Window)app.getFrame();

    frame.setCursor(Cursor.getDefaultCursor());

    // A ToolsModelException goes to its own displayError overload; any other Throwable goes to the
    // general one.
    if (exception instanceof ToolsModelException) 
    {
      app.displayError(this, (ToolsModelException)exception);
    } 
    else 
    {
      app.displayError(this, exception);    
    }
    
  return;
}
/**
 * Initialize the event hookups 
   */
private void initConnections() throws java.lang.Exception 
{

	// The listener is registered once per initialize(). A second registration would make each
	// click run browse() twice.
	getBrowseButton().addActionListener(this);
	return;
}
/**
 * Initializes the content within the GeneratorPanel to display various widgets
 */
private void initialize()
{
  try 
  {
    // The panel's name comes from the localised page title text, so it varies with locale.
    setName(xGUIMessage.getNLSMessage("AQM_CLAG_GUI_DEST_NAME"));
    setPreferredSize(new java.awt.Dimension(637, 440));
    setLayout(new java.awt.GridBagLayout());
    setSize(434, 246);
    // In the layout grid, row 0 holds the instruction across columns 0 to 2, and row 1 holds the
    // path label, field and Browse button in columns 1 to 3. Row 2 holds the file name label and
    // field, and row 3 the package label and field when they are shown.
    java.awt.GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
    gridBagConstraints7.gridx = 1;
    gridBagConstraints7.gridy = 1;
    gridBagConstraints7.anchor = java.awt.GridBagConstraints.NORTHEAST;
    gridBagConstraints7.insets = new java.awt.Insets(4, 4, 4, 4);
    add(getDestinationPathLabel(), gridBagConstraints7);

	java.awt.GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
    // Weight 1.0 on each text field gives it the extra horizontal space. The labels anchor
    // NORTHEAST so they sit right-aligned against their fields.
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(4, 4, 4, 4);
    add(getDestinationPathTextField(),gridBagConstraints);

	java.awt.GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
    gridBagConstraints5.gridx = 0;
    gridBagConstraints5.gridy = 0;
    gridBagConstraints5.gridwidth = 3;
    gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints5.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints5.insets = new java.awt.Insets(4, 4, 4, 4);
    add(getIncludeInstruction(), gridBagConstraints5);

	java.awt.GridBagConstraints gridBagConstraints12= new GridBagConstraints();
	gridBagConstraints12.gridx = 3;
	gridBagConstraints12.gridy = 1;
	gridBagConstraints12.fill = java.awt.GridBagConstraints.HORIZONTAL;
	gridBagConstraints12.insets = new java.awt.Insets(4, 4, 4, 4);
	add(getBrowseButton(), gridBagConstraints12);

    java.awt.GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
    gridBagConstraints3.gridx = 1;
    gridBagConstraints3.gridy = 2;
    gridBagConstraints3.anchor = java.awt.GridBagConstraints.NORTHEAST;
    gridBagConstraints3.insets = new java.awt.Insets(4, 4, 4, 4);
    add(getDestinationFileLabel(), gridBagConstraints3);

	java.awt.GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
    gridBagConstraints2.gridx = 2;
    gridBagConstraints2.gridy = 2;
    gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints2.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints2.weightx = 1.0;
    gridBagConstraints2.insets = new java.awt.Insets(4, 4, 4, 4);
    add(getDestinationFileTextField(),gridBagConstraints2);

  // The Java package path is only shown for MQ target adapters
  if (get_parentDialog().get_ga().getAttributeGroupModel().getAdapterType().equals("MQTargetAdapter")){


	// The package widgets are added only inside this branch. For other adapter types row 3 stays
	// empty, and processNext() likewise skips the package value.
	java.awt.GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    gridBagConstraints6.gridx = 2;
    gridBagConstraints6.gridy = 3;
    gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints6.anchor = java.awt.GridBagConstraints.NORTHWEST;
    gridBagConstraints6.weightx = 1.0;
    gridBagConstraints6.insets = new java.awt.Insets(4, 4, 4, 4);
    add(getDestinationJavaPackageTextField(),gridBagConstraints6);

	java.awt.GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
    gridBagConstraints4.gridx = 1;
    gridBagConstraints4.gridy = 3;
    gridBagConstraints4.anchor = java.awt.GridBagConstraints.NORTHEAST;
    gridBagConstraints4.insets = new java.awt.Insets(4, 4, 4, 4);
    add(getDestinationJavaPackageLabel(), gridBagConstraints4);
}	

    // Listeners are attached after layout. An exception in any earlier step skips this call, so
    // Browse gets no listener, and the exception is shown through handleException.
    initConnections();
  }
  catch (java.lang.Throwable ivjExc) 
  {
    handleException(ivjExc);
  }
}


/**
 * Not used.
 */
public void keyPressed(KeyEvent e){return;}

/**
 * Updates the required file name state and the finish button after a key is released.
 */
public void keyReleased(KeyEvent e)
{
/*
 * The objective of this method is to ensure that the user does not finish
 * leaving out the required filename field.
 * 
 */
	if (e.getSource() == getDestinationFileTextField())
	{
		 // Check to see if the filename text box is empty,
		if (getDestinationFileTextField().getText().equals(""))
		{
			// A cleared field marks the file name as missing, even if it held text before. Any
			// non-empty text, including spaces only, marks it present.
			get_parentDialog().setRequiredField_FileName_set(false);	
		}
		else
		{
			get_parentDialog().setRequiredField_FileName_set(true);		
		};
	};
			
	
	// Finish is enabled only when all three parent flags are true. For example, a typed file name
	// with the function name flag still false leaves Finish off. The other two flags are read as
	// they stand.
	if  ((get_parentDialog().isRequiredField_ApplicationName_set() == true) &&
		(get_parentDialog().isRequiredField_FileName_set() == true)&&
		(get_parentDialog().isRequiredField_FunctionName_set() == true))
		{
			get_parentDialog().setFinish(true);
		}
		else
		{
			get_parentDialog().setFinish(false);
		};


	return;
}
/**
 * Not used.
 */
public void keyTyped(KeyEvent e) {return;}


/**
 * Builds a frame around a new CGeneratorFunctionPanel, sized to that panel's current size, and
 * ends the process when the window closes.
 */
public static void main(java.lang.String[] args) 
  {
		  try 
		  {
			JFrame frame = new JFrame();
			CGeneratorFunctionPanel aCGeneratorDestinationJPanel;
			aCGeneratorDestinationJPanel = new CGeneratorFunctionPanel();
			frame.setContentPane(aCGeneratorDestinationJPanel);
			frame.setSize(aCGeneratorDestinationJPanel.getSize());
			frame.addWindowListener(new WindowAdapter() {public void windowClosing(WindowEvent e) {System.exit(0);}});
			
			frame.setVisible(true);
		  } 
		  catch (Throwable exception)
		  {
			// The message goes to standard error while the stack trace goes to standard output.
			System.err.println("Exception occurred in main() of javax.swing.JPanel");

			exception.printStackTrace(System.out);
			return;
		  }
  }
/**
 * The finish button has been pushed.  Call the finish method of 
 * <p>the parent class.
 */
protected void processFinish()
{
	// Nothing is added to the superclass finish. Edits on this page reach the model only through
	// processNext().
	super.processFinish();
	return;
}
/**
 * The next button has been pushed.  Store changed destination values in
 * <p>the model, then call the next method of the parent class.
 */
protected void processNext()
{
	// Each value is written back only when it differs from the model, so stepping past an
	// unchanged page leaves the dirty flag alone. For example, model a.c with field a.c changes
	// nothing, while field b.c stores b.c and marks the dialog dirty.
	if  (!(get_parentDialog().get_ga().getAttributeGroupModel().getFilename().equals(getDestinationFileTextField().getText())))
	{
		get_parentDialog().get_ga().getAttributeGroupModel().setFilename(getDestinationFileTextField().getText());
		get_parentDialog().setXMadeDirty(true);
	};
	if  (!(get_parentDialog().get_ga().getAttributeGroupModel().getPathname().equals(getDestinationPathTextField().getText())))
	{
		get_parentDialog().get_ga().getAttributeGroupModel().setPathname(getDestinationPathTextField().getText());
		get_parentDialog().setXMadeDirty(true);
	};

	// The package path is compared only for an MQTargetAdapter, matching initialize(), which adds
	// the package field only for that type.
	if  (get_parentDialog().get_ga().getAttributeGroupModel().getAdapterType().equals("MQTargetAdapter"))
	{
		if  (!(get_parentDialog().get_ga().getAttributeGroupModel().getPackagePath().equals(getDestinationJavaPackageTextField().getText())))
		{
			get_parentDialog().get_ga().getAttributeGroupModel().setPackagePath(getDestinationJavaPackageTextField().getText());
			get_parentDialog().setXMadeDirty(true);
		};
	};

	// Superclass processing runs last, after all changed values have been stored in the model.
	super.processNext(); // Call the parent processNext processing
	return;
}
/**
 * Sets the MQABFileChooser property (com.ibm.mqao.mqab.common.MQABFileChooser) value.
 * @param newFileChooser com.ibm.mqao.mqab.common.MQABFileChooser
 */
private void setFileChooser(MQABFileChooser newFileChooser) 
{

	// The chooser is assigned only when a different instance is passed; passing the current one
	// does nothing.
	if (ivjFileChooser != newFileChooser)
	{
		try 
		{
			ivjFileChooser = newFileChooser;

		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return;
}
/**
 * Set the CGeneratorDialog property value.
 * @param newParent com.ibm.mqao.mqab.generators.gui.c.CGeneratorDialog
 */
private void set_parentDialog(CGeneratorDialog newParent) {
	_parentDialog = newParent;
}
}
