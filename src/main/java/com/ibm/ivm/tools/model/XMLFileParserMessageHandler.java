package com.ibm.ivm.tools.model;

import com.ibm.xml.parser.ErrorListener;

/**
 * This class is used to report file parser errors.
 */
public class XMLFileParserMessageHandler implements ErrorListener, IMessageKey {
   private final static String copyright = "Licensed Material - Property of Example Vendor \nExample Vendor MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Vendor 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor.";

   /**
    * The file to parse.
    */
   private String m_fileToParse;

   /**
    * The Tools messages.
    */
   private StringBuffer m_messages = new StringBuffer();

   /**
    * Constructs a XMLFileParserMessageHandler.
    * @param fileToParse { @link String} The file to parse.
    */
   public XMLFileParserMessageHandler(String fileToParse) {
      m_fileToParse = fileToParse;
   }

   /**
    * Handles the reported messages.
    * @param file { @link String} the file containing the error.
    * @param lineNum int the number of the line containing the error.
    * @param columnNum int the number of the column containing the error.
    * @param obj { @link Object} an object associated with the error.
    * @param elemName { @link String} the element name containing the error.
    * @return int
    */
   public int error(String file, int lineNum, int columnNum, Object obj, String elemName) {
      String errMsg = "";
      
      // A value of -1 means the position is unknown, so the message uses only the parts that are
      // known.
      if (lineNum == -1)
         errMsg = ModelMessages.getInstance().getString("C3ML0057", elemName);
      else if (columnNum == -1)
         errMsg = ModelMessages.getInstance().getString("C3ML0058", Integer.toString(lineNum), elemName);
      else
         errMsg = ModelMessages.getInstance().getString("C3ML0059", Integer.toString(lineNum), Integer.toString(columnNum), elemName);
         
      // Messages are collected rather than thrown so that every error of one parse is reported
      // together.
      m_messages.append(errMsg);
      
      // The return value is the same for every error.
      return 1;
   }

   /**
    * Call after parsing; it throws once with the file name and all collected messages, and does
    * nothing if there were none.
    */
   public void reportParsingIncidents() {
      if (m_messages.length() > 0) {
         String errMsg = ModelMessages.getInstance().getString("C3ML0056", m_fileToParse, m_messages.toString());
         
         throw new ToolsModelException(errMsg);
      }
   }
}
