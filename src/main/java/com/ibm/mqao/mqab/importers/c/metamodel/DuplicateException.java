/*
 * Checked exception for a name clash that carries the already existing object, which
 * CiimplexBase.createStuff supplies, so the caller can fetch it through getExistingDuplicate
 * instead of searching again.
 */
package com.ibm.mqao.mqab.importers.c.metamodel;

public class DuplicateException extends java.lang.Exception
{
	private static final String copyright =
	"Licensed Material - Property of Example Corp. \n" +
	"Example Adapter Builder Version 1.0 - 0000-X00 \n" +
	"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.";

	private Object _duplicateObject = null;

	public DuplicateException(Object duplicateObject)
	{
		super("A duplicate object exists");
		_duplicateObject = duplicateObject;
	}
	
	public DuplicateException (String msg, Object duplicateObject)
	{
		super(msg);
		_duplicateObject = duplicateObject;
	}
	
	public Object getExistingDuplicate()
	{
		return _duplicateObject;
	}
}
