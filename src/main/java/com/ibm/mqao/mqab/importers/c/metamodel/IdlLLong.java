package com.ibm.mqao.mqab.importers.c.metamodel;

/**
 * A representation of the IDL 'long long' abstract type.
 */
public final class IdlLLong extends CiimplexBase implements AbstractType, Persistence, SwitchType {
    
    private static final String copyright = "Licensed Material - Property of Examplesoft \nExamplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Examplesoft Inc. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Examplesoft Inc.";

    /**
     * Maximum long value supported by this type.
     */
    static final long _max = Long.MAX_VALUE;
    
    /**
     * Minimum long value supported by this type.
     */
    static final long _min = Long.MIN_VALUE;

    /**
     * The one and only instance of this type
     */
    static IdlLLong _instance = null;

    /**
     * Creates a new IdlLLong object.
     *
     * @param   owner
     */
    protected IdlLLong(CiimplexBase owner) 
    {
        // The name is the two-word "long long", the 64-bit type.
        super(owner, "long long");
    }


    /**
     * Creates a new IdlLLong object.
     *
     * @param   owner
     * @param   name
     */
    protected IdlLLong(CiimplexBase owner, String name) 
    {
        super(owner, name);
    }


    /**
     * Creates a new IdlLLong object.
     *
     * @param   owner
     * @param   name
     * @param   desc
     */
    protected IdlLLong(CiimplexBase owner, String name, String desc) 
    {
        super(owner, name, desc);
    }


    /**
     * Get a copy of this IdlLLong object.
     *
     * @return java.lang.Object
     */
    public Object clone() 
    {
        // The copy shares the OID and owner, so it identifies the same stored type.
        IdlLLong copy = new IdlLLong(null, _name, _description);
        copy._owner = _owner;
        copy.setName(_name);
        copy.setDescription(_description);
        copy.setOID(_oid);
        return copy;
    }


    /**
     * Delete this IdlLLong object.
     *
     * @exception   DBException
     */
    public void delete() throws DBException 
    {
        fireObjectDeleted();
        // Clearing the singleton lets a later getInstance() recreate it.
        _instance = null;
        super.delete();
    }

    /**
     * Get the singleton instance of this type.
     *
     * @return com.ibm.mqao.mqab.importers.c.metamodel.IdlLLong
     */
    public static IdlLLong getInstance() 
    {
        if (_instance == null)
        {
            // Lazy, unsynchronized singleton creation with Elle as owner.
            _instance = new IdlLLong(Elle.getInstance());
        } /*if*/      
        return _instance;
       
    } /*getInstance*/

    /**
     * Get the maximum long value supported by this type.
     *
     * @return long
     */
    public static long getMax() 
    {
        // A full 64-bit range: 9223372036854775807.
        return Long.MAX_VALUE;
    }

    /**
     * Get the minimum long value supported by this type.
     *
     * @return long
     */
    public static long getMin() 
    {
        // The lower bound is -9223372036854775808, the same as _min.
        return Long.MIN_VALUE;
    }


    /**
     * IdlLLong main method for testing purposes.
     *
     * @param   args
     */
    public static void main(String[] args) 
    {
        /* Get current instance of IdlLLong type */
        IdlLLong lBb = IdlLLong.getInstance();

        /* Return minimum long long value supported by type */
        lBb.getMin();

        /* Return maximum long long value supported by type */
        lBb.getMax();
    }

    /**
     * Persist this IdlLLong to disk.
     *
     * @exception   DBException
     */
    public void save() throws DBException
    {
    }

    /**
     * Persist this IdlLLong to disk.
     *
     * @exception   DBException
     */
    public void saveAll() throws DBException
    {
    }
    
    
} /*class*/

/* EOF */
