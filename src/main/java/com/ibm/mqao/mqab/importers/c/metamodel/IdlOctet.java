package com.ibm.mqao.mqab.importers.c.metamodel;

/**
 * A representation of the IDL 'octet' abstract type.
 */
public final class IdlOctet extends CiimplexBase implements AbstractType, Persistence {

    private static final String copyright = "Licensed Material - Property of Examplesoft \nExamplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Examplesoft Inc. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Examplesoft Inc.";

        /**
         * Maximum octet value supported by this type.
         */
        static final int _max = Integer.MAX_VALUE;

        /**
         * Minimum octet value supported by this type.
         */
        static final int _min = Integer.MIN_VALUE;

        /**
         * The one and only instance of this type.
         */
        static IdlOctet _instance = null;

        /**
         * Creates a new IdlOctet object.
         *
         * @param   p_owner
         */
        protected IdlOctet(CiimplexBase p_owner) {
                super(p_owner, "octet");
        } /* octet */

    /**
     * Creates a new IdlOctet object.
     *
     * @param   owner
     * @param   name
     */
        protected IdlOctet(CiimplexBase owner, String name) {
                super(owner, name);
        }

    /**
     * Creates a new IdlOctet object.
     *
     * @param   owner
     * @param   p_name
     * @param   desc
     */
        protected IdlOctet(CiimplexBase owner, String p_name, String desc) {
                super(owner, p_name, desc);
        }

        /**
         * Get a copy of this IdlOctet object.
         *
         * @return java.lang.Object
         */
        public Object clone() {
                // The clone carries the same OID and owner as the original.
                IdlOctet copy = new IdlOctet(null, _name, _description);
                copy._owner = _owner;
                copy.setName(_name);
                copy.setDescription(_description);
                copy.setOID(_oid);
                return copy;
        }

    /**
     * Delete this IdlOctet object.
     *
     * @exception   DBException
      */
    public void delete() throws DBException
    {
                fireObjectDeleted();
                // Reset so that getInstance() creates a new object after the delete.
                _instance = null;
                super.delete();
        }

    /**
     * Get the singleton instance of this type.
     *
     * @return com.ibm.mqao.mqab.importers.c.metamodel.IdlOctet
     */
    public static IdlOctet getInstance() {
                if (_instance == null) {
                 // Lazy, unsynchronized creation of the singleton with Elle as owner.
                 _instance = new IdlOctet(Elle.getInstance());
                } /*if*/
                return _instance;
        } /*getInstance*/

        /**
     * Get the maximum octet value supported by this type.
      *
     * @return int
     */
    public static int getMax() {
                // Returns 255, the largest unsigned 8-bit value.
                return 255;
        }

        /**
     * Get the minimum octet value supported by this type.
      *
     * @return int
     */
    public static int getMin() {
                // Returns 0, so negative values are out of range for this type.
                return 0;
        }

        /**
         * IdlOctet main method for testing purposes.
         *
         * @param   args
         */
    public static void main(String[] args) 
    {
      /* Get current instance of IdlOctet type */
         IdlOctet lBb = IdlOctet.getInstance();

      /* Return minimum octet value supported by type */
         lBb.getMin();

      /* Return maximum octet value supported by type */
         lBb.getMax();
    } /*main*/

    /**
     * Persist this IdlOctet to disk.
      *
     * @exception   DBException
     */
        public void save() throws DBException {
        } /*save*/

        /**
         * A no-op like save(); nothing is written for this type.
         */
        public void saveAll() throws DBException {
        } /*saveAll*/

} /*class*/

/* EOF */
