package com.ibm.mqao.mqab.generators.gui.java;

import com.ibm.mqao.mqab.generators.gui.GeneratorDialog;
import com.ibm.mqao.mqab.generators.gui.GeneratorPanel;

/**
 * Base class for the Java generator wizard pages. xParent is set in forwardMove, and it is the
 * dialog that processFinish uses.
 */
public class JavaGeneratorPanel extends GeneratorPanel {
	protected JavaGeneratorDialog xParent;
/**
 * JavaGeneratorPanel constructor comment.
 */
public JavaGeneratorPanel() {
	super();
}
/**
 * JavaGeneratorPanel constructor comment.
 * @param layout java.awt.LayoutManager
 */
public JavaGeneratorPanel(java.awt.LayoutManager layout) {
	super(layout);
}
/**
 * JavaGeneratorPanel constructor comment.
 * @param layout java.awt.LayoutManager
 * @param isDoubleBuffered boolean
 */
public JavaGeneratorPanel(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}
/**
 * JavaGeneratorPanel constructor comment.
 * @param isDoubleBuffered boolean
 */
public JavaGeneratorPanel(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}
/**
 * @param newParent com.ibm.mqao.mqab.generators.gui.GeneratorDialog
 */

protected void forwardMove(GeneratorDialog newParent) {
	// The cast requires that the dialog be a JavaGeneratorDialog. xParent stays null until this
	// method runs, so processFinish depends on it having been called.
	xParent = (JavaGeneratorDialog)newParent;
	super.forwardMove(newParent);
}
protected void processFinish() {
		xParent.startGeneration();
}
/**
 * Intentionally does nothing by default; subclasses save their page state here.
 */
protected void processNext() {
}

}
