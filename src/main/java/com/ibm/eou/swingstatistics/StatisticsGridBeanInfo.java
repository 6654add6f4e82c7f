/*
 * Supplies JavaBeans introspection data for the grid bean: an icon for each of four icon kinds and
 * six property descriptors. Classes are looked up by name through loadClass and cached in static
 * fields, so each lookup runs once.
 */
package com.ibm.eou.swingstatistics;

import java.beans.PropertyDescriptor;

public class StatisticsGridBeanInfo extends java.beans.SimpleBeanInfo {
    /**
     * Static fields initialize in textual order, so statisticsGridClass is still null here; the
     * class is loaded by name and stored in both fields.
     */
    private static final Class beanClass = (StatisticsGridBeanInfo.statisticsGridClass != null)
                                                ? StatisticsGridBeanInfo.statisticsGridClass
                                              : (StatisticsGridBeanInfo.statisticsGridClass = loadClass ("com.ibm.eou.swingstatistics.StatisticsGrid"));

    static Class statisticsGridClass;
    /**
     * Filled on the first getPropertyDescriptors call, then reused.
     */
    static Class doubleListEditorClass;

public static String copyright() {
  return "\n\n(c) Copyright Example Corporation 1998, 1999.\n\n";
}

public java.awt.Image getIcon(int iconKind) {
	java.awt.Image image = null;
	
	// Any other iconKind leaves image null, meaning no icon.
	switch (iconKind) {
		case java.beans.BeanInfo.ICON_COLOR_16x16:
			image = loadImage("statisticsinvisible16.gif");
			break;
		case java.beans.BeanInfo.ICON_COLOR_32x32:
			image = loadImage("statisticsinvisible32.gif");
			break;
		case java.beans.BeanInfo.ICON_MONO_16x16:
			image = loadImage("statisticsinvisible16bw.gif");
			break;
		case java.beans.BeanInfo.ICON_MONO_32x32:
			image = loadImage("statisticsinvisible32bw.gif");
	}             
	return image;
}

public java.beans.PropertyDescriptor[] getPropertyDescriptors() {
	try {
		PropertyDescriptor valueListDescriptor;

		// The value list gets explicit accessor names plus a custom editor class loaded by name.
		valueListDescriptor         = new PropertyDescriptor("valueList", beanClass, "getValueList", "setValueList");
		valueListDescriptor.setPropertyEditorClass (doubleListEditorClass!=null?doubleListEditorClass:(doubleListEditorClass =loadClass("com.ibm.eou.swingstatistics.DoubleListEditor")));
		valueListDescriptor.setDisplayName("Data values list");

		PropertyDescriptor valuesDescriptor         = new PropertyDescriptor("values", beanClass, "getValues", "setValues");
		valuesDescriptor.setValue ("ivjDesignTimeProperty", Boolean.FALSE);
		valuesDescriptor.setValue ("preferred", Boolean.TRUE);
		valuesDescriptor.setDisplayName("Data values array");




		// The two-argument constructor derives accessor names from the property name, e.g.
		// gridColor gives getGridColor and setGridColor.
		PropertyDescriptor gridColorDescriptor= new PropertyDescriptor("gridColor",beanClass);
		gridColorDescriptor.setDisplayName("Grid color");
 
		PropertyDescriptor foregroundDescriptor= new PropertyDescriptor("foreground",beanClass);
		PropertyDescriptor backgroundDescriptor = new PropertyDescriptor("background", beanClass );
		PropertyDescriptor fontDescriptor = new PropertyDescriptor("font", beanClass );


		PropertyDescriptor rv[] =new PropertyDescriptor[] {
			valueListDescriptor,
			 valuesDescriptor,
			gridColorDescriptor,
			foregroundDescriptor,
			backgroundDescriptor,						
			fontDescriptor
		};
		return rv;
	} catch (java.beans.IntrospectionException ivjExc) {
		// Wrapping in an unchecked Error makes a missing accessor fail the caller rather than
		// return a partial array.
		throw new Error(ivjExc.toString());
	}
}
static Class loadClass (String className)
{
    try {
        return Class.forName (className);
    } catch (ClassNotFoundException e) {
        // A missing class becomes an unchecked error, so beanClass initialization fails when the
        // grid class is absent.
        throw new NoClassDefFoundError (e.getMessage());
    }
}
}
