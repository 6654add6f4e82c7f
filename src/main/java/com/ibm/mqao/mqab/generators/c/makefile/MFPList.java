package com.ibm.mqao.mqab.generators.c.makefile;

import java.util.Vector;

/**
 .  This is class MFPList.  It encapsulates an array of
 .  MFParm objects.  This list is a consumable from the
 .  view point of its users.  Nodes can be added and deleted.
 .
 .  Neither nodes nor parameters can be changed.
 */

public class MFPList
{
    private static final String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40\n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * A new list always starts with one node, f.
     */
    MFPList(Object f)
    {
	// This works even though theList is declared below, because field initializers run before the
	// constructor body.
	theList.addElement(f);
	
    }/*-----------  end Constructor MFPList()  -----------*/

private Vector theList = new Vector();
    
public void addNode(Object f)
{
    theList.addElement(f);
    
}/*  end addNode()  */
    
    
public Object getNode()
{
    return( getNode(0) );

}/*-----------  end getNode()  -----------*/
    
    
public Object getNode(int theIndex)
{

    // An index past the end gives null. A negative index is not checked and makes Vector throw.
    if (theIndex >= getSize())
        return(null);
    else
    return(theList.elementAt(theIndex));

}/*-----------  end getNode()  -----------*/
    
    
public int getSize()
{
    return(theList.size());
    
}/*-----------  end getSize()  -----------*/
    
    
public void insertNode(Object f, int theIndex)
{
    // An index past the end appends the node instead
    if ( theIndex > getSize() )
        theList.insertElementAt(f, getSize());
    else
        theList.insertElementAt(f, theIndex);
    
    
}/*  end insertNode()  */
    
    
public void removeNode(int theIndex)
{
    // Removing past the end does nothing. A negative index is not checked and makes Vector throw.
    if ( theIndex >= getSize() )
        return;
    theList.removeElementAt(theIndex);
}/*-----------  end removeNode()  -----------*/
    
}
