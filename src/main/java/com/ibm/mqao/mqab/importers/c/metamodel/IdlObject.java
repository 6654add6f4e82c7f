package com.ibm.mqao.mqab.importers.c.metamodel;

/**
 * A representation of the IDL 'object' abstract type.
 */
public final class IdlObject extends CiimplexBase implements AbstractType, Persistence {
    
    private static final String copyright = "Licensed Material - Property of Examplesoft \nExamplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Examplesoft Inc. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Examplesoft Inc.";

    /**
     * The one and only instance of this type
     */
    static IdlObject _instance = null;

    /**
     * Creates a new IdlObject object.
     *
     * @param   owner
     */
    protected IdlObject(CiimplexBase owner) 
    {
        // The type has no value range; only its identity as the "object" type is modelled.
        super(owner, "object");
    } /* object */

    /**
     * Creates a new IdlObject object.
     *
     * @param   owner
     * @param   name
     */
    protected IdlObject(CiimplexBase owner, String name) {
        super(owner, name);
    }

    /**
     * Creates a new IdlObject object.
     *
     * @param   owner
     * @param   name
     * @param   desc
     */
    protected IdlObject(CiimplexBase owner, String name, String desc) 
    {
        super(owner, name, desc);
    } 

    /**
     * Get a copy of this IdlObject object.
     *
     * @return java.lang.Object
     */
    public Object clone() 
    {
        // The copy keeps the OID and owner, so both references denote one stored type.
        IdlObject copy = new IdlObject(null, _name, _description);
        copy._owner = _owner;
        copy.setName(_name);
        copy.setDescription(_description);
        copy.setOID(_oid);
        return copy;
    }

    /**
     * Delete this IdlObject object.
     *
     * @exception   DBException
     */
    public void delete() throws DBException 
    {
        // Listeners are notified before the base-class delete runs.
        fireObjectDeleted();
        // The static field is cleared so that the deleted object is not handed out again.
        _instance = null;
        super.delete();
    }

    /**
     * Get the singleton instance of this type.
     *
     * @return com.ibm.mqao.mqab.importers.c.metamodel.IdlObject
     */
    public static IdlObject getInstance() 
    {
        if (_instance == null)
        {
            // Created lazily on first use, with no synchronization, under the Elle instance.
            _instance = new IdlObject(Elle.getInstance());
        } /*if*/   
        return _instance;
       
    } /*getInstance*/

    /**
     * IdlObject main method for testing purposes.
     *
     * @param   args
     */
    public static void main(String[] args)
    {
         /* Get current instance of IdlObject type */
        IdlObject.getInstance();
    } /*main*/

    /**
     * Persist this IdlObject to disk.
     *
     * @exception   DBException
     */
    public void save() throws DBException
    {
    } /*save*/

    /**
     * Persist this IdlObject to disk.
     *
     * @exception   DBException
     */
    public void saveAll() throws DBException
    {
    } /*saveAll*/
    
    
} /*class*/

/* EOF */
