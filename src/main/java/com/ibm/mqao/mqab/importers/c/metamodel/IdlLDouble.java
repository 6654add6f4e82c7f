package com.ibm.mqao.mqab.importers.c.metamodel;

/**
 * A representation of the IDL 'long double' abstract type.
 */
public final class IdlLDouble extends CiimplexBase implements AbstractType, Persistence {

    private static final String copyright = "Licensed Material - Property of Examplesoft \nExamplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Examplesoft Inc. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Examplesoft Inc.";

        /**
         * Maximum double value supported by this type
         */
        static final double _max = Double.MAX_VALUE;

        /**
         * Minimum double value supported by this type
         */
        static final double _min = Double.MIN_VALUE;

        /**
         * The one and only instance of this type
         */
        static IdlLDouble _instance = null;

        /**
         * Create a new IdlLDouble object.
         *
         * @param   p_owner
         */
        protected IdlLDouble(CiimplexBase p_owner) {
                // The name holds a space, "long double", unlike the one-word names used by the
                // other types.
                super(p_owner, "long double");
    } /* IdlLDouble(owner) */

    /**
     * Create a new IdlLDouble object.
     *
     * @param   owner
     * @param   name
     */
    protected IdlLDouble(CiimplexBase owner, String name) {
        super(owner, name);
        }

    /**
     * Create a new IdlLDouble object.
     *
     * @param   owner
     * @param   name
     * @param   desc
     */
     protected IdlLDouble(CiimplexBase owner, String name, String desc) {
        super(owner, name, desc);
    }

    /**
     * Get a copy of this IdlLDouble object.
     *
     * @return java.lang.Object
     */
    public Object clone() {
        // The clone keeps the same OID and owner as the original.
        IdlLDouble copy = new IdlLDouble(null, _name, _description);
        copy._owner = _owner;
        copy.setName(_name);
        copy.setDescription(_description);
        copy.setOID(_oid);
                return copy;
        }

        /**
     * Delete this IdlLDouble object.
      *
     * @exception   DBException
     */
    public void delete() throws DBException {
                fireObjectDeleted();
         // The static field is cleared so that getInstance() builds a fresh object after the
         // delete.
         _instance = null;
                super.delete();
    }

    /**
     * Get the singleton instance of this type.
     *
     * @return com.ibm.mqao.mqab.importers.c.metamodel.IdlLDouble
     */
    public static IdlLDouble getInstance() {
        if (_instance == null) {
            // Created lazily and not thread-safe; owned by the Elle instance.
            _instance = new IdlLDouble(Elle.getInstance());
                } /*if*/
        return _instance;
        } /*getInstance*/

    /**
     * Get the maximum double value supported by this type
     *
     * @return double
     */
    public static double getMax() {
        // Same bound as IdlDouble; no wider Java type exists, so long double is limited to double
        // range here.
        return Double.MAX_VALUE;
    }

    /**
     * Get the minimum double value supported by this type
     *
     * @return double
     */
    public static double getMin() {
        // -Double.MAX_VALUE is the lowest finite double; Double.MIN_VALUE is the smallest positive
        // double, about 4.9e-324.
        return -Double.MAX_VALUE;
    }

    /**
     * IdlLDouble main method for testing purposes.
      *
     * @param   args
     */
    public static void main(String[] args) 
    {
                /* Get current instance of IdlLDouble type */
        IdlLDouble lBb = IdlLDouble.getInstance();

                /* Return minimum long double value supported by type */
        lBb.getMin();

                /* Return maximum long double value supported by type */
        lBb.getMax();
    } /*main*/

    /**
     * Persist this IdlLDouble to disk.
     *
     * @exception   DBException
     */
    public void save() throws DBException
    {
    } /*save*/

    /**
     * Persist this IdlLDouble to disk.
     *
     * @exception   DBException
     */
    public void saveAll() throws DBException
    {
    } /*saveAll*/
    
    
} /*class*/

/* EOF */
