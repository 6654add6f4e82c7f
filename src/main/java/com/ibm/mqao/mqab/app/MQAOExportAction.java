package com.ibm.mqao.mqab.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.mqao.mqab.model.IDevelopmentModel;

import java.lang.reflect.Constructor;

/**
 * Export menu action that delegates to
 * com.ibm.mqao.mqab.appextensions.ExportAction when that class can be
 * loaded from the classpath. If it cannot be loaded, this action stays
 * disabled.
 */

public class MQAOExportAction extends C3MLMenuAction implements IAppConstants {
	private static final String copyright = "Licensed Material - Property of Example Corp \n" +
													"Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
													"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
													"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
													"restricted by GSA ADP Schedule Contract with Example Corp."; 

	/** model */
	protected IDevelopmentModel m_model;
	
	private C3MLMenuAction m_exportAction = null;
	private static final String exportClassName = "com.ibm.mqao.mqab.appextensions.ExportAction";

	/** Cached Class object for com.ibm.ivb.jface.Tool */
	static Class toolClass;

/**
 * Creates the action and tries to load the export implementation.
 */
public MQAOExportAction(Tool tool) {
	super(tool);
	try {
		// Both the extension class and its (Tool) constructor are found by reflection, so this
		// file compiles and runs without the extension present; any failure lands in the catch
		// below.
		Class theClass = Class.forName(exportClassName);                             
		Class[] params = new Class[1];
		// Tool's Class object is looked up once and cached in the static field, so later instances
		// skip the lookup.
		params[0] = (toolClass != null) ? toolClass : (toolClass = loadClass("com.ibm.ivb.jface.Tool"));
		Constructor theConstructor = theClass.getDeclaredConstructor(params);
		Object[] args = new Object[1];
		args[0] = tool;
		// Fails with a ClassCastException, caught below, if the loaded class is not a
		// C3MLMenuAction.
		m_exportAction = (C3MLMenuAction)theConstructor.newInstance(args);
	}
	catch (Exception e) {
		// The field stays null after any failure, which is what enable() and run() test.
		m_exportAction = null;
		this.disable();
	}
}
/**
 * Loads the class for the specifed name.
 */
static Class loadClass(String className) {
	try {
		return Class.forName(className);
	} catch (ClassNotFoundException e) {
		// Turns the checked exception into an Error, which the catch (Exception) in the
		// constructor does not catch.
		throw new NoClassDefFoundError(e.getMessage());
	}
}
/**
 * Enables the action.
 */
public void enable() {
	// The action can be enabled only when a delegate exists; otherwise enabling falls back to
	// disable().
	if (m_exportAction != null)
		this.setEnabled(true);
	else
		this.disable();
}

/**
 * Runs the action.
 */
public void run() {
	// With no delegate, run() does nothing.
	if (m_exportAction != null)
		m_exportAction.run();
}
}
