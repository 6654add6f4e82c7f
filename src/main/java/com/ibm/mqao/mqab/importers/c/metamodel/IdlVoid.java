/*
 * Models the C void type as one shared object. getInstance creates it on first use, with
 * Elle.getInstance() as owner, and returns that same object afterwards. delete notifies listeners
 * and clears the shared reference, so the next getInstance call builds a fresh object. clone
 * produces a separate object with the same name, description, owner and OID.
 */
package com.ibm.mqao.mqab.importers.c.metamodel;

/** The void type.
  */
public final class IdlVoid extends CiimplexBase implements Persistence, AbstractType
{
	private static final String copyright = 
		"Licensed Material - Property of Exampleco \n" +
		"Exampleco MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright Exampleco Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" + 
		"restricted by GSA ADP Schedule Contract with Exampleco Corp.";
	
	/**
	 * Shared instance; null before the first getInstance call and again after delete.
	 */
	static IdlVoid _instance = null;

    /** Default instance name "void"
      * @param owner - owner of the type
      */
    protected IdlVoid(CiimplexBase owner)
    {
        super(owner, "void");
    }

    protected IdlVoid(CiimplexBase owner, String name)
    {
        super(owner, name);
    }

    protected IdlVoid(CiimplexBase owner, String name, String description)
    {
        super(owner, name, description);
    }
    
    public Object clone()
    {
        IdlVoid obj;
        // A clone gets the same OID but is not the shared instance, so getInstance keeps returning
        // the original.
        obj = new IdlVoid(null, _name, _description);
        obj._owner = _owner;
        obj.setName(_name);
        obj.setDescription(_description);
        obj.setOID(_oid);       	                            
        
        return obj;
    }

    /** Destroys the object
      */
    public void delete() throws DBException
    {
    	fireObjectDeleted();
        // Cleared between the notification and the base deletion, so later getInstance calls
        // create a new object.
        _instance = null;
        super.delete();
    }

    /** Returns the instance of IdlVoid
      */
    public static IdlVoid getInstance()
    {
        if (_instance == null)
        {
            _instance = new IdlVoid(Elle.getInstance());
        }
        return _instance;
    }
    
    /** Test fixture
      */
    public static void main(String[] args)
    {
        IdlVoid node = getInstance();
    }
    
    /** Does nothing.
      */
    public void save() throws DBException
    {
    }

    /** Does nothing. 
      */
    public void saveAll() throws DBException
    {
    }
}
