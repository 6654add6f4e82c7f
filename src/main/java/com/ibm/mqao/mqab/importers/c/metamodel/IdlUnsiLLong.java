package com.ibm.mqao.mqab.importers.c.metamodel;

/** The concrete representation of IdlUnsiLLong.
  */
public final class IdlUnsiLLong extends CiimplexBase implements SwitchType, AbstractType, Persistence
{
	private static final String copyright = 
		"Licensed Material - Property of Exampleco \n" +
		"Exampleco MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright Exampleco Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" + 
		"restricted by GSA ADP Schedule Contract with Exampleco Corp.";
		
	/**
	 * An unsigned 64-bit value cannot fit in a Java long, so the upper bound here stops at
	 * Long.MAX_VALUE.
	 */
	static final long _max = Long.MAX_VALUE ;
	static final long _min = 0 ;	
	static IdlUnsiLLong _instance = null;
	
	/** default instance ("unsigned long long")
	  */
    protected IdlUnsiLLong(CiimplexBase owner)
    {
        super(owner, "unsigned long long");
    }

    /** @param name - name of the type
      */
    protected IdlUnsiLLong(CiimplexBase owner, String name)
    {
        super(owner, name);
    }

    /** @param name - name of the type
      * @param description - description of the type
      */
    protected IdlUnsiLLong(CiimplexBase owner, String name, String
        description)
    {
        super(owner, name, description);
    }

    public Object clone()
    {
        IdlUnsiLLong obj;
        // This is built with a null owner and then given this object's _owner directly, so both
        // share one owner.
        obj = new IdlUnsiLLong(null ,_name, _description);
        obj._owner = _owner;
        obj.setName(_name);
        obj.setDescription(_description);
        obj.setOID(_oid);       	
        
        return obj;
    }

    /** Destroy object
      * @return void
      */
    public void delete() throws DBException
    {
    	fireObjectDeleted();
        // Once the shared instance is dropped, a later getInstance builds a new object and does
        // not return the deleted one.
        _instance = null;
        super.delete();
    }

    /** Returns the instance of IdlUnsiLLong
      * @return IdlUnsiLLong - instance of this class
      */
    public static IdlUnsiLLong getInstance()
    {
        // This is created on first use, owned by Elle's instance, and shared by all callers until
        // delete clears it.
        if (_instance == null)
        {
            _instance = new IdlUnsiLLong(Elle.getInstance());
        }
        return _instance;
    }

	/** Returns the upper range of the class
	  * @return long - upper range of the class
	  */
	public static long getMax() 
	{
   		return _max;
   	}

	/** Returns the lower range of the class
	  * @return long - lower range of the class
	  */
	public static long getMin() 
	{
   		return _min;
   	}

    /** Test fixture. Single invocation of each member function without logic.
      */
    public static void main(String[] args)
    {
        IdlUnsiLLong node = getInstance();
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
