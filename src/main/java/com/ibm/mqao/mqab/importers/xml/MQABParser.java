package com.ibm.mqao.mqab.importers.xml;

import com.ibm.xml.parser.ErrorListener;
import com.ibm.xml.parser.StreamProducer;

/**
 * XML import parser that routes all entity reading through an MQABXMLEntityHandler, so a file
 * missing at its given path can be looked for again under extra directories.
 */
public class MQABParser extends com.ibm.xml.parser.Parser {

  /**
   * Parser class for MQAB XML import requests.
   * Defines an MQAB Entity Handler and calls base class
   * public constructors to initialise itself.
   */

  private static final String copyright =
    "Licensed Material - Property of Acme \n" +
    "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Acme Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Acme Corp.";


  /*-----------------------------------------------------------------------
  **
  **                          PUBLIC INTERFACE
  **
  **-----------------------------------------------------------------------*/

 /*
  *------------------------------------------------------------------------
  *                           Basic XML Parser Methods
  *------------------------------------------------------------------------
  */

  /**
   * Construct parser with specified name
   */
  public MQABParser (String name) {
    super (name);
    // Replaces the base class entity handler; addDirectory casts to MQABXMLEntityHandler, so
    // installing any other handler later makes that cast fail.
    setEntityHandler (new MQABXMLEntityHandler (getParserState()));
  }

  /**
   * Construct parser with specified name, error listener and stream producer.
   */
  public MQABParser (String name, ErrorListener listener, StreamProducer producer) {
    super (name, listener, producer);
    // Same replacement as the single-argument constructor, built from this parser's own state so
    // both handlers see the same parse.
    setEntityHandler (new MQABXMLEntityHandler (getParserState()));
  }

 /*
  *------------------------------------------------------------------------
  *                       Extensions to Base Class
  *------------------------------------------------------------------------
  */
  
  /**
   * Adds an additional directory to search for input files
   * if a specified file could not be found.
   */
  public void addDirectory (String directory) {
    ((MQABXMLEntityHandler)getEntityHandler()).addDirectory (directory);
  }
  
}  // class MQABParser
