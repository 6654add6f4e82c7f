package com.ibm.mqao.mqab.importers.gui.bean;

/**
 * Base class for bean import pages. It keeps a reference to the owning BeanImportDialog, set on
 * each forward move.
 */
public abstract class BeanImportPanel extends ImportPanel {
    
    public final static String MQAO_BEAN_IMPORT_PROPERTIES = 
	"com.ibm.mqao.mqab.importers.bean.BeanImport";


    /**
     * Stays null until forwardMove runs. Subclasses that use it before then must check for null.
     */
    protected BeanImportDialog xParent;
    
    /**
     * The constructor
     */
    public BeanImportPanel() { super(); }

public BeanImportPanel(java.awt.LayoutManager layout) { 

    super(layout);

}

public BeanImportPanel(java.awt.LayoutManager layout, 
			   boolean isDoubleBuffered) {

    super(layout, isDoubleBuffered);

}

public BeanImportPanel(boolean isDoubleBuffered) {

    super(isDoubleBuffered);

}


    /**
     * doingReimport() - asks the parent import dialog whether a
     * reimport is being done.
     *
     * @return  false when no parent dialog is set, otherwise the
     *          parent's answer.
     **/ 
    protected boolean doingReimport() {

       	// Returns false when no dialog has been set yet, for example before the first forward
       	// move.
       	return ((xParent == null) ? false : xParent.doingReimport()); 

    }

    /**
     * forwardMove() - remembers the parent import dialog and passes
     * the move on.
     *
     * @param dialog    the parent import dialog
     **/
    protected void forwardMove(ImportDialog dialog) {

	// The cast throws ClassCastException for any dialog that is not a BeanImportDialog. The field
	// is set before super.forwardMove so it is already available to any code that runs during the
	// move.
	xParent = (BeanImportDialog)dialog;
	super.forwardMove(dialog);
    }

protected abstract boolean isComplete();

/**
 * The default returns false. Subclasses add their own work and then return this result.
 */
protected boolean processNext() { return false; }

}
