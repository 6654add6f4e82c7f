/*
 * Shares resource bundle base names with the import wizard classes, which get them by implementing
 * this interface.
 */
package com.ibm.mqao.mqab.importers.gui;

public interface MRGuiConstants {
  String copyright =
  "Licensed Material - Property of IBM \n" +
  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";
  /**
   * ImportDialog loads its button labels from this bundle.
   */
  String MQAO_SCANNER_PROPERTIES = "com.ibm.mqao.mqab.importers.Scanner";
  String MQAO_XML_IMPORT_PROPERTIES = "com.ibm.mqao.mqab.importers.xml.XMLImport";
  String MQAO_SCANNER_TEST_PROPERTIES = "com.ibm.mqao.mqab.importers.ScannerTest";
}
