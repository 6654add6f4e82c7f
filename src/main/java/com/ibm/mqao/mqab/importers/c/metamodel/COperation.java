package com.ibm.mqao.mqab.importers.c.metamodel;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This is an implementation of all the methods needed by the Operation
 * class.
 *
 */
public final class COperation extends Operation implements Persistence {

    private final static String copyright = 
        "Licensed Material - Property of Exemplar \n" +
        "Exemplar MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
        "(C) Copyright Exemplar Corp. 2000 - All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        "restricted by GSA ADP Schedule Contract with Exemplar Corp.";


	/**
	 * The preferred constructor
	 * <p>
	 * @param    l       OMO  
	 */
	public COperation(CiimplexBase l) 
	{    
		super(l);
	}
    

	/**
	 * The constructor with a name for the operation.
	 * <p>
	 * @param v         OMO 
	 * @param name      The name for this operation
	 */
	public COperation(CiimplexBase v, String name)
	{
		super(v, name);
	}
    
    
	/**
	 * The fully qualified constructor for an operation.
	 * <p>
	 * @param v         OMO  
	 * @param name      The name.         
	 * @param desc      The description.   
	 */
	public COperation(CiimplexBase v, String name, String desc)
	{
		super(v, name, desc);
	}
    

	/**
	 * Internal method for operation import which will check if all the
	 * types for the given usage are a part of the application.
	 *
	 * @param   use     Usages to check for.
	 * @param   ca      The application to add missing types to.
	 */     
	private void checkType(Usage use, CApplication ca)
	{
		AbstractType t = use.getOprandType();
	
		try
		{
			// If a type with this name already exists, it is treated as present and its members
			// are not visited again. This also stops the recursion on self-referencing structs.
			if (ca.getExistingType(t.getName()) != null)
				return;

			// The type is added before its members are walked, so a member that points back to
			// this type finds it and returns.
			ca.addType(t);

			if (t instanceof StructType)
			{
				Vector vm = ((StructType)t).getMembers();
				for (Enumeration e = vm.elements(); e.hasMoreElements();)
					checkType((Usage)e.nextElement(), ca);
			}
			else if (t instanceof UnionType)
			{
				Vector vu = ((UnionType)t).getMembers();
				for (Enumeration e = vu.elements(); e.hasMoreElements();)
					checkType(((UnionCase)e.nextElement()).getUsage(), ca);
			}
			else if (t instanceof Alias)
				checkType(((Alias)t).getUsage(), ca);
		}
		catch (DBException e)
		{
			// A database failure is only printed, so the import goes on with the remaining usages.
			System.out.println(e);
		}
	}
    
    
	/**
	 * Clone this COperaton and return the clone.
	 *
	 * @return  The OMO clone. 
	 */
	public Object clone()
	{
		// The owner is passed as null here and set directly on the next line.
		COperation clone = new COperation(null, _name, _description);
		clone._owner = _owner;
		clone.setName(_name);
		clone.setDescription(_description);
		clone.setOID(_oid);
		// The vectors are copied shallowly, so the clone and the original share the same parameter
		// and rule objects.
		if (_parameters != null)
			clone._parameters = (Vector)_parameters.clone();

		if (_rules != null)
			clone._rules = (Vector)_rules.clone();

		if (_environment != null)
		{
			if (_environment.getHeaders() != null)
				clone.getEnvironment().setHeaders((Vector)_environment.getHeaders().clone());
		
			if (_environment.getLibraries() != null)
				clone.getEnvironment().setLibraries((Vector)_environment.getLibraries().clone()); 
		}
		// The return usage itself is shared, not copied.
		clone.setReturn(_return);
		return clone;
	}
    
    
	/**
	 * Create and add this parameters usage to this operation.
	 * This creates one of the Rules to action this parameter.
	 *
	 * @param name  The Usage name.
	 * @param desc  The Usage description.
	 * @result      The Created Usage.
	 */
	public Usage createParameter(String name, String desc)
		throws DBException, DuplicateException
	{
		// This runs against the current parameters before the new usage is added.
		createStuff(name, getParameters());
		CUsage uu = new CUsage(this, name, desc);
		addParameter(uu);
		// create rule for parameter
		OperationRule or = new OperationRule(this, name, desc);
		or.setUsage(uu);
		addRule(or);
		save();
		return uu;
	}
    
    
	/**
	 * Create and set the return usage for this operation.
	 *
	 * @param name      The name of the parameter.
	 * @param desc      The description of the parameter.
	 * @result          The created parameter usage.
	 * @exception       DBException
	 */
	public Usage createReturn(String name, String desc)
		throws DBException
	{
		CUsage uu = new CUsage(this, name, desc);
		setReturn(uu);
		
		save();
		return uu;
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

		super.delete();
	}


	/**
	 * Internal method to import this coperation into the provided 
	 * capplication.
	 *
	 * @param capp  CApplication to import this operation to.
	 */
	public void importToCApplication(CApplication capp)
		throws DBException
	{
		capp.addCOperation(this);
		// check all the types from return and parameters to make sure
		// they are added to this capplication.
		checkType(getReturn(), capp);
		for (Enumeration e = getParameters().elements(); e.hasMoreElements();)
		{
			checkType((Usage)e.nextElement(), capp);
		}
	}


	/**
	 * Main driver routine to test the metamodel
	 *
	 * @param args The command line arguments
	 */
	public static void main( String args[] )
   	{ 		
   		 COperation o = new COperation(Elle.getInstance(), "COperation");
   	     try
         {
      		System.out.println(o.toString());
      		o.setReturn( new CUsage( o, "Usage") );
      		o.addParameter( new CUsage( o,"Cparm1"));
      		o.addParameter( new CUsage( o,"Cparm2"));
      		System.out.println(o.toString());
      		o.addParameter( new CUsage(o,"Cparm3"));
      		System.out.println(o.toString());
         }
         catch( DBException de ){}
   } 


   /**
	* This method is a callback to notify this object about a deletion.
	* Events without a source are ignored.
	*
	* @param   event that is calling the method
  	*/
	public void objectDeleted(ObjectDeletedEvent event)
	{
		if (event == null) return;

		Object src = event.getSource();
		// Events with no source are dropped before the superclass sees them.
		if (src == null) return;
			
		super.objectDeleted(event);
	} 


	/**
	 * Does nothing; this object is not saved on its own.
	 *
	 */
	public void save()
	{
	}


	/**
	 *  Create a String representation of this object.
	 *
	 *  @result String representation of this object
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer(this.fixToString(getNameOID()));

		return sb.toString();
	}

}
