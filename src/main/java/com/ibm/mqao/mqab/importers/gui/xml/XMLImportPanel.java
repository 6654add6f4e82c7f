package com.ibm.mqao.mqab.importers.gui.xml;

import com.ibm.mqao.mqab.common.MQABPersistentDirectories;
import com.ibm.mqao.mqab.common.PersistentDirectories;
import com.ibm.mqao.mqab.importers.gui.ImportDialog;
import com.ibm.mqao.mqab.importers.gui.ImportPanel;

/**
 * Import XML Panel superclass.
 * All XML import panels must extend this class.
 *
 */
public class XMLImportPanel extends ImportPanel implements PersistentDirectories
{
	private static final String copyright =
	    "Licensed Material - Property of Acme " +
	    "\nAcme MQSeries Adapter Builder Version 1.0 - 5639-L40 " +
	    "\n(C) Copyright Acme Corp. 2000 - All Rights Reserved. " +
	    "\nUS Government Users Restricted Rights - Use, duplication or disclosure " +
	    "\nrestricted by GSA ADP Schedule Contract with Acme Corp.";	
		
	protected XMLImportDialog xParent;
	/**
	 * Shared store of last-used directories, reused by every panel so a DTD directory chosen in
	 * one import is offered again in the next.
	 */
	protected MQABPersistentDirectories xDirectories = MQABPersistentDirectories.getInstance();

public XMLImportPanel() {
	super();
}
/**
 * @param layout java.awt.LayoutManager
 */
public XMLImportPanel(java.awt.LayoutManager layout) {
	super(layout);
}
/**
 * @param layout java.awt.LayoutManager
 * @param isDoubleBuffered boolean
 */
public XMLImportPanel(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}
/**
 * @param isDoubleBuffered boolean
 */
public XMLImportPanel(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}
/**
 * @param parent ImportDialog
 */
protected void forwardMove(ImportDialog parent) {

	// Adds nothing to the inherited move; subclasses override this to react when the wizard
	// advances to this panel.
	super.forwardMove( parent );
}
/**
 * This method must be overridden e.g. a call to the import
 */
protected void processNext()
{

}
}
