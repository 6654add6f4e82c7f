/*
 * Models a C union in the metamodel as a node with a discriminator, a list of UnionCase members
 * and a list of nested Nestable types. Each create method passes the name and the list it belongs
 * to into createStuff, builds the child with this union as owner, adds it, and marks the union as
 * a parent. Both lists are null until first read through getMembers or getNestedTypes.
 * objectDeleted sends each child's deletion to the list for its type. lookdown resolves "::" paths
 * through nested types only, and lookup can fall back to enclosing owners.
 */
package com.ibm.mqao.mqab.importers.c.metamodel;

import java.util.Enumeration;
import java.util.Vector;

public final class UnionType extends ConstructType implements SwitchType, Nestable, NestableContainer
{
   private static final String copyright =
   "Licensed Material - Property of IBM \n" +
   "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
   "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
   "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
   "restricted by GSA ADP Schedule Contract with IBM Corp.";
   
   //---------------------------------------------------------------------------//
   // Private Fields                                                            //
   //---------------------------------------------------------------------------//

   private SwitchType _discriminator;
   /**
    * Members are UnionCase objects rather than Usage objects. The discriminator is kept apart from
    * both lists and does not appear in getChildren.
    */
   private Vector     _members;
   private Vector     _nestedTypes;

   //---------------------------------------------------------------------------//
   // Constructors                                                              //
   //---------------------------------------------------------------------------//

   // Create a new UnionType to be attached to the given owner

   public UnionType(CiimplexBase owner)
   {
      super(owner);
      // The discriminator stays null until setDiscriminator is called, and the child lists are
      // created lazily.
      _discriminator = null;
      _members = null;
      _nestedTypes = null;
   }

   // Create a new UnionType of the given name and attach it to the given owner

   public UnionType(CiimplexBase owner, String name)
   {
      super(owner, name);
      _discriminator = null;
      _members = null;
      _nestedTypes = null;
   }

   // Create a new UnionType of the given name and description and attach it to the given owner

   public UnionType(CiimplexBase owner, String name, String description)
   {
      super(owner, name, description);
      _discriminator = null;
      _members = null;
      _nestedTypes = null;
   }

   //---------------------------------------------------------------------------//
   // Public Methods                                                            //
   //---------------------------------------------------------------------------//

   // addMember

   public void addMember(UnionCase member) throws DBException
   {
      // getMembers() creates the list if needed before the add, and the parent flag is set
      // afterwards.
      addToChildVector(member, getMembers());
      setIsParent(true);
   }

   // addNestedType

   public void addNestedType(Nestable nestedType) throws DBException
   {
      // The cast to CiimplexBase requires every nested type to extend CiimplexBase, otherwise a
      // ClassCastException is thrown here.
      addToChildVector((CiimplexBase) nestedType, getNestedTypes());
      setIsParent(true);
   }

   // clone

   public Object clone()
   {
      Object       c;

      // The copy gets the name, the owner (set on the field rather than through the constructor),
      // the description, the OID, and shallow copies of both lists. The children themselves are
      // shared with this union.
      c = new UnionType(null, _name);
      ((UnionType) c)._owner = _owner;
      ((UnionType) c).setDescription(_description);
      ((UnionType) c).setOID(_oid);
      if (_members != null)
         ((UnionType) c)._members = (Vector) _members.clone();
      if (_nestedTypes != null)
         ((UnionType) c)._nestedTypes = (Vector) _nestedTypes.clone();
      return(c);
   }

   // createNestedType

   public Nestable createEnumType(String name, String description) throws DBException, DuplicateException
   {
      EnumType     newNestedType;

      // The name and the nested-type list go to createStuff first, so if that call throws, no
      // EnumType is built or added.
      this.createStuff(name, getNestedTypes());
      newNestedType = new EnumType(this, name, description);
      addNestedType(newNestedType);
      this.save();
      return(newNestedType);
   }

   // createNestedType

   public Nestable createStructType(String name, String description) throws DBException, DuplicateException
   {
      StructType   newNestedType;

      // Same steps as createEnumType, but for a StructType, which takes this union as owner so
      // that its lookup can climb back here.
      this.createStuff(name, getNestedTypes());
      newNestedType = new StructType(this, name, description);
      addNestedType(newNestedType);
      this.save();
      return(newNestedType);
   }

   // createMember

   public UnionCase createUnionCase(String name, String description) throws DBException, DuplicateException
   {
      UnionCase    newMember;

      // Case names are handled against the member list, not the nested-type list, so a case and a
      // nested type go to createStuff with different lists.
      this.createStuff(name, getMembers());
      newMember = new UnionCase(this, name, description);
      addMember(newMember);
      // save() has an empty body in this class, so the new case exists only in memory.
      this.save();
      return(newMember);
   }

   // createNestedType

   public Nestable createUnionType(String name, String description) throws DBException, DuplicateException
   {
      UnionType    newNestedType;

      // A nested union is built with this union as owner, so "::" paths can descend through
      // several unions in lookdown.
      this.createStuff(name, getNestedTypes());
      newNestedType = new UnionType(this, name, description);
      addNestedType(newNestedType);
      this.save();
      return(newNestedType);
   }

   // delete

   public void delete() throws DBException
   {
      // Listeners are notified first. Because both lists are then set to null, later reads create
      // fresh empty lists.
      fireObjectDeleted();
      _members = null;
      _nestedTypes = null;
      super.delete();
   }

   // getChildren

   public Vector getChildren() throws DBException
   {
      Vector       v;

      // Nested types come first, then union cases, in a new Vector on every call. The
      // discriminator is not included.
      v = new Vector();
      concatenateVectors(v, getNestedTypes());
      concatenateVectors(v, getMembers());
      return(v);
   }

   // getDiscriminator

   public SwitchType getDiscriminator()
   {
      // Returns null until setDiscriminator has been called.
      return(_discriminator);
   }

   // getDisplayName

   public String getDisplayName()
   {
      return((new StringBuffer("<union> ")).append(_name).toString());
   }

   // getMembers

   public Vector getMembers() throws DBException
   {
      CiimplexBase    member;
      int             i;

      // Lazy creation calls _oid.intValue(), so _oid must not be null whenever _members is still
      // null.
      if (_members == null)
      {
         // A new list is created when none exists yet.
         if (_oid.intValue() != 0)
         {
            _members = new Vector();
            // Walks the list just created and adds this union as a deletion listener on each
            // element it holds.
            for (i=0; i < _members.size(); i++)
            {
               member = (CiimplexBase) _members.elementAt(i);
               member.addObjectDeletedListener(this);
            }
         }
         else
            _members = new Vector();
      }
      return(_members);
   }

   // getNestedTypes

   public Vector getNestedTypes() throws DBException
   {
      CiimplexBase nestableType;
      int          i;

      if (_nestedTypes == null)
      {
         // Same pattern as getMembers, with the same requirement that _oid is not null while the
         // list is still null.
         if (_oid.intValue() != 0)
         {
            _nestedTypes = new Vector();
            for (i=0; i < _nestedTypes.size(); i++)
            {
               nestableType = (CiimplexBase) _nestedTypes.elementAt(i);
               nestableType.addObjectDeletedListener(this);
            }
         }
         else
            _nestedTypes = new Vector();
      }
      return(_nestedTypes);
   }

   // isMembersPresent

   public boolean isMembersPresent()
   {
      // This check creates nothing, and a null list means no cases.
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
      // For "Outer::Inner", p is 5, me is "Outer" and rest is "Inner". With no "::", the whole
      // path is one name and rest stays null.
      p = path.indexOf("::");
      if (p > 0)
      {
         me = path.substring(0, p);
         rest = path.substring(p + 2, path.length());
      }
      // Union cases are never searched, only nested types, and the first type whose name matches
      // settles the result.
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

      object = this.lookdown(path);
      if (object != null)
         return(object);
      // A miss here is tried again, with the unchanged path, in the owner when recurse is true and
      // the owner is non-null.
      parentNestableContainer = (NestableContainer) getOwner();
      if ((recurse) && (parentNestableContainer != null))
         return(parentNestableContainer.lookup(path, recurse));
      return(null);
   }

   // main

   public static void main(String args[])
   {
      UnionType    thing;

      // Demo run: prints an empty union, adds two cases and five nested types, prints it, then
      // sets an IdlLong discriminator and prints again.
      thing = new UnionType(Elle.getInstance(), "UnionType");
      try
      {
         System.out.println(thing.toString());
         thing.addMember(new UnionCase(thing, "alias1"));
         thing.addMember(new UnionCase(thing, "alias2"));
         thing.addNestedType(new StructType(thing, "StructType1", ""));
         thing.addNestedType(new StructType(thing, "StructType2", ""));
         thing.addNestedType(new EnumType(thing, "EnumType", ""));
         thing.addNestedType(new UnionType(thing, "UnionType1", ""));
         thing.addNestedType(new UnionType(thing, "UnionType2", ""));
         System.out.println(thing.toString());
         thing.setDiscriminator(new IdlLong(thing, "IdlLong"));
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
      // A UnionCase source is matched against the members and a Nestable source against the nested
      // types. Both calls run on every event.
      objectDeletedStuff(deleteEvent, (child instanceof UnionCase), _members);
      objectDeletedStuff(deleteEvent, (child instanceof Nestable), _nestedTypes);
      super.objectDeleted(deleteEvent);
      // The parent flag is recomputed only when both lists exist, so it becomes false only once
      // both lists are empty.
      if ((_members != null) && (_nestedTypes != null))
         setIsParent((_members.size() > 0) || (_nestedTypes.size() > 0));
   }

   // removeMember

   public void removeMember(UnionCase member)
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

   // setDiscriminator

   public void setDiscriminator(SwitchType discriminator)
   {
      // Stores the reference as given. Unlike the child lists, nothing here adds a listener to it.
      _discriminator = discriminator;
   }

   // setMembers

   public void setMembers(Vector members) throws DBException
   {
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
      // The discriminator is cast to CiimplexBase for printing, so any SwitchType set here must
      // also extend CiimplexBase.
      s = s + getNameOID("_discriminator", (CiimplexBase) getDiscriminator());
      try
      {
         // Each list is printed in its own try block, so a DBException from one is printed and the
         // other is still appended.
         s = s + getNameOIDVector("_members", getMembers());
      }
      catch (DBException e)
      {
         System.out.println((new StringBuffer("UnionType exception: ")).append(e).toString());
      }
      try
      {
         s = s + getNameOIDVector("_nestedTypes", getNestedTypes());
      }
      catch (DBException e)
      {
         System.out.println((new StringBuffer("UnionType exception: ")).append(e).toString());
      }
      return(fixToString(s));
   }
}
