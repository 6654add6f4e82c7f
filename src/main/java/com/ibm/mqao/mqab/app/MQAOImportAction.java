package com.ibm.mqao.mqab.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.common.IUIConstants;

import java.lang.reflect.Constructor;

/**
 * Import menu action that delegates to
 * com.ibm.mqao.mqab.appextensions.ImportAction when that class can be
 * loaded from the classpath. If it cannot be loaded, this action stays
 * disabled.
 */

public class MQAOImportAction extends C3MLMenuAction implements IUIConstants {
    private static final String copyright = "Licensed Material - Property of Example Corp \n" +
            "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
            "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
            "restricted by GSA ADP Schedule Contract with Example Corp.";

    private C3MLMenuAction m_importAction = null;
    private static final String importClassName = "com.ibm.mqao.mqab.appextensions.ImportAction";

    /** Cached Class object for com.ibm.ivb.jface.Tool */
    static Class toolClass;

    /**
     * Creates the action and tries to load the import implementation.
     */
    public MQAOImportAction(Tool tool) {
        super(tool);
        try {
            // Same reflective loading as the export action; any failure below leaves the action
            // disabled.
            Class theClass = Class.forName(importClassName);
            Class[] params = new Class[1];
            // The Tool Class object is looked up once and cached in the static field for later
            // instances.
            if (toolClass == null) {
                toolClass = loadClass("com.ibm.ivb.jface.Tool");
            }
            params[0] = toolClass;

            Constructor theConstructor = theClass.getDeclaredConstructor(params);
            Object[] args = new Object[1];
            args[0] = tool;
            // Fails with a ClassCastException, caught below, if the loaded class is not a
            // C3MLMenuAction.
            m_importAction = (C3MLMenuAction) theConstructor.newInstance(args);
        } catch (Exception e) {
            m_importAction = null;
            this.disable();
        }
    }

    /**
     * Loads a class for the specifed <code>className</code>
     *
     * @param className the fully qualified name of the desired class.
     *
     * @return the <code>Class</code> object for the class with the specified
     *      <code>className</code>.
     **/
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into an Error, which the constructor's catch (Exception)
            // does not catch.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Enables the action.
     */
    public void enable() {
        // The action can be enabled only when a delegate exists.
        if (m_importAction != null)
            this.setEnabled(true);
        else
            this.disable();
    }

    /**
     * Runs the action.
     */
    public void run() {
        // With no delegate, run() does nothing.
        if (m_importAction != null)
            m_importAction.run();
    }
}
