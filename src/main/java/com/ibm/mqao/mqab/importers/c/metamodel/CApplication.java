/*
 * Extends Application with lists of C operations and types, plus scan data for a parsed C program.
 * The getters create these lists lazily, so the create and add methods can always append to them.
 * createCOperation and createStructType refuse names already in use and register the new object
 * before returning it. getChildren exposes operations and types together. objectDeleted prunes
 * both lists and then recomputes whether this application still has children.
 */
package com.ibm.mqao.mqab.importers.c.metamodel;

import java.util.Enumeration;
import java.util.Vector;

public class CApplication extends Application {

	/**
	 * The copyright notice for this class.
	 */
	private static final String copyright =
		"Licensed Material - Property of Example Vendor \n"
			+ "Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.";

	// Flag to enable debug output
	private static final String CLASS_NAME =
		"com.ibm.ciimplex.base.c.CApplication";
	/**
	 * This constant is true, so objectDeleted always prints its list counts.
	 */
	private static final boolean DEBUG = true;

	// Associations
	protected Vector _cOperations = null;
	protected Vector _types = null;

	// Scan data
	private CScanData _cScanData = new CScanData();
	
	// Operations
	public CApplication(Elle elle) {
		super(elle);
	}

	public CApplication(Elle elle, String name) {
		super(elle, name);
	}

	public CApplication(Elle elle, String name, String description) {
		super(elle, name, description);
	}

	/**
	 * getCOperations never returns null, so this works on a fresh application; the parent flag is
	 * set on every add.
	 */
	public void addCOperation(COperation v) throws DBException {
		addToChildVector(v, getCOperations());
		setIsParent(true);
	}

	public void addType(AbstractType v) throws DBException {
		// The cast requires the type to also be a CiimplexBase, otherwise a ClassCastException is
		// raised.
		addToChildVector((CiimplexBase) v, getTypes());
		setIsParent(true);
	}
	
	public Object clone()
	{
		// The copy gets new Vectors that hold the same operation and type objects, since
		// Vector.clone is shallow. Its Environment is the one from the field initializer, filled
		// with copies of this header and library lists. The working directory and scan data keep
		// the copy's defaults.
		CApplication a = new CApplication((Elle) null, _name, _description);
		a._owner = _owner;
		a.setOID(_oid);

		if (_types != null)
			a._types = (Vector)_types.clone();
		if (_cOperations != null)
			a._cOperations = (Vector)_cOperations.clone();
			
		a.setCodename(_codename);
		
		if (_OSCompilers != null)
			a.setOSCompilers((Vector)_OSCompilers.clone());
		if (_environment != null)
		{
			if (_environment.getHeaders() != null)
				a.getEnvironment().setHeaders((Vector)_environment.getHeaders().clone());
			if (_environment.getLibraries() != null)
				a.getEnvironment().setLibraries((Vector)_environment.getLibraries().clone());
		}
		 
		return a;
	}

	public COperation createCOperation(String name, String description)
		throws DBException, DuplicateException {

		COperation cop = getExistingCOperation(name);
		if (cop != null) {
			throw new DuplicateException(
				"A function with the same name <"
					+ name
					+ "> already exists in Application <"
					+ _name
					+ ">.",
				cop);
		}

		// Every new function needs a void return type, which is looked up by name and added only
		// when absent; two calls on an empty application leave one void type and two operations.
		AbstractType at = getExistingType("void");
		if (at == null) {
			at = IdlVoid.getInstance();
			addType(at);
		}

		cop = new COperation(this, name, description);
		// The return slot is a CUsage named "return" that belongs to the new operation.
		Usage u = new CUsage(cop, "return");
		u.setOprandType(at);
		cop.setReturn(u);
		cop.saveAll();

		addCOperation(cop);
		save();

		return cop;
	}

      /**
         * Create and add a StructType object to the list of type objects.
         * @param  - name
         * @param  - description
         * @exception DBException
         * @exception DuplicateException
         */
        public StructType createStructType(String name, String description)
                throws DuplicateException, DBException
        {
                // Any existing type with the same name blocks creation, not only structs; once the
                // void type has been added, createStructType("void", ...) throws
                // DuplicateException.
                AbstractType type = getExistingType(name);
                if( type != null )
                {
                        // Need to alert user that object for this struct already exists.
                        String msg = "A type with the same name <" + name + "> already exists in Application <"+_name+">.";
                        throw new DuplicateException(msg, type);
                }

                StructType s = new StructType(this, name, description);
                addType(s);
                save();
                return s;
        }

	public void delete() throws DBException {
		// Objects that Elle marks as protected for this OID cannot be deleted; the check runs
		// before any listener is told or any list is cleared.
		if (Elle.getInstance().isProtected(_oid))
			throw new IllegalArgumentException(
				"Cannot delete required object <" + _name + ">.");

		fireObjectDeleted();
		_cOperations = null;
		_types = null;
		super.delete();
		_cScanData = null;
	}

		public Vector getCOperations() throws DBException {
		if (_cOperations == null) {
			_cOperations = new Vector();
		}
		return _cOperations;
	}

       // Getter for scan data.
        public CScanData getCScanData()
        {
                return _cScanData;
        }

	public Vector getChildren() throws DBException {
		// Starts from the new empty list that Application returns and adds the operations, then
		// the types.
		Vector children = super.getChildren();
		concatenateVectors(children, getCOperations());
		concatenateVectors(children, getTypes());
		return children;
	}

	public COperation getExistingCOperation(String name) throws DBException {
		Enumeration e = getCOperations().elements();
		while (e.hasMoreElements()) {
			// Linear scan by exact, case-sensitive name; the first match wins, and null means no
			// such operation exists.
			COperation cop = (COperation) e.nextElement();
                                if (cop.getName().equals(name))
                                {
                                        return cop;
                                }
		}
		return null;
	}

	
	public AbstractType getExistingType(String name) throws DBException {
		Enumeration e = getTypes().elements();
		while (e.hasMoreElements()) {
			AbstractType type = (AbstractType) e.nextElement();
			if (type.getName().equals(name))
				return type;
		}
		return null;
	}

	public Vector getTypes() throws DBException {
		if (_types == null) {
			_types = new Vector();
		}
		return _types;
	}

	public boolean isCOperationsPresent() {
		if (_cOperations == null)
			return false;
		return (_cOperations.size() > 0);
	}

	public boolean isTypesPresent() {
		if (_types == null)
			return false;
		return (_types.size() > 0);
	}
	
	/**
	 * A single "?" argument prints only the usage text. One argument names the application, two or
	 * more give the name and description with the rest ignored, and none uses the default
	 * constructor.
	 */
	public static void main(String[] args)
	{
		CApplication ca;
		
		if (args.length == 1)
		{
			if (args[0].equals("?"))
			{
				System.out.println("USAGE: java CApplication [name] [\"description\"]");
				return;
			}
			ca = new CApplication(Elle.getInstance(), args[0]);
		}
		else if (args.length > 1)
		{
			ca = new CApplication(Elle.getInstance(), args[0], args[1]);
		}
		else
			ca = new CApplication(Elle.getInstance());
		
		System.out.println("main: " + ca.toString());
	}

	/**
	 * Unlike createCOperation, this adds no return usage, no void type and no save call; it only
	 * checks for a duplicate name and appends.
	 */
	public COperation makeCOperation(String name, String description)
		throws DBException, DuplicateException {

		CiimplexBase cop = getExistingCOperation(name);
		if (cop != null) {
			if (cop.getName().equals(name)) {
				throw new DuplicateException(
					"A COperation with the same name <"
						+ name
						+ "> already exists in Type <"
						+ _name
						+ ">.",
					cop);
			}
		}

		COperation c = new COperation(this, name, description);
		addCOperation(c);
		return c;
	}

	/**
	 * Sent to an object to deal with deletion of other objects.
	 */
	public void objectDeleted(ObjectDeletedEvent event) {
		final String methodName = "objectDeleted";
		if (event == null)
			return;
		Object source = event.getSource();
		if (source == null)
			return;

		// Each list is handed the event together with a flag telling whether the deleted source is
		// of that list's kind.
		objectDeletedStuff(
			event,
			(source instanceof COperation),
			_cOperations);
		objectDeletedStuff(
			event,
			(source instanceof AbstractType),
			_types);
		
		super.objectDeleted(event);
		
		if (DEBUG) {
			System.out.print(CLASS_NAME + "::" + methodName + ": ");
			if (_types != null)
				System.out.println(
					"# of types [" + _types.size() + "]");
			else
				System.out.println("type is null.");
			System.out.print(CLASS_NAME + "::" + methodName + ": ");
			if (_cOperations != null)
				System.out.println(
					"# of cOperations ["
						+ _cOperations.size()
						+ "]");
			else
				System.out.println("cOperations is null.");
				
			System.out.print(CLASS_NAME + "::" + methodName + ": ");
			if (_mapGroups != null)
				System.out.println(
					"# of mapGroups ["
						+ _mapGroups.size()
						+ "]");
			else
				System.out.println("mapGroups is null.");
			System.out.print(CLASS_NAME + "::" + methodName + ": ");
			if (_adapters != null)
				System.out.println(
					"# of adapters ["
						+ _adapters.size()
						+ "]");
			else
				System.out.println("adapters is null.");
		}

		// The parent flag is recomputed only when all four lists exist, and the application is
		// saved only when the flag changes; with one type and three empty lists, for example, it
		// stays true.
		if (_types != null
			&& _cOperations != null
			&& _mapGroups != null
			&& _adapters != null) {
			boolean previousParentState = isParent();
			setIsParent(
				(_cOperations.size() > 0)
					|| (_types.size() > 0)
					|| (_adapters.size() > 0)
					|| (_mapGroups.size() > 0));
			if (previousParentState != this.isParent())
				this.save();
		}
	}
	public void populateConversionFunctions() {
	}
	
	public void save()
	{
	}

	public void setCOperations(Vector v) throws DBException {
		// The current list is fetched through the getter, so one exists before it is passed to
		// setChildVector together with v.
		_cOperations = setChildVector(v, getCOperations());
	}

	// Setter for scan data.
	public void setCScanData(CScanData v)
	{
		_cScanData = v;
	}

	public void setTypes(Vector v) throws DBException {
		_types = setChildVector(v, getTypes());
	}

	public String toString() {
		String toString = getNameOID();

		// A DBException from either getter is printed and skipped, so toString still returns the
		// parts it could build.
		try {
			toString +=
				getNameOIDVector("_cOperations", getCOperations());
		} catch (DBException exception) {
			System.out.println(
				"CApplication exception: " + exception);
		}

		try {
			toString += getNameOIDVector("_types", getTypes());
		} catch (DBException exception) {
			System.out.println(
				"CApplication exception: " + exception);
		}

		return fixToString(toString);
	}
}
