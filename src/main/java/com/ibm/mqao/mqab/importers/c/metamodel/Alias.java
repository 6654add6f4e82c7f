/*
 * Represents a C typedef as a construct that points at the Usage it names, shows it in listings
 * with a "<typedef> " prefix and can copy itself with clone.
 */
package com.ibm.mqao.mqab.importers.c.metamodel;

/**
 * Alias is used for hooking up a typedef with its
 * corresponding usage.
 *
 */
public final class Alias extends ConstructType implements SwitchType {
	/**
	 * The copyright notice for this class.
	 */
	private static final String copyright =
		"Licensed Material - Property of Example Vendor \n"
			+ "Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.";

	// Attributes
	private Usage _usage = null;

	// Operations
	public Alias(CiimplexBase owner)
	{
		super(owner);
	}

	public Alias(CiimplexBase owner, String name) {
		super(owner, name);
	}

	public Alias(CiimplexBase owner, String name, String description) {
		super(owner, name, description);
	}
	
	public Object clone()
	{
		// The copy is built with a null owner and then given this owner directly; name,
		// description, OID and the same Usage reference are copied across.
		Alias a = new Alias((CiimplexBase) null, _name, _description);
		a._owner = _owner;
		a.setName(_name);
		a.setDescription(_description);
		a.setOID(_oid);
		a.setUsage(_usage);
		
		return a;
	}

	public void delete() throws DBException {
		// Listeners are told of the deletion before the usage link is dropped and the base
		// deletion runs.
		fireObjectDeleted();
		_usage = null;
		super.delete();
	}

	public String getDisplayName() {
		// For a typedef named size_t this yields "<typedef> size_t".
		return "<typedef> " + _name; 
	}

	public Usage getUsage() {
		return _usage;
	}
	
	public void save() throws DBException {
	}

	public void saveAll() throws DBException {
	}
	
	public void setUsage(Usage usage) {
		_usage = usage;
	}
	
	public String toString() {
		String toString = getNameOID();
		toString += getNameOID("_usage", getUsage());
		return fixToString(toString);
	}
}
