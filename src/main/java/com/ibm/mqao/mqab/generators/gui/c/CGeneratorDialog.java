/*
 * Hosts the C language adapter generator wizard, whose five pages (function, include, library,
 * make files and destination) are each built with this dialog as their parent. The pages share
 * state through the dialog: the generate action reached by get_ga(), three required-field flags
 * that decide Finish, and a dirty flag for unsaved changes to the attribute group model.
 * startGeneration() saves a dirty model, then runs the C adapter generator and listens for its
 * "done" property. On that event propertyChange() either closes the dialog or re-enables it.
 */
package com.ibm.mqao.mqab.generators.gui.c;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.app.IAppConstants;
import com.ibm.mqao.mqab.common.MQABGUINLSMessageKey;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;
import com.ibm.mqao.mqab.generators.AdapterGenerator;
import com.ibm.mqao.mqab.generators.GenerateAdapterUIConstants;
import com.ibm.mqao.mqab.generators.c.CLanguageAdapterGenerator;
import com.ibm.mqao.mqab.generators.c.GenerateCLanguageAdapterGenConstants;
import com.ibm.mqao.mqab.generators.gui.GeneratorDialog;
import com.ibm.mqao.mqab.generators.gui.GeneratorPanel;
import com.ibm.mqao.mqab.messages.MRConstants;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

public class CGeneratorDialog extends GeneratorDialog 
										implements 	GenerateAdapterUIConstants,
													GenerateCLanguageAdapterGenConstants,
													MRConstants,
													IAppConstants,
													MQABGUINLSMessageKey,
													ActionListener,
													PropertyChangeListener

{
	private String sourceFile = "";
	private Vector searchDirectories = null;
	private Vector selectedMessages= new Vector();
	protected CLanguageGenerateAdapterAction _cLanguageGenerateAdapterAction=null;
	protected Hashtable _elements = null;
	/**
	 * This is the action that launched the dialog. The constructor sets it before initialize() so
	 * the pages can read the attribute group model through it.
	 */
	private CLanguageGenerateAdapterAction _ga = null;
	/**
	 * startGeneration() sets this generator for each run, and propertyChange() queries it for
	 * cancel and error state.
	 */
	private AdapterGenerator xGenerator;
	private IBaseModel xModel = null;
	private Element xElement = null;
	private NLSMessage xGUIMessage = new NLSMessageFactory().createNLSMessage("GUI");
	private NLSMessage xGUIException   = new NLSMessageFactory().createNLSMessage("EXCEPTION");
	/**
	 * Pages set this when their edits changed the model. startGeneration() saves only when it is
	 * true and clears it after a successful save.
	 */
	private boolean xMadeDirty = false;
	/**
	 * The required-field flags start false, so Finish stays off until the pages report each field
	 * as entered.
	 */
	private boolean xRequiredField_ApplicationName_set = false;
	private boolean xRequiredField_FileName_set        = false;
	public  boolean xRequiredField_FunctionName_set    = false;

/**
 * Creates the dialog for the given generate adapter action.
 */
public CGeneratorDialog(CLanguageGenerateAdapterAction ga) 
{
	// The parent frame is taken from the action, so the action must be non-null here.
	super(ga.getParentFrame());
	set_ga(ga);
	// The action's model and launch element are kept here, while startGeneration() takes both from
	// the attribute group model instead.
	xModel = get_ga().getModel();
	xElement = get_ga().getLaunchElement();
  initialize();
}
public Enumeration getElements()
{
	return _elements.elements();
}
public CLanguageGenerateAdapterAction getImportAction() 
{
	return _cLanguageGenerateAdapterAction;
}
protected String getSource()
{
	return sourceFile;
}
public CLanguageGenerateAdapterAction get_ga()
{
	return _ga;
}
/**
 * Resets the cursor and shows the error to the user.
 * @param exception java.lang.Throwable
 */
protected void handleException(Throwable exception) 
{

    // Handling matches the destination page: the frame's default cursor is restored, then the
    // error is displayed with this dialog passed to displayError.
    ToolkitApplication app = ToolkitApplication.getToolkitApplication();
    Window frame = (Window)app.getFrame();

    frame.setCursor(Cursor.getDefaultCursor());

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
protected void importSelected(Enumeration elements, Hashtable elementsTable)
{
}
protected void initialize()
{
  try 
  {
	// Each page receives this dialog with get_ga() already set, because pages such as the
	// destination page seed their fields from the model while being constructed.
	setPanels(new GeneratorPanel[] { new CGeneratorFunctionPanel(this),
									new CGeneratorIncludePanel(this),
									new CGeneratorLibraryPanel(this),
									new CGeneratorMakeFilesPanel(this),
									new CGeneratorDestinationPanel(this)
								 });

    // Superclass initialization runs after setPanels, so the pages are in place before it starts.
    super.initialize();

    setName("CGeneratorDialog");
    setTitle(xGUIMessage.getNLSMessage("AQM_CLAG_GUI_TITLE"));
  } 
  catch (java.lang.Throwable ivjExc) 
  {
    handleException(ivjExc);
  }
}
/**
 * @return whether the application name has been entered
 */

protected boolean isRequiredField_ApplicationName_set()
{
	return xRequiredField_ApplicationName_set;
}


/**
 * @return whether the file name has been entered
 */
protected boolean isRequiredField_FileName_set()
{
	return xRequiredField_FileName_set;
}
/**
 * @return whether the function name has been entered
 */
protected boolean isRequiredField_FunctionName_set()
{
	return xRequiredField_FunctionName_set;
}
public boolean isXMadeDirty()
{
	return xMadeDirty;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) 
{
    try 
    {
			CGeneratorDialog aCGeneratorDialog;
			aCGeneratorDialog = new CGeneratorDialog(null);
			aCGeneratorDialog.setModal(true);
			aCGeneratorDialog.addWindowListener(new WindowAdapter() {public void windowClosing(WindowEvent e) {System.exit(0);};});
			aCGeneratorDialog.setVisible(true);
    } 
    catch (Throwable exception) 
    {
			System.err.println("Exception occurred in main() of javax.swing.JDialog");

			exception.printStackTrace(System.out);
			return;
    }
}
/**
 * Closes the dialog when generation is done, or re-enables it after a cancel or an error.
 */
public void propertyChange(PropertyChangeEvent evt )
{
	// Only the "done" property is handled; events for any other property name pass through without
	// effect.
	if ("done".equals(evt.getPropertyName()))
	{
		// On cancel or error the dialog stays open, with Finish and the dialog re-enabled and
		// focused so the user can change settings and finish again. Otherwise the dialog is
		// disposed.
		if ((xGenerator.isCancelled()) || (xGenerator.getError()))
		{
			setFinish(true);
			setEnabled(true);
			requestFocus();
			return;
		}
		dispose();		
	}
	return;
}
public void setElements(Hashtable elements)
{
  _elements =  elements;
}
protected void setRequiredField_ApplicationName_set(boolean set)
{
	xRequiredField_ApplicationName_set = set;
}

/**
 * @param set whether the file name has been entered
 */
protected void setRequiredField_FileName_set(boolean set)
{
	xRequiredField_FileName_set = set;
}
/**
 * @param set whether the function name has been entered
 */
protected void setRequiredField_FunctionName_set(boolean set)
{
	xRequiredField_FunctionName_set = set;
	return;
}
protected void setSearchDirectories(Vector directories)
{
  searchDirectories = directories;
  return;
}
protected void setSourceFile(String source)
{
	sourceFile = source;
	return;
}
public void setXMadeDirty(boolean b)
{
	xMadeDirty = b;
}
public void set_ga(CLanguageGenerateAdapterAction newGa) 
{
	_ga = newGa;
}
/**
 * Main entry point to do generation.  Saves pending changes to the model,
 * then starts the generator.
 */
public void startGeneration()
{


  // A save failure shows the error, re-enables Finish and does not start generation. The dirty
  // flag stays true, so the next attempt saves again.
  if (isXMadeDirty())
  {
    try 
    {
      get_ga().getAttributeGroupModel().save();
      setXMadeDirty(false);
    }
    catch (Exception e)
    {
      handleException(e);
      setFinish(true);
      return;
    }
  };

 // The generator is fetched from getInstance() on every run and stored for propertyChange() to
 // query.
 xGenerator = CLanguageAdapterGenerator.getInstance();

  /*
  * And to ensure that access to the model is not lost, set it here
  */

  xGenerator.setModel(get_ga().getAttributeGroupModel().getModel());

  xGenerator.setElement(get_ga().getAttributeGroupModel().getLaunchElement());

	// initialize() runs after the model and element are set. The "done" listener is registered
	// before go(), so a "done" fired during go() still reaches this dialog.
	xGenerator.initialize();
  xGenerator.addPropertyChangeListener("done", this);
  xGenerator.go();

  return;
}
}
