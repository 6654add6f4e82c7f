package com.ibm.eou.swingstatistics;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * A non-visual bean for aggregating data into a statistics object.
 * It can accept individual or array values. And, it can optionally roll
 * the accumulating data into a working window of specified size.
 */
public class StatisticsDataAggregator implements Serializable {
   ///////////////////////////////////////////////////////////////////////
   //                        STATIC CONSTANTS                           //
   ///////////////////////////////////////////////////////////////////////

   // The number of values to keep in "rolling" aggregation mode.
   private final static int defaultTrimCount = 10;

   ///////////////////////////////////////////////////////////////////////
   //                        INSTANCE VARIABLES                         //
   ///////////////////////////////////////////////////////////////////////

   // First add goes to index 0 instead of advancing the index
   private boolean iFirstAdd = true;

   // Indicates the index where the next value will be folded.
   private int iValueIndex;

   /**
    * Not read or written by any method here.
    */
   private double iValue;

   // Whether we're accumulating data infinitely, or rolling
   private boolean iRollActive;

   // How many values should be valid when the rolling mode is ON.
   private int iTrimCount;

   // Accumulation buffer.
   private SafeArray iValues = new SafeArray();

   // Registered property change listeners
   private transient Vector iListeners = new Vector(5);

   ///////////////////////////////////////////////////////////////////////
   //                        PUBLIC METHODS                             //
   ///////////////////////////////////////////////////////////////////////

   public StatisticsDataAggregator() {
      iTrimCount = defaultTrimCount;
      iRollActive = false;
   }

   /************************************************************************/
   /**
    * Returns the copyright notice for this file.
    */
   public static String copyright() {
      return "\n\n(c) Copyright Sample Vendor 1998, 1999.\n\n";
   }

   /************************************************************************/
   /**
    * Sets the whole dataset to specified values.
    */
   public void setValueList(DoubleList valueList) { setValues(valueList.getValues()); }
   /**
    * A new DoubleList is built on each call from the current array.
    */
   public DoubleList getValueList() { return new DoubleList(getValues()); }

   /************************************************************************/
   /**
    * Sets the whole dataset to specified values.
    */
   public void setValues(double[] values) {
      // The old array is taken before the change so listeners get both the before and the after
      // state.
      double[] oldValues = iValues.getValues();
      iValues.setValues(values);
      firePropertyChange("values", oldValues, iValues.getValues());
   }
   public double[] getValues() { return iValues.getValues(); }

   /************************************************************************/
   /**
    * Sets a specific value at specified index.
    */
   public void setValueIndex(int index) { iValueIndex = index; }
   public int getValueIndex() { return iValueIndex; }
   public void setValue(double value) {
      double[] oldValues = iValues.getValues();
      // Writes at the current index without moving it; addValue is what advances the index.
      iValues.setValues(iValueIndex, value);
      firePropertyChange("values", oldValues, iValues.getValues());
   }

   /************************************************************************/
   /**
    * Accumulates data.
    */
   public void addValue(double value) {
      // The first add writes to index 0, and every later add moves on by one before writing.
      if(iFirstAdd) {
         iFirstAdd = false;
         iValueIndex = 0;
      }
      else if(iRollActive && (iValueIndex + 1) >= iTrimCount) {
         iValueIndex = iTrimCount - 1;
         iValues.trimColumns(iTrimCount);
      }
      else iValueIndex++;

      double[] oldValues = iValues.getValues();
      iValues.setValues(iValueIndex, value);
      firePropertyChange("values", oldValues, iValues.getValues());
   }

   /************************************************************************/
   /**
    * Sets number of data to fold before starting to recycle.
    */
   public void setRollActive(boolean rollActive) { iRollActive = rollActive; }
   public boolean getRollActive() { return iRollActive; }
   /**
    * Values below 1 are replaced by the default of 10, since a window of zero or fewer values
    * cannot hold data.
    */
   public void setRollAfter(int rollAfter) {
      if(rollAfter < 1) {
         System.out.println("StatisticsDataAggregator: Invalid roll values count");
         rollAfter = defaultTrimCount;
      }
      iTrimCount = rollAfter;
   }
   public int getRollAfter() { return iTrimCount; }

   /************************************************************************/
   /** Adds property change listener. */
   public void addPropertyChangeListener(PropertyChangeListener l) { iListeners.addElement(l); }
   /** Removes property change listener. */
   public void removePropertyChangeListener(PropertyChangeListener l) { iListeners.removeElement(l); }

   ///////////////////////////////////////////////////////////////////////
   //                        PRIVATE METHODS                            //
   ///////////////////////////////////////////////////////////////////////

   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      in.defaultReadObject();
      iListeners = new Vector(5);
   }

   private void firePropertyChange(String propertyName, double[] oldValues, double[] newValues) {
      PropertyChangeEvent evt = new PropertyChangeEvent(this, propertyName, oldValues, newValues);
      // Listeners are called in order of registration on the calling thread; the shared event
      // carries the old and new arrays.
      for(int i = 0; i < iListeners.size(); i++) ((PropertyChangeListener)iListeners.elementAt(i)).propertyChange(evt);
   }
}
