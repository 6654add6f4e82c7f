package com.ibm.mqao.mqab.importers.c.metamodel;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * CUsage is a c extension to Usage.
 *
 */
public class CUsage extends Usage implements Persistence
{
	private final static String copyright =
        "Licensed Material - Property of Exemplar \n" +
		"Exemplar MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright Exemplar Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Exemplar Corp.";


	/** #dim associated with arrays*/
	private Vector _arraydims = new Vector();

	/** # of type pointers associated with the usage, e.g.: char **name => _numOfTypePointers=2 */
	private int _numOfTypePointers = 0;

	/** # of usage pointers associated with the usage, e.g.:  ((*name)(x)) */
	private int _numOfUsagePointers = 0;


	/**
	 * The preferred constructor
	 * <p>
	 * @param    l       OMO  
	 */
	public CUsage(CiimplexBase l) 
	{    
		super(l);
	}
    

	/**
	 * The constructor with a name for the usage.
	 * <p>
	 * @param v         OMO 
	 * @param name      The name for this usage
	 */
	public CUsage(CiimplexBase v, String name)
	{
		super(v, name);
	}
    
    
	/**
	 * The full constructor for a usage.
	 * <p>
	 * @param v         OMO  
	 * @param name      The name.         
	 * @param desc      The description.   
     */
	public CUsage(CiimplexBase v, String name, String desc)
	{
		super(v, name, desc);
	}


	/**
	 * Add the dimension to the array usage.
	 *
	 * @param dim   The dimension to add.
	 */
	public void addArrayDimension(int dim)
	{
		if (_arraydims == null)
			_arraydims = new Vector();

		_arraydims.addElement(new Integer(dim));
	}
    
    
	/**
	 * Add the dimension to the array usage.
	 *
	 * @param dim   The dimension to add.
	 */
	public void addArrayDimension(Integer dim)
	{
		if (_arraydims == null)
			_arraydims = new Vector();

		_arraydims.addElement(dim);
	}


	/**
	 * Clone this CUsage and return the clone.
	 *
	 * @return  The OMO clone. 
	 */  
	public Object clone()
	{
		CUsage clone = new CUsage(null, _name, _description);

		clone._owner = _owner;
		clone._oprandType = _oprandType; 
		// The cloned flag is set on the copy so it can be told apart from the original.
		clone._cloned = true;
		clone.setOID(_oid);
		if (_arraydims != null)
			clone._arraydims = (Vector)_arraydims.clone();
		clone.setNumOfTypePointers(_numOfTypePointers);
		clone.setNumOfUsagePointers(_numOfUsagePointers);
		clone.setOprandType(_oprandType);
		return clone;
	}
    
    
	/**
	 * Delete the object in the database.
	 *
	 * @exception   DBException
	 */
	public void delete() throws DBException
	{
		//Notify subscribers about the event. 
		fireObjectDeleted();


		// Clearing these after notifying subscribers means listeners still see the dimensions and
		// type during the callback.
		_arraydims = null;
		_oprandType = null;

		super.delete();
	}


	/**
	 * Get the Arraydimension at the given index. For one-dimension arrays, 
	 * this call will always return the first dimension and index will be 0.
	 *
	 * @param index	The index of the dimension to return
	 * @result		The dimension associated to the given index or
	 *              0 if this field contains no dimensions
	 */
	public int getArrayDimAt(int index)
	{
		// An index past the end, or missing dimensions, gives 0, the same value that stands for an
		// unsized dimension. A negative index is not checked and throws.
		if (_arraydims == null || _arraydims.size() <= index)
			return 0;

		Integer integer = (Integer)_arraydims.elementAt(index);
		return integer.intValue();
	}


	/**
	 * Get the array dimensions for this CUsage.
	 *
	 * @result		The Vector of dimensions
	 */
	public Vector getArrayDims()
	{
		return _arraydims;
	}
    
    
	/**
	 * Get the Dimension String for this Usage, e.g.: [2][4][555]
	 *
	 * @return the dimension string representing this usage.
	 */
	public String getArrayDimsAsString()
	{
		StringBuffer dimString = new StringBuffer();

		Vector dims = getArrayDims();
		if (dims != null)
		{    
			for (int i = 0; i < dims.size(); i++)
			{                 
				dimString.append("[");
				Integer dim = ((Integer)dims.elementAt(i));
				// A zero dimension prints as empty brackets. For example, dims {0, 4} give
				// "[][4]".
				if (dim.intValue() > 0) 				
					dimString.append(dim.toString());
                
				dimString.append("]");
			}             
		}
        
		return dimString.toString();
	}
    
    
	/**
	 * Get the # of type pointers associated with this CUsage, e.g.:
	 * <code>char** name </code> will return 2 and <code>void *member </code> will return 1. 
	 */
	public int getNumOfTypePointers()
	{
		return _numOfTypePointers;
	}


	/**
	 * Get the # of usage pointers associated with this CUsage, e.g.: <code>
	 * ((**member)(z,y,x)) </code> will return 2. 
	 */
	public int getNumOfUsagePointers()
	{
		return _numOfUsagePointers;
	}


	/** 
	 * Perform complete check on this type.
	 *
	 * @return True is this type object is complete, false otherwise.
	 */
	public boolean isComplete()
	{
		return true;
	}
    
    
	/**
	 * To find out whether this CUsage is iterable or not.
	 *
	 * @result: true if iterable, false if not. 
	 */
	public boolean isIterable()
		throws DBException
	{
		// The usage counts as iterable only when it is a struct with a single-pointer member to
		// its own type.
		Usage rslt = CUsage.isLinkedList(this);
		if (rslt != null)
			return true;
		return false;
	}
	
	
	/**
	* This static method is a helper method.
	* This tests if the passed Usage can be condered to be
	* an iterable type, i.e. a struct with a member pointing to its own type.
	*
	* @param cand: the usage to check.
	* @return The usage that points to the next element or null.
	*/
	public static Usage isLinkedList(Usage cand)
		throws DBException
	{
		if (cand instanceof CUsage == false) 
			return null;
        
		if (((CUsage)cand).getOprandType() instanceof StructType == false)
			return null;
	
		StructType struct = (StructType)((CUsage)cand).getOprandType();
	        Vector vu = struct.getMembers();
	        if (vu == null) 
			return null;
       
	        for (int i=0; i < vu.size(); i++)
	        {
        	        CUsage use = (CUsage)vu.elementAt(i);
	                // Types are compared by identity, and only one level of pointer qualifies. For
	                // example, "struct node *next" matches, but "struct node **pp" does not.
	                if ( struct == use.getOprandType() && use.getNumOfTypePointers() == 1 )
			{
				return use;
			}
		} 
		
		return null;
	}


	public static void main(String[] args)
	{
		//create a CUsage object and populate it
		 CUsage u = new CUsage(Elle.getInstance(), "CUsage");
		 System.out.println(u);
		 u.setOprandType(IdlShort.getInstance());
		 u.setNumOfTypePointers(1);
		 u.setNumOfUsagePointers(1);
		 Vector v = new Vector();
		 v.addElement(new Integer(5));
		 v.addElement(new Integer(6));
		 u.setArrayDims(v);
		 System.out.println(u);
	}
   
    
	/**
	 * Removes the dimension from the array Usage.
	 *
	 * @param dim   The dimension to remove.
	 */
	public void removeArrayDimension(Integer dim)
	{
		if (_arraydims == null)
		{
			return;
		}
		_arraydims.removeElement(dim);
	}


	/**
	 * Does nothing; this object is not saved on its own.
	 *
	 */
	public void save()
	{
	}
    
    
	/**
	 * Set the Vector of Array dimensions for this CUsage, e.g.: <code>int q[5][5]</code>
	 * <p>
	 * @param   dims  The Vector of Integer dimensions.
	 */
    	public void setArrayDims(Vector dims)
	{
		this._arraydims = dims;
	} 


   	/**
    	 * Set the Dimension String for this Usage, e.g.: [2][4][555]
    	 *
 	 * @param dimString the dimension string representing this usage.
     	 */
    	public void setArrayDimsAsString(String dimString) 
		throws IllegalArgumentException
    	{           	
		if (dimString == null) 
		{
		    	dimString = "";
		}
           
           	// A null input was turned into "" above, so it is rejected here as not starting with a
           	// bracket.
           	if (dimString.startsWith("[") == false) 
			throw new IllegalArgumentException("Dimension string must start with an open bracket.");
           
	   	//use a neat little trick to see if our openbracket and closebracketnumber are balanced...
	   	StringTokenizer stbrack = new StringTokenizer(dimString, "[", true);
	   	StringTokenizer endbrack = new StringTokenizer(dimString, "]", true);
	   	// Splitting on each delimiter while returning the delimiters gives equal token counts only
	   	// in some cases. For example, "[2][4]" gives 4 tokens for '[' and 4 for ']'.
	   	if (stbrack.countTokens() != endbrack.countTokens()) 
			throw  new IllegalArgumentException("Dimension tags not balanced.");
	   
	   	StringTokenizer st = new StringTokenizer(dimString, "[");
	   	StringTokenizer end = new StringTokenizer(dimString, "]");
	   
	   	System.out.println("setArrayDimsAsString:");
	   	//convert the content of each bracket to a dimension
	   	Vector dims = new Vector();
	   	int i = 0; //keep track of the dimension number, e.g. 1st dimension
	   	while(st.hasMoreTokens()) 
		{
			i++;
		   	String tmpStr = st.nextToken();
		   	// Each token is the text after '[' and ends with ']'. For example, "2]" becomes "2". A
		   	// token without a closing ']' loses its last character instead.
		   	tmpStr = tmpStr.substring(0,tmpStr.length() - 1 ); //skip last ] bracket
		   	//check if we have an empty [] only in left [] parameter since size can be ommitted
		   	if (tmpStr.length() < 1 ) 
			{
			   	// Only the first dimension may be unsized, as in C "int a[][4]". It is stored as
			   	// 0.
			   	if (i > 1) 
			   	{//empty dimension
					throw  new IllegalArgumentException("Only the first Dimension can be empty.");
			   	} 
				else 
				{
					dims.addElement(new Integer(0));
			   	}
		   	} 
			else 
			{
			   	// Text that is not a number throws NumberFormatException here.
			   	dims.addElement(new Integer(tmpStr));
		   	}
	   	}
		
	   	//put all Integers in Dimensions
		setArrayDims(dims);
        	return;
	}
    
    
	/**
	 * Set the # of type pointers for this usage, e.g.:
	 * <code>char** name </code> will set this to 2 and <code>void *member </code> will set this to 1.
	 */
	public void setNumOfTypePointers(int i)
	{
		_numOfTypePointers = i;
	}


	/**
	 * Set the # of usage pointers for this usage, e.g.: <code>
	 * ((**member)(z,y,x)) </code> will set this to 2. 
	 */
	public void setNumOfUsagePointers(int i)
	{
		_numOfUsagePointers = i;
	}


	/**
	* Create a String representation of this object.
	*
	* @result      String representation of this object.
	*/
	public String toString()
	{
		StringBuffer sb = new StringBuffer();

		String indent = Elle.getInstance().getIndent();

		sb.append(super.toString());

		// The indent is raised only while the fields of this class are appended, then lowered
		// again before returning.
		indent = Elle.getInstance().incrementIndent();
		sb.append(indent + "Arraydims <");
		if (getArrayDims() != null)
		{
			for (int i = 0; i < _arraydims.size(); i++)
				sb.append("[" + (Integer)_arraydims.elementAt(i) + "]");
		}
		sb.append(">");
		sb.append(indent + "NumOfTypePointers <" + _numOfTypePointers + ">" );
		sb.append(indent + "NumOfUsagePointers <" + _numOfUsagePointers + ">" );
		Elle.getInstance().decrementIndent();
		return sb.toString();
	}


	/**
	 * Create a type usage syntax String.
	 *
	 * @result  A typle/usage syntax String for sending to a parser.
	 */
    	public String toSyntaxString()
    	{
		AbstractType type = getOprandType();
		if (type == null) return new String("<unknown type>");

		Vector dims = getArrayDims();
	
		// The output is built in the form: type name, type pointers, optional "(*name)", then the
		// dimensions. For example, "char **argv[]" or "int (*fn)".
		StringBuffer sb = new StringBuffer(type.getName() +" ");
        	for (int i =0; i < getNumOfTypePointers(); i++) 
			sb.append("*");
		// special case
		if (getNumOfUsagePointers() > 0) 
		{	
			sb.append("(");
			for (int i =0; i < getNumOfUsagePointers(); i++)
				sb.append("*");
			sb.append(getName() + ")");	
		} 
		else 
			sb.append(getName());
		
		if (dims != null) 
		{    
	    		for (int i = 0; i < dims.size(); i++) 
			{                 
				sb.append("[");
				if (((Integer)dims.elementAt(i)).intValue() > 0) 
					sb.append(((Integer)dims.elementAt(i)).toString());
				sb.append("]");
			}             
		}
		return sb.toString();
    	}

}
