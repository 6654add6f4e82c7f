package com.ibm.mqao.mqab.importers.c.metamodel;

/** A wide string type in the metamodel, named 'wstring<n>', where 'n' is
  * the maximum number of characters which the IdlWString can hold. For
  * example, wstring<80> can hold an 80 character String.
  */
public final class IdlWString extends ConstructType
{
	private static final String copyright = 
		"Licensed Material - Property of Exampleco \n" +
		"Exampleco MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright Exampleco Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" + 
		"restricted by GSA ADP Schedule Contract with Exampleco Corp.";
	
    private int _size = 0;

    /** Creates an IdlWString of size 0
      * @param owner - owner of the type
      */
    public IdlWString(CiimplexBase owner)
    {
        this(owner, 0);
    }

    /** Creates a fixed or bounded length, name defaults to wstring<size>
      * @param owner - owner of the type
      * @param size - size of the IdlWString
      */
    public IdlWString(CiimplexBase owner, int size)
    {
        // The name is built from the size, so size 80 gives "wstring<80>"; a size of 0 gives
        // "wstring<0>".
        super(owner, new StringBuffer("wstring").append("<") 
        	.append(Integer.toString(size)).append(">").toString());
        _size = size;
    }

    /** Creates a fixed or bounded length, name defaults to wstring<size>
      * @param owner - owner of the type
      * @param size - size of the IdlWString
      * @param description - description of IdlWString
      */
    public IdlWString(CiimplexBase owner, int size, String description)
    {
        super(owner, new StringBuffer("wstring").append("<")
            .append(Integer.toString(size)).append(">").toString(),
            description);
        _size = size;
    }

    /** Creates a fixed or bounded length, automatically names the name wstring<size>
      * @param owner - owner of the type
      * @param size - size of the IdlWString
      */
    public IdlWString(CiimplexBase owner, String size)
    {
        super(owner, new StringBuffer("wstring").append("<")
            .append(size).append(">").toString());
        // This throws NumberFormatException if size is not a decimal integer. That happens after
        // the name was already built from the raw text.
        _size = Integer.parseInt(size);
    }

    /** Creates a fixed or bounded length, automatically names the name wstring<size>
      * @param owner - owner of the type
      * @param size - size of the IdlWString
      * @param description - description of IdlWString
      */
    public IdlWString(CiimplexBase owner, String size, String description)
    {
        super(owner, new StringBuffer("wstring").append("<")
            .append(size).append(">").toString(), description);
        _size = Integer.parseInt(size);
    }

    /** Creates a copy of this type with the same name, description, OID and size.
      */
    public Object clone()
    {
        IdlWString obj;
        // The size is passed to the constructor; the name is then copied as is.
        obj = new IdlWString(null, _size, _description);
        obj._owner = _owner;
        obj.setName(_name);
        obj.setDescription(_description);
        obj.setOID(_oid);
        // The size is also copied explicitly.
        obj.setSize(_size);

        return obj;
    }

    /** Destroys object.
      */
    public void delete() throws DBException
    {
    	fireObjectDeleted();
        super.delete();
    }

    /** Returns the size of IdlWString
      * @return int - upper range of IdlWString
      */
    public int getSize()
    {
       return _size;
    }

    /** A test fixture. Single invocation of each member function without logic.
      */
    public static void main(String[] args)
    {
        IdlWString node = new IdlWString(Elle.getInstance());

        node.getSize();
        node.setSize(1);
        node.getSize();
    }

    /** Does nothing.
      */
    public void save() throws DBException
    {
    }

    /** NO implementation required at this time.
      */
    public void saveAll() throws DBException
    {
    }	

	/** Sets the size of IdlWString
	  * @param size - upper range of IdlWString
	  */
    public void setSize(int size)
    {
        // This changes only the size, so the name keeps the size given at construction. For
        // example, after setSize(1) the name still reads "wstring<0>".
        _size = size;
    }

    /** Returns an empty string.
      */
    public String toString()
    {
    	return new String("");
    }
}
