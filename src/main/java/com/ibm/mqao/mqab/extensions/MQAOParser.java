/*
 * XML parser whose name-only constructor installs an MQAOErrorIgnorer listener and keeps parsing
 * past the first error; the three-argument constructor passes its listener and stream producer
 * straight to Parser.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.xml.parser.ErrorListener;
import com.ibm.xml.parser.Parser;
import com.ibm.xml.parser.StreamProducer;

public class MQAOParser extends Parser

{
  private final static String copyright = 
  "Licensed Material - Property of IBM \n" +
  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

  public MQAOParser( String name )
  { 
    super(name, new MQAOErrorIgnorer(), null);
    setEndBy1stError( false );
  }

  public MQAOParser( String name, ErrorListener el, StreamProducer sp )
  { 
    super( name, el, sp );
  }
}
