/*
 * Base for metamodel objects: each holds a name, a description, a numeric OID, an owner and a
 * parent flag, and objects are linked through deletion events. An object registers with its owner
 * as an ObjectDeletedListener, and a parent registers with its children. So when the owner calls
 * fireObjectDeleted, objectDeleted makes its dependants delete themselves, while
 * objectDeletedStuff lets a parent drop a deleted child. addToChildVector and setChildVector keep
 * those registrations in step with vector membership, createStuff and getExistingStuff check for
 * clashing child names, and the getNameOID and toString families build indented text dumps.
 */
package com.ibm.mqao.mqab.importers.c.metamodel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

public abstract class CiimplexBase implements ObjectDeletedListener, Cloneable
{
	private static final String copyright =
	"Licensed Material - Property of Example Corp. \n" +
	"Example Adapter Builder Version 1.0 - 0000-X00 \n" +
	"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.";
	
	protected String					_name = "";
	protected String					_description = "";
	protected ObjectAddRemoveSupport	_oarSupport;
	protected PropertyChangeSupport		_pcSupport;
	/**
	 * Set to 0 by every constructor; setOID overwrites it.
	 */
	protected Integer					_oid;
	/**
	 * The object whose deletion makes this one delete itself; the constructor and setOwner keep
	 * the listener registration on it in step with this field.
	 */
	protected CiimplexBase				_owner;
	protected boolean					_isParent=false;
	

	static protected final boolean _EVENTTRACE_ = true;
   
	/**
	 * Indent width used by getNameOID(String, CiimplexBase) and getNameOIDVector; vector elements
	 * get twice this, 6 spaces.
	 */
	private static final int _nbrSpaces = 3;
	private static final boolean debug = false;
	private static final String cn = "CiimplexBase";


	/**
	 * Registers this object for a non-null owner's deletion events, so deleting the owner later
	 * cascades here through objectDeleted.
	 */
	public CiimplexBase (CiimplexBase owner)
	{
		_oarSupport = new ObjectAddRemoveSupport(this);
		_pcSupport = new PropertyChangeSupport(this);
		_oid = new Integer(0);
		_owner = owner;
		if (_owner!=null)
			_owner.addObjectDeletedListener(this);
	}


	public CiimplexBase (CiimplexBase owner, String name)
	{
		this(owner);
		_name = name;
	}


	public CiimplexBase (CiimplexBase owner, String name, String description)
	{
		this(owner, name);
		_description = description;
	}

	////////////////////////////////////////////////////////////////////////
	//event stuff///////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////
	public void	addObjectAddedListener(ObjectAddedListener listener)
		{_oarSupport.addObjectAddedListener(listener);};
	public void	addObjectDeletedListener(ObjectDeletedListener listener)
		{_oarSupport.addObjectDeletedListener(listener);};
	public void	addObjectRemovedListener(ObjectRemovedListener listener)
		{_oarSupport.addObjectRemovedListener(listener);};
	public void addPropertyChangeListener(PropertyChangeListener listener)
		{_pcSupport.addPropertyChangeListener(listener);};
  
    

	/**
	 * Adds child to the vector, registers this object for the child's deletion events so
	 * objectDeletedStuff can later drop it, then notifies added-listeners with the child as the
	 * event object. No name check is made here; createStuff does that.
	 */
	public void addToChildVector(CiimplexBase child, Vector vector) throws DBException
	{
		vector.addElement(child);
		child.addObjectDeletedListener(this);
		fireObjectAdded(child);
	}



	public abstract Object clone();



	/**
	 * Appends the elements of from onto to, in order; a null from is a no-op.
	 */
	public void concatenateVectors(Vector to, Vector from)
	{
		if (from == null) return;
		Enumeration enumeration = from.elements();
		while (enumeration.hasMoreElements())
			to.addElement(enumeration.nextElement());
	}


	/**
	 * Only validates, creating nothing: a child already named objectName causes a
	 * DuplicateException carrying that child, e.g. name "X" in an object named "Root" gives "An
	 * object with the same name <X> already exists in <Root>."
	 */
	public void createStuff(String objectName, Vector children) throws DuplicateException
	{
		CiimplexBase candidateStuff = getExistingStuff(objectName, children);
		if (candidateStuff != null)
		{
			StringBuffer prefix = new StringBuffer("An object with the same name <");
			prefix.append(objectName);
			prefix.append("> already exists in <");
			prefix.append(_name);
			prefix.append(">.");
			throw new DuplicateException(prefix.toString(), candidateStuff);					
		}
	}
    
    

	/**
	 * Base deletion only clears the owner reference; it fires no event and leaves the registration
	 * on the old owner, so subclasses that must notify dependants call fireObjectDeleted before
	 * calling this.
	 */
	public void delete() throws DBException
	{
		_owner = null;
	}

	public void	fireObjectAdded(Object addedEvent)
		{_oarSupport.fireObjectAdded(addedEvent);};
	public void fireObjectDeleted()
		{_oarSupport.fireObjectDeleted(this);};
	public void fireObjectRemoved(Object removedEvent)
		{_oarSupport.fireObjectRemoved(removedEvent);};
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
		{_pcSupport.firePropertyChange(propertyName, oldValue, newValue);};
	
	/**
	 * Wraps text between "Begin class:" plus a line separator and "End class." plus a separator;
	 * nothing is inserted before "End class.", so the original text supplies its own trailing
	 * separator.
	 */
	public String fixToString(String original)
	{
		StringBuffer stringBuffer = new StringBuffer("Begin class:");
		stringBuffer.append(Elle.lineSep);
		stringBuffer.append(original);
		stringBuffer.append("End class.");
		stringBuffer.append(Elle.lineSep);
		return stringBuffer.toString();
	}


	/**
	 * Default for objects without children; null is what getExistingStuff and concatenateVectors
	 * treat as no children.
	 */
	public Vector getChildren() throws DBException
	{
		return null;
	}


	public String getDescription()
	{	return _description;	}


	public String getDisplayName()
	{	return _name;	}
   

	/**
	 * Membership is tested with Vector.contains, that is with equals; e.g. original [a, b] and
	 * current [b, c] give [c]. Returns null rather than an empty vector if either argument is
	 * null.
	 */
	public Vector getElementsAdded(Vector originalVector, Vector currentVector)
	{
		if ((originalVector == null) || (currentVector == null)) return null;
		Vector addList = new Vector(3);
		for (int i = 0; i < currentVector.size(); i++)
			if (originalVector.contains(currentVector.elementAt(i)) == false)
				addList.addElement(currentVector.elementAt(i));
		return addList;
	}



	/**
	 * Mirror of getElementsAdded: original [a, b] and current [b, c] give [a].
	 */
	public Vector getElementsDeleted(Vector originalVector, Vector currentVector)
	{
		if ((originalVector == null) || (currentVector == null)) return null;
		Vector deleteList = new Vector(3);
		for (int i = 0; i < originalVector.size(); i++)
			if (currentVector.contains(originalVector.elementAt(i)) == false)
				deleteList.addElement(originalVector.elementAt(i));
		return deleteList;
	}


	/**
	 * Linear scan returning the first child whose name equals objectName exactly (case-sensitive);
	 * every element must be a CiimplexBase or the cast throws.
	 */
	public CiimplexBase getExistingStuff(String objectName, Vector children)
	{
		if (children == null) return null;
		Enumeration enumeration = children.elements();
		while (enumeration.hasMoreElements())
		{
			CiimplexBase candidateStuff = (CiimplexBase)enumeration.nextElement();
			if (candidateStuff.getName().equals(objectName))
				return candidateStuff;
		}
		return null;
	}
    

	

	public String getName()
	{	return _name;	}



	/**
	 * Describes this object at column 0 with the preamble "this".
	 */
	public String getNameOID()
	{
		return getNameOID(0, "this", this, Elle.lineSep);
	} 



	/**
	 * Builds "preamble: [OID: <..>;  Name: <..>]" followed by class and hex hash-code lines.
	 * Continuation lines are indented by preamble length + 2 + startIndent so they line up after
	 * "preamble: "; e.g. startIndent 3 and preamble "owner" give a 3-space prefix and a 10-space
	 * continuation indent. A null object prints "[null]".
	 */
	public String getNameOID(int startIndent, String preamble, CiimplexBase object, String suffix)
	{
		String objectString;
		String initPrefixIndent = "";
		String loopIndent = "";
		for (int i = 0; i < startIndent; i++)
			initPrefixIndent = initPrefixIndent + " ";
		for (int i = 0; i < preamble.length()+2+startIndent; i++)
			loopIndent = loopIndent + " ";
		if (object == null)
		{
			objectString = "[null]";
		}
		else
		{
			StringBuffer objectStringBuf = new StringBuffer();
			objectStringBuf.append("[OID: <");
			objectStringBuf.append(object.getOID());
			objectStringBuf.append(">;  Name: <");
			objectStringBuf.append(object.getName());
			objectStringBuf.append(">]");
			objectStringBuf.append(Elle.lineSep);
			objectStringBuf.append(loopIndent);
			objectStringBuf.append("[Class: <");
			objectStringBuf.append(object.getClass());
			objectStringBuf.append(">]");
			objectStringBuf.append(Elle.lineSep);
			objectStringBuf.append(loopIndent);
			objectStringBuf.append("[Hash Code: <");
			objectStringBuf.append(Integer.toHexString(object.hashCode()));
			objectStringBuf.append("]");
			objectString = objectStringBuf.toString();
		}
		StringBuffer prefix = new StringBuffer(initPrefixIndent);
		prefix.append(preamble);
		prefix.append(": ");
		prefix.append(objectString);
		prefix.append(suffix);
		return prefix.toString();
	}


	/**
	 * Same as the four-argument form, indented by _nbrSpaces (3) and ending with a line separator.
	 */
	public String getNameOID(String preamble, CiimplexBase object)
	{
		return getNameOID(_nbrSpaces, preamble, object, Elle.lineSep);
	}


	/**
	 * Wraps the element descriptions in "Begin vector" and "End vector" lines indented 3; elements
	 * are labelled description.1, description.2 and so on (1-based) and indented 6. A null vector
	 * yields a single "description: [null]" line instead, and an empty one only the begin and end
	 * lines.
	 */
	public String getNameOIDVector(String description, Vector vector)
	{
		StringBuffer vectorBuffer = new StringBuffer();
		String indent = "";
		Integer elementNo;
		String elementDescription;
	
		for (int i = 0; i < _nbrSpaces; i++)
			indent = indent + " ";
		if (vector == null)
		{
			vectorBuffer.append(indent);
			vectorBuffer.append(description);
			vectorBuffer.append(": [null]");
			vectorBuffer.append(Elle.lineSep);
			return vectorBuffer.toString();
		}
	
		for (int i = 0; i < vector.size(); i++)
		{
			elementNo = new Integer(i + 1);
			elementDescription = description + "." + elementNo.toString();
			vectorBuffer.append(getNameOID(2 * _nbrSpaces,
				elementDescription, (CiimplexBase)vector.elementAt(i), Elle.lineSep));
		}

		StringBuffer finalBuf = new StringBuffer(indent);
		finalBuf.append("Begin vector ");
		finalBuf.append(description);
		finalBuf.append(":");
		finalBuf.append(Elle.lineSep);
		finalBuf.append(vectorBuffer.toString());
		finalBuf.append(indent);
		finalBuf.append("End vector ");
		finalBuf.append(description);
		finalBuf.append(".");
		finalBuf.append(Elle.lineSep);

		return finalBuf.toString();
	}


	public Integer getOID()
	{	return _oid;	}
  

	public CiimplexBase getOwner()
	{	return _owner;	}
    

	public boolean isParent()
	{	return _isParent;	}
	

	/**
	 * Only the owner's deletion matters here: it makes this object delete itself, so deletion
	 * cascades down ownership, while child deletions are left to objectDeletedStuff. A DBException
	 * from delete is printed, since this method does not declare it.
	 */
	public void objectDeleted(ObjectDeletedEvent deletedEvent)
	{
		Object object = deletedEvent.getSource();
		if (object == null) return;
		if (object.equals(_owner))
		{
			System.out.println(getClass() + "@" + Integer.toHexString(hashCode()) + "<" + _oid +
								">: object deleted <" + object.getClass() + "@" +
								Integer.toHexString(object.hashCode()) + ">");
			System.out.println(getClass() + "@" + Integer.toHexString(hashCode()) + "<" + _oid +
								">: deleted object was owner, deleting self");
			try
			{	delete();	}
			catch (DBException DBErr)
			{    System.out.println(DBErr.getAllMessages()); }
		}
	}



    
	/**
	 * Helper for subclass objectDeleted overrides: the caller decides whether the event source is
	 * one of its children and passes that as isChild; the source is then removed from children
	 * (first equal element only).
	 */
	public void objectDeletedStuff(ObjectDeletedEvent deletedEvent, boolean isChild, Vector children)
	{
		Object object = deletedEvent.getSource();
		if (isChild == false) return;
		System.out.println(getClass() + "@" + Integer.toHexString(hashCode()) +
										": object deleted <" + object.getClass() + "@" +
										Integer.toHexString(object.hashCode()) + ">");
		System.out.println(getClass() + "@" + Integer.toHexString(hashCode()) +
										": deleted object was a child, removing from children");
		if (children == null) return;
		children.removeElement(object);
	}

	public void removeObjectAddedListener(ObjectAddedListener listener)
		{_oarSupport.removeObjectAddedListener(listener);};
	public void removeObjectDeletedListener(ObjectDeletedListener listener)
		{_oarSupport.removeObjectDeletedListener(listener);};
	public void removeObjectRemovedListener(ObjectRemovedListener listener)
		{_oarSupport.removeObjectRemovedListener(listener);};
	public void removePropertyChangeListener(PropertyChangeListener listener)
		{_pcSupport.removePropertyChangeListener(listener);};




	abstract public void save() throws DBException;






	public void saveAll()  throws DBException
	{
	}



	/**
	 * Reconciles a child vector. Elements in original but not in newVector are unregistered and,
	 * if owned by this object, deleted; elements new in newVector are registered and announced
	 * through fireObjectAdded; elements in both are untouched. Returns a shallow copy of newVector
	 * for the caller to store.
	 */
	public Vector setChildVector(Vector newVector, Vector original) throws DBException
	{
		// obtain structural change info
		Vector deleteList = getElementsDeleted(original, newVector);
		
		// remove & delete discarded elements
		if (deleteList != null)
			for (int i=0; i<deleteList.size(); i++)
			{
				((CiimplexBase)deleteList.elementAt(i)).removeObjectDeletedListener(this);
				// Only owned children are deleted; an element owned elsewhere is just
				// unregistered. Delete failures are ignored so the remaining elements are still
				// processed.
				if (this.equals(((CiimplexBase)deleteList.elementAt(i)).getOwner()))
				{
					try
					{	((CiimplexBase)deleteList.elementAt(i)).delete();	}
					catch (DBException DBErr)
						{}
				}
			}
		
		// add added elements
		Vector addList = getElementsAdded(original, newVector);
		if (addList != null)
			for (int i=0; i<addList.size(); i++)
			{
				((CiimplexBase)addList.elementAt(i)).addObjectDeletedListener(this);
				fireObjectAdded((CiimplexBase)addList.elementAt(i));
			}
		return (Vector)newVector.clone();
	}
    
    

	/**
	 * Null is stored as the empty string, so getDescription does not return null; no property
	 * change is fired.
	 */
	public void setDescription(String desc)
	{
		if (desc != null)
			_description = desc;
		else
			_description = "";
	}


	public void setIsParent(boolean boo)
	{	_isParent = boo;	}


	/**
	 * Fires a "name" property change with the old and new values before assigning, and only when
	 * the value actually changes; null becomes "".
	 */
	public void setName(String name)
	{
		if (name == null) name = "";
		if (!name.equals(_name))
		{
			firePropertyChange("name", _name, name);
			_name = name;
		}

	}


	public void setOID(int newOID)
	{	_oid = new Integer(newOID);	}


	public void setOID(Integer newOID)
	{	_oid = newOID;	}


	/**
	 * Moves the deletion-listener registration from the old owner to the new one. A null owner, or
	 * one equal to the current owner, is ignored, so this cannot clear the owner; delete() does
	 * that.
	 */
	public void setOwner(CiimplexBase owner)
	{
		if ((owner == null) || (owner.equals(_owner))) return;
		if (_owner != null)
			_owner.removeObjectDeletedListener(this);
		_owner = owner;
		_owner.addObjectDeletedListener(this);
	}



	/**
	 * Uses the shared Elle indent: the first line starts at the current indent, each later field
	 * is preceded by the string incrementIndent returns, and decrementIndent at the end undoes the
	 * increment so subclass toString methods can nest this output.
	 */
	public String toString()
	{
		StringBuffer stringBuffer;
		Elle elle = Elle.getInstance();
		String initIndent = elle.getIndent();

		stringBuffer = new StringBuffer();
		stringBuffer.append(initIndent);
		stringBuffer.append(super.toString());
		
		initIndent = Elle.getInstance().incrementIndent();
		stringBuffer.append(" [");
		stringBuffer.append(_name);
		stringBuffer.append("][");
		stringBuffer.append(_oid);
		stringBuffer.append("]");
		stringBuffer.append(initIndent);
		stringBuffer.append("Description <");
		stringBuffer.append(_description);
		stringBuffer.append(">");
		stringBuffer.append(initIndent);
		stringBuffer.append("Owner <");
		if (_owner != null)
		{
			stringBuffer.append(_owner.getClass());
			stringBuffer.append("@");
			stringBuffer.append(Integer.toHexString(_owner.hashCode()));
			stringBuffer.append(" [");
			stringBuffer.append(_owner.getName());
			stringBuffer.append("][");
			stringBuffer.append(_owner.getOID());
			stringBuffer.append("]");
		}
		stringBuffer.append(">");

		stringBuffer.append(initIndent);
		stringBuffer.append("IsParent <");
		stringBuffer.append(_isParent);
		stringBuffer.append(">");

		elle.decrementIndent();
		return stringBuffer.toString();

	}



	/**
	 * Emits one indented entry per element as class@hash [name][oid]; elements that are not
	 * CiimplexBase fall back to their own toString. A null vector gives an empty string, and the
	 * indent level raised for the loop is restored afterwards.
	 */
	public String toStringVector(Vector vector)
	{
		StringBuffer stringBuffer = new StringBuffer();
		Elle elle = Elle.getInstance();
		String initIndent = elle.incrementIndent();
		if (vector != null)
			for (Enumeration e=vector.elements(); e.hasMoreElements(); )
			{
				Object element = e.nextElement();
				try
				{
					// cast first so that nothing is appended for non-CiimplexBase elements
					CiimplexBase baseElement = (CiimplexBase)element;
					stringBuffer.append(initIndent);
					stringBuffer.append(element.getClass());
					stringBuffer.append("@");
					stringBuffer.append(Integer.toHexString(element.hashCode()));
					stringBuffer.append(" [");
					stringBuffer.append(baseElement.getName());
					stringBuffer.append("][");
					stringBuffer.append(baseElement.getOID());
					stringBuffer.append("]");
				}
				catch (ClassCastException castErr)
				{
					stringBuffer.append(initIndent);
					stringBuffer.append(element.toString());
				}
			}
		elle.decrementIndent();
		return stringBuffer.toString();
	}
}
