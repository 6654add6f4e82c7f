/*
 * Turns message keys into text from the resource bundle
 * com.ibm.ivm.mqitool.mgen.MessageGenerationMessages. getInstance creates a single instance on
 * first use, and its constructor loads the bundle into a static field that every getString
 * overload reads. Each overload looks up the key, optionally formats the result with MessageFormat
 * using one to four String arguments or a caller's array, and returns the key itself when the
 * bundle lacks it.
 */
package com.ibm.ivm.mqitool.mgen;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**  
 * Class: MessageGenerationMessages.java 
 *
 * Responsible for mapping message keys to String messages
 */

public class MessageGenerationMessages {

    private static MessageGenerationMessages m_instance = null;
    /**
     * Filled by the constructor and read by every getString overload.
     */
    private static ResourceBundle m_resource;

    /**
     * Loads the bundle for the default locale; a MissingResourceException is only printed to
     * standard output, so construction completes either way.
     */
    private MessageGenerationMessages()
    {
        try
        {
            m_resource = ResourceBundle.getBundle("com.ibm.ivm.mqitool.mgen.MessageGenerationMessages");
        }
        catch (MissingResourceException exc)
        {
            System.out.println(exc.getMessage());
        }
    }

    /**
     * The first call builds the instance and loads the bundle; later calls return that same
     * instance.
     */
    public static MessageGenerationMessages getInstance()
    {
        if (m_instance == null)
            m_instance = new MessageGenerationMessages();
        return m_instance;
    }

    /**
     * No formatting is applied, so placeholders such as {0} stay in the returned text; a missing
     * key comes back unchanged, e.g. "MG0003".
     */
    public final String getString(String key) 
    {
        String value;

        try 
        {
            value = m_resource.getString(key);
        } 
        catch (MissingResourceException e) 
        {
            value = key;
        }
        return value;
    }

    /**
     * Array elements fill {0}, {1} and so on in order; unlike the String overloads, null elements
     * are not replaced, and MessageFormat prints them as null.
     */
    public final String getString(String key, Object[] parms) {
        String value;

        try {
            String basemsgfmt = m_resource.getString(key);
            // Only MissingResourceException is caught, so an IllegalArgumentException from a
            // malformed pattern reaches the caller.
            MessageFormat msgfmt = new MessageFormat(basemsgfmt);

            value = msgfmt.format(parms);
        } catch (MissingResourceException e) {
            value = key;
        }
        return value;
    }

    public final String getString(String key, String parm1) {
        String value;

        try {
            String basemsgfmt = m_resource.getString(key);
            MessageFormat msgfmt = new MessageFormat(basemsgfmt);
            Object[] parms = new Object[1];
            // A null argument becomes an empty string, so pattern "Queue {0} full" with null
            // yields "Queue  full" rather than "Queue null full".
            if (parm1 == null)
                parm1 = new String();
            parms[0] = parm1;
            value = msgfmt.format(parms);
        } catch (MissingResourceException e) {
            value = key;
        }
        return value;
    }

    public final String getString(String key, String parm1, String parm2) {
        String value;

        try {
            String basemsgfmt = m_resource.getString(key);
            MessageFormat msgfmt = new MessageFormat(basemsgfmt);
            Object[] parms = new Object[2];
            if (parm1 == null)
                parm1 = new String();
            if (parm2 == null)
                parm2 = new String();
            parms[0] = parm1;
            parms[1] = parm2;
            value = msgfmt.format(parms);
        } catch (MissingResourceException e) {
            value = key;
        }
        return value;
    }

    public final String getString(String key, String parm1, String parm2, String parm3) {
        String value;

        try {
            String basemsgfmt = m_resource.getString(key);
            MessageFormat msgfmt = new MessageFormat(basemsgfmt);
            Object[] parms = new Object[3];
            if (parm1 == null)
                parm1 = new String();
            if (parm2 == null)
                parm2 = new String();
            if (parm3 == null)
                parm3 = new String();
            parms[0] = parm1;
            parms[1] = parm2;
            parms[2] = parm3;
            value = msgfmt.format(parms);
        } catch (MissingResourceException e) {
            value = key;
        }
        return value;
    }

    public final String getString(String key, String parm1, String parm2, String parm3, String parm4) {
        String value;

        try {
            String basemsgfmt = m_resource.getString(key);
            MessageFormat msgfmt = new MessageFormat(basemsgfmt);
            Object[] parms = new Object[4];
            if (parm1 == null)
                parm1 = new String();
            if (parm2 == null)
                parm2 = new String();
            if (parm3 == null)
                parm3 = new String();
            if (parm4 == null)
                parm4 = new String();
            parms[0] = parm1;
            parms[1] = parm2;
            parms[2] = parm3;
            parms[3] = parm4;
            value = msgfmt.format(parms);
        } catch (MissingResourceException e) {
            value = key;
        }
        return value;
    }

}
