/*
 * Holds shared string constants for the XML importer: a title key for opening a DTD and a set of
 * XML rendering property names. It extends IMRPropertyConstants, so any implementer, such as
 * MRDTDImportAction, sees both sets of names unqualified.
 */
package com.ibm.mqao.mqab.importers.xml;

import com.ibm.mqao.mqab.messages.IMRPropertyConstants;

public interface  MRImportConstants extends IMRPropertyConstants
{

public static final String copyright =
"Licensed Material - Property of Example Corp \n" +
"Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Example Corp 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Example Corp.";

public static final String OPEN_TITLE = "Launch.DTDOpen";

/**
 * Each value is a literal label containing spaces, so any lookup keyed on these names needs the
 * exact text, including case.
 */
public static final String MQAO_SUPRESS_XML_DECLARATION = "Suppress XML Declaration";
public static final String MQAO_STANDALONE_DOCUMENT = "Standalone document";
public static final String MQAO_SUPRESS_DOCTYPE = "Suppress DOCTYPE";
public static final String MQAO_DOCTYPE_SYSTEM_ID = "DOCTYPE System ID";
public static final String MQAO_DOCTYPE_PUBLIC_ID = "DOCTYPE Public ID";
public static final String MQAO_DOCTYPE_TEXT = "DOCTYPE text";
public static final String MQAO_ROOT_TAG_NAME = "Root Tag Name";
public static final String MQAO_ENABLE_VERSIONING_SUPPORT = "Enable Versioning Support";
public static final String MQAO_XML_NAME = "XML Name";
public static final String MQAO_RENDER = "Render";
public static final String MQAO_SOURCE_LANGUAGE = "Source Language";
public static final String MQAO_SOURCE_FILE = "Source File";
public static final String MQAO_HISTORY = "History";

}
