package com.ibm.mqao.mqab.importers.c.metamodel;

/** The concrete representation of an IdlUnsiShort class.
  */
public final class IdlUnsiShort extends CiimplexBase implements SwitchType, AbstractType, Persistence
{
	private static final String copyright = 
		"Licensed Material - Property of Exampleco \n" +
		"Exampleco MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright Exampleco Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" + 
		"restricted by GSA ADP Schedule Contract with Exampleco Corp.";
		
	/**
	 * Unlike the other unsigned types, the bound is held in a short, so it is capped at
	 * Short.MAX_VALUE (32767) and not at 65535.
	 */
	static final short _max = Short.MAX_VALUE ;
	static final short _min = 0 ;	
	static IdlUnsiShort _instance = null;
	
	/** Default instance. Instance name "unsigned short"
	  */
    protected IdlUnsiShort(CiimplexBase owner)
    {
        super(owner, "unsigned short");
    }

    /** @param name - name of the type
      */
    protected IdlUnsiShort(CiimplexBase owner, String name)
    {
        super(owner, name);
    }

    /** @param name - name of the type
      * @param description - description of the type
      */
    protected IdlUnsiShort(CiimplexBase owner, String name, String
        description)
    {
        super(owner, name, description);
    }

    public Object clone()
    {
        IdlUnsiShort obj;
        // The owner passed here is null and _owner is copied in afterwards, so the clone has the
        // same owner.
        obj = new IdlUnsiShort(null ,_name, _description);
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
        // Dropping the shared instance makes the next getInstance call build a new object.
        _instance = null;
        super.delete();
    }

    /** Returns the IdlUnsiShort instance
      */
    public static IdlUnsiShort getInstance()
    {
        // This is created lazily, owned by Elle's instance, and shared by all callers until delete
        // clears it.
        if (_instance == null)
        {
            _instance = new IdlUnsiShort(Elle.getInstance());
        }
        return _instance;
    }

	/** Returns the upper range of the class
	  */
	public static short getMax() 
	{
   		return _max;
   	}

	/** Returns the lower range of the class
	  */
	public static short getMin() 
	{
   		return _min;
   	}

    /** A test fixture. Single invocation of each member function without logic.
      */
    public static void main(String[] args)
    {
        IdlUnsiShort node = getInstance();
        getMin();
	getMax();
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
