package com.ibm.ivm.tools.model;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

import org.w3c.dom.Element;

/**
 *  This class represents a substitution value 
 *  for the log entry messages.
 */
class LEInsert
{
	/**
	 * The class is package-private, so only code in this package builds inserts from LEInsert
	 * elements.
	 */
	private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Message Broker Version 2.0.2 - 5648-C63 \n(C) Copyright Example Vendor Ltd. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor Ltd.";
								
    /**
     * Null only when the default constructor is used; the element constructor always sets a value.
     */
    protected String m_insert;

/**
 * Default constructor.
 */
protected LEInsert()
{
}
/**
 * LEInsert constructor.
 */
protected LEInsert( Element insertElt )
{
  // getAttribute returns an empty string for a missing attribute, so a missing type falls through
  // to the plain string branch.
  String type = insertElt.getAttribute( "type" );
  String strValue = insertElt.getAttribute( "value" );
  // Set before parsing so that a failed conversion still leaves the raw value.
  m_insert = strValue;  // use string value as the default
  try
  {
    // Format the inserts 
   
    if ( type.equals( "boolean" ) )
    {
      // Any text other than "true" (case-insensitive) becomes "false"; for example, "yes" becomes
      // "false".
      m_insert = new Boolean( strValue ).toString();
    }
    else if ( type.equals( "integer" ) )
    {
      // Normalises the text; for example, "007" becomes "7". Non-numeric text throws
      // NumberFormatException, which is caught below.
      m_insert = new Integer( strValue ).toString();
    }
    else if ( type.equals( "float" ) )
    {
      m_insert = new Float( strValue).toString();
    }
    else if ( type.equals( "time" ) )
    {
      // Time, Date and Timestamp.valueOf throw IllegalArgumentException on bad input, which is
      // caught below. A malformed time, date or timestamp therefore keeps the raw value.
      m_insert = Time.valueOf( strValue ).toString();
    }
    else if ( type.equals( "date" ) )
    {
      m_insert = Date.valueOf( strValue ).toString();
    }
    else if ( type.equals( "timestamp" ) )
    {
      m_insert = Timestamp.valueOf( strValue ).toString();
    }
    else  // use string value
    {
      m_insert = strValue;
    }
  }
  catch ( IllegalArgumentException nfe )
  {
    // insert already has a default value
    m_insert = strValue;
  }

}
/**
 * Returns insert value
 */
public String getInsert()
{
  return m_insert;
}
}
