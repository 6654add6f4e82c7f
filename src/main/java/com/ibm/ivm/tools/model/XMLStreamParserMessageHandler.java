package com.ibm.ivm.tools.model;

import com.ibm.xml.parser.ErrorListener;

/**
 * This class is used to report stream parser errors.
 */
public class XMLStreamParserMessageHandler implements ErrorListener, IMessageKey {
   private final static String copyright = "Licensed Material - Property of Example Vendor \nExample Vendor MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Vendor 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor.";

   /**
    * The stream to parse.
    */
   private String m_streamToParse;

   /**
    * The Tools messages.
    */
   private StringBuffer m_messages = new StringBuffer();

   /**
    * Constructs a XMLStreamParserMessageHandler.
    * @param streamToParse { @link String} The stream to parse.
    */
   public XMLStreamParserMessageHandler(String streamToParse) {
      m_streamToParse = streamToParse;
   }

   /**
    * Handles the reported messages.
    * @param stream { @link String} the stream containing the error.
    * @param lineNum int the number of the line containing the error.
    * @param columnNum int the number of the column containing the error.
    * @param obj { @link Object} an object associated with the error.
    * @param elemName { @link String} the element name containing the error.
    * @return int
    */
   public int error(String stream, int lineNum, int columnNum, Object obj, String elemName) {
      String errMsg = "";
      
      // Unlike the file handler, each message embeds the stream name itself.
      if (lineNum == -1)
         errMsg = ModelMessages.getInstance().getString("C3ML0063", m_streamToParse, elemName);
      else if (columnNum == -1)
         errMsg = ModelMessages.getInstance().getString("C3ML0064", m_streamToParse, Integer.toString(lineNum), elemName);
      else
         errMsg = ModelMessages.getInstance().getString("C3ML0065", m_streamToParse, Integer.toString(lineNum), Integer.toString(columnNum), elemName);
         
      m_messages.append(errMsg);
      
      return 1;
   }

   /**
    * Throws once with all collected messages after parsing, and does nothing when nothing was
    * reported.
    */
   public void reportParsingIncidents() {
      if (m_messages.length() > 0) {
         // The stream name is already in each collected message, so only the messages are passed
         // here.
         String errMsg = ModelMessages.getInstance().getString("C3ML0062", m_messages.toString());
         
         throw new ToolsModelException(errMsg);
      }
   }
}
