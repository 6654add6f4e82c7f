package com.ibm.mqao.mqab.importers.c.metamodel;

/**
 * A representation of the IDL 'long' abstract type.
 */
public final class IdlLong extends CiimplexBase implements SwitchType, AbstractType, Persistence {
    
    private static final String copyright = "Licensed Material - Property of Examplesoft \nExamplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Examplesoft Inc. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Examplesoft Inc.";

    /**
     * Maximum long value supported by this type.
     */
    static final int _max = Integer.MAX_VALUE;
    
    /**
     * Minimum long value supported by this type.
     */
    static final int _min = Integer.MIN_VALUE;

    /**
     * The one and only instance of this type
     */
    static IdlLong _instance = null;

    /**
     * Creates a new IdlLong object.
     *
     * @param   owner
     */
    protected IdlLong(CiimplexBase owner) 
    {
        super(owner, "long");
    } /*long(CiimplexBase)*/

/**
 * Creates a new IdlLong object.
 * @param owner CiimplexBase
 * @param name String
 */
protected IdlLong(CiimplexBase owner, String name) {
	super(owner, name);
}
    /**
     * Creates a new IdlLong object.
     *
     * @param   owner
     * @param   name
     * @param   desc
     */
    protected IdlLong(CiimplexBase owner, String name, String desc) 
    {
        super(owner, name, desc);
    } /*long*/

    /**
     * Get a copy of this IdlLong object.
     *
     * @return java.lang.Object
     */
    public Object clone() 
    {
        // The clone shares the OID and owner with the original.
        IdlLong copy = new IdlLong(null, _name, _description);
        copy._owner = _owner;
        copy.setName(_name);
        copy.setDescription(_description);
        copy.setOID(_oid);
        return copy;
    }

    /**
     * Delete this IdlLong object.
     *
     * @exception   DBException
     */
    public void delete() throws DBException 
    {
        fireObjectDeleted();
        // Nulling the instance makes getInstance() rebuild it after the delete.
        _instance = null;
        super.delete();
    }

    /**
     * Get the singleton instance of this type.
     *
     * @return com.ibm.mqao.mqab.importers.c.metamodel.IdlLong
     */
    public static IdlLong getInstance() 
    {
        if (_instance == null)
        {
            // Lazy, unsynchronized creation of the singleton, owned by Elle.
            _instance = new IdlLong(Elle.getInstance());
        } /*if*/      
        return _instance;
         
    } /*getInstance*/

    /**
     * Get the maximum long value supported by this type.
     *
     * @return int
     */
    public static int getMax() 
    {
        // Returns int, not long; the 64-bit range belongs to IdlLLong.
        return Integer.MAX_VALUE;
    }

    /**
     * Get the minimum long value supported by this type.
     *
     * @return int
     */
    public static int getMin() 
    {
        // The lower bound is -2147483648, the same as IdlInt.
        return Integer.MIN_VALUE;
    }

    /**
     * IdlLong main method for testing purposes.
     *
     * @param   args
     */
    public static void main(String[] args) 
    {
        /* Get current instance of IdlLong type */
        IdlLong lBb = IdlLong.getInstance();

        /* Return minimum long value supported by type */
        lBb.getMin();

        /* Return maximum long value supported by type */
        lBb.getMax();
    } /*main*/

    /**
     * Persist this IdlLong to disk.
     *
     * @exception   DBException
     */
    public void save() throws DBException
    {
    } /*save*/

    /**
     * Persist this IdlLong to disk.
     *
     * @exception   DBException
     */
    public void saveAll() throws DBException{
    } /*saveAll*/
    
} /*class*/

/* EOF */
