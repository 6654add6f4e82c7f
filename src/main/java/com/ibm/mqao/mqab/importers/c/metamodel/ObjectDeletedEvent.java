/*
 * Signals that its source object was deleted; it holds no child, because the deleted object itself
 * is the source.
 */
package com.ibm.mqao.mqab.importers.c.metamodel;

import java.util.EventObject;

/**
 * Purpose: An event to signal an object has been deleted.
*/
public class ObjectDeletedEvent extends EventObject 
{
    private static final String copyright =
       "Licensed Material - Property of Example Corp. \nExample Adapter Builder Version 1.0 - 0000-X00 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
    public ObjectDeletedEvent(Object source)
    {
        // A null source makes EventObject throw IllegalArgumentException.
        super(source);
    }
    public String toString() 
    { 
        // Unlike the add and remove events, this text ends with a trailing line separator after
        // the source line.
        return 
            super.toString()                        +
            System.getProperty("line.separator")    +
            "Source <" + getSource() + ">"          +
            System.getProperty("line.separator");
    }
}
