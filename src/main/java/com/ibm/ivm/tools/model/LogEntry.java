/*
 * Wraps a LogEntry XML element as a message-log record. The constructor checks the tag, copies the
 * element's attributes, and turns each LEInsert descendant into a formatted insert string.
 * getMessage builds the text lazily through generateMessage. That method looks up the message
 * number in the catalog bundle and fills in the inserts, setting m_problemsOccurred when anything
 * fails. setRowData separately derives the message code, severity, source and parsed timestamp
 * that make up one table row.
 */
package com.ibm.ivm.tools.model;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.app.Trace;
import com.ibm.ivm.tools.common.MessageFormatMoreInserts;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LogEntry
{
    private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Message Broker Version 2.0.2 - 5648-C63 \n(C) Copyright Example Vendor Ltd. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

    protected IBaseModel m_model;
    protected Element m_logEntry;
    /**
     * Insert strings in document order of the LEInsert descendants; generateMessage may append
     * padding to this list, so later getInserts calls also return the padding.
     */
    protected Vector m_inserts;
    protected String m_message;
    protected String m_catalogName;
    protected String m_msgNumber;
    protected String m_creationTimestamp;
    protected String m_creator;
    protected String m_uuid;
    protected String m_severity;
    protected String m_messageCode;
    protected String m_sourceName;
    protected String m_timeStamp;

    /**
     * Filled only by setRowData and null until it has been called.
     */
    protected Vector m_rowData;    // for use as a row in a JTable

    /**
     * Set by generateMessage on any missing bundle, missing key or formatting failure, and read
     * through isMessageFormatted.
     */
    protected boolean m_problemsOccurred;

/**
 * Default constructor.
 */
protected LogEntry()
{
}
public LogEntry( Element logEntry )
{
  ModelMessages msgs = ModelMessages.getInstance();

  m_problemsOccurred = false;
  // A null element, a LogEntryRef reference and any other tag all fail with the same C3ML0006
  // message naming this constructor.
  if ( logEntry == null )
  {
    String msg = msgs.getString( "C3ML0006", getClass().getName()+".LogEntry" );
    throw new ToolsModelException(msg);
  }

	m_logEntry = logEntry;
	String type = logEntry.getTagName();
  if ( type.equals( "LogEntryRef" ) )
  {
    String msg = msgs.getString( "C3ML0006", getClass().getName()+".LogEntry" );
    throw new ToolsModelException(msg);
  }
  else if ( ! type.equals( "LogEntry" ) )
  {
    String msg = msgs.getString( "C3ML0006", getClass().getName()+".LogEntry" );
    throw new ToolsModelException(msg);
  }

  m_catalogName = logEntry.getAttribute( "catalog" );
  m_msgNumber = m_logEntry.getAttribute( "number" );
  m_sourceName = m_logEntry.getAttribute( "source" );
  m_creator = m_logEntry.getAttribute( "creator" );
	m_uuid = m_logEntry.getAttribute( "xmi.uuid" );
  m_creationTimestamp = m_logEntry.getAttribute( "creationTimestamp" );

  // getElementsByTagName searches all descendants, not only direct children, so inserts nested at
  // any depth are collected.
  NodeList insertElts = m_logEntry.getElementsByTagName( "LEInsert" );
  int numInserts = insertElts.getLength();
  m_inserts = new Vector( numInserts );
  for ( int insertIndex=0; insertIndex < numInserts; insertIndex++ )
  {
    Element insertElt = (Element)insertElts.item( insertIndex );
    LEInsert insert = new LEInsert( insertElt );
    m_inserts.addElement( insert.getInsert() );
  }
    
}
/**
 * Generate message using a MessageFormatMoreInserts object.
 */
protected String generateMessage()
{
  ModelMessages msgs = ModelMessages.getInstance();
  ToolkitApplication app = ToolkitApplication.getToolkitApplication();

  String message = "";
  try
  {
    try
    {
      // The outer catch handles a missing bundle and reports C3ML0054 with catalog then number;
      // the inner catch handles a missing key and reports C3ML0055 with number then catalog.
      ResourceBundle resource = ResourceBundle.getBundle( m_catalogName );
      try
      {
        String formatString = resource.getString( m_msgNumber );
        boolean goodFormat = false;
        int maxFix = 1;
        int countFix = 0;

        // Retry a limited number of times, padding the inserts,
        // so that this cannot loop forever
        while ( ! goodFormat )
        {
          // Re-read on every pass so that a retry formats with the padded insert list.
          Object[] inserts = getInserts();
          try
          {
            MessageFormatMoreInserts format =
               new MessageFormatMoreInserts( formatString );
            message = format.format( inserts );
            goodFormat = true;
          }
          catch( Exception e )
          {
            m_problemsOccurred = true;
            String allInserts = "";
            // m_inserts.size() equals inserts.length at this point, because padding is only
            // appended after this loop.
            for ( int insertIndex = 0;
                insertIndex < m_inserts.size();
                insertIndex++ )
            {
              allInserts += inserts[ insertIndex ].toString();
              allInserts += " "; // need a separator
            }
            // Only trace first exception encountered
            if ( countFix == 0 )
            {
              StringBuffer traceMsg = new StringBuffer();
              traceMsg.append( "Exception encountered when formatting " +
                 "message " + m_msgNumber + " from catalog " +
                 m_catalogName + " whose text is <" + formatString +
                 "> with the following values <" );
              traceMsg.append( allInserts );
              traceMsg.append ( " >" );
              Trace.getTraceObject().logNamedTrace( this,
                 "generateMessage", traceMsg.toString() );
              Trace.getTraceObject().logStackTrace( this,
                      "generateMessage", e );
            }
            // If the first attempt fails with IllegalArgumentException, countFix becomes 1, which
            // is not above maxFix, so five two-space placeholders are added and formatting is
            // retried. A second failure makes countFix 2 and stops. Any other exception type stops
            // at once, and the result becomes the raw format string, three spaces, then each
            // insert followed by a space.
            if ( ++countFix > maxFix || ( ! e.getClass().getName().equals(
                 "java.lang.IllegalArgumentException" ) ) )
            {
              goodFormat = true;  // It will break the loop
              message = formatString + "   "; // have it append the partial inserts
              message += allInserts;
            }
            else  // add placeholders to existing list
            {
              for ( int i = 0; i < 5; i++ )
              {
                m_inserts.addElement( new String( "  " ) );
              }
            }
          }
        }
      }
      catch ( MissingResourceException mre2 )
      {
        m_problemsOccurred = true;
        message = msgs.getString( "C3ML0055", m_msgNumber,
           m_catalogName );
      }
    }
    catch ( MissingResourceException mre1 )
    {
      m_problemsOccurred = true;
      message = msgs.getString( "C3ML0054", m_catalogName,
         m_msgNumber );
    }
  }
  catch ( ToolsModelException mre )
  {
    // The error is shown to the user, and whatever message was last assigned, possibly the empty
    // string, is returned.
    app.displayError( null, mre );
  }
  catch ( Throwable t )
  {
    app.displayError( null, t );
  }

  return message;

}
/**
 * Returns catalog name.
 */
public String getCatalogName()
{
  return m_catalogName;
}
/**
 * Returns creation timestamp.
 */
public String getCreationTimestamp()
{
  return m_creationTimestamp;
}
/**
 * Returns creator.
 */
public String getCreator()
{
  return m_creator;
}
/**
 * Return the inserts.
 */
public Object[] getInserts()
{
  // Returns a new array on each call, so changing it does not alter m_inserts.
  Object[] objArray = new Object[ m_inserts.size() ];
  m_inserts.copyInto( objArray );
  return objArray;
}
/**
 * Returns message string.
 */
public String getMessage()
{
  // The first result is cached, including fallback or error text, so generation and its tracing
  // run at most once per entry.
  if ( m_message == null )
  {
    m_message = generateMessage();
  }
  return m_message;
}
/**
 * Returns message number.
 */
public String getMsgNumber()
{
  return m_msgNumber;
}
/**
 * Return row data for use in a table.
 */
public Vector getRowData()
{
  return m_rowData;
}
/**
 * Returns severity.
 */
public String getSeverity()
{
  return m_severity;
}
/**
 * Returns source name.
 */
public String getSourceName()
{
  return m_sourceName;
}
/**
 * Returns UUID.
 */
public String getUUID()
{
  return m_uuid;
}
/**
 * Return true if an error occurred during formatting.
 */
public boolean isMessageFormatted()
{
  // True means a problem occurred during lookup or formatting; it stays false until getMessage has
  // run.
  return m_problemsOccurred;
}
/**
 * Build the row data whose elements correspond to the
 * table column headings.
 */
public void setRowData( String messageCode, String source, String timestamp )
{
  ModelMessages msgs = ModelMessages.getInstance();
	ToolkitApplication app = ToolkitApplication.getToolkitApplication();

  final int MESSAGE_CODE_LENGTH = 8;
  // messageCode needs at least 8 characters or substring throws StringIndexOutOfBoundsException.
  // Longer codes are cut to 8, and severity is the 8th character, so "XYZ1234W" gives severity
  // "W".
  m_messageCode = messageCode.substring( 0, MESSAGE_CODE_LENGTH );
  m_severity = m_messageCode.substring( MESSAGE_CODE_LENGTH-1 );
  m_rowData = new Vector();
  m_rowData.addElement( m_messageCode );
  // Replaces the value read earlier from the element's source attribute.
  m_sourceName = source;
  m_rowData.addElement( m_sourceName );
  SimpleDateFormat parser = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
  try
  {
    // The third column is a Date when the text parses as yyyy-MM-dd HH:mm:ss and the raw string
    // otherwise, so readers of the row must handle both types.
    Date date = parser.parse( timestamp );
    m_rowData.addElement( date );
  }
  catch( ParseException pe )
  {
    m_rowData.addElement( timestamp );
  }
}
}
