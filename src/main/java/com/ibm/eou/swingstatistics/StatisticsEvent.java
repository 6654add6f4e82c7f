/*
 * Event whose only content is its source, inherited from EventObject, which rejects a null source
 * with IllegalArgumentException.
 */
package com.ibm.eou.swingstatistics;

import java.util.EventObject;

public class StatisticsEvent extends EventObject {
   ///////////////////////////////////////////////////////////////////////
   //                        PUBLIC METHODS                             //
   ///////////////////////////////////////////////////////////////////////

   /************************************************************************/
   /**
    * Returns the copyright notice for this object.
    */
   public static String copyright() {
      return "\n\n(c) Copyright Sample Vendor 1998, 1999.\n\n";
   }

   public StatisticsEvent(Object source) {
      super(source);
   }
}
