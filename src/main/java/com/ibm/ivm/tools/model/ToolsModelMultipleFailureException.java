/*
 * Carries, besides a message, a count of failed entities that can be read and overwritten after
 * construction; the count stays -1 when only a message is given, becomes 1 when wrapping one
 * ToolsModelException, and otherwise takes the value passed in.
 */
package com.ibm.ivm.tools.model;

public class ToolsModelMultipleFailureException extends ToolsModelException {
   private final static String copyright = "Licensed Material - Property of Example Vendor \nExample Vendor MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Vendor 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor.";

   /**
    * The number of failed entities
    */
   private int m_numberOfFailures = -1;

   public ToolsModelMultipleFailureException(ToolsModelException cause) {
      // Only the wrapped exception's message is passed on; the cause object itself is not kept
      // here.
      super(cause.getMessage());
      m_numberOfFailures = 1;
   }

   public ToolsModelMultipleFailureException(String message) {
      super(message);
   }

   public ToolsModelMultipleFailureException(String message, int numberOfFailures) {
      super(message);
      m_numberOfFailures = numberOfFailures;
   }

   public int getNumberOfFailures() {
      return m_numberOfFailures;
   }

   public void setNumberOfFailures(int numberOfFailures) {
      m_numberOfFailures = numberOfFailures;
   }
}
