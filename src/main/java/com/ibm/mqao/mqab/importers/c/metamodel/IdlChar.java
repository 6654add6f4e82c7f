package com.ibm.mqao.mqab.importers.c.metamodel;

/**
 * A representation of the IDl 'char' abstract type.
 */
public final class IdlChar extends CiimplexBase implements SwitchType, AbstractType, Persistence 
{
    private static final String copyright = "Licensed Material - Property of Examplesoft \nExamplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Examplesoft Inc. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Examplesoft Inc.";

    /**
     * The one and only instance of this type
     */
    static IdlChar _instance = null;

    /**
     * Defines the valid set of character values supported by the platform.
     */	
    static java.util.Vector _charSet = new java.util.Vector();
    
    /**
     * Creates a new IdlChar object.
     *
     * @param   owner
     */
    protected IdlChar(CiimplexBase owner)
    {
        super(owner, "char");
    } /* char(owner) */

    /**
     * Creates a new IdlChar object.
     *
     * @param   owner
     * @param   name
     */
    protected IdlChar(CiimplexBase owner, String name) 
    {
        super(owner, name);
    }


    /**
     * Creates a new IdlChar object.
     *
     * @param   owner
     * @param   name
     * @param   desc
     */
    protected IdlChar(CiimplexBase owner, String name, String desc) 
    {
        super(owner, name, desc);
    }

    /**
     * Add a character to the set of valid character values.
     *
     * @param   charValue
     */
    public static void addCharSet(Character charValue) 
    {
        // Duplicates are not filtered, and a null Character is accepted and stored as is.
        _charSet.addElement(charValue);
    }
    
    /**
     * Clone the IdlChar object.
     *
     * @return java.lang.Object
     */
    public Object clone() 
    {
        IdlChar copy = new IdlChar(null, _name, _description);
        copy._owner = _owner;
        copy.setName(_name);
        copy.setDescription(_description);
        copy.setOID(_oid);
        if (_charSet != null)
        {
            // _charSet is static, so this assignment replaces the set shared by every IdlChar, not
            // just the copy's. A clone therefore resets all instances to a fresh vector with the
            // same contents.
            copy._charSet = (java.util.Vector) _charSet.clone();
        }
        return copy;
    }

    /**
     * Delete this IdlChar object.
     *
     * @exception   DBException
     */
    public void delete() throws DBException 
    {
        fireObjectDeleted();
        // Clearing the singleton makes the next getInstance() create a new object. The character
        // set is static and is kept.
        _instance = null;
        super.delete();
    }

    /**
     * Get the set of valid character values.
     *
     * @return java.util.Vector
     */
    public static java.util.Vector getCharSet() 
    {
        // Returns the live shared vector, so callers can change the set without going through
        // addCharSet.
        return _charSet;
    }

    /**
     * Get the singleton instance of this type.
     *
     * @return IdlChar
     */
    public static IdlChar getInstance() 
    {
        if (_instance == null)
        {
            // Created lazily and not synchronized; Elle.getInstance() supplies the owner.
            _instance = new IdlChar(Elle.getInstance());
        }

        return _instance;
    } /*getInstance*/

    /**
     * IdlChar main method used for testing purposes.
     */
    public static void main(String[] args) 
    {
      /* Get current instance of IdlChar type */
        IdlChar lBb = IdlChar.getInstance();

        /* Return current set of valid character values */
        lBb.getCharSet();
    } /*main*/

    /**
     * Persist this IdlChar object.
     *
     * @exception   DBException
     */
    public void save() throws DBException 
    {
    } /*save*/

    /**
     * Persist recursively this IdlChar object.
     *
     * @exception   DBException
     */
    public void saveAll() throws DBException 
    {
    } /* saveAll() */

    /**
     * Set the set of valid character values.
     *
     * @param   charSet
     */
    public static void setCharSet(java.util.Vector charSet) 
    {
        // Stores the caller's vector itself, so later changes by the caller show up here. Passing
        // null makes getCharSet() return null and makes clone() skip the copy.
        _charSet = charSet;
    }
    
} /*class*/

/* EOF */
