package com.ibm.mqao.mqab.importers.c.metamodel;

/**
 * A representation of the IDL 'fixed point' construct type.
 */
public final class IdlFixedPoint extends ConstructType implements Persistence {
  
    private static final String copyright = "Licensed Material - Property of Examplesoft \nExamplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Examplesoft Inc. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Examplesoft Inc.";
    /**
     * Both stay 0 unless set by a constructor or setter; fixed<4,1> would be digits 4 and scale 1.
     */
    private int _digits = 0;
    private int _scale = 0;
    
    /**
     * Create a new IDL fixed point construct type.
     *
     * @param   owner
     */
    public IdlFixedPoint(CiimplexBase owner) 
    {
        super(owner);
    }

    /**
     * Create a new IDL fixed point construct type.
     *
     * @param   owner
     */
    public IdlFixedPoint(CiimplexBase owner, int ldigits, int lscale) 
    {
        super(owner);
        // No check ties scale to digits. Negative values, or a scale larger than digits, are
        // stored unchanged.
        _digits = ldigits;
        _scale = lscale;
    }

    /**
     * Create a new IDL fixed point construct type.
     *
     * @param   owner
     * @param   name
     */
    public IdlFixedPoint(CiimplexBase owner, String name) 
    {
        super(owner, name);
    }

    /**
     * Create a new IDL fixed point construct type.
     *
     * @param   owner
     * @param   name
     */
    public IdlFixedPoint(CiimplexBase owner, String name, int ldigits, int lscale) 
    {
        super(owner, name);
        _digits = ldigits;
        _scale = lscale;
    }

    /**
     * Create a new IDL fixed point construct type.
     *
     * @param   owner
     * @param   name
     * @param   desc
     */
    public IdlFixedPoint(CiimplexBase owner, String name, String desc) 
    {
        super(owner, name, desc);
    }

    /**
     * Create a new IDL fixed point construct type.
     *
     * @param   owner
     * @param   name
     * @param   desc
     */
    public IdlFixedPoint(CiimplexBase owner, String name, String desc, int ldigits, int lscale) 
    {
        super(owner, name, desc);
        _digits = ldigits;
        _scale = lscale;
    }

    /**
     * Get a copy of this fixed point construct type.
     *
     * @return java.lang.Object
     */
    public Object clone() 
    {
        // Not a singleton: each fixed-point type keeps its own digits and scale, so delete() has
        // no instance field to clear.
        IdlFixedPoint copy = new IdlFixedPoint(null, _name, _description);
        copy._owner = _owner;
        copy.setName(_name);
        copy.setDescription(_description);
        copy.setOID(_oid);
        // Digits and scale must be copied explicitly, because the name-and-description constructor
        // leaves both at 0.
        copy.setDigits(_digits);
        copy.setScale(_scale);
        return copy;
    }

    /**
     * Delete this fixed point construct type.
     *
     * @exception   DBException
     */
    public void delete() throws DBException 
    {
        // Only listeners and the base class are involved; there is no static state to reset.
        fireObjectDeleted();
        super.delete();
    }

    /**
     * Get the value for the number of digits in a fixed point construct type.
     *
     * @return int
     */
    public int getDigits()
    {
        return _digits;
    }
    
    /**
     * Get the value for the scale in a fixed point construct type.
     *
     * @return int
     */
    public int getScale()
    {
        return _scale;
    }
    
    /**
     * Test method for a IdlFixedPoint.
     * @param args String[]
     */
    public static void main(String[] args) 
    {
        IdlFixedPoint lType = new IdlFixedPoint(Elle.getInstance());
        lType.getScale();
        // Exercises the setters with scale 1 and digits 4; the results are discarded.
        lType.setScale(1);
        lType.getDigits();
        lType.setDigits(4);

    }

    /**
     * Persist this fixed point construct type.
     *
     * @exception   DBException
     */
    public void save() throws DBException 
    {
    }

    /**
     * Persist recursively this fixed point construct type.
     *
     * @exception   DBException
     */
    public void saveAll() throws DBException 
    {
    }
    
    /**
     * Set the value for the number of digits in a fixed point construct type.
     *
     * @param   digits
     */
    public void setDigits(int digits) 
    {
        // Any int is accepted, including zero or negative values.
        _digits = digits;
    }

    /**
     * Set the value for the scale in a fixed point construct type.
     *
     * @param   scale
     */
    public void setScale(int scale) 
    {
        _scale = scale;
    }
    
} /*class*/

/* EOF */
