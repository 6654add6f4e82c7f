/*
 * Carries a parent/child pair for a removal notification: the parent is kept as the EventObject
 * source and returned by getParent, and the removed child is held separately.
 */
package com.ibm.mqao.mqab.importers.c.metamodel;

import java.util.EventObject;

/**
 * Purpose: An event to signal an object has been removed successfully.
*/
public class ObjectRemovedEvent extends EventObject 
{
    private static final String copyright =
       "Licensed Material - Property of Example Corp. \nExample Adapter Builder Version 1.0 - 0000-X00 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp."; 
    /** Child removed of parent */
    protected transient Object child;
  
    public ObjectRemovedEvent(Object source, Object child)
    {
        // A null parent makes EventObject throw IllegalArgumentException; a null child is
        // accepted.
        super(source);
        this.child = child;
    }
    public Object getChild()
    {
        return (child);
    }
    public Object getParent()
    {
        return (getSource());
    }
    public String toString()
    {
        // Lines are joined with the platform line separator, so the output varies by system.
        return super.toString()                   +
            System.getProperty("line.separator")  +
            "Parent <" + getSource() + ">"        +
            System.getProperty("line.separator")  +
            "Child <"  + child + ">";
    }
}
