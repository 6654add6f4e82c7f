/*
 * Declares one operation for parsing the XML at a URI into a DOM Document.
 */
package com.ibm.ivm.mqitool.cov.util;

import org.w3c.dom.Document;

/**
 * @see com.ibm.xml.parsers.DOMParser
 */
public interface DOMParserWrapper
{
	public Document parse(String uri) throws Exception;
}
