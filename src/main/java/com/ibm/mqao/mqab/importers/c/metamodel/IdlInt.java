package com.ibm.mqao.mqab.importers.c.metamodel;

/**
 * A representation of the IDL 'integer' abstract type.
 */
public final class IdlInt extends CiimplexBase implements Persistence, AbstractType, SwitchType {
  
    private static final String copyright = "Licensed Material - Property of Examplesoft \nExamplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Examplesoft Inc. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Examplesoft Inc.";

    /**
     * Maximum int value supported by this type
     */
    static final int _max = Integer.MAX_VALUE;
    
    /**
     * Minimum int value supported by this type
     */
    static final int _min = Integer.MIN_VALUE;

    /**
     * The one and only instance of this type
     */
    static IdlInt _instance = null;

    /**
     * Create a new IdlInt object.
     *
     * @param   p_owner
     */
    protected IdlInt(CiimplexBase p_owner) {
        // The type name "int" is fixed for the singleton form.
        super(p_owner, "int");
    } /* int */

    /**
     * Create a new IdlInt object.
     *
     * @param   p_owner
     * @param   p_name
     */
    protected IdlInt(CiimplexBase p_owner, String p_name) {
        super(p_owner, p_name);
    }

    /**
     * Create a new IdlInt object.
     *
     * @param   p_owner
     * @param   p_name
     * @param   p_description
     */
    protected IdlInt(CiimplexBase p_owner, String p_name, String p_description) 
    {
        super(p_owner, p_name, p_description);
    }

    /**
     * Get a copy of this IdlInt object.
     *
     * @return java.lang.Object
     */
    public Object clone() {
        // The copy shares the OID and the owner reference, and no owner hook is called.
        IdlInt copy = new IdlInt(null, _name, _description);
        copy._owner = _owner;
        copy.setName(_name);
        copy.setDescription(_description);
        copy.setOID(_oid);
        return copy;
    }

    /**
     * Delete this IdlInt object.
     *
     * @exception   DBException
     */
    public void delete() throws DBException 
    {
        fireObjectDeleted();
        // Reset so that a later getInstance() does not return the deleted object.
        _instance = null;
        super.delete();
    }

    /**
     * Get the singleton instance of this type.
     *
     * @return com.ibm.mqao.mqab.importers.c.metamodel.IdlInt
     */
    public static IdlInt getInstance() 
    {
        if (_instance == null)
        {
            // Lazy, unsynchronized creation of the singleton with the Elle instance as owner.
            _instance = new IdlInt(Elle.getInstance());
        } /*if*/      
        return _instance;
     
    } /*getInstance*/

    /**
     * Get the maximum int value supported by this type
     *
     * @return int
     */
    public static int getMax() 
    {
        // Returns the library constant directly; it is the same value as _max, 2147483647.
        return Integer.MAX_VALUE;
    }

    /**
     * Get the minimum int value supported by this type
     *
     * @return int
     */
    public static int getMin() 
    {
        // The range is full 32-bit two's complement, from -2147483648 to 2147483647.
        return Integer.MIN_VALUE;
    }

    /**
     * IdlInt main method for testing purposes.
     *
     * @param   args
     */
    public static void main(String[] args) 
    {
        /* Get current instance of IdlInt type */
        IdlInt lBb = IdlInt.getInstance();
        
        /* Return minimum int value supported by type */
        lBb.getMin();
        
        /* Return maximum int value supported by type */
        lBb.getMax();
    }

    /**
     * Persist this IdlInt object to the Repository.
     * 
     * @exception   DBException
     */
    public void save() throws DBException
    {
    }

    /**
     * Persist recursively this IdlInt object to the Repository.
     * 
     * @exception   DBException
     */
    public void saveAll() throws DBException
    {
    }
    
} /*class*/

/* EOF */
