package com.ibm.mqao.mqab.importers.c.metamodel;

/**
 * A representation of the IDL 'boolean' abstract type.
 */
public final class IdlBoolean extends CiimplexBase implements SwitchType, AbstractType, Persistence {
    
    private static final String copyright = "Licensed Material - Property of Examplesoft \nExamplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Examplesoft Inc. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Examplesoft Inc.";

    /**
     * The one and only instance of this type
     */
    static IdlBoolean _instance = null;

    /**
     * Hard coded value of FALSE boolean value.
     */    
    static final boolean FALSE = false;
    
    /**
     * Hard coded value of TRUE boolean value.
     */
    static final boolean TRUE = true;
    
    /**
     * Creates a new IdlBoolean object.
     *
     * @param   owner
     */
    protected IdlBoolean(CiimplexBase owner)
    {
        // The type name is fixed to "boolean"; the named constructors exist for copies.
        super(owner, "boolean");
    }

    protected IdlBoolean(CiimplexBase owner, String name) 
    {
        super(owner, name);
    }

    protected IdlBoolean(CiimplexBase owner, String name, String description) 
    {
        super(owner, name, description);
    }

    /**
     * Get a copy of this IdlBoolean object.
     *
     * @return java.lang.Object
     */
    public Object clone() {
        // The copy starts with a null owner and gets the owner field set directly, so no owner
        // hook runs. It keeps the same OID, so it stands for the same stored object.
        IdlBoolean copy = new IdlBoolean(null, _name, _description);
        copy._owner = _owner;
        copy.setName(_name);
        copy.setDescription(_description);
        copy.setOID(_oid);
        return copy;
    }

    /**
     * Delete this IdlBoolean object.
     *
     * @exception   DBException
     */
    public void delete() throws DBException
    {
        // Listeners are told before the base class removes the object, while it is still fully
        // intact.
        fireObjectDeleted();
        // Clearing the singleton lets the next getInstance() build a fresh object instead of
        // handing back a deleted one.
        _instance = null;
        super.delete();
    }

    /**
     * Get the hard coded value of FALSE boolean value.
     *
     * @return boolean
     */
    public boolean getFalse() 
    {
        return FALSE;
    }

    /**
     * Get the instance of IdlBoolean.
     *
     * @return com.ibm.mqao.mqab.importers.c.metamodel.IdlBoolean
     */
    public static IdlBoolean getInstance() 
    {
        if (_instance == null)
        {
            // Created lazily on first request, owned by the Elle instance. The null check is not
            // synchronized, so two threads racing here can each build an instance.
            _instance = new IdlBoolean(Elle.getInstance());
        }
        return _instance;
    }

    /**
     * Get the hard coded value of TRUE boolean value.
     *
     * @return boolean
     */
    public boolean getTrue() 
    {
        return TRUE;
    }

    /**
     * IdlBoolean main method for testing purposes.
     */
    public static void main(String[] args) 
    {
        /* Get current instance of IdlBoolean type */
        IdlBoolean lBb = IdlBoolean.getInstance();

        /* Return FALSE value */
        lBb.getFalse();

        /* Return TRUE value */
        lBb.getTrue();
    } /*main*/

    /**
     * Persist this IdlBoolean to the database.
     *
     * @exception   DBException
     */
    public void save() throws DBException
    {
    }

    /**
     * Persist recursively this IdlBoolean to the database.
     *
     * @exception   DBException
     */
    public void saveAll() throws DBException
    {
    }
    
} /*class*/

/* EOF */
