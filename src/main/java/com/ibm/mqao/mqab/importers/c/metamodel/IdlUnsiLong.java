package com.ibm.mqao.mqab.importers.c.metamodel;

/** The concrete representation of IdlUnsiLong.
  */
public final class IdlUnsiLong extends CiimplexBase implements SwitchType, AbstractType, Persistence
{
	private static final String copyright = 
	"Licensed Material - Property of Exampleco \n" +
	"Exampleco MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	"(C) Copyright Exampleco Corp. 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" + 
	"restricted by GSA ADP Schedule Contract with Exampleco Corp.";
		
	/**
	 * The bound is held in a long and capped at Long.MAX_VALUE, the largest value a Java long can
	 * hold; the lower bound is zero.
	 */
	static final long _max = Long.MAX_VALUE ;
	static final long _min = 0 ;	
	static IdlUnsiLong _instance = null;
	
	/** Default instance name "unsigned long"
	  */
    protected IdlUnsiLong(CiimplexBase owner)
    {
        super(owner, "unsigned long");
    }

    /** @param name - name of the type
      */
    protected IdlUnsiLong(CiimplexBase owner, String name)
    {
        super(owner, name);
    }

    /** @param name - name of the type
      * @param description - description of the type
      */
    protected IdlUnsiLong(CiimplexBase owner, String name, String
        description)
    {
        super(owner, name, description);
    }

    public Object clone()
    {
        IdlUnsiLong obj;
        // The owner passed here is null, and _owner is copied in afterwards so the clone shares
        // this object's owner.
        obj = new IdlUnsiLong(null ,_name, _description);
        obj._owner = _owner;
        obj.setName(_name);
        obj.setDescription(_description);
        obj.setOID(_oid); 
        return obj;
    }

    /** Destroys object
      */
    public void delete() throws DBException
    {
    	fireObjectDeleted();
        // After the shared instance is dropped, the next getInstance call builds a new object.
        _instance = null;
        super.delete();
    }

    /** Returns the instance of IdlUnsiLong
      */
    public static IdlUnsiLong getInstance()
    {
        // This is created lazily with Elle's instance as owner and shared until delete resets it.
        if (_instance == null)
        {
            _instance = new IdlUnsiLong(Elle.getInstance());
        }
        return _instance;
    }

	/** Returns the upper range of the class
	  */
	public static long getMax() 
	{
   		return _max;
   	}

	/** Returns the lower range of the class
	  */
	public static long getMin() 
	{
   		return _min;
   	}

	/** Test fixture. Single invocation of each member function without logic.
      */
    public static void main(String[] args)
    {
        IdlUnsiLong node = getInstance();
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
