package com.ibm.mqao.mqab.importers.c.metamodel;

/**
 * A representation of the IDL 'short' abstract type.
 */
public final class IdlShort extends CiimplexBase implements Persistence, AbstractType, SwitchType {
    
    private static final String copyright = "Licensed Material - Property of Examplesoft \nExamplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Examplesoft Inc. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Examplesoft Inc.";

    /**
     * Maximum short value supported by this type.
     */
    static final short _max = 32767;
    
    /**
     * Minimum short value supported by this type.
     */
    static final short _min = -32768;

    /**
     * The one and only instance of this type
     */
    static IdlShort _instance = null;

    /**
     * Creates a new IdlShort object.
     *
     * @param   owner
     */
    protected IdlShort(CiimplexBase owner) {
        super(owner, "short");
    } /* short */

    /**
     * Creates a new IdlShort object.
     *
     * @param   p_owner
     * @param   p_name
     */
    protected IdlShort(CiimplexBase p_owner, String p_name) {
        super(p_owner, p_name);
    }

    /**
     * Creates a new IdlShort object.
     *
     * @param   owner
     * @param   name
     * @param   desc
     */
    protected IdlShort(CiimplexBase owner, String name, String desc) 
    {
        super(owner, name, desc);
    } /* short */

    /**
     * Get a copy of this IdlShort object.
     *
     * @return java.lang.Object
     */
    public Object clone() 
    {
        // The copy shares the OID and owner, so it refers to the same stored type.
        IdlShort copy = new IdlShort(null, _name, _description);
        copy._owner = _owner;
        copy.setName(_name);
        copy.setDescription(_description);
        copy.setOID(_oid);
        return copy;
    }

    /**
     * Delete this IdlShort object.
     *
     * @exception   DBException
     */
        public void delete() throws DBException 
    {
        fireObjectDeleted();
        // Clearing the static field lets a later getInstance() recreate the type.
        _instance = null;
        super.delete();
    }


    /**
     * Get the singleton instance of this type.
     *
     * @return com.ibm.mqao.mqab.importers.c.metamodel.IdlShort
     */
    public static IdlShort getInstance() {
        if (_instance == null)
        {
            // Lazy, unsynchronized singleton creation with Elle as owner.
            _instance = new IdlShort(Elle.getInstance());
        } /*if*/      
        return _instance;
          
    } /*getInstance*/

        /**
         * Get the maximum short value supported by this type.
         *
         * @return short
         */
        public static short getMax() 
    {
                // The literal fits in a short, so no cast is needed; it must stay equal to _max.
                return 32767;
        }

        /**
         * Get the minimum short value supported by this type.
         *
         * @return short
         */
        public static short getMin() 
    {
                // Must stay equal to _min, -32768.
                return -32768;
        }

        /**
         * Exercises the bounds accessors and discards their results.
         */
        public static void main(String[] args) 
    {
                /* Get current instance of IdlShort type */
                IdlShort lBb = IdlShort.getInstance();

                /* Return minimum short value supported by type */
                lBb.getMin();
                /* Return maximum short value supported by type */
                lBb.getMax();
    }

    /**
     * Persist this IdlShort to disk.
     *
     * @exception   DBException
     */
        public void save() throws DBException 
    {

    }

    /**
     * Persist this IdlShort to disk.
     *
     * @exception   DBException
     */
        public void saveAll() throws DBException 
    {
        
    }
	
} /*class*/

/* EOF */
