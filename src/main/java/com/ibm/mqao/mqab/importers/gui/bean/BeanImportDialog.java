/*
 * Drives the bean import wizard: it picks the panel sequence, moves between panels, and holds the
 * state the panels share. That state includes the source file and class, search directories, found
 * elements, operations and an error flag with its message. Panels write that state through the
 * setters and read it back in later steps. nextPanel asks the current panel's processNext whether
 * to stay. It skips the JAR list panel when the source is not a JAR, and returns to the
 * environment panel when an error flag is set. In reimport mode the element selection panel is
 * left out.
 */
package com.ibm.mqao.mqab.importers.gui.bean;

import com.ibm.mqao.mqab.importers.bean.MRBeanImportAction;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

public class BeanImportDialog extends ImportDialog
{
    public static final String MQAO_BEAN_IMPORT_PROPERTIES =
        "com.ibm.mqao.mqab.importers.bean.BeanImport";

    private static final String copyright = "Licensed Material - Property of Examplesoft \n" + "Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" + 
                                      "(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \n" + 
                                      "US Government Users Restricted Rights - Use, duplication or disclosure \n" + 
                                      "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";
    // variables set on completion of import wizard
    private String sourceFile = "";
    private String sourceClass = "";
    private Vector searchDirectories = null;
    private Vector selectedMessages = new Vector();

    protected MRBeanImportAction _ImportAction = null;
    protected Hashtable _elements = null;
    /**
     * Set by panels to report a failure; the environment panel clears it after displaying the
     * message.
     */
    protected boolean errors = false;
    protected String message = null;
    public Hashtable operations;
    
    public BeanImportDialog()
    {
      initialize();
    }

	public BeanImportDialog(MRBeanImportAction importAction)
	{
		super(importAction.getParent());
        // Must be assigned before initialize(), because initialize calls doingReimport to pick the
        // panel set.
        _ImportAction = importAction;       
		initialize();
	}

    public boolean doingReimport()
    {
        // With no import action (the no-argument constructor) this is false, so the full
        // four-panel sequence is used.
        return _ImportAction == null ? false : _ImportAction.is_shouldReimport();
    }

    public Enumeration getElements()
    {
        if (_elements != null)
            return _elements.elements();
        return null;
    }

    protected boolean getErrors()
    {
		return errors;
	}

    public MRBeanImportAction getImportAction()
    {
        return _ImportAction;
    }

    /**
     * Unlike getElements, this has no null check, so setElements must have been called first.
     */
    public Enumeration getKeys()
    {
        return _elements.keys();
    }

    public String getMessage()
    {
		return message;
	}

	public Hashtable getOperations() {
		return operations;
	}

    protected String getSource()
    {
        return sourceFile;
    }

    public String getSourceClass()
    {
        return sourceClass;
    }
    
    public String getSourceFile()
    {
        return sourceFile;
    }

    protected void importSelected(Enumeration e, Hashtable h)
    {
    
    }

    /**
     * Initialize the class.
     */
    protected void initialize()
    {
        try
        {

            // Index 2 is the environment panel in both arrays, which nextPanel relies on when it
            // redirects after an error.
            if (!doingReimport())
            {
                ImportPanel thePanels[] =
                    new ImportPanel[] { new BeanImportSourcePanel(), 
                    				    new BeanJarListPanel(),	
                    					new BeanEnvironmentPanel(), 
                    					new BeanImportElementPanel() };
                setPanels(thePanels);
            }
            else
            {
                ImportPanel thePanels[] =
                    new ImportPanel[] { new BeanImportSourcePanel(), 
                    					new BeanJarListPanel(), 
                    					new BeanEnvironmentPanel() };
                setPanels(thePanels);
            }
            super.initialize();
            
            setName("BeanImportDialog");
            setTitle(ResourceBundle.getBundle(MQAO_BEAN_IMPORT_PROPERTIES).getString("BeanImportDialog"));
        }
        catch (Throwable throwable)
        {
            handleException(throwable);   
        }
    }

    public Hashtable initializeImport() throws ClassNotFoundException
    {
        // Uses the search directories stored by the environment panel's processNext; they are null
        // until that runs.
        return _ImportAction.initializeImport(getSourceClass(), searchDirectories);
    }

    /**
	 * Overrides nextPanel method, allowing panel update to occur on
	 * finished.
	 */
	public void nextPanel()
	{
        // A true result from processNext means that panel hit an error and the wizard stays where
        // it is.
        if (panels[currPanel].processNext())
            return;
        if (getErrors())
        {
            // Setting the index to 1 makes the showPanel call below open index 2, the environment
            // panel, where the stored error message is shown.
            currPanel = 1;
            showNextAsFinished(false);
        }
		if (currPanel == lastPanel)
		{
			processFinish();
			return;
		}
		// A non-JAR source skips the JAR list panel: from index 0 the index jumps to 1, so panel 2
		// is shown next.
		if ((currPanel == 0) && !(getSource().toUpperCase().endsWith(".JAR")))
			currPanel = 1;		
        showPanel(currPanel + 1, true);
		if (currPanel == lastPanel)
			showNextAsFinished(true);
    }

	public void prevPanel()
	{
		if (currPanel == 0) return;
		if (currPanel == lastPanel) showNextAsFinished(false);
		// Mirrors the skip in nextPanel: for a non-JAR source, Back from index 2 goes straight to
		// index 0.
		if ((currPanel == 2) && !(getSource().toUpperCase().endsWith(".JAR"))) currPanel--;
		showPanel(currPanel - 1, false);
		if (currPanel == 0) setBack(false);
	}

    public void setElements(Hashtable elements)
    {
        _elements = elements;
    }

    public void setErrors(boolean newValue)
    {
        errors = newValue;
    }

    public void setMessage(String newValue)
    {
        message = newValue;
    }

    public void setOperations(Hashtable newValue)
    {
        operations = newValue;
    }

    protected void setSearchDirectories(Vector newVector){
		searchDirectories = newVector;
	}
	
	public void setSourceClass(String newValue){
		this.sourceClass = newValue;
	}

	protected void setSourceFile(String newValue) {
    	this.sourceFile = newValue;
    }
}
