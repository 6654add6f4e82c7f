/*
 * Supplies JavaBeans metadata for StatisticsChart to builder tools: an icon image per icon kind
 * and descriptors for five properties. Class objects are resolved by name through classForName and
 * cached in static fields. The editor class is loaded only when property descriptors are first
 * requested.
 */
package com.ibm.eou.swingstatistics;

import java.awt.Image;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Icons and property descriptors.
 */
public class StatisticsChartBeanInfo extends SimpleBeanInfo {
   ///////////////////////////////////////////////////////////////////////
   //                        STATIC CONSTANTS                           //
   ///////////////////////////////////////////////////////////////////////

   //
   // Local instance of the bean class
   //
   private final static Class beanClass = (StatisticsChartBeanInfo.statisticsChartClass != null) ? StatisticsChartBeanInfo.statisticsChartClass : (StatisticsChartBeanInfo.statisticsChartClass = classForName("com.ibm.eou.swingstatistics.StatisticsChart"));
   /**
    * This declaration has no initializer, so it does not reset the value stored while beanClass
    * was being initialized above.
    */
   static Class statisticsChartClass;

   // Property editor class
   static Class doubleListEditorClass;

   ///////////////////////////////////////////////////////////////////////
   //                        PUBLIC METHODS                             //
   ///////////////////////////////////////////////////////////////////////

   /************************************************************************/
   /**
    * Returns the copyright notice for this file.
    */
   public static String copyright() { return "\n\n(c) Copyright Sample Vendor 1998, 1999.\n\n"; }

   /************************************************************************/
   /**
    * Returns an image representing this bean in different modes.
    */
   public Image getIcon(int iconKind) {
      Image img = null;
      // Any icon kind other than the four handled leaves img null. loadImage resolves each file
      // name as a resource relative to this class.
      switch(iconKind) {
         case java.beans.BeanInfo.ICON_COLOR_16x16:
            img = loadImage("statisticschart16.gif");
            break;
         
         case java.beans.BeanInfo.ICON_COLOR_32x32:
            img = loadImage("statisticschart32.gif");
            break;
         
         case java.beans.BeanInfo.ICON_MONO_16x16:
            img = loadImage("statisticschart16bw.gif");
            break;
         
         case java.beans.BeanInfo.ICON_MONO_32x32:
            img = loadImage("statisticschart32bw.gif");
            break;
      }
      return img;
   }

   /************************************************************************/
   /**
    * Returns a list of property descriptors for this bean.
    */
   public PropertyDescriptor[] getPropertyDescriptors() {
      try {
         // Accessor names are given explicitly. A missing method raises IntrospectionException,
         // which is caught below and rethrown as an unchecked Error, so no partial array is ever
         // returned.
         PropertyDescriptor pd1 = new PropertyDescriptor("valueList", beanClass, "getValueList", "setValueList");
         pd1.setPropertyEditorClass(doubleListEditorClass != null ? doubleListEditorClass : (doubleListEditorClass = classForName("com.ibm.eou.swingstatistics.DoubleListEditor")));
         pd1.setDisplayName("Data values list");

         // Hidden property
         PropertyDescriptor pd2 = new PropertyDescriptor("values", beanClass, "getValues", "setValues");
         // These are named attributes stored on the descriptor as key/value pairs for builder
         // tools to read.
         pd2.setValue("ivjDesignTimeProperty", Boolean.FALSE);
         pd2.setValue("preferred", Boolean.TRUE);
         pd2.setDisplayName("Data values array");

         // The inherited component properties use the default get/set names derived from the
         // property name.
         PropertyDescriptor pd3 = new PropertyDescriptor("foreground", beanClass);
         PropertyDescriptor pd4 = new PropertyDescriptor("background", beanClass);
         PropertyDescriptor pd5 = new PropertyDescriptor("font", beanClass);

         return new PropertyDescriptor[] { pd1, pd2, pd3, pd4, pd5 };
      }
      catch (IntrospectionException e) { throw new Error(e.toString()); }
   }

   /**
    * Converts ClassNotFoundException into the unchecked NoClassDefFoundError, so a static field
    * initializer can call it.
    */
   static Class classForName(String clsName) {
   try {
      return Class.forName(clsName);
   }
   catch (java.lang.ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
   }
   }
}
