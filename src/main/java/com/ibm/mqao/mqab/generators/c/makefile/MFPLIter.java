/*
 * Keeps a position over an MFPList and returns the MFParms at it, one after it or one before it.
 * The index moves only through the setTo methods and is never checked as it moves, while the get
 * methods check bounds and return null for any position outside 0 to size minus one.
 */
package com.ibm.mqao.mqab.generators.c.makefile;

public class MFPLIter
{
    private static final String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40\n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";
    
private MFPList theList;
/**
 * Current position; it may run past either end, where getCurr returns null.
 */
private int index;
    
MFPLIter(MFPList theList)
{
    this.theList = theList;
    index = 0;
    
}/*-----------  end Constructor MFPLIter()  -----------*/
    
    
public MFParms getCurr()
{
    // Returns null rather than failing when the index is out of range.
    if (!validIndex(index))
	{
	    return(null);
	}
    else
	{
	    return( (MFParms)theList.getNode(index) );
	}
}/*  end getCurr()  */
    
    
public int getIndex()
{
    return(index);
    
}/*-----------  end getIndex()  -----------*/
    
    
public MFPList getMFPList()
{
    return(theList);
    
}/*-----------  end getMFPList()  -----------*/
    
    
public MFParms getNext()
{
    // getNext and getPrev look one step away without moving the index.
    if (!validIndex(index+1))
	{
	    return(null);
	}
    else
	{
	    return( (MFParms)theList.getNode(index+1) );
	}
}/*  end getNext()  */
    
    
public MFParms getPrev()
{
    if (!validIndex(index-1))
	{
	    return(null);
	}
    else
	{
	    return( (MFParms)theList.getNode(index-1) );
	}
}/*  end getPrev()  */
    
    
public boolean isDone()
{
    // Done once the index reaches the list size; an index moved below zero does not count as done.
    if (index >= theList.getSize())
	{
	    return(true);
	}
    else
	{
	    return(false);
	}
    
}/*-----------  end isDone()  -----------*/
    
    
public boolean notDone()
{
    return !isDone();
    
}/*-----------  end notDone()  -----------*/
    
    
public void setToFirst()
{
    index = 0;
    
}/*-----------  end setToFirst()  -----------*/
    
    
/**
 * The index is set to the last node, size minus one, so getCurr returns that node.
 */
public void setToLast()
{
    // On an empty list this sets the index to -1, where getCurr returns null.
    index = theList.getSize() - 1;
    
}/*-----------  end setToLast()  -----------*/
    
    
public void setToNext()
{
    index++;
    
}/*-----------  end setToNext()  -----------*/
    
    
public void setToPrev()
{
    index--;
    
}/*-----------  end setToPrev()  -----------*/
    
    
//-----------------------------------------------------------------------
// Private methods
//-----------------------------------------------------------------------
private boolean validIndex(int i)
{
    // Valid positions run from 0 to size minus one.
    if ( (i < 0) || (i >= theList.getSize()) )
	return(false);
    else
	return(true);
    
}/*-----------  end validIndex()  -----------*/
    
}
