/*
 * Base class for the C generator's wizard screens, holding the shared persistent-directories
 * instance and a reference to the parent dialog. forwardMove stores the dialog as a
 * CGeneratorDialog, so processFinish can start generation only after a forward move has set it.
 * processNext is an empty hook for subclasses.
 */
package com.ibm.mqao.mqab.generators.gui.c;

import com.ibm.mqao.mqab.common.MQABPersistentDirectories;
import com.ibm.mqao.mqab.common.PersistentDirectories;
import com.ibm.mqao.mqab.generators.gui.GeneratorDialog;

/**
 * A common superclass for all the screens in the C version of the generator.
 */
public class CGeneratorPanel extends com.ibm.mqao.mqab.generators.gui.GeneratorPanel implements PersistentDirectories 
{
	protected CGeneratorDialog xParent;
	protected MQABPersistentDirectories xDirectories = MQABPersistentDirectories.getInstance();

	public CGeneratorPanel() {
		super();
	}

 public CGeneratorPanel(java.awt.LayoutManager layout) {
		super(layout);
	}

 public CGeneratorPanel(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

 public CGeneratorPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

 protected void forwardMove(GeneratorDialog dialog)
	{
		// The cast throws ClassCastException if the dialog passed in is not a CGeneratorDialog.
		xParent = (CGeneratorDialog)dialog;
		super.forwardMove(dialog);
	}

 protected void processFinish()
	{
		xParent.startGeneration();
	}

 protected void processNext()
	{
		//do nothing - intended to be overriden
	}
}
