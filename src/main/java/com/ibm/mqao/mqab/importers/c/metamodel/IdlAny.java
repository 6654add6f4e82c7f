/*
 * Represents the IDL any type, named any by default, and keeps one shared instance that
 * getInstance creates on first use with the Elle instance as owner. delete fires the deletion
 * event and clears the shared reference, so a later getInstance builds a new one; save and saveAll
 * persist nothing.
 */
package com.ibm.mqao.mqab.importers.c.metamodel;

/*
** The IDL "any" type, kept as a single shared instance.
*/
public final class IdlAny extends CiimplexBase implements AbstractType, Persistence {

	private static final String copyright = 
		"Licensed Material - Property of Example " + "\n" + 
		"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 " + "\n" + 
		"(C) Copyright Example Corp. 2000 - All Rights Reserved. " + "\n" + 
		"US Government Users Restricted Rights - Use, duplication or disclosure " + "\n" + 
		"restricted by GSA ADP Schedule Contract with Example Corp.";

	static IdlAny _instance = null;


	protected IdlAny( CiimplexBase	o)
	{
		super(o, "any");
	}


	protected IdlAny( CiimplexBase	o,
			                    String	name)
	{
		super(o, name);
	}


	protected IdlAny( CiimplexBase	o,
			                    String	name,
			                    String	description)
	{
		super(o, name, description);
	}


	public Object clone()
	{
		// A clone is a separate object with the same owner, name, description and OID, and it does
		// not replace the shared instance.
		CiimplexBase c =  new IdlAny(null, _name, _description);
		c._owner = _owner;
	    c.setName(_name);
	    c.setDescription(_description);
	    c.setOID(_oid);
	    return(c);
	}


	public void delete() throws DBException
	{
		fireObjectDeleted();
                _instance = null;
		super.delete();
	}


	/*
	** Get a single instance of this class...
	*/
	public  static IdlAny getInstance() {
		if (_instance == null)
			_instance = new IdlAny(Elle.getInstance());

		return(_instance);
	}


	public static void main(String args[])
	{
		getInstance();
	}

	public void save() throws DBException
	{
		/* nothing to persist */
	}

	public void saveAll() throws DBException
	{
		/* nothing to persist */
	}
}
