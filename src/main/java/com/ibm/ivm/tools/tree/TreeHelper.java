/*
 * Drives tree operations on a component known only as an AWT Component by looking up the tree
 * method by name on its runtime class through reflection and invoking it, so callers need no
 * compile-time tree type. Every public method follows the same pattern: fetch the shared
 * ToolkitApplication, resolve the Method with getMethod, invoke it, and on a lookup, access or
 * invocation failure pass the exception (unwrapped to its target for InvocationTargetException) to
 * displayError instead of throwing. Query methods then return a fallback value: null for paths and
 * models, false for isExpanded, true for isSelectionEmpty. The two setters keep lazily filled
 * static Class fields for their parameter types.
 */
package com.ibm.ivm.tools.tree;

import com.ibm.ivm.tools.app.ToolkitApplication;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class TreeHelper {

  private static final String copyright = "Licensed Material - Property of Example Corp. \nMQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Turns a missing class into NoClassDefFoundError, an unchecked error, so the reflective setters
   * need no catch clause for ClassNotFoundException.
   */
  private static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }


  /**
   * Requires a non-null treePath, because getClass is called on it and no catch clause here
   * handles NullPointerException.
   */
  public static void collapsePath(Component jtree13, TreePath treePath) {
    ToolkitApplication tka = ToolkitApplication.getToolkitApplication();
    try {
      Class cl1 = jtree13.getClass();
      Class cl2 = treePath.getClass();
      // getMethod matches parameter types exactly, so the lookup uses the argument's runtime
      // class; passing a TreePath subclass looks for a method taking that subclass, ends in
      // NoSuchMethodException and is reported through displayError.
      Method method = cl1.getMethod("collapsePath", new Class[] { cl2 });
      method.invoke(jtree13, new TreePath[] { treePath });
    } catch (NoSuchMethodException e) {
      tka.displayError(null, e);
    } catch (IllegalAccessException e) {
      tka.displayError(null, e);
    } catch (InvocationTargetException e) {
      // The target exception is the one the tree method itself threw, so the user sees that cause
      // rather than the reflection wrapper.
      tka.displayError(null, e.getTargetException());
    }
  }


  /**
   * Same lookup-by-runtime-class rule as collapsePath: treePath must be non-null and of class
   * TreePath exactly.
   */
  public static void expandPath(Component jtree13, TreePath treePath) {
    ToolkitApplication tka = ToolkitApplication.getToolkitApplication();
    try {
      Class cl1 = jtree13.getClass();
      Class cl2 = treePath.getClass();
      Method method = cl1.getMethod("expandPath", new Class[] { cl2 });
      method.invoke(jtree13, new TreePath[] {treePath });
    } catch (NoSuchMethodException e) {
      tka.displayError(null, e);
    } catch (IllegalAccessException e) {
      tka.displayError(null, e);
    } catch (InvocationTargetException e) {
      tka.displayError(null, e.getTargetException());
    }
  }


  public static TreeModel getModel(Component jtree13) {
    TreeModel ret = null;
    ToolkitApplication tka = ToolkitApplication.getToolkitApplication();
    try {
      Class cl = jtree13.getClass();
      // A null parameter array selects the no-argument method; the same null argument list is
      // passed to invoke.
      Method method = cl.getMethod("getModel", null);
      ret = (TreeModel) method.invoke(jtree13, null);
    } catch (NoSuchMethodException e) {
      tka.displayError(null, e);
    } catch (IllegalAccessException e) {
      tka.displayError(null, e);
    } catch (InvocationTargetException e) {
      tka.displayError(null, e.getTargetException());
    }
    return ret;
  }


  /**
   * Returns the tree's path under pixel (x, y), or null when the lookup or call fails; a null the
   * tree itself returns for an empty spot comes back unchanged.
   */
  public static TreePath getPathForLocation(Component jtree13, int x, int y) {
    TreePath ret = null;
    ToolkitApplication tka = ToolkitApplication.getToolkitApplication();
    try {
      Class cl = jtree13.getClass();
      // Integer.TYPE denotes primitive int, matching a signature of two int parameters; invoke
      // unboxes the Integer wrappers back to int.
      Method method = cl.getMethod("getPathForLocation", new Class[] { Integer.TYPE, Integer.TYPE });
      ret = (TreePath) method.invoke(jtree13, new Object[] { new Integer(x), new Integer(y) });
    } catch (NoSuchMethodException e) {
      tka.displayError(null, e);
    } catch (IllegalAccessException e) {
      tka.displayError(null, e);
    } catch (InvocationTargetException e) {
      tka.displayError(null, e.getTargetException());
    }
    return ret;
  }


  public static TreePath getSelectionPath(Component jtree13) {
    TreePath ret = null;
    ToolkitApplication tka = ToolkitApplication.getToolkitApplication();
    try {
      Class cl = jtree13.getClass();
      Method method = cl.getMethod("getSelectionPath", null);
      ret = (TreePath) method.invoke(jtree13, null);
    } catch (NoSuchMethodException e) {
      tka.displayError(null, e);
    } catch (IllegalAccessException e) {
      tka.displayError(null, e);
    } catch (InvocationTargetException e) {
      tka.displayError(null, e.getTargetException());
    }
    return ret;
  }


  /**
   * A null result can mean either that the tree reported no selection or that the reflective call
   * failed and the error was already displayed.
   */
  public static TreePath[] getSelectionPaths(Component jtree13) {
    TreePath[] ret = null;
    ToolkitApplication tka = ToolkitApplication.getToolkitApplication();
    try {
      Class cl = jtree13.getClass();
      Method method = cl.getMethod("getSelectionPaths", null);
      ret = (TreePath[]) method.invoke(jtree13, null);
    } catch (NoSuchMethodException e) {
      tka.displayError(null, e);
    } catch (IllegalAccessException e) {
      tka.displayError(null, e);
    } catch (InvocationTargetException e) {
      tka.displayError(null, e.getTargetException());
    }
    return ret;
  }


  public static boolean isExpanded(Component jtree13, TreePath treePath) {
    boolean ret = false;
    ToolkitApplication tka = ToolkitApplication.getToolkitApplication();
    try {
      Class cl1 = jtree13.getClass();
      Class cl2 = treePath.getClass();
      Method method = cl1.getMethod("isExpanded", new Class[] { cl2 });
      // invoke returns the boolean boxed as Boolean, which is unboxed into ret; if the call fails
      // ret stays false, so a failure reads as collapsed.
      ret = (Boolean) method.invoke(jtree13, new TreePath[] { treePath });
    } catch (NoSuchMethodException e) {
      tka.displayError(null, e);
    } catch (IllegalAccessException e) {
      tka.displayError(null, e);
    } catch (InvocationTargetException e) {
      tka.displayError(null, e.getTargetException());
    }
    return ret;
  }


  public static boolean isSelectionEmpty(Component jtree13) {
    // Starts at true so that a failed call reports an empty selection.
    boolean ret = true;
    ToolkitApplication tka = ToolkitApplication.getToolkitApplication();
    try {
      Class cl = jtree13.getClass();
      Method method = cl.getMethod("isSelectionEmpty", null);
      ret = (Boolean) method.invoke(jtree13, null);
    } catch (NoSuchMethodException e) {
      tka.displayError(null, e);
    } catch (IllegalAccessException e) {
      tka.displayError(null, e);
    } catch (InvocationTargetException e) {
      tka.displayError(null, e.getTargetException());
    }
    return ret;
  }


  /**
   * Shared cache of the TreeModel interface class, filled on the first setModel call and reused
   * afterwards.
   */
  static Class treeModelClass;
  public static void setModel(Component jtree13, TreeModel newModel) {
    ToolkitApplication tka = ToolkitApplication.getToolkitApplication();
    try {
      Class cl1 = jtree13.getClass();
      if (treeModelClass == null)
        treeModelClass = classForName("javax.swing.tree.TreeModel");
      Class cl2 = treeModelClass;
      // Looking up with the declared interface type rather than newModel's runtime class lets any
      // TreeModel implementation be passed, and newModel may be null.
      Method method = cl1.getMethod("setModel", new Class[] { cl2 });
      method.invoke(jtree13, new TreeModel[] { newModel });
    } catch (NoSuchMethodException e) {
      tka.displayError(null, e);
    } catch (IllegalAccessException e) {
      tka.displayError(null, e);
    } catch (InvocationTargetException e) {
      tka.displayError(null, e.getTargetException());
    }
  }

  /**
   * Shared cache of the TreePath class used by setSelectionPath, filled on first use.
   */
  static Class treePathClass;
  public static void setSelectionPath(Component jtree13, TreePath treePath) {
    ToolkitApplication tka = ToolkitApplication.getToolkitApplication();
    try {
      Class cl1 = jtree13.getClass();
      if (treePathClass == null)
        treePathClass = classForName("javax.swing.tree.TreePath");
      Class cl2 = treePathClass;
      // Unlike collapsePath, the parameter type comes from the fixed class, so a null treePath or
      // a TreePath subclass still finds the method.
      Method method = cl1.getMethod("setSelectionPath", new Class[] { cl2 });
      method.invoke(jtree13, new TreePath[] { treePath });
    } catch (NoSuchMethodException e) {
      tka.displayError(null, e);
    } catch (IllegalAccessException e) {
      tka.displayError(null, e);
    } catch (InvocationTargetException e) {
      tka.displayError(null, e.getTargetException());
    }
  }
}
