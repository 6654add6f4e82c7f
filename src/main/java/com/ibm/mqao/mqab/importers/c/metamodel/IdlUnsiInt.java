package com.ibm.mqao.mqab.importers.c.metamodel;

/**The concrete class representation of IdlUnsiInt.
 */
public final class IdlUnsiInt extends CiimplexBase implements SwitchType, AbstractType, Persistence
{
	private static final String copyright = 
		"Licensed Material - Property of Exampleco \n" +
		"Exampleco MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright Exampleco Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" + 
		"restricted by GSA ADP Schedule Contract with Exampleco Corp.";
		
	/**
	 * Java has no unsigned int, so the bound is held in a long and capped at Long.MAX_VALUE; the
	 * lower bound is zero.
	 */
	static final long _max = Long.MAX_VALUE ;
	static final long _min = 0 ;	
	static IdlUnsiInt _instance = null;
	
	/** default instance ("unsigned int")
	  */
    protected IdlUnsiInt(CiimplexBase owner)
    {
        super(owner, "unsigned int");
    }

    /** @param name - name of the type
      */
    protected IdlUnsiInt(CiimplexBase owner, String name)
    {
        super(owner, name);
    }

    /** @param name - name of the type
      * @param description - description of the type
      */
    protected IdlUnsiInt(CiimplexBase owner, String name, String
        description)
    {
        super(owner, name, description);
    }

    public Object clone()
    {
        IdlUnsiInt obj;
        // The owner passed here is null and _owner is copied in directly afterwards, so the clone
        // shares this object's owner.
        obj = new IdlUnsiInt(null ,_name, _description);
        obj._owner = _owner;
        obj.setName(_name);
        obj.setDescription(_description);
        obj.setOID(_oid);       	        
        
        return obj;
        
    }

    /** Destroys the object.
      */
    public void delete() throws DBException
    {
    	fireObjectDeleted();
        // Resetting the shared instance lets getInstance create a new one after deletion rather
        // than hand back a deleted object.
        _instance = null;
        super.delete();
    }

    /** Returns the instance of IdlUnsiInt
      */
    public static IdlUnsiInt getInstance()
    {
        // The instance is built lazily, owned by Elle's instance, and shared by all callers until
        // delete resets it.
        if (_instance == null)
        {
            _instance = new IdlUnsiInt(Elle.getInstance());
        }
        return _instance;
    }

	/** returns the upper range of the class
  	  */
	public static long getMax() 
	{
   		return _max;
   	}

	/** returns the lower range of the class
	  */
	public static long getMin() 
	{
   		return _min;
   	}

    /** A test fixture. Single invocation of each member function without logic.
      */
    public static void main(String[] args)
    {
        IdlUnsiInt node = getInstance();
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
