/*
 * Builds an Expression leaf that stores only a source position and reports no child properties.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class CurrentGMTTimestamp extends Expression {

  private static final String copyright =
    "Licensed Material - Property of Example Corp \n"
    + "Example MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
    + "(C) Copyright Example Corp. 2001 - All Rights Reserved. \n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
    + "restricted by GSA ADP Schedule Contract with Example Corp.";

  public CurrentGMTTimestamp( int firstLine, int firstColumn) {
    super( firstLine, firstColumn );
  }


  /**
   * Never assigned, so getPropertyGetters always returns null instead of an empty array, and code
   * walking the children must test for null.
   */
  private static Method []properties = null;
  public Method[] getPropertyGetters() {
    return properties;
  }
}
