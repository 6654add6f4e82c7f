package com.ibm.mqao.mqab.importers.c.metamodel;

/**
 * A representation of the IDL 'double' abstract type.
 */
public final class IdlDouble extends CiimplexBase implements AbstractType, Persistence {
    
    private static final String copyright = "Licensed Material - Property of Examplesoft \nExamplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Examplesoft Inc. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Examplesoft Inc.";

    /**
     * Maximum double value supported by this type.
     */
    static final double _max = Double.MAX_VALUE;
    
    /**
     * Minimum double value supported by this type.
     */
    static final double _min = -Double.MAX_VALUE;

    /**
     * The one and only instance of this type
     */
    static IdlDouble _instance = null;

    /**
     * Creates a new IdlDouble object.
     *
     * @param   owner
     */
    protected IdlDouble(CiimplexBase owner) {
        super(owner, "double");
    }

    /**
     * Creates a new IdlDouble object.
     *
     * @param   owner
     * @param   name
     */
    protected IdlDouble(CiimplexBase owner, String name) {
        super(owner, name);
    }

    /**
     * Creates a new IdlDouble object.
     *
     * @param   owner
     * @param   name
     * @param   desc
     */
    protected IdlDouble(CiimplexBase owner, String name, String desc) {
        super(owner, name, desc);
    }

    /**
     * Get a copy of this IdlDouble type.
     *
     * @return java.lang.Object
     */
    public Object clone() 
    {
        // The clone shares the OID and the owner reference, so it refers to the same stored
        // entity.
        IdlDouble copy = new IdlDouble(null, _name, _description);
        copy._owner = _owner;
        copy.setName(_name);
        copy.setDescription(_description);
        copy.setOID(_oid);
        return copy;
    }

    /**
     * Delete this IdlDouble type.
     *
     * @exception   DBException
     */
    public void delete() throws DBException
    {
        fireObjectDeleted();
        // Resetting the singleton lets getInstance() rebuild it after the delete.
        _instance = null;
        super.delete();
    }

    /**
     * Get the one and only instance of this singleton type.
     *
     * @return com.ibm.mqao.mqab.importers.c.metamodel.IdlDouble
     */
    public static IdlDouble getInstance() 
    {
        if (_instance == null)
        {
            // Lazy, unsynchronized creation of the singleton, owned by the Elle instance.
            _instance = new IdlDouble(Elle.getInstance());
        }
        return _instance;
    }

    /**
     * Get the maximum double value supported by this type.
     *
     * @return double
     */
    public static double getMax() 
    {
        return _max;
    }

    /**
     * Get the minimum double value supported by this type.
     *
     * @return double
     */
    public static double getMin() 
    {
        return _min;
    }

    /**
     * IdlDouble main method for testing purposes.
     *
     * @param   args
     */
    public static void main(String[] args) 
    {
        /* Get current instance of IdlDouble type */
        IdlDouble lBb = IdlDouble.getInstance();

        /* Return minimum double value supported by type */
        lBb.getMin();

        /* Return maximum double value supported by type */
        lBb.getMax();
    }

    /**
     * Persist this IdlDouble type. This is a no-op.
     * 
     * @exception   DBException
     */
    public void save() throws DBException
    {
    }

    /**
     * Persist this and all referenced objects. This is a no-op.
     */
    public void saveAll() throws DBException
    {
    }
    
} /*class*/

/* EOF */
