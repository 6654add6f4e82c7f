/*
 * Keeps column-name entries in an ExpressionList whose getEntryData names Identifier as the one
 * entry class. The Class array is built during class initialisation, so a missing Identifier class
 * fails there with NoClassDefFoundError.
 */
package com.ibm.ivm.tools.sql;

public class ColumnNameList extends ExpressionList {

  private static final String copyright =
    "Licensed Material - Property of Example Corp \n"
    + "Example MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
    + "(C) Copyright Example Corp. 2001 - All Rights Reserved. \n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
    + "restricted by GSA ADP Schedule Contract with Example Corp.";
	static Class identifierClass; // Use static code for class loading
  /**
   * One array is shared by all instances, and getEntryData returns this same object.
   */
  static public final Class []entryData =
    new Class [] {
      (identifierClass!=null) ? identifierClass : (identifierClass=loadClass("com.ibm.ivm.tools.sql.Identifier")),
    };

  
  public ColumnNameList( int firstLine, int firstColumn ) {
    super( firstLine, firstColumn );
  }

  /**
   * Casts whatever elementAt returns to Expression; an element of another type throws
   * ClassCastException.
   */
  public final Expression getIdentifier(int index) {
    return (Expression)elementAt(index);
  }

  public Class [] getEntryData()
  {
    return entryData;
  }

  /**
   * Runs inside the static initialiser above, hence the unchecked error.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
