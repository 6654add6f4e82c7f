/*
 * Model change event built on LinkEvent; the constructor just hands the model, event id and
 * affected object to the superclass.
 */
package com.ibm.ivm.tools.model;

import com.ibm.ivb.jface.AbstractModel;
import com.ibm.ivb.jface.LinkEvent;

/**
 * Events generated:
 *   Model Add Node
 *   Model Delete Node
 *   Model Replace Node
 *   Model Move Node
 *   Model Replace
 */
public class XMLModelEvent extends LinkEvent {
   private final static String copyright = "Licensed Material - Property of Example Vendor \nExample Vendor MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Vendor 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor.";

   /**
    * The five ids run from 10 to 14, covering an added, deleted, replaced or moved node and a
    * replaced model; the constructor does not check that an id is one of them.
    */
   public static final int NODE_ADDED     = 10;
   public static final int NODE_DELETED   = 11;
   public static final int NODE_REPLACED  = 12;
   public static final int NODE_MOVED     = 13;
   public static final int MODEL_REPLACED = 14;

   public XMLModelEvent(AbstractModel model, int id, Object obj) {
      super(model, id, obj);
   }
}
