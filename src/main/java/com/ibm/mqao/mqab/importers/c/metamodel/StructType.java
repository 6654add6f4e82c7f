/*
 * Models a C struct in the importer's metamodel as a node with two child lists: members, which are
 * Usage objects, and nested types, which are Nestable objects such as structs, unions and enums.
 * Both lists start as null. getMembers and getNestedTypes create them empty on first use, and the
 * isXPresent checks answer without creating anything. Adding a child marks the struct as a parent,
 * and objectDeleted sends each child's deletion to the list that matches its type. lookdown
 * resolves "::" paths through nested types, and lookup can fall back through enclosing owners.
 */
package com.ibm.mqao.mqab.importers.c.metamodel;

import java.util.Enumeration;
import java.util.Vector;

public class StructType extends ConstructType implements Nestable, NestableContainer
{
   private static final String copyright =
   "Licensed Material - Property of IBM \n" +
   "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
   "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
   "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
   "restricted by GSA ADP Schedule Contract with IBM Corp.";
   
   //----------------------------------------------------------------------------//
   // Private Fields                                                             //
   //----------------------------------------------------------------------------//
   
   private  Vector _members;
   /**
    * Both vectors stay null until a getter, adder or setter first reaches them, and delete() sets
    * them back to null.
    */
   private  Vector _nestedTypes;

   //---------------------------------------------------------------------------//
   // Constructors                                                              //
   //---------------------------------------------------------------------------//

   // Create a new StructType to be attached to the given owner

   public StructType(CiimplexBase owner)
   {
      super(owner);
      // The child lists are left null here and are built lazily by getMembers and getNestedTypes.
      _members = null;
      _nestedTypes = null;
   }

   // Create a new StructType of the given name and attach it to the given owner

   public StructType(CiimplexBase owner, String name)
   {
      super(owner, name);
      _members = null;
      _nestedTypes = null;
   }

   // Create a new StructType of the given name and description and attach it to the given owner

   public StructType(CiimplexBase owner, String name, String description)
   {
      super(owner, name, description);
      _members = null;
      _nestedTypes = null;
   }

   //---------------------------------------------------------------------------//
   // Public Methods                                                            //
   //---------------------------------------------------------------------------//

   // addMember

   public void addMember(Usage member) throws DBException
   {
      // getMembers() here also creates the list if it is still null, so addToChildVector never
      // receives a null list. The parent flag is set after the add.
      addToChildVector(member, getMembers());
      setIsParent(true);
   }

   // addNestedType

   public void addNestedType(Nestable nestedType) throws DBException
   {
      // The Nestable is cast to CiimplexBase for addToChildVector, so a nested type that does not
      // also extend CiimplexBase fails here with a ClassCastException.
      addToChildVector((CiimplexBase) nestedType, getNestedTypes());
      setIsParent(true);
   }

   // clone

   public Object clone()
   {
      Object       c;

      // The copy is built with a null owner, and the owner is then set directly on the field,
      // along with the description and the OID.
      c = new StructType(null, _name);
      ((StructType) c)._owner = _owner;
      ((StructType) c).setDescription(_description);
      ((StructType) c).setOID(_oid);
      // Vector.clone() is shallow: the clone gets its own lists but shares the child objects with
      // this struct, and a null list stays null in the copy.
      if (_members != null)
         ((StructType) c)._members = (Vector) _members.clone();
      if (_nestedTypes != null)
         ((StructType) c)._nestedTypes = (Vector) _nestedTypes.clone();
      return(c);
   }

   // createMember

   public CUsage createCUsage(String name, String description) throws DBException, DuplicateException
   {
      CUsage       newMember;

      // The name goes to createStuff with the existing member list first, so if that call throws,
      // nothing is built or added.
      this.createStuff(name, getMembers());
      newMember = new CUsage(this, name, description);
      addMember(newMember);
      // save() has an empty body in this class, so this call does nothing unless a subclass
      // overrides it.
      this.save();
      return(newMember);
   }

   // createNestedType

   public Nestable createStructType(String name, String description) throws DBException, DuplicateException
   {
      StructType   newNestedType;

      // Same order as createCUsage, but against the nested-type list. The new StructType takes
      // this struct as owner, which lets its lookup climb back to here.
      this.createStuff(name, getNestedTypes());
      newNestedType = new StructType(this, name, description);
      addNestedType(newNestedType);
      this.save();
      return(newNestedType);
   }

   // delete

   public void delete() throws DBException
   {
      // Listeners are notified before the lists are dropped. After this, getMembers() or
      // getNestedTypes() return fresh empty lists.
      fireObjectDeleted();
      _members = null;
      _nestedTypes = null;
      super.delete();
   }

   // getChildren

   public Vector getChildren() throws DBException
   {
      Vector       v;

      // Nested types come first, then members, gathered into a new Vector on every call.
      v = new Vector();
      concatenateVectors(v, getNestedTypes());
      concatenateVectors(v, getMembers());
      return(v);
   }

   // getDisplayName

   public String getDisplayName()
   {
      return((new StringBuffer("<struct> ")).append(_name).toString());
   }

   // getMembers

   public Vector getMembers() throws DBException
   {
      if (_members == null)
         _members = new Vector();
      return(_members);
   }

   // getNestedTypes

   public Vector getNestedTypes() throws DBException
   {
      if (_nestedTypes == null)
         _nestedTypes = new Vector();
      return(_nestedTypes);
   }

   // isMembersPresent

   public boolean isMembersPresent()
   {
      // Unlike getMembers, this check creates nothing, and a null list counts as having no
      // members.
      if (_members == null)
         return(false);
      return(_members.size() > 0);
   }

   // isNestedTypesPresent

   public boolean isNestedTypesPresent()
   {
      if (_nestedTypes == null)
         return(false);
      return(_nestedTypes.size() > 0);
   }

   // lookdown

   public Object lookdown(String path) throws DBException
   {
      String       me;
      String       rest;
      int          p;
      Nestable     nestedType;
      Enumeration  e;

      me = path;
      rest = null;
      // The path splits at the first "::". For "A::B::C", p is 1, me is "A" and rest is "B::C".
      // With no separator, or one at position 0, the whole path is treated as one name.
      p = path.indexOf("::");
      if (p > 0)
      {
         me = path.substring(0, p);
         rest = path.substring(p + 2, path.length());
      }
      // Only nested types are searched, never members. The first name match decides, and its own
      // lookdown result, which may be null, is returned without trying later entries.
      e = getNestedTypes().elements();
      while (e.hasMoreElements())
      {
         nestedType = (Nestable) e.nextElement();
         if (me.equals(nestedType.getName()) == true)
         {
            if (rest == null)
               return((Object) nestedType);
            return(nestedType.lookdown(rest));
         }
      }
      return(null);
   }

   // lookup

   public Object lookup(String path, boolean recurse) throws DBException
   {
      Object       object;
      NestableContainer parentNestableContainer;

      // A path found below this struct is returned before any owner is asked.
      object = this.lookdown(path);
      if (object != null)
         return(object);
      // With recurse true and a non-null owner, the same full path is tried again in the owner, so
      // resolution climbs scope by scope until a container finds it or the owner is null.
      parentNestableContainer = (NestableContainer) getOwner();
      if ((recurse) && (parentNestableContainer != null))
         return(parentNestableContainer.lookup(path, recurse));
      return(null);
   }

   // main

   public static void main(String args[])
   {
      StructType   thing;

      // Demo run: builds a struct under the Elle instance, prints it, adds two structs, an enum
      // and two unions as nested types, and prints it again. Any DBException ends the run
      // silently.
      thing = new StructType(Elle.getInstance(), "StructType");
      try
      {
         System.out.println(thing.toString());
         thing.addNestedType(new StructType(thing, "StructType1", ""));
         thing.addNestedType(new StructType(thing, "StructType2", ""));
         thing.addNestedType(new EnumType(thing, "EnumType", ""));
         thing.addNestedType(new UnionType(thing, "UnionType1", ""));
         thing.addNestedType(new UnionType(thing, "UnionType2", ""));
         System.out.println(thing.toString());
      }
      catch (DBException e)
      {
      }
      return;
   }

   // objectDeleted - implement listener interface

   public void objectDeleted(ObjectDeletedEvent deleteEvent)
   {
      Object       child;

      // An event that is null or has no source is ignored.
      if (deleteEvent == null)
         return;
      child = deleteEvent.getSource();
      if (child == null)
         return;
      // Both calls run for every event, and the type of the source picks the list: a Usage is
      // matched against the members and a Nestable against the nested types.
      objectDeletedStuff(deleteEvent, (child instanceof Usage), _members);
      objectDeletedStuff(deleteEvent, (child instanceof Nestable), _nestedTypes);
      super.objectDeleted(deleteEvent);
      // The parent flag is recomputed only when both lists exist. For example, with one member and
      // an empty nested list, removing that member sets the flag to false.
      if ((_members != null) && (_nestedTypes != null))
         setIsParent((_members.size() > 0) || (_nestedTypes.size() > 0));
   }


   // removeMember

   public void removeMember(Usage member)
   {
      _members.removeElement(member);
   }

   // removeNestedType

   public void removeNestedType(Nestable nestedType)
   {
      _nestedTypes.removeElement(nestedType);
   }

   // save

   public void save() throws DBException
   {
      // Nothing to save here
   }

   // saveAll

   public void saveAll() throws DBException
   {
      // Nothing to save here
   }

   // setMembers

   public void setMembers(Vector members) throws DBException
   {
      // getMembers() provides a non-null current list to setChildVector, and the result replaces
      // the field.
      _members = setChildVector(members, getMembers());
   }

   // setNestedTypes

   public void setNestedTypes(Vector nestedTypes) throws DBException
   {
      _nestedTypes = setChildVector(nestedTypes, getNestedTypes());
   }

   // toString

   public String toString()
   {
      String       s;

      s = getNameOID();
      try
      {
         // Each list is appended in its own try block, so a DBException from one is printed and
         // the other is still appended.
         s = s + getNameOIDVector("_members", getMembers());
      }
      catch (DBException e)
      {
         System.out.println((new StringBuffer("StructType exception: ")).append(e).toString());
      }
      try
      {
         s = s + getNameOIDVector("_nestedTypes", getNestedTypes());
      }
      catch (DBException e)
      {
         System.out.println((new StringBuffer("StructType exception: ")).append(e).toString());
      }
      return(fixToString(s));
   }
}
