package com.ibm.mqao.mqab.importers.c.metamodel;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Exception
 */
public final class ExceptionType extends ConstructType implements NestableContainer {

	private static final String copyright =
		"Licensed Material - Property of Example " + "\n" +
		"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 " + "\n" +
		"(C) Copyright Example Corp. 2000 - All Rights Reserved. " + "\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure " + "\n" +
		"restricted by GSA ADP Schedule Contract with Example Corp.";

	/*
	 * Vector of Usage...
	 */
	private Vector _members = null;
	/*
	 * Vector of Nestable...
	 */
	private Vector _nestedTypes = null;

    public ExceptionType( CiimplexBase	o)
    {
    	super(o);
    }

    public ExceptionType( CiimplexBase	o, String	name)
    {
    	super(o, name);
    }

    public ExceptionType( CiimplexBase		o,
			  String		name,
			  String		description )
    {
    	super(o, name, description);
    }

    public void addMember(Usage o) throws DBException
    {
		// Adding a member or nested type marks this object as a parent.
		addToChildVector(o, getMembers());
		setIsParent(true);
	}

    public void addNestedType(Nestable o) throws DBException
    {
		addToChildVector((CiimplexBase)o, getNestedTypes());
		setIsParent(true);
    }

    /**
	 * Creates a clone of the ExceptionType.
	 * Nestable items are not cloned, only added.
	 */
	public Object clone() {
	  // The clone has no owner at construction; the owner is copied afterwards. The child Vectors
	  // are copied shallowly, so both objects share the same member and nested type objects.
	  ExceptionType cloneITM = new ExceptionType (null, _name, _description);
          cloneITM._owner = _owner;
	  cloneITM.setName(_name);
	  cloneITM.setDescription(_description);
	  cloneITM.setOID(_oid);
 	  if (_members != null)
       	  	cloneITM._members = (Vector)_members.clone();
	  if (_nestedTypes != null)
       	  	cloneITM._nestedTypes = (Vector)_nestedTypes.clone();
	 
	  return cloneITM;

	}

    public Nestable createStructType( String name, String description) throws DBException, DuplicateException
    {
    // Called before the StructType is built, against the nested types, so the name is checked
    // before anything is added.
    createStuff(name, getNestedTypes());

		StructType o = new StructType(this, name, description);

		addNestedType((Nestable)o);
		save();
		return((Nestable)o);

	}

    public void delete() throws DBException
    {
		fireObjectDeleted();
		// Dropped after observers are told, so listeners still see the children during the
		// notification.
		_members = null;
		_nestedTypes = null;

		/* super deletes this instance */
		super.delete();
    }

	/*
	 * This is just a utility routine that is used to get
	 * everything that can be created underneath this
	 * object...
	 */
    public Vector getChildren() throws DBException
    {
		Vector members = new Vector();

		/*
		** Put the collections together into one Vector.
		*/
		concatenateVectors(members, getMembers());
		concatenateVectors(members, getNestedTypes());

		return(members);
    }

    public String getDisplayName() {
	return ("<exception> " + _name);
    }

    /**
     * Created on first use; calling this on an empty object allocates a Vector, which the presence
     * checks avoid.
     */
    public Vector getMembers() throws DBException {

	if (_members == null)
    	  _members = new Vector();

	return _members;
    }

    public Vector getNestedTypes() throws DBException {

	if (_nestedTypes == null)
       	  _nestedTypes = new Vector();

	return _nestedTypes;
    }

	/*
	 * These methods are used to determine if there are members or
	 * nested types without creating the vectors...
	 */
    public boolean isMembersPresent() {

		if (_members == null)
			return false;

		return((_members.size() > 0));
	}

    public boolean isNestedTypesPresent() {

		if (_nestedTypes == null)
			return false;

		return((_nestedTypes.size() > 0));
	}

	/**
	 * Find a nested type by <code>name</code>; any part to the right
	 * of :: is looked up within that nested type.
	 */
    public Object lookdown(String name) throws DBException {
		String name2 = name;
		String name3 = null;
		Nestable ntp;
		int x;

	    	Vector v;


		// Only a scope operator after the first character splits the name; "A::B" looks up "A"
		// here and "B" inside it, while a leading "::" is matched as a whole name.
		x = name.indexOf("::");
		if (x > 0) {
			/* may have a name scope operator */
			name = name.substring(0, x);	
		    	name3 = name2.substring(x + 2, name2.length());
		}

		v = getNestedTypes();
		for (Enumeration e = v.elements() ; e.hasMoreElements() ;)
		{
		    ntp = (Nestable)(e.nextElement());
			if (name.equals(ntp.getName())) /* found */
		    {
				if (name3 == null) {
					return ntp;
				} else {
					// The rest of the name is resolved inside the nested type, so "A::B::C"
					// descends one level per call.
					return ntp.lookdown(name3);
				} /* endif */
		    } /* endif */

		} /* endfor */

		return null;
	} /* lookdown() */

	/**
	 * Find a <code>name</code> here, and optionally in the owners
	 * when <code>searchUp</code> is set.
	 */
    public Object lookup(String name, boolean searchUp) throws DBException {
	Object sb;
	NestableContainer owner;

	sb = lookdown(name);

	if (sb != null)
	    return sb;

	// The owner is cast without a check, so an owner that is not a NestableContainer fails here
	// even when searchUp is false.
	owner = (NestableContainer)getOwner();
	if (searchUp && owner != null) {
	    return owner.lookup(name, searchUp);
	}

	return null;
    }

	/***************************************
	 ** Someone told us that an object is deleted
	 */
    public void objectDeleted(ObjectDeletedEvent e)
    {
	Object o;

	if (e == null) {
	    return;
	}

	o = e.getSource();
	if (o == null)
	    return;

	/* Remove the object from handles contained here. */
	objectDeletedStuff(e, (o instanceof Usage), _members);
	// The deleted object is removed from whichever list its type belongs to.
	objectDeletedStuff(e, (o instanceof Nestable), _nestedTypes);
	super.objectDeleted(e);

	// The parent flag is only recomputed when both lists exist, so an object whose lists were
	// never created keeps its flag.
	if (_members == null || _nestedTypes == null)
	    return;
	setIsParent((_members.size() > 0) || (_nestedTypes.size() > 0));
    }

    public void removeMember(Usage o) {
	// Throws if no member was ever added, since the Vector is created lazily.
	_members.removeElement(o);
    }


    public void removeNestedType(Nestable o) {

    	_nestedTypes.removeElement(o);
    }

    public void save() throws DBException {
	/* nothing to persist */
    }

    public void saveAll() throws DBException
    {
		/* nothing to persist */
    }

    public void setMembers(Vector newValue) throws DBException {

	// The current Vector is created first so setChildVector always receives a non-null old value.
	_members = setChildVector(newValue, getMembers());
    }

    public void setNestedTypes(Vector newValue) throws DBException {

	_nestedTypes = setChildVector (newValue, getNestedTypes());
    }

	public String toString() {
		String str = getNameOID();

		try {
			str += getNameOIDVector("_members", getMembers());
		} catch (DBException e) {
			System.out.println ("ExceptionType exception: " + e);
		}

		try {
			str += getNameOIDVector("_nestedTypes", getNestedTypes());
		} catch (DBException e) {
			System.out.println ("ExceptionType exception: " + e);
		}

		return fixToString(str);
	}
}
