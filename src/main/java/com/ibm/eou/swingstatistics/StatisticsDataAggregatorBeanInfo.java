/*
 * Supplies JavaBeans metadata for StatisticsDataAggregator: icons per kind, four property
 * descriptors, three preferred methods for feeding single values, and a propertyChange event set.
 * Class objects are resolved by name with classForName and cached in static fields. The bean class
 * is fixed when this class is initialized, and the others are fixed on first request. Failures are
 * handled differently: property introspection errors become an Error, while method and event
 * lookups print a message and leave null entries.
 */
package com.ibm.eou.swingstatistics;

import java.awt.Image;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * Icons and property descriptors.
 */
public class StatisticsDataAggregatorBeanInfo extends SimpleBeanInfo {
   ///////////////////////////////////////////////////////////////////////
   //                        STATIC CONSTANTS                           //
   ///////////////////////////////////////////////////////////////////////

   //
   // Local instance of the bean class
   //
   private final static Class beanClass = (StatisticsDataAggregatorBeanInfo.statisticsDataAggregatorClass != null) ? StatisticsDataAggregatorBeanInfo.statisticsDataAggregatorClass : (StatisticsDataAggregatorBeanInfo.statisticsDataAggregatorClass = classForName("com.ibm.eou.swingstatistics.StatisticsDataAggregator"));
   /**
    * This declaration has no initializer, so it keeps the value assigned while beanClass was
    * initialized above.
    */
   static Class statisticsDataAggregatorClass;

   // Property editor class
   static Class doubleListEditorClass;
   /**
    * Cached the first time the event set descriptors are requested.
    */
   static Class propertyChangeListenerClass;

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
      // Unhandled icon kinds return null. Each name is loaded as a resource relative to this
      // class.
      switch(iconKind) {
         case java.beans.BeanInfo.ICON_COLOR_16x16:
            img = loadImage("statisticsaggregator16.gif");
            break;
         
         case java.beans.BeanInfo.ICON_COLOR_32x32:
            img = loadImage("statisticsaggregator32.gif");
            break;
         
         case java.beans.BeanInfo.ICON_MONO_16x16:
            img = loadImage("statisticsaggregator16bw.gif");
            break;
         
         case java.beans.BeanInfo.ICON_MONO_32x32:
            img = loadImage("statistics32aggregatorbw.gif");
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
         // Friendly property (user sets)
         PropertyDescriptor pd1 = new PropertyDescriptor("valueList", beanClass, "getValueList", "setValueList");
         pd1.setPropertyEditorClass(doubleListEditorClass != null ? doubleListEditorClass : (doubleListEditorClass = classForName("com.ibm.eou.swingstatistics.DoubleListEditor")));
         pd1.setDisplayName("Data values list");

         // Hidden property (dynamic data editing)
         PropertyDescriptor pd2 = new PropertyDescriptor("values", beanClass, "getValues", "setValues");
         pd2.setDisplayName("Data values array");
         pd2.setValue("ivjDesignTimeProperty", Boolean.FALSE);
         pd2.setValue("preferred", Boolean.TRUE);
         pd2.setBound(true);

         // Rolling options
         PropertyDescriptor pd3 = new PropertyDescriptor("rollActive", beanClass, "getRollActive", "setRollActive");
         pd3.setBound(true);
         pd3.setDisplayName("Activate rolling");
         pd3.setValue("preferred", Boolean.TRUE);

         PropertyDescriptor pd4 = new PropertyDescriptor("rollAfter", beanClass, "getRollAfter", "setRollAfter");
         pd4.setBound(true);
         pd4.setDisplayName("Roll after");
         pd4.setValue("preferred", Boolean.TRUE);

         return new PropertyDescriptor[] { pd1, pd2, pd3, pd4 };
      }
      catch (IntrospectionException e) { throw new Error(e.toString()); }
	}

   /************************************************************************/
   /**
    * Returns a list of method descriptors for this bean.
    */
public MethodDescriptor[] getMethodDescriptors() {
		// Each method is looked up by exact parameter type: int for setValueIndex, double for
		// setValue and addValue. If a lookup throws, the message is printed, and that descriptor
		// and any after it stay null in the returned array.
		MethodDescriptor md1 = null,
			md2 = null,
			md3 = null;

		try {
			Method m1 = beanClass.getMethod("setValueIndex", new Class[] { Integer.TYPE });
         md1 = new MethodDescriptor(m1);
			md1.setValue("preferred", Boolean.TRUE);

			Method m2 = beanClass.getMethod("setValue", new Class[] { Double.TYPE });
			md2 = new MethodDescriptor(m2);
			md2.setValue("preferred", Boolean.TRUE);

			Method m3 = beanClass.getMethod("addValue", new Class[] { Double.TYPE });
			md3 = new MethodDescriptor(m3);
			md3.setValue("preferred", Boolean.TRUE);
      }
		catch (Exception e) { System.out.println("can't create method " + e); }

		return new MethodDescriptor[] { md1, md2, md3 };
	}

	/**
	 * Returns the event descriptors for this bean.
	 */
	public EventSetDescriptor[] getEventSetDescriptors() {
		// This constructor derives addPropertyChangeListener and removePropertyChangeListener from
		// the event set name, and the aggregator defines both. On failure ed stays null, and a
		// one-element array holding null is returned.
		EventSetDescriptor	ed = null;

		try {
			ed = new EventSetDescriptor(beanClass, "propertyChange", propertyChangeListenerClass != null ? propertyChangeListenerClass : (propertyChangeListenerClass = classForName("java.beans.PropertyChangeListener")), "propertyChange");
			ed.setValue("preferred", Boolean.TRUE);
		}
		catch (Exception e) { System.out.println("StringBuilderBeanInfo.getEventSetDescriptors " + e); }
		return new EventSetDescriptor[] { ed };
	}

/**
 * This method returns the Class object associated with the class or interface
 * with the given string name.
 */
static Class classForName(String clsName) {
	// Wraps ClassNotFoundException in the unchecked NoClassDefFoundError, so callers, including
	// the static beanClass initializer, need no try block.
	try {
		return Class.forName(clsName);
	} catch (java.lang.ClassNotFoundException cnfe) {
		throw new NoClassDefFoundError(cnfe.getMessage());
	}
}
}
