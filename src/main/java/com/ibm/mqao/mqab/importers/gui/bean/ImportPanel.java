package com.ibm.mqao.mqab.importers.gui.bean;

import com.ibm.mqao.mqab.importers.gui.MRGuiConstants;

/**
 * A single page of an import dialog.
 */
public abstract class ImportPanel extends javax.swing.JPanel implements MRGuiConstants{
	private static final String copyright=Copyright.notice;
	protected ImportDialog parent;
	protected String filterString = "";
/**
 * Creates an import panel.
 */
public ImportPanel() {
	super();
}
/**
 * Creates an import panel.
 * @param layout java.awt.LayoutManager
 */
public ImportPanel(java.awt.LayoutManager layout) {
	super(layout);
}
/**
 * Creates an import panel.
 * @param layout java.awt.LayoutManager
 * @param isDoubleBuffered boolean
 */
public ImportPanel(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}
/**
 * Creates an import panel.
 * @param isDoubleBuffered boolean
 */
public ImportPanel(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}
/**
 * Called when this panel is shown by moving back.
 */
protected void backwardMove(ImportDialog parent) {

	this.parent = parent;
	
	parent.setSubtitle(getName());
	parent.setBack(true);
	parent.setNext(true);	
	
}
/**
 * Called when this panel is shown by moving forward.
 */
protected void forwardMove(ImportDialog parent) {

	this.parent = parent;
	
	parent.setSubtitle(getName());
	parent.setBack(true);
	parent.setNext(true);
	
}
/**
 * Check a string against the filter
 * @param text
 * @return boolean
 */
protected boolean passesFilter(String text) {

	// A case-insensitive prefix match; the default empty filter matches every text, and a null
	// text throws.
	if (text.toUpperCase().startsWith(filterString.toUpperCase())) {
		return true;
	}
	else {
		return false;	
	}
}
/**
 * Process the next button
 */
protected boolean processNext() {
	return false;	
}
}
