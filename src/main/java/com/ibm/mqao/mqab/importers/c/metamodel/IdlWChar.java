package com.ibm.mqao.mqab.importers.c.metamodel;

import java.util.Vector;

/** This class is used during an import operation to represent an 'idl wchar'.
  */
public final class IdlWChar extends CiimplexBase implements AbstractType, Persistence
{
	private static final String copyright = 
		"Licensed Material - Property of Exampleco \n" +
		"Exampleco MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright Exampleco Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" + 
		"restricted by GSA ADP Schedule Contract with Exampleco Corp.";
	
	static IdlWChar _instance = null;
	/** The set of characters which can belong to the idl wchar.
	  */
	static Vector _charSet = new Vector();

    /** Default instance named <code>wchar</code>
      * @param owner - owner of the type
      */
    protected IdlWChar(CiimplexBase owner)
    {
        super(owner, "wchar");
    }

    /** Named instance of IdlWChar.
      * @param owner - owner of the type
      * @param name - name of the Type
      */
    protected IdlWChar(CiimplexBase owner, String name)
    {
        super(owner, name);
    }

    /** Named instance of IdlWChar.
      * @param owner - owner of the type
      * @param name - name of the Type
      * @param description - description of the Type
      */
    protected IdlWChar(CiimplexBase owner, String name, String description)
    {
        super(owner, name, description);
    }

	/**
	 * This appends to the shared static set, so duplicates are kept and the addition shows for all
	 * instances.
	 */
	public static void addCharSet(Character ch)
	{
		_charSet.addElement(ch);
	}
	
    /** Creates a copy of this type and replaces the shared character set
      * with a copy of itself.
      */
    public Object clone()
    {
        IdlWChar obj;
        obj = new IdlWChar(null ,_name, _description);
        obj._owner = _owner;
        obj.setName(_name);
        obj.setDescription(_description);
        obj.setOID(_oid);       	                            
        
		// _charSet is static, so this assignment replaces the set for every IdlWChar, not just the
		// clone. It is still one shared Vector, now a copy.
		if(_charSet != null)
			obj._charSet = (Vector)_charSet.clone();
			
       	return obj;
    }

    /** Deletes the instance of IdlWChar.
      */
    public void delete() throws DBException
    {
    	fireObjectDeleted();
        _instance = null;
        super.delete();
    }
    
	/** Returns the set of characters which can belong to the idl wchar
	  * @return Vector - set of characters which idl wchar can belong to.
	  */
	public static Vector getCharSet()
	{
		// This returns the live shared Vector, so changes the caller makes to it change the set
		// for all instances.
		return _charSet;
	}


    /** Returns an instance of IdlWChar.
      * @return IdlWChar - the one and only instance of this class.
      */
    public static IdlWChar getInstance()
    {
        if (_instance == null)
        {
            _instance = new IdlWChar(Elle.getInstance());
        }
        return _instance;
    }

    /** A test fixture.
      */
    public static void main(String[] args)
    {
        IdlWChar iWChar = getInstance();
		iWChar.getCharSet();
    }

    /** Does nothing.
	  */
    public void save() throws DBException
	{
	}	
    
    /** No implementation required at this time.
      */
    public void saveAll() throws DBException
	{
	}

	/** Sets the set of characters which can belong to the idl wchar
	  * @param charSet - set of characters which idl wchar can belong to.
	  */
	public static void setCharSet(Vector charSet)
	{
		// The caller's Vector becomes the shared set without being copied, and a null here makes
		// getCharSet return null.
		_charSet = charSet;
	}
}
