/*
 * Carries a parent/child pair for an add notification: the parent is stored as the EventObject
 * source and read back through getParent, while the child is held in its own field.
 */
package com.ibm.mqao.mqab.importers.c.metamodel;

import java.util.EventObject;

/**
 * Purpose: An event to signal an object has been successfully added.
*/
public class ObjectAddedEvent extends EventObject 
{
    private static final String copyright =
       "Licensed Material - Property of Example Corp. \nExample Adapter Builder Version 1.0 - 0000-X00 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp."; 
    /** Child added to parent */
    protected transient Object child;
  
    public ObjectAddedEvent(Object source, Object child)
    {
        // EventObject rejects a null source with IllegalArgumentException, so a parent is
        // required; the child may be null.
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
        // Uses the platform line separator, so the text differs between systems.
        return super.toString()+
           System.getProperty("line.separator")  +
           "Parent <" + getSource() + ">"        +
           System.getProperty("line.separator") +
           "Child <"  + child + ">";
    }
}
