/*
 * Looks up message text by key in one resource bundle, which a lazily created shared instance
 * loads once. Callers get the instance from getInstance and then call a getString overload. That
 * overload either returns the raw bundle text or fills its MessageFormat placeholders with the
 * given arguments. Every overload returns the key itself when the bundle has no entry for it, so a
 * missing message shows its key instead of failing, and any arguments are then dropped.
 */
package com.ibm.ivm.mqitool.cov;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class CoverageAnalysisMessages
{
  /**
   * Created on the first getInstance call and null until then.
   */
  private static CoverageAnalysisMessages m_instance = null;
  /**
   * Static and shared, though it is assigned in the constructor; it stays null if the bundle
   * cannot be found.
   */
  private static ResourceBundle m_resource;

  private CoverageAnalysisMessages()
  {
    try
    {
      m_resource = ResourceBundle.getBundle("com.ibm.ivm.mqitool.cov.CoverageAnalysisMessages");
    }
    catch (MissingResourceException exc)
    {
      // A missing bundle is only reported on standard output, and construction still completes.
      System.out.println(exc.getMessage());
    }
  }

  /**
   * Builds the instance only while the field is null; later calls return the same object and do
   * not reload the bundle.
   */
  public static CoverageAnalysisMessages getInstance()
  {
    if (m_instance == null)
      m_instance = new CoverageAnalysisMessages();
    return m_instance;
  }

  public final String getString(String key)
  {
    String value = null;
    try
    {
      value = m_resource.getString(key);

    }
    catch (MissingResourceException e)
    {
      // If the message is not in the resource, return the message key
      value = key;
    }
    return value;
  }

  /**
   * Formats the pattern with the array as given, so placeholder {0} takes parms[0]: for a pattern
   * Loaded {0} of {1} with arguments 3 and 5, the result is Loaded 3 of 5. Null entries are passed
   * through unchanged here.
   */
  public final String getString(String key, Object[] parms)
  {
    String value = null;
    try
    {
      String basemsgfmt = m_resource.getString(key);
      MessageFormat msgfmt = new MessageFormat(basemsgfmt);
      value = msgfmt.format(parms);

    }
    catch (MissingResourceException e)
    {
      // If the message is not in the resource, return the message key
      value = key;
    }
    return value;
  }

  public final String getString(String key, String parm1)
  {
    String value = null;
    try
    {
      String basemsgfmt = m_resource.getString(key);
      MessageFormat msgfmt = new MessageFormat(basemsgfmt);

      Object[] parms = new Object[1];
      // A null argument becomes an empty string, since MessageFormat would otherwise print the
      // word null in its place.
      if (parm1 == null)
        parm1 = new String();
      parms[0] = parm1;

      value = msgfmt.format(parms);

    }
    catch (MissingResourceException e)
    {
      // If the message is not in the resource, return the message key
      value = key;
    }
    return value;
  }

  public final String getString(String key, String parm1, String parm2)
  {
    String value = null;
    try
    {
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

    }
    catch (MissingResourceException e)
    {
      // If the message is not in the resource, return the message key
      value = key;
    }
    return value;
  }

  public final String getString(String key, String parm1, String parm2, String parm3)
  {
    String value = null;
    try
    {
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

    }
    catch (MissingResourceException e)
    {
      // If the message is not in the resource, return the message key
      value = key;
    }
    return value;
  }

  public final String getString(String key, String parm1, String parm2, String parm3, String parm4)
  {
    String value = null;
    try
    {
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

    }
    catch (MissingResourceException e)
    {
      // If the message is not in the resource, return the message key
      value = key;
    }
    return value;
  }
}
