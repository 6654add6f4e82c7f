package com.ibm.mqao.mqab.importers.gui.c;

import com.ibm.mqao.mqab.common.MQABPersistentDirectories;
import com.ibm.mqao.mqab.common.PersistentDirectories;
import com.ibm.mqao.mqab.importers.gui.ImportDialog;
import com.ibm.mqao.mqab.importers.gui.ImportPanel;

import java.awt.LayoutManager;

/**
 * Superclass of all CScan panels.  Holds the persistent directories used to
 * store default directories for the user's convenience.  Also provides a 
 * forward method which registers a refrence to the dialog which contains the
 * panel
 */
public class CScanPanel extends ImportPanel implements PersistentDirectories
	{
    private static final String copyright =
        "Licensed Material - Property of IBM \n"+
        "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
        "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"+
        "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
        "restricted by GSA ADP Schedule Contract with IBM Corp.";
/**
 * CScanPanel default constructor.
 */
	public CScanPanel() { }
/**
 * CScanPanel constructor with layout manager as parameter.
 * @param lm LayoutManage to be registered for this panel
 */
    public CScanPanel(LayoutManager lm) { super(lm); }
/**
 * ScanPanel constructor with layout manager and double buffer instruction
 * parameters.
 * @param lm LayoutManager to be rgistered for this panel
 * @param isDoublebuffered indicates whether to double buffer
 */
    public CScanPanel(LayoutManager lm, boolean isDoublebuffered)
                   { super(lm, isDoublebuffered); }
/**
 * CScanPanel constructor with double buffer instruction parameter.
 * @param isDoublebuffered Indicates whether to double buffer
 */
    public CScanPanel(boolean isDoublebuffered) { super(isDoublebuffered); }
    /**
     * cParent stays null until forwardMove runs. Subclass code that uses it, such as processNext
     * in the macro panel, fails before the first forward move.
     */
    protected CScanDialog cParent;
    /**
     * getInstance is read once per panel, so all CScan panels share the same directories object.
     */
    protected MQABPersistentDirectories xDirectories = MQABPersistentDirectories.getInstance();
/**
 * Called when the panel is navigated to.  Maps the parent to the CScanDialog
 * @param dialog CScanDialog object which contains this panel
 */
    protected void forwardMove(ImportDialog dialog)
      {
       super.forwardMove(dialog);
       // The cast throws ClassCastException for any dialog that is not a CScanDialog. The
       // superclass forwardMove has already run by then.
       cParent = (CScanDialog)dialog;
      }
/**
 * Hook for subclasses to process the panel's input; does nothing here.
 */
    protected void processNext() { }
	}
