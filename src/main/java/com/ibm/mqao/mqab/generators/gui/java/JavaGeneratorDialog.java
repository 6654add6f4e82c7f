package com.ibm.mqao.mqab.generators.gui.java;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.app.IAppConstants;
import com.ibm.mqao.mqab.common.MQABGUINLSMessageKey;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;
import com.ibm.mqao.mqab.generators.AdapterGenerator;
import com.ibm.mqao.mqab.generators.GenerateAdapterUIConstants;
import com.ibm.mqao.mqab.generators.gui.GeneratorDialog;
import com.ibm.mqao.mqab.generators.gui.GeneratorPanel;
import com.ibm.mqao.mqab.generators.java.GenerateJavaLanguageAdapterGenConstants;
import com.ibm.mqao.mqab.generators.java.JavaLanguageAdapterGenerator;
import com.ibm.mqao.mqab.messages.MRConstants;

import java.awt.Cursor;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Class: JavaGeneratorDialog 
 * Dialog that collects the settings for generating a Java language adapter
 * and starts the generation.
 * 
 */
public class JavaGeneratorDialog extends GeneratorDialog implements GenerateAdapterUIConstants, GenerateJavaLanguageAdapterGenConstants, MRConstants, IAppConstants, MQABGUINLSMessageKey, ActionListener, PropertyChangeListener 
{
	private String sourceFile = ""; //$NON-NLS-1$
	private Vector searchDirectories = null; 
	private Vector selectedMessages = new Vector();
	protected com.ibm.mqao.mqab.generators.gui.java.JavaLanguageGenerateAdapterAction _cLanguageGenerateAdapterAction = null;
	protected Hashtable _elements = null;		//The elements in the file
	private JavaLanguageGenerateAdapterAction _ga;
	private AdapterGenerator xGenerator;
	private IBaseModel xModel = null;
	private Element xElement = null;
	
	//NLS
	private NLSMessage xGUIMessage = new NLSMessageFactory().createNLSMessage("GUI");
	private NLSMessage xGUIException = new NLSMessageFactory().createNLSMessage("EXCEPTION");
	private boolean xMadeDirty = false;
	
	//Validation
	//Use these objects to determine if data is valid in these fields, then enable the 
	//finish button as required by the user
	private boolean xRequiredField_ApplicationName = false;
	private boolean xRequiredField_DestinationPath = false;
	private boolean xRequiredField_DestinationBaseName = false;
	
	/**
	 * JavaGeneratorDialog.
	 * @param ga the action that opened this dialog
	 */
	public JavaGeneratorDialog(JavaLanguageGenerateAdapterAction ga)
	{
		// The action supplies the parent frame, so a null action fails here before the panels are
		// built.
		super(ga.getParentFrame());
		set_ga(ga);
		xModel = get_ga().getModel();
		xElement = get_ga().getLaunchElement();
		initialize();
	}

	/**
	 * getElements.
	 * @return Return an enumeration of elements
	 */
	public java.util.Enumeration getElements()
	{
		// This throws if setElements has not been called, because _elements starts as null.
		return _elements.elements();
	}
	/**
	 * getImportAction.
	 * @return returns the _cLanguageGenerateAdapterAction property
	 */
	public JavaLanguageGenerateAdapterAction getImportAction()
	{
		return _cLanguageGenerateAdapterAction;
	}
	/**
	 * Return the source file.
	 * @return java.lang.String
	 */
	protected String getSource() 
	{
		return sourceFile;
	}
	/**
	 * get_ga returns the _ga property 
	 */
	public JavaLanguageGenerateAdapterAction get_ga() 
	{
		return _ga;
	}
	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Exception
	 */
	private void handleException(java.lang.Exception exception) 
	{
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		app.getFrame().setCursor(Cursor.getDefaultCursor());
		if (exception instanceof ToolsModelException) 
			app.displayError(this,(ToolsModelException) exception);
		else 
			app.displayError(this,exception);
		
	}
	/**
	 * importSelected Dummy method for this Dialog 
	 */
	protected void importSelected(
		java.util.Enumeration selections,
		java.util.Hashtable ids) 
	{
	}

	/**
	 * Initializes the page panels.
	 */
	protected void initialize() 
	{
		try 
		{
			// Create and set the array of panels
			setPanels(new GeneratorPanel[] { new JavaGeneratorFunctionPanel(this), new JavaGeneratorIncludePanel(this),new JavaGeneratorDestinationPanel(this)});
					
			// initialise myself!
			super.initialize();
			
			//Enable the finish and next buttons as the required fields allow
			if (isXRequiredField_ApplicationName()) {
				setNext(true);
				if (isXRequiredField_DestinationPath())
					setFinish(true);
			} else {
				setNext(false);
				setFinish(false);
			}
						
			setName("JavaGeneratorDialog");
			setTitle(xGUIMessage.getNLSMessage("AQM_JLAG_GUI_TITLE"));
		} 
		catch (Exception ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	/**
	 * isXMadeDirty Has the dialog been written to?
	 */
	public boolean isXMadeDirty() 
	{
		return xMadeDirty;
	}
	
	/**
	 * isXRequiredField_ApplicationName returns the xRequiredField_ApplicationName property 
	 */
	public boolean isXRequiredField_ApplicationName() {
		return xRequiredField_ApplicationName;
	}
	
	/**
	 * isXRequiredField_DestinationBaseName returns the xRequiredField_DestinationBaseName property 
	 */
	public boolean isXRequiredField_DestinationBaseName() {
		return xRequiredField_DestinationBaseName;
	}
	
	/**
	 * isXRequiredField_DestinationPath returns the xRequiredField_DestinationPath property 
	 */
	public boolean isXRequiredField_DestinationPath() {
		return xRequiredField_DestinationPath;
	}
	
	/**
	 * Shows the dialog standalone.
	 * @param args java.lang.String[]
	 */
	public static void main(java.lang.String[] args) 
	{
		try 
		{
			JavaGeneratorDialog aJavaGeneratorDialog;
			// Passing null makes the constructor fail on ga.getParentFrame(), so this entry point
			// ends in the catch block.
			aJavaGeneratorDialog = new com.ibm.mqao.mqab.generators.gui.java.JavaGeneratorDialog(null);
			aJavaGeneratorDialog.setModal(true);
			aJavaGeneratorDialog.addWindowListener(new java.awt.event.WindowAdapter()
			{
				public void windowClosing(java.awt.event.WindowEvent e) 
				{
					System.exit(0);
				};
			});
			aJavaGeneratorDialog.setVisible(true);
		} 
		catch (Throwable exception) 
		{
			System.err.println(
				"Exception occurred in main() of javax.swing.JDialog");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * propertyChange Is called when the generator reports it is done 
	 */
	public void propertyChange(java.beans.PropertyChangeEvent e) 
	{
		// Only the "done" property is acted on; other property changes are ignored.
		if ("done".equals(e.getPropertyName())) { //$NON-NLS-1$
			// After a cancel or an error the dialog stays open, with Finish re-enabled, so the
			// user can retry.
			if (xGenerator.isCancelled() || xGenerator.getError()) 
			{
				// Error occurred, re-enable the Finish and interact with
				// the user.
				setFinish(true);
				setEnabled(true);
				requestFocus();
			} 
			else 
			{
				//Generation completed.  Close the dialog.
				dispose();
			}
		}
		
	}
	/**
	 * Set the _elements property value.
	 * @param newElements java.util.Hashtable
	 */
	public void setElements(Hashtable newElements) 
	{
		_elements = newElements;
	}
	/**
	 * setSearchDirectories.
	 * @param newSearchDirectories
	 */
	protected void setSearchDirectories(Vector newSearchDirectories) 
	{
		searchDirectories = newSearchDirectories;
	}
	/**
	 * Set the source file.
	 * @param newSourceFile java.lang.String
	 */
	protected void setSourceFile(String newSourceFile) 
	{
		sourceFile = newSourceFile;
	}
	/**
	 * Set the xMadeDirty property value.
	 *  
	 */
	public void setXMadeDirty(boolean newValue) {
		xMadeDirty = newValue;
	} 
	/**
	 * setXRequiredField_ApplicationName sets the xRequiredField_ApplicationName property 
	 */
	public void setXRequiredField_ApplicationName(boolean xRequiredField_ApplicationName) {
		this.xRequiredField_ApplicationName = xRequiredField_ApplicationName;
	}
	
	/**
	 * setXRequiredField_DestinationBaseName sets the xRequiredField_DestinationBaseName property 
	 */
	public void setXRequiredField_DestinationBaseName(boolean xRequiredField_DestinationBaseName) {
		this.xRequiredField_DestinationBaseName = xRequiredField_DestinationBaseName;
	}
	
	/**
	 * setXRequiredField_DestinationPath sets the xRequiredField_DestinationPath property 
	 */
	public void setXRequiredField_DestinationPath(boolean xRequiredField_DestinationPath) {
		this.xRequiredField_DestinationPath = xRequiredField_DestinationPath;
	}
	
	/**
	 * set_ga sets the _ga property 
	 */
	public void set_ga(JavaLanguageGenerateAdapterAction ga) {
		_ga = ga;
	}
	/**
	 * startGeneration Start the generation process.
	 */
	public void startGeneration() 
	{	
		// Panel edits are saved to the model before generating so the generator reads the current
		// values.
		if (isXMadeDirty()) {
			// Make the saved ga panels changes permanent.
			try 
			{
				get_ga().getAttributeGroupModel().save();
				setXMadeDirty(false);
			} 
			catch (Exception e) 
			{
				// If the save fails, generation is not started and Finish is enabled again so the
				// user can retry.
				handleException(e);
				setFinish(true);
				return;
			}
		}
		// The generator is set up with the saved model and launch element before go(); the done
		// listener is added first so no completion event is missed.
		xGenerator = JavaLanguageAdapterGenerator.getInstance();
		xGenerator.setModel(get_ga().getAttributeGroupModel().getModel());
		xGenerator.setElement(get_ga().getAttributeGroupModel().getLaunchElement());
		xGenerator.initialize();
		xGenerator.addPropertyChangeListener("done", this); //$NON-NLS-1$
		xGenerator.go();
	}
}
