/*
 * Abstract base for a named use of a type. Each instance points at an operand type and delegates
 * its children, usages and parent flag to that type. setOprandType keeps this usage registered as
 * a deleted- and added-listener on the current operand type unless the usage is marked as cloned.
 * When the operand type reports its own deletion, the reference and both listeners are dropped and
 * the parent flag is cleared. Additions seen on the operand type are passed on to this usage's own
 * listeners, and subclasses supply isIterable and toSyntaxString.
 */
package com.ibm.mqao.mqab.importers.c.metamodel;

import java.util.Vector;

public abstract class Usage extends CiimplexBase implements Persistence, ObjectAddedListener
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
   
   private static final String CLASS_NAME = "com.ibm.ciimplex.base.Usage";
   /**
    * DEBUG is a constant true, so both trace lines in objectDeleted print whenever the operand
    * type is deleted.
    */
   private static final boolean DEBUG = true;
   
   //----------------------------------------------------------------------------//
   // Protected Variables                                                        //
   //----------------------------------------------------------------------------//
   
   protected AbstractType  _oprandType;
   /**
    * When true, setOprandType swaps the reference without touching listeners. As a transient field
    * it is skipped by default Java serialization and reads back as false.
    */
   protected transient boolean      _cloned;

   //----------------------------------------------------------------------------//
   // Constructors                                                               //
   //----------------------------------------------------------------------------//

   // Create a new Usage to be attached to the given owner

   public Usage(CiimplexBase owner)
   {
      super(owner);
      // A new usage has no operand type, so it reports no children and is not a parent.
      _oprandType = null;
      _cloned = false;
   }

   // Create a new Usage of the given name and attach it to the given owner

   public Usage(CiimplexBase owner, String name)
   {
      super(owner, name);
      _oprandType = null;
      _cloned = false;
   }

   // Create a new Usage of the given name and description and attach it to the given owner

   public Usage(CiimplexBase owner, String name, String description)
   {
      super(owner, name, description);
      _oprandType = null;
      _cloned = false;
   }

   //---------------------------------------------------------------------------//
   // Public Methods                                                            //
   //---------------------------------------------------------------------------//

   // getChildren

   public Vector getChildren() throws DBException
   {
      // With no operand type, a new empty Vector is returned, never null.
      if (getOprandType() != null)
         return(((CiimplexBase) getOprandType()).getChildren());
      return(new Vector(0));
   }

   // getCodeName

   public String getCodeName()
   {
      return(getName());
   }

   // getOprandType

   public AbstractType getOprandType()
   {
      return(_oprandType);
   }

   // getUsages

   public Vector getUsages() throws DBException
   {
      // Returns the same thing as getChildren: the operand type's children, or a new empty Vector.
      if (getOprandType() != null)
         return(((CiimplexBase) getOprandType()).getChildren());
      return(new Vector(0));
   }

   // isComplete

   public boolean isComplete()
   {
      return(true);
   }

   // isIterable

   public abstract boolean isIterable() throws DBException;

   // isParent

   public boolean isParent()
   {
      // Parent status comes from the operand type, and with no operand type the result is false.
      if (getOprandType() != null)
         return(((CiimplexBase) _oprandType).isParent());
      return(false);
   }

   // ************************************************************************************** //
   // objectAdded - listen to actions in Types or Usages                                     //
   // ************************************************************************************** //

   public void objectAdded(ObjectAddedEvent e)
   {
      // Simply pass to next level

      fireObjectAdded(e.getChild());
   }

   // objectDeleted() notification

   public void objectDeleted(ObjectDeletedEvent deleteEvent)
   {
      Object child;
      String methodName = "objectDeleted";

      child = deleteEvent.getSource();
      if (child == null)
         return;
      // Only the deletion of the current operand type, compared with equals, changes this usage.
      // Any other source goes straight to super.
      if (child.equals(_oprandType))
      {
         if (DEBUG)
            System.out.println((new StringBuffer(String.valueOf(String.valueOf(getClass())))).append("@").append(Integer.toHexString(hashCode())).append("<").append(_oid).append(">: object deleted <").append(child.getClass()).append("@").append(Integer.toHexString(child.hashCode())).append(">").toString());
         if (DEBUG)
            System.out.println((new StringBuffer(String.valueOf(String.valueOf(getClass())))).append("@").append(Integer.toHexString(hashCode())).append("<").append(_oid).append(">: deleted object was _oprandType, removing reference").toString());
         ((CiimplexBase) child).removeObjectDeletedListener(this);
         ((CiimplexBase) child).removeObjectAddedListener(this);
         // Both listeners are removed before the field is cleared, so the deleted type holds no
         // reference back to this usage.
         _oprandType = null;
         setIsParent(false);
         // A failed save is printed and not rethrown, so super.objectDeleted still runs.
         try
         {
            save();
         }
         catch (DBException e)
         {
	         System.out.println("com.ibm.ciimplex.base.Usage::objectDeleted: oprandType & parent flag update failed.");
         }
      }
      super.objectDeleted(deleteEvent);
   }

   // saveAll

   public void saveAll() throws DBException
   {
      // Saves itself through super first, then the operand type's saveAll. With no operand type,
      // only the first step runs.
      super.saveAll();
      if (getOprandType() != null)
         ((CiimplexBase) getOprandType()).saveAll();
   }

   // setOprandType

   public void setOprandType(AbstractType oprand)
   {
      // Setting the same reference again returns early, so listeners are never registered twice on
      // one type.
      if (oprand == _oprandType)
         return;
      // Switching from type A to type B moves both listeners from A to B. With _cloned true,
      // neither type's listeners are touched and only the field changes.
      if ((_oprandType != null) && (_cloned == false))
      {
         ((CiimplexBase) _oprandType).removeObjectDeletedListener(this);
         ((CiimplexBase) _oprandType).removeObjectAddedListener(this);
      }
      _oprandType = oprand;
      if ((_oprandType != null) && (_cloned == false))
      {
         ((CiimplexBase) _oprandType).addObjectDeletedListener(this);
         ((CiimplexBase) _oprandType).addObjectAddedListener(this);
      }
   }

   // toString

   public String toString()
   {
      StringBuffer buffer;
      String       indent;
      String       outdent;

      buffer = new StringBuffer();
      indent = Elle.getInstance().getIndent();
      buffer.append(super.toString());
      // The shared Elle indent is raised twice and lowered twice, so it ends at its starting
      // level. The operand type is printed one level deeper than the "Type <" line, and a null
      // operand type appends "null".
      indent = Elle.getInstance().incrementIndent();
      buffer.append((new StringBuffer(String.valueOf(indent))).append("Type <").toString());
      indent = Elle.getInstance().incrementIndent();
      buffer.append(_oprandType);
      outdent = Elle.getInstance().decrementIndent();
      buffer.append((new StringBuffer(String.valueOf(outdent))).append(">").toString());
      outdent = Elle.getInstance().decrementIndent();
      return(buffer.toString());
   }

   // toSyntaxString

   public abstract String toSyntaxString();
}
