/*
 * Abstract base for construct types that are both persistent and usable as an AbstractType; it
 * only passes owner, name and description through to CiimplexBase.
 */
package com.ibm.mqao.mqab.importers.c.metamodel;

public abstract class ConstructType extends CiimplexBase
						implements Persistence, AbstractType
{
	private static final String copyright =
	"Licensed Material - Property of Example Corp. \n" +
	"Example Adapter Builder Version 1.0 - 0000-X00 \n" +
	"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.";

	public ConstructType(CiimplexBase owner, String name, String description)
	{	super(owner, name, description);	}


	public ConstructType(CiimplexBase owner, String name)
	{	super(owner, name);	}


	public ConstructType(CiimplexBase owner)
	{	super(owner);	}



    /**
     * Adds nothing to the base deletion, which only clears the owner; a subclass that needs to
     * notify listeners fires its own deletion event.
     */
    public void delete() throws DBException
    {
    	super.delete();
    }
}
