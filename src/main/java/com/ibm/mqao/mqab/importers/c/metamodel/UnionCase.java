package com.ibm.mqao.mqab.importers.c.metamodel;

import java.util.Vector;

/**
 * One labelled branch of a union. It holds a usage and the case labels that select it.
 */
public final class UnionCase extends CiimplexBase implements Persistence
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
   
   private CUsage            _usage;
   /**
    * Unlike the fields in StructType, this list is created in every constructor, so it is not null
    * until delete runs.
    */
   private Vector            _labels;
   

   //---------------------------------------------------------------------------//
   // Constructors                                                              //
   //---------------------------------------------------------------------------//

   // Create a new UnionCase to be attached to the given owner

   public UnionCase(CiimplexBase owner)
   {
      super(owner);
      _usage = null;
      _labels = new Vector();
   }

   // Create a new UnionCase of the given name and attach it to the given owner

   public UnionCase(CiimplexBase owner, String name)
   {
      super(owner, name);
      _usage = null;
      _labels = new Vector();
   }

   // Create a new UnionCase of the given name and description and attach it to the given owner

   public UnionCase(CiimplexBase owner, String name, String description)
   {
      super(owner, name, description);
      _usage = null;
      _labels = new Vector();
   }

   //---------------------------------------------------------------------------//
   // Public Methods                                                            //
   //---------------------------------------------------------------------------//

   // addLabel

   public void addLabel(String label)
   {
      // Duplicate labels are not rejected. Each call adds one more entry.
      _labels.addElement(label);
   }

   // getLabels

   public Vector getLabels()
   {
      // This returns the live list, so changes made by the caller change this case.
      return(_labels);
   }

   // clone

   public Object clone()
   {
      Object       c;

      // The copy shares the same usage object. Only the label list is copied.
      c = new UnionCase(null, _name);
      ((UnionCase) c)._owner = _owner;
      ((UnionCase) c).setDescription(_description);
      ((UnionCase) c).setOID(_oid);
      ((UnionCase) c).setUsage(_usage);
      // After delete the label list is null, and a copy made then keeps it null.
      if (_labels != null)
         ((UnionCase) c)._labels = (Vector) _labels.clone();
      return(c);
   }

   // delete

   public void delete() throws DBException
   {
      // Listeners are notified before the labels are dropped.
      fireObjectDeleted();
      _labels = null;
      super.delete();
   }

   // getUsage

   public CUsage getUsage()
   {
      return(_usage);
   }

   // isComplete

   public boolean isComplete()
   {
      return(true);
   }

   // removeLabel

   public void removelabel(String label)
   {
      // Only the first entry equal to the label is removed.
      _labels.removeElement(label);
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

   // setLabels

   public void setLabels(Vector labels)
   {
      // The list passed in is stored as it is, not copied. Passing null leaves getLabels returning
      // null.
      _labels = labels;
   }

   // setUsage

   public void setUsage(CUsage usage)
   {
      _usage = usage;
   }

   // toString

   public String toString()
   {
      String       s;

      // Only the usage is shown in the text. The labels are left out.
      s = getNameOID();
      s = s + getNameOID("_usage", getUsage());
      return(super.fixToString(s));
   }
}
