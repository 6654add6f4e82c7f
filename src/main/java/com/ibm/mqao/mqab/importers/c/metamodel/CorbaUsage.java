/*
 * Describes a use of a type in CORBA IDL terms: an operand type inherited from Usage plus array
 * dimensions stored as Integers, where 0 marks an unsized dimension. Dimensions can be set as a
 * vector or parsed from bracket text such as "[][6]", and getArrayDimsAsString and toSyntaxString
 * render them back the same way. Deletion fires this object's deletion event before clearing its
 * state, and getBottomUsage follows alias types to the usage they finally refer to.
 */
package com.ibm.mqao.mqab.importers.c.metamodel;

import java.util.StringTokenizer;
import java.util.Vector;

public final class CorbaUsage extends Usage
				implements Persistence
{
	private static final String copyright =
	"Licensed Material - Property of Example Corp. \n" +
	"Example Adapter Builder Version 1.0 - 0000-X00 \n" +
	"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.";

	private Vector _arraydims = new Vector();

	public CorbaUsage(CiimplexBase owner, String name, 
						String description)
	{	super(owner, name, description);	}


	public CorbaUsage(CiimplexBase owner, String name)
	{	super(owner, name);	}


	public CorbaUsage(CiimplexBase owner)
	{	super(owner);	}

	



	public void addArrayDimension(int newDimension)
	{	
		if (_arraydims == null) _arraydims = new Vector();
		_arraydims.addElement(new Integer(newDimension));
	}



	public void addArrayDimension(Integer newDimension)
	{	
		if (_arraydims == null) _arraydims = new Vector();
		_arraydims.addElement((Object)newDimension);
	}





	public Object clone()
	{
		// Built with a null owner so the copy is not registered as a deletion listener of the
		// owner, which is then assigned directly. The dimension vector is copied shallowly, while
		// the operand type is shared.
		CorbaUsage usage = new CorbaUsage(null, _name, _description);
		usage._owner = _owner;
		usage.setName(_name);
		usage.setDescription(_description);
		usage.setOID(_oid);
		if (_arraydims != null) usage._arraydims = (Vector)_arraydims.clone();
		usage.setOprandType(_oprandType);

		return usage;
	}






	/**
	 * Fires the deletion event first, while the dimensions and operand type are still set, then
	 * clears them and drops the owner.
	 */
	public void delete() throws DBException
	{
		fireObjectDeleted();
		_arraydims = null;
		_oprandType = null;
		super.delete();
	}



	public Vector getArrayDims()
	{	return _arraydims; 	}




	/**
	 * Each dimension becomes a bracket pair and values of 0 or less leave it empty, e.g. [0, 6]
	 * gives "[][6]".
	 */
	public String getArrayDimsAsString()
	{
		StringBuffer stringBuffer = new StringBuffer();
		Vector arraydims = getArrayDims();
		if (arraydims != null)
			for (int i=0; i<arraydims.size(); i++)
			{
				stringBuffer.append("[");
				Integer element = (Integer)(arraydims.elementAt(i));
				if (element.intValue() > 0)
					stringBuffer.append(element.toString());
				stringBuffer.append("]");
			}
		return stringBuffer.toString();
	}




	/**
	 * Recurses through Alias operand types until it reaches a usage whose operand type is not an
	 * Alias; each alias's usage must be a CorbaUsage or the cast throws.
	 */
	public CorbaUsage getBottomUsage() throws DBException
	{
		if ((_oprandType instanceof Alias) == false)
			return this;
	
		Usage iterUsage = ((Alias)_oprandType).getUsage();
		return ((CorbaUsage)iterUsage).getBottomUsage();
	}




	/**
	 * True only when the operand type is a SequenceType; array dimensions alone don't count.
	 */
	public boolean isIterable() throws DBException
	{
		AbstractType oprandType = getOprandType();
		if (oprandType instanceof SequenceType)
			return true;
		return false;
	}




	public static void main(String[] args)
	{
		Vector dims;
		CorbaUsage usage = new CorbaUsage(Elle.getInstance(), "CorbaUsage");
		System.out.println(usage);
		usage.setOprandType(IdlShort.getInstance());
		dims = new Vector();
		dims.addElement(new Integer(5));
		dims.addElement(new Integer(6));
		usage.setArrayDims(dims);
		System.out.println(usage);
	}








	/**
	 * Removes the first equal Integer; a no-op when there is no dimension vector.
	 */
	public void removeArrayDimension(Integer element)
	{
		if (_arraydims == null) return;
		_arraydims.removeElement((Object)element);
	}



	public void save() throws DBException
	{
	}






	public void saveAll()  throws DBException
	{
	}




	/**
	 * Stores the given vector itself, not a copy, and accepts null.
	 */
	public void setArrayDims(Vector newDims)
	{	_arraydims = newDims; 	}






	/**
	 * Parses text such as "[][6]" into dimensions [0, 6]. The first check compares the token
	 * counts from splitting on "[" and on "]" with delimiters kept. Each piece after a "[" then
	 * loses its last character, the "]", and is parsed by new Integer, so a non-numeric size
	 * throws NumberFormatException. Only the first dimension may be empty, and it becomes 0.
	 */
	public void setArrayDimsAsString(String newString)	throws IllegalArgumentException
	{
		if (newString == null) newString = "";
		if (newString.startsWith("[") == false)
			throw new IllegalArgumentException("Dimension string must start with an open bracket.");
	
		StringTokenizer st = new StringTokenizer(newString, "[", true);
		StringTokenizer st1 = new StringTokenizer(newString, "]", true);
		if (st.countTokens() != st1.countTokens())
			throw new IllegalArgumentException("Dimension tags not balanced.");
	
		st = new StringTokenizer(newString, "[");
		st1 = new StringTokenizer(newString, "]");
	
		String token;
		String sizeString;
		System.out.println("setArrayDimsAsString:");
		Vector dims = new Vector();
		int i = 0;
		while (st.hasMoreTokens())
		{
			i++;
			token = st.nextToken();
			// strip the closing bracket
			sizeString = token.substring(0, token.length()-1);
			if (sizeString.length()<1)
			{
				if (i>1)
					throw new IllegalArgumentException("Only the first Dimension can be empty.");
				else
					dims.addElement(new Integer(0));
			}
			else
			dims.addElement(new Integer(sizeString));
		}
	
		setArrayDims(dims);
	}




	public String toString()
	{
		StringBuffer stringBuffer = new StringBuffer();
		Elle elle = Elle.getInstance();
		String initIndent = elle.getIndent();
		stringBuffer.append(super.toString());
		initIndent = Elle.getInstance().incrementIndent();

		stringBuffer.append(initIndent);
		stringBuffer.append("Arraydims <");
		if (getArrayDims() != null)
			for (int i = 0; i < _arraydims.size(); i++)
				stringBuffer.append("[" + (Integer)_arraydims.elementAt(i) + "]");

		stringBuffer.append(">");

		elle.decrementIndent();

		return stringBuffer.toString();
	}




	/**
	 * Renders "typeName name[dims]", e.g. operand type named T, usage x and dims [0, 6] give "T
	 * x[][6]"; without an operand type it returns "<unknown type>".
	 */
	public String toSyntaxString()
	{
		AbstractType abstractType = getOprandType();
		if (abstractType == null)
			return new String("<unknown type>");
		StringBuffer typeName = new StringBuffer(abstractType.getName() + " ");
		typeName.append(getName());
		Vector arrayDims = getArrayDims();
		if (arrayDims != null)
			for (int i=0; i<arrayDims.size(); i++)
			{
				typeName.append("[");
				if (((Integer)(arrayDims.elementAt(i))).intValue() > 0)
					typeName.append(((Integer)(arrayDims.elementAt(i))).toString());
				typeName.append("]");
			}
		return typeName.toString();
	}
}
