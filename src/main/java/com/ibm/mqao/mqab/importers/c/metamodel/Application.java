/*
 * Base for an application in the metamodel, holding a working directory, a codename, a list of OS
 * compiler names and an Environment that receives the header and library lists. Subclasses add
 * their own child lists, while this class reports no children through getChildren. It only offers
 * presence checks for the adapter and map-group lists, which it leaves null. toString nests its
 * output using the indent kept by Elle.getInstance().
 */
package com.ibm.mqao.mqab.importers.c.metamodel;

import java.util.Enumeration;
import java.util.Vector;

public abstract class Application extends CiimplexBase implements Persistence {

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
	protected String _workingDirectory = "";
	/**
	 * Becomes "DEFAULT" for an unnamed application and the name otherwise; setCodename stores null
	 * as an empty string.
	 */
	protected String _codename = "";
	/**
	 * Null until addOSCompiler or setOSCompilers runs, so getOSCompilers can return null.
	 */
	protected Vector _OSCompilers;
	/**
	 * Header and library getters and setters delegate here; delete sets it to null, so those
	 * methods need an instance that has not been deleted.
	 */
	protected Environment _environment = new Environment();
	protected boolean _complete = false;

	// Associations
	protected Vector _adapters = null;
	protected Vector _mapGroups = null;

	// Operations
	public Application(Elle elle)
	{
		super(elle);
		setCodename("DEFAULT");
	}

	public Application(Elle elle, String name) {
		super(elle, name);
		setCodename(name);
	}

	public Application(Elle elle, String name, String description) {
		super(elle, name, description);
		setCodename(name);
	}

	public void addHeader(String v)
	{
		_environment.addHeader(v);
	}

	public void addLibrary(String v)
 	{
		_environment.addLibrary(v);
	}

	public void addOSCompiler(String v)
	{
		// The list is made on first use with room for one entry.
		if (_OSCompilers == null)
			_OSCompilers = new Vector(1);
		_OSCompilers.addElement(v);
	}

	public void delete() throws DBException {
		_OSCompilers = null;
		_environment = null;
		super.delete();
	}

	/**
	 * Returns a new empty Vector on each call, which subclasses extend with their own children.
	 */
	public Vector getChildren() throws DBException {
		Vector children = new Vector();
		return children;
	}

	public String getCodename() {
		return _codename;
	}

	public Environment getEnvironment() {
		return _environment;
	}

	public Vector getHeaders() {

		System.out.println("Application::getHeaders : <"+_environment.getHeaders()+">");
		return _environment.getHeaders();
	}

	public Vector getLibraries() {
		return _environment.getLibraries();
	}

	public Vector getOSCompilers() {
		return _OSCompilers;
	}

	public String getWorkingDirectory() {
		return _workingDirectory;
	}

	/**
	 * A null list counts as absent, the same as an empty one.
	 */
	public boolean isAdaptersPresent() {
		if (_adapters == null)
			return false;
		return (_adapters.size() > 0);
	}

	public boolean isComplete() {
		return _complete;
	}

	public boolean isMapGroupsPresent() {
		if (_mapGroups == null)
			return false;
		return (_mapGroups.size() > 0);
	}

	/**
	 * Sent to an object to deal with deletion of other objects.
	 */
	public void objectDeleted(ObjectDeletedEvent event) {
		final String methodName = "objectDeleted";
		// Null events and events without a source are dropped before the base handler sees them.
		if (event == null)
			return;
		Object source = event.getSource();
		if (source == null)
			return;
		super.objectDeleted(event);
	}

	public void removeOSCompiler(String v) {
		if (_OSCompilers == null)
			return;
		// Vector.removeElement drops only the first matching entry; a list that was never created
		// is left alone.
		_OSCompilers.removeElement(v);
	}

	public void setCodename(String v) {
		_codename = (v == null) ? "" : v;
	}

	public void setEnvironment(Environment v)
	{
		_environment = v;
	}

	public void setHeaders(Vector v)
	{
		_environment.setHeaders(v);
	}

	public void setLibraries(Vector v)
	{
		_environment.setLibraries(v);
	}

	public void setOSCompilers(Vector v) {
		_OSCompilers = v;
	}

	public void setWorkingDirectory(String v) {
		// Null is stored as an empty string.
		_workingDirectory = (v == null) ? "" : v;
	}

	public String toString() {
		StringBuffer toString = new StringBuffer();
		String indent = Elle.getInstance().getIndent();

		toString.append(super.toString());

		// Each nested section raises the shared indent before writing and lowers it afterwards, so
		// nested values print one level deeper.
		indent = Elle.getInstance().incrementIndent();
		toString.append(indent + "WorkingDirectory <" + _workingDirectory + ">");
		toString.append(indent + "CodeName <" + _codename + ">");
		// Attribute _OSCompilers (java.lang.String*)
		toString.append(indent + "OSCompilers <");
		if (_OSCompilers != null) {
			indent = Elle.getInstance().incrementIndent();
			Enumeration e = _OSCompilers.elements();
			while (e.hasMoreElements())
				toString.append(indent + e.nextElement());
		}
		indent = Elle.getInstance().decrementIndent();
		toString.append(indent + ">");

		// Association _environment (Environment)
		toString.append(indent + "Environment <");
		indent = Elle.getInstance().incrementIndent();
		toString.append(_environment);
		indent = Elle.getInstance().decrementIndent();
		toString.append(indent + ">");
		indent = Elle.getInstance().decrementIndent();

		return toString.toString();
	}
}
