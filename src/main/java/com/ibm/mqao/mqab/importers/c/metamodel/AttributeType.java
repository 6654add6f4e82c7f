/*
 * Models an attribute that links to a CorbaUsage and carries a read-only flag that starts true. It
 * reports itself complete at all times, supports cloning, and tells listeners when it is deleted.
 * Its main prints an instance before and after attaching a usage.
 */
package com.ibm.mqao.mqab.importers.c.metamodel;

public final class AttributeType extends CiimplexBase implements Persistence {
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
	private boolean _readonly = true;

	// Associations
	private CorbaUsage _usage = null;

	// Operations
	public AttributeType(CiimplexBase owner) {
		super(owner);
	}

	public AttributeType(CiimplexBase owner, String name) {
		super(owner, name);
	}

	public AttributeType(CiimplexBase owner, String name, String description) {
		super(owner, name, description);
	}
	
	public Object clone()
	{
		// Built with a null owner and then given this owner directly; the clone shares the same
		// CorbaUsage reference and copies the read-only flag.
		AttributeType at = new AttributeType((CiimplexBase) null, _name, _description);
		at._owner = _owner;
		at.setName(_name);
		at.setDescription(_description);
		at.setOID(_oid);
		at.setReadOnly(_readonly);
		at.setUsage(_usage);
		
		return at;
	}

	public void delete() throws DBException {
		// Listeners hear of the deletion before the usage link is cleared and the base deletion
		// runs.
		fireObjectDeleted();
		_usage = null;
		super.delete();
	}

	public CorbaUsage getUsage() {
		return _usage;
	}

		public boolean isComplete() {
		return true;
	}

	public boolean isReadOnly() {
		return _readonly;
	}
	
	public static void main(String[] args)
	{
		AttributeType at = new AttributeType(Elle.getInstance(), "attribute");
		System.out.println(at.toString());
		
		// The usage is created with the attribute as its owner and then attached, so the second
		// print includes it.
		CorbaUsage u = new CorbaUsage(at, "CorbaUsage");
		at.setUsage(u);
		
		System.out.println(at.toString());
	}

	public void save() throws DBException {
	}

	public void saveAll() throws DBException {
	}

	public void setReadOnly(boolean v) {
		_readonly = v;
	}

	public void setUsage(CorbaUsage v) {
		_usage = v;
	}

	public String toString() {
		String toString = getNameOID();
		toString += getNameOID("_usage", getUsage());

		return fixToString(toString);
	}
}
