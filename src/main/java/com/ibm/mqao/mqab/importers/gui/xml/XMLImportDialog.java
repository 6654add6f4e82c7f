package com.ibm.mqao.mqab.importers.gui.xml;

import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
This dialog allows for the import of data from a standard DTD or an
OAG-defined DTD.
**/

public class XMLImportDialog extends
    com.ibm.mqao.mqab.importers.gui.ImportDialog
{
    private static final String copyright=
    "Licensed Material - Property of Examplesoft \n"
    +"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
    +"(C) Copyright Examplesoft Ltd. 2000 - All Rights Reserved. \n"
    +"US Government Users Restricted Rights - Use, duplication or disclosure \n"
    +"restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
    
    private String sourceFile="";
    private Vector searchDirectories=null;
    private Vector selectedMessages=new Vector();
    
    //A reference to the action that initialized XMLImport files.
    protected com.ibm.mqao.mqab.importers.xml.MRDTDImportAction _mrDTDImportAction=null;
    /**
     * Stays null until setElements is called, so getElements throws NullPointerException before
     * that.
     */
    protected Hashtable _elements=null;
    
    //Decides whether this is an OAG DTD or a normal DTD
    private boolean xOAG_DTD=false;
    
    //When set, initialize only runs the base initialization and builds
    //no panels
    protected boolean _skipInit=false;
    
    /**
    Instantiate an instance of the DTD import dialog with no import action
    **/

    public XMLImportDialog() { initialize(); }
    
    /**
    Initialize the XMLImportDialog for the given import action.
    @param action MRDTDImportAction that contains the model for importing 
    DTD files
    **/

    public XMLImportDialog(com.ibm.mqao.mqab.importers.xml.MRDTDImportAction action)
    {
        super(action.getParent());
        _mrDTDImportAction=action;
        // An OAG action is a kind of MRDTDImportAction, so the OAG flag has to be set here from
        // the runtime type.
        if (action instanceof com.ibm.mqao.mqab.importers.oag.MROAGDTDImportAction)
        {   
            setOAG_DTD(true);
        }
        // The flag is set before initialize so the panels built there can read isOAG_DTD.
        initialize();
    }
    
    /**
    Initialize the XMLImportDialog for the given import action.
    @param action MRDTDImportAction that contains the model for importing 
    DTD files
    @param key A key identifying the action, used for title generation
    **/

    public XMLImportDialog(com.ibm.mqao.mqab.importers.xml.MRDTDImportAction action,String key)
    {
        super(action.getParent());
        _mrDTDImportAction=action;
        if (action instanceof com.ibm.mqao.mqab.importers.oag.MROAGDTDImportAction)
        { setOAG_DTD(true); }
        // The given key is looked up in the resource scanner for the title instead of the fixed
        // "XMLImportDialog" key.
        initialize(key);
    }
    
    /**
    Gets the initialized elements hashtable. This table contains the set
    of initialized elements which can then be imported by the user
    **/

    public Enumeration getElements() { return _elements.elements(); }
    
    /**
    Get the MRDTDImportAction associated with this class
    **/

    public com.ibm.mqao.mqab.importers.xml.MRDTDImportAction getImportAction()
    {
        return _mrDTDImportAction;
    }
    
    /**
    Get the source file
    **/

    protected String getSource() { return sourceFile; }

    /**
    Does nothing.
    **/

    protected void importSelected(Enumeration selected,Hashtable options)
    {
    }
    
    /**
    Initialize and/or get the initialization components. This also
    sets up the component listeners.
    **/

    protected void initialize()
    {
        try
        {
            // When _skipInit is set, no panels are built and the title and name stay unset.
            if (_skipInit==true) { super.initialize(); }
            else
            {
                com.ibm.mqao.mqab.importers.gui.ImportPanel[] panels=new com.ibm.mqao.mqab.importers.gui.ImportPanel[2];
                panels[0]=new XMLImportSourcePanel(this);
                panels[1]=new XMLImportElementPanel(this);
                // The panels are set before the base initialize, which is expected to use them.
                // The source panel comes first and the element panel second.
                setPanels(panels);
                super.initialize();
                setName("XMLImportDialog");
                setTitle(resScanner.getString("XMLImportDialog"));
            }
        }
        catch (Throwable exception) { handleException(exception); }
    }
    
    /**
    Initialize and/or get the initialization components. This also
    sets up the component listeners.
    **/

    protected void initialize(String key)
    {
        try
        {
            if (_skipInit==true) { super.initialize(); }
            else
            {
                com.ibm.mqao.mqab.importers.gui.ImportPanel[] panels=new com.ibm.mqao.mqab.importers.gui.ImportPanel[2];
                panels[0]=new XMLImportSourcePanel(this);
                panels[1]=new XMLImportElementPanel(this);
                setPanels(panels);
                super.initialize();
                setName("XMLImportDialog");
                String strTitle=resScanner.getString(key);
                setTitle(strTitle);
            }
        }
        catch (Throwable exception) { handleException(exception); }
    }
    
    /**
    Send the file and output file location to the import action for
    initialization. This builds an internal model of the DTD that can be used
    to access all of the data in the DTD. It requires that the 
    MRDTDImportAction be provided at construction time and have a non-null
    value.
    @return A hashtable containing initialized objects.
    **/

    public Hashtable initializeImport()
    {
        // Builds the model from the file set through setSourceFile; with no file set the source is
        // an empty string.
        return _mrDTDImportAction.initializeImport(getSource());
    }
    
    /**
    @return returns true or false regarding whether this import relates to an 
    OAG DTD
    **/

    public boolean isOAG_DTD() { return xOAG_DTD; }
    
    /**
    Invoke this method to begin execution of the class. Note this is useful
    for debugging.
    @param args An array of command line arguments
    **/

    public static void main(java.lang.String[] args)
    {
        try
        {
            XMLImportDialog aXMLImportDialog=new XMLImportDialog();
            aXMLImportDialog.setModal(true);
            aXMLImportDialog.addWindowListener(new java.awt.event.WindowAdapter()
            {
                public void windowClosing(java.awt.event.WindowEvent e) 
                {
                    System.exit(0);
                }
            });
            aXMLImportDialog.setVisible(true);
        }
        catch (Throwable exception)
        {
            System.err.println("Exception occurred in main() of javax.swing.JDialog");
            exception.printStackTrace(System.out);
        }
    }

    /**
    Send a user selected set of messages to the the import manager
    @param elementList A vector containing the selected message list
    **/

    public void processMessages(Vector elementList)
    {
        // The selected messages and initialize must come before go, and the listener is added
        // before go so a "done" change is not missed.
        _mrDTDImportAction.setInitialMsgsToBeProcessed(elementList);
        _mrDTDImportAction.initialize();
        // This dialog is registered only for "done", which propertyChange answers by disposing the
        // dialog.
        _mrDTDImportAction.addPropertyChangeListener("done",this);
        _mrDTDImportAction.go();
    }
    
    /**
    Listens for the done property, it monitors the state of the 
    MRDTDImportAction for changes in the propert, 'done'. When this change
    occurs, terminate the activity of this gui
    **/

    public void propertyChange(PropertyChangeEvent change)
    {
        if (change.getPropertyName().equals("done"))
        {
            // Any "done" change closes the dialog, whatever its new value is.
            dispose();
        }
    }
    
    /**
    Sets the list of initialized elements
    @param elements A hashtable containing all of the message elements found
    in a DTD file specification.
    **/

    public void setElements(Hashtable elements) { this._elements=elements; }
    
    /**
    @param xOAG_DTD true to specify that this is an OAG dialog
    **/
	
    public void setOAG_DTD(boolean xOAG_DTD)
    {
        this.xOAG_DTD=xOAG_DTD;
    }
    
    /**
    Sets a vector containing a list of the search directories which will be 
    used when the next panel in the wizard is invoked
    @param searchDirectories A vector containing a list of the directories which 
    will be searched when the next panel in the panel stack is invoked
    **/

    protected void setSearchDirectories(Vector searchDirectories)
    {
        this.searchDirectories=searchDirectories;
    }
    
    /**
    Sets the source file specification to be used as the data source
    for this import effort.
    @param fileList The source file to be interrogated
    **/

    protected void setSourceFile(String fileList)
    { 
        this.sourceFile=fileList;
    }
}
