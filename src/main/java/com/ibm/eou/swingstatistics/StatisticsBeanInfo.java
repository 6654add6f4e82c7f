/*
 * Describes the Statistics bean to java.beans introspection: its icons, fifteen properties and one
 * event set. The Class objects it needs are found by name through classForName and cached in
 * static fields. The bean class is looked up when this class initializes, and the editor and
 * listener types on first use. Thirteen properties are read-only; valueList is edited with
 * DoubleListEditor, and values carries extra attributes.
 */
package com.ibm.eou.swingstatistics;

import java.awt.Image;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class StatisticsBeanInfo extends SimpleBeanInfo {

   static Class statisticsClass;
   static Class doubleListEditorClass;
   static Class statisticsListenerClass;

    /**
     * statisticsClass has no initializer and is still null here, so the lookup always runs at
     * class initialization; a missing Statistics class surfaces as NoClassDefFoundError.
     */
    private static final Class beanClass = statisticsClass != null ? statisticsClass : (statisticsClass = classForName("com.ibm.eou.swingstatistics.Statistics"));

    public static String copyright() {
        return com.ibm.eou.swingstatistics.Statistics.copyright();
    }
    public Image getIcon(int iconKind) {
        Image im = null;
        // loadImage resolves each name as a resource relative to this class; an unknown iconKind
        // or a missing resource gives null.
        switch (iconKind) {
            case ICON_COLOR_16x16 :
                im = loadImage("statistics16.gif");
                break;
            case ICON_COLOR_32x32 :
                im = loadImage("statistics32.gif"); // 32x32
                break;
            case ICON_MONO_16x16 :
                im = loadImage("statistics16bw.gif");
                break;
            case ICON_MONO_32x32 :
                im = loadImage("statistics32bw.gif"); // 32x32
                break;
        }
        return im;
    }
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // Each descriptor names its getter and setter; the read-only ones pass null as the
            // setter, and a named method that is missing or mismatched raises
            // IntrospectionException.
            PropertyDescriptor pvl =
            new PropertyDescriptor ("valueList"  ,beanClass, "getValueList", "setValueList"); 
            // The editor class is looked up once and cached in doubleListEditorClass for later
            // calls.
            pvl.setPropertyEditorClass( doubleListEditorClass != null ? doubleListEditorClass : (doubleListEditorClass = classForName("com.ibm.eou.swingstatistics.DoubleListEditor")));
            pvl.setDisplayName("Data values list");

            PropertyDescriptor pva = new PropertyDescriptor ("values"  ,beanClass, "getValues", "setValues");
            pva.setDisplayName("Data values array");
            pva.setValue("ivjDesignTimeProperty", java.lang.Boolean.FALSE); // remove from propertysheet when design time
            pva.setValue("preferred", java.lang.Boolean.TRUE); // show in property favorites?

            PropertyDescriptor phi = new PropertyDescriptor ("high" ,beanClass, "getHigh", null);
            PropertyDescriptor plo = new PropertyDescriptor ("low" ,beanClass, "getLow", null);
            PropertyDescriptor pme = new PropertyDescriptor ("mean" ,beanClass, "getMean", null);
            pme.setBound(true);
            pme.setValue("preferred", java.lang.Boolean.TRUE); // show in property favorites?
            PropertyDescriptor pmed = new PropertyDescriptor ("median" ,beanClass, "getMedian", null);
            PropertyDescriptor pmo = new PropertyDescriptor ("mode" ,beanClass, "getMode", null);
            PropertyDescriptor pgm = new PropertyDescriptor ("goodMode" ,beanClass, "isGoodMode", null);
            pgm.setDisplayName("Has valid mode");
            pgm.setValue("preferred", java.lang.Boolean.TRUE); // show in property favorites?

            PropertyDescriptor pto = new PropertyDescriptor ("total" ,beanClass, "getTotal", null);
            PropertyDescriptor pra = new PropertyDescriptor ("range" ,beanClass, "getRange", null);
            PropertyDescriptor pvp = new PropertyDescriptor ("popVar" ,beanClass, "getPopVar", null);
              pvp.setDisplayName("Population Variance");
            pvp.setValue("preferred", java.lang.Boolean.TRUE); // show in property favorites?
              
            PropertyDescriptor pvm = new PropertyDescriptor ("sampVar" ,beanClass, "getSampVar", null);
              pvm.setDisplayName("Sample Variance");
            pvm.setValue("preferred", java.lang.Boolean.TRUE); // show in property favorites?

            PropertyDescriptor pdp = new PropertyDescriptor ("popDev" ,beanClass, "getPopDev", null);
              pdp.setDisplayName("Population Deviation");
            pdp.setValue("preferred", java.lang.Boolean.TRUE); // show in property favorites?

            PropertyDescriptor pdm = new PropertyDescriptor ("sampDev" ,beanClass, "getSampDev", null);
              pdm.setDisplayName("Sample Deviation");
              pdm.setValue("preferred", java.lang.Boolean.TRUE); // show in property favorites?

            PropertyDescriptor pcv = new PropertyDescriptor ("count" ,beanClass, "getCount", null);
              pcv.setDisplayName("Count");
            pcv.setValue("preferred", java.lang.Boolean.TRUE); // show in property favorites?

            // A fresh array is built on every call; it holds all fifteen descriptors.
            return ( new PropertyDescriptor[] {phi, plo, pme, pmed, pmo, pgm, pto, pra, pvp, pvm , pdp, pdm , pcv, pvl, pva});

        } catch (IntrospectionException he) {
            // Any failure is printed and rethrown as Error, so bean tools see a hard failure
            // rather than an empty property list.
            System.out.println("StatisticsBeanInfo - getPropertyDescriptors error");
            System.out.println("e=" + he);
            throw new Error(he.toString());
        }
    }
    public EventSetDescriptor[] getEventSetDescriptors() {
        EventSetDescriptor esDesc = null;
        try {
             // With this constructor, java.beans derives addStatisticsListener and
             // removeStatisticsListener from the event set name "statistics", which match the
             // methods Statistics provides, and uses statisticsDataChange as the listener method.
             esDesc = new EventSetDescriptor (
                beanClass,
                "statistics",
                statisticsListenerClass != null ? statisticsListenerClass : (statisticsListenerClass = classForName ("com.ibm.eou.swingstatistics.StatisticsListener")),
                "statisticsDataChange");
                esDesc.setValue("preferred", java.lang.Boolean.TRUE);
                esDesc.setDisplayName("Statistics values changed");
        } catch (Exception e) {
            // Failures are only printed, and the returned array then holds a single null entry.
            System.out.println("StatisticsBeanInfo.getEventSetDescriptors " + e);
        }
        return new EventSetDescriptor[] {esDesc};
    }
    /**
     * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so lookups can appear
     * in field initializers and expressions without a try block.
     */
    static Class classForName(String name) {
        try {
	    return Class.forName(name);
        } catch(ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
        }
    }
} // class
