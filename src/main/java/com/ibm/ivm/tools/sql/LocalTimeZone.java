/*
 * An Expression node with no operands, storing only the begin and end indexes through the
 * superclass constructor.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

public class LocalTimeZone extends Expression {
  private final static String copyright =
    "Licensed Material - Property of Examplesoft \n" +
    "Examplesoft MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
    "(C) Copyright Examplesoft 2001 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Examplesoft.";

  public LocalTimeZone( int _beginIndex, int _endIndex) {
    super (_beginIndex, _endIndex);
  }
public static final Method properties[] = null;
/**
 * Returns null rather than an empty array, so callers walking the properties must check for null.
 */
public Method[] getPropertyGetters() { return null; }
}
