package com.ibm.mqao.mqab.importers.c.metamodel;

/**
 * Purpose:  A sequence type is a constructed type. The construct specifies
 *           the length of the sequence and the type of the sequence.
*/
public final class SequenceType extends ConstructType
{
    private static final String copyright =
       "Licensed Material - Property of Example Corp. \nExample Adapter Builder Version 1.0 - 0000-X00 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
     
    private int _size = 0;
    /**
     * The type is copied into a clone along with the size.
     */
    AbstractType _type = null;

    public SequenceType( CiimplexBase owner )
    {
        this( owner, 0 );
    }
    public SequenceType( CiimplexBase owner, int size)
    {
        // The name records the size at the time the object is built, for example "sequence<10>";
        // setSize later changes only the size and not the name.
        super( owner, "sequence<"+Integer.toString( size )+">" );
        _size = size;
    }
    public SequenceType( CiimplexBase owner, int size, String description)
    {
        super( owner, "sequence<"+Integer.toString( size )+">", description );
        _size = size;
    }
    /**
     * The whole size text goes into the name, but parseInt throws NumberFormatException for text
     * that is not an integer.
     */
    public SequenceType( CiimplexBase owner, String size)
    {
        super( owner, "sequence<"+size+">" );
        _size = Integer.parseInt( size );
    }
    public SequenceType( CiimplexBase owner, String size, String description)
    {
        super( owner, "sequence<"+size+">", description );
        _size = Integer.parseInt( size );
    }
    public Object clone()
    {
        SequenceType newt = new SequenceType( null, _size, _description );
        newt._owner   = _owner;
        newt.setName(_name);
        newt.setDescription(_description);
        newt.setOID(_oid);
        newt.setSize(_size);
        newt.setType(_type);
        return (newt);
    }
    public void delete()
        throws DBException
    {
        fireObjectDeleted();
        super.delete();
    }
    /**
     * Gets the display name.
     *
     * @return display name.
     */
    public String  getDisplayName()
    {
        return "<sequence> "+_name;
    }
    /**
     * Gets the size value.
     *
     * @return size value.
     */
    public int getSize()
    {
        return _size;
    }
    /**
     * Gets the type value.
     *
     * @return type value.
     */
    public AbstractType getType()
    {
        return _type;
    }
    public static void main (String[] args)
    {
        new SequenceType( Elle.getInstance() );
    } // main
    public void save()
        throws DBException
    {
    }
        public void saveAll()
        throws DBException
    {
    }
    /**
     * Sets the size value.
     *
     * @param value  <code>int</code> size value.
     */
    public void setSize( int value )
    {
        _size = value;
    }
    /**
     * Sets the type value.
     *
     * @param value  <code>AbstractType</code> type value.
     */
    public void setType( AbstractType value )    
    {
        _type = value;
    }
    /**
     * This always returns an empty string and shows none of the fields.
     */
    public String      toString()
    {
        String op = "";
        return new String(op);
    }
}
