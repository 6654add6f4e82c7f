package com.ibm.mqao.mqab.importers.c.metamodel;

/** The concrete representation of an IdlUnsiChar class.
 */
public final class IdlUnsiChar extends CiimplexBase implements SwitchType, AbstractType, Persistence
{
	private static final String copyright = 
		"Licensed Material - Property of Exampleco \n" +
		"Exampleco MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright Exampleco Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" + 
		"restricted by GSA ADP Schedule Contract with Exampleco Corp.";
		
	/**
	 * The upper bound is 255, the largest value of an unsigned char; the
	 * lower bound is zero.
	 */
	static final long _max = 255 ;
	static final long _min = 0 ;	
	/**
	 * Holds the shared instance that getInstance creates lazily; it is reset to null by delete.
	 * Access is not synchronized.
	 */
	static IdlUnsiChar _instance = null;

	/** Default instance name "unsigned char"
	  */
    protected IdlUnsiChar(CiimplexBase owner)
    {
        super(owner, "unsigned char");
    }

    /** @param name - name of the type
      */
    protected IdlUnsiChar(CiimplexBase owner, String name)
    {
        super(owner, name);
    }

    /** @param name - name of the type
      * @param description - description of the type
      */
    protected IdlUnsiChar(CiimplexBase owner, String name, String
        description)
    {
        super(owner, name, description);
    }

    public Object clone()
    {
        IdlUnsiChar obj;
        // Passing a null owner and then copying _owner straight into the field gives the clone the
        // same owner without going through the owner-taking constructor.
        obj = new IdlUnsiChar(null ,_name, _description);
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
        // Clearing the shared instance first means the next getInstance call builds a fresh object
        // instead of returning the deleted one.
        _instance = null;
        super.delete();
    }

    /** Returns the instance of IdlUnsiChar
      * @return IdlUnsiChar - instance of IdlUnsiChar
      */
    public static IdlUnsiChar getInstance()
    {
        // This is created on first use with Elle's instance as owner, so every caller shares one
        // object until delete runs.
        if (_instance == null)
        {
            _instance = new IdlUnsiChar(Elle.getInstance());
        }
        return _instance;
    }

    /** Returns the upper range of the class.
	  * @return long - upper range of the class.
	  */
	public static long getMax() 
	{
   		return _max;
   	}

	/** Returns the lower range of the class.
	  * @return long - lower range of the class.
    */
	public static long getMin() 
	{
   		return _min;
   	}

    /** A test fixture. Single invocation of each member function without logic.
      */
    public static void main(String[] args)
    {
        IdlUnsiChar node = getInstance();
        getMin();
	getMax();
    }

    /** Does nothing.
      */
    public void save() throws DBException
    {
    }

    /** not implemented
      */
    public void saveAll() throws DBException
    {
    }
}
