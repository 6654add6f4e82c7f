package com.ibm.mqao.mqab.importers.c.metamodel;

/**
 * This class represents an IDL 'string' type.
 */
public final class IdlString extends ConstructType {

   private static final String copyright = "Licensed Material - Property of Examplesoft \nExamplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Examplesoft Inc. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Examplesoft Inc.";
   private int _size = 0;

    /**
     * String constructor.
     *
     * @param   owner
     */
   public IdlString(CiimplexBase owner) {
      this(owner, 0);
   }

    /**
     * String constructor.
     *
     * @param   owner
     * @param   size
     */
   public IdlString(CiimplexBase owner, int size) {
      // The name encodes the size; for example, size 80 gives "string<80>". The default of 0 gives
      // "string<0>".
      super(owner, "string<" + Integer.toString(size) + ">");
      _size = size;
   }

    /**
     * String constructor.
     *
     * @param   p_owner
     * @param   lSize
     * @param   p_description
     */
   public IdlString(CiimplexBase p_owner, int lSize, String p_description) {
      super(p_owner, "string<" + Integer.toString(lSize) + ">", p_description);
      _size = lSize;
   }

    /**
     * String constructor.
     *
     * @param   p_owner
     * @param   lSize
     */
   public IdlString(CiimplexBase p_owner, String lSize) {
      super(p_owner, "string<" + lSize + ">");
      // Throws NumberFormatException if lSize is not a decimal int. The name has already been
      // built from the raw text by then, so "string< 5>" is formed before the failure.
      _size = Integer.parseInt(lSize);
   }

    /**
     * String constructor.
     *
     * @param   p_owner
     * @param   lSize
     * @param   description
     */
   public IdlString(CiimplexBase p_owner, String lSize, String description) 
   {
      super(p_owner, "string<" + lSize + ">", description);
      // The same parse rule applies: the text must be a plain decimal int or construction fails.
      _size = Integer.parseInt(lSize);
   }

    /**
     * Get a copy of this string.
     *
     * @return java.lang.Object
     */
   public Object clone() {
      /* _name holds "string<n>", so the copy is built from the numeric size */
      IdlString copy = new IdlString(null, _size, _description);
      copy._owner = _owner;
      // Setting the name from _name keeps any renamed value instead of the "string<n>" the
      // constructor built.
      copy.setName(_name);
      copy.setDescription(_description);
      copy.setOID(_oid);
      // The constructor has already set the size; this call keeps the copy consistent if the
      // constructor changes.
      copy.setSize(_size);
      return copy;
   }

    /**
     * Delete this construct.
     *
     * @exception   DBException
     */
   public void delete() throws DBException 
   {
      fireObjectDeleted();
      // Not a singleton, so there is no static instance to clear; each string type is its own
      // object.
      super.delete();
   } 

    /**
     * Get the size of the string.
     *
     * @return int
     */
   public int getSize() 
   {
      return _size;
   }

    /**
     * Main method for this construct.
     *
     * @param   args
     */
   public static void main(String[] args) 
   {
      IdlString construct = new IdlString(Elle.getInstance());
      construct.getSize();
      construct.setSize(1);
      construct.getSize();
   } 

    /**
     * Persist this string construct.
     *
     * @exception   DBException
     */
   public void save() throws DBException
   {
   }

    /**
     * Persist recursively this string construct.
     *
     * @exception   DBException
     */
   public void saveAll() throws DBException
   {
   } 

    /**
     * Set the size of the string.
     * @param   size
     */
   public void setSize(int size) 
   {
      // The name is not updated, so after setSize(1) the name still shows the old size.
      _size = size;
   }

    
    /**
     * Returns an empty string.
     */
    public String toString() {
        // Returns an empty string rather than the name, so printing an IdlString shows nothing.
        return new String("");
    }
} /*class*/

/* EOF */
