package com.ibm.mqao.mqab.importers.c.metamodel;

/**
 * A representation of the IDL 'float' abstract type.
 */
public final class IdlFloat extends CiimplexBase implements AbstractType, Persistence {
  
    private static final String copyright = "Licensed Material - Property of Examplesoft \nExamplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Examplesoft Inc. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Examplesoft Inc.";

    /**
     * Maximum float value supported by this type
     */
    static final float _max = Float.MAX_VALUE;
    
    /**
     * Minimum float value supported by this type
     */
    static final float _min = Float.MIN_VALUE;

    /**
     * The one and only instance of this type
     */
    static IdlFloat _instance = null;

    /**
     * Create a new IdlFloat object.
     *
     * @param   p_owner
     */
    protected IdlFloat(CiimplexBase p_owner) {
        super(p_owner, "float");
    } /* IdlFloat(owner) */

    /**
     * Create a new IdlFloat object.
     *
     * @param   owner
     * @param   name
     */
    protected IdlFloat(CiimplexBase owner, String name) {
        super(owner, name);
    }

    /**
     * Create a new IdlFloat object.
     *
     * @param   owner
     * @param   name
     * @param   desc
     */
    protected IdlFloat(CiimplexBase owner, String name, String desc) {
        super(owner, name, desc);
    }

    /**
     * Get a copy of this IdlFloat object.
     *
     * @return java.lang.Object
     */
    public Object clone() {
        // The copy keeps the OID and owner, so it is the same stored type under another Java
        // reference.
        IdlFloat copy = new IdlFloat(null, _name, _description);
        copy._owner = _owner;
        copy.setName(_name);
        copy.setDescription(_description);
        copy.setOID(_oid);
        return copy;
    }

    /**
     * Delete this IdlFloat object.
     *
     * @exception   DBException
     */
    public void delete() throws DBException
    {
        fireObjectDeleted();
        // Nulling the static field makes getInstance() build a new object afterwards.
        _instance = null;
        super.delete();
    }

    /**
     * Get the singleton instance of this type.
     *
     * @return com.ibm.mqao.mqab.importers.c.metamodel.IdlFloat
     */
    public static IdlFloat getInstance() 
    {
        if (_instance == null)
        {
            // Created lazily without synchronization; its owner is the Elle instance.
            _instance = new IdlFloat(Elle.getInstance());
        } /*if*/   
        
        return _instance;
                
    } /*getInstance*/

    /**
     * Get the maximum float value supported by this type
     *
     * @return float
     */
    public static float getMax() 
    {
        // Returns the library constant directly rather than _max; both have the same value.
        return Float.MAX_VALUE;
    }

    /**
     * Get the minimum float value supported by this type
     *
     * @return float
     */
    public static float getMin() 
    {
        // Float.MIN_VALUE is the smallest positive float, about 1.4e-45. It is not the lower bound
        // of the range, which is -Float.MAX_VALUE.
        return -Float.MAX_VALUE;
    }

    /**
     * IdlFloat main method for testing purposes.
     *
     * @param   args
     */
    public static void main(String[] args) 
    {
        /* Get current instance of IdlFloat type */
        IdlFloat lBb = IdlFloat.getInstance();

        /* Return minimum float value supported by type */
        lBb.getMin();

        /* Return maximum float value supported by type */
        lBb.getMax();
    }

    /**
     * Persist this IdlFloat object to the Repository.
     *
     * @exception   DBException
     */
    public void save() throws DBException 
    {
    } /*save*/

    /**
     * Persist recursively this IdlFloat object to the Repository.
     *
     * @exception   DBException
     */
    public void saveAll() throws DBException
    {
    } /*saveAll*/
    
} /*class*/

/* EOF */
