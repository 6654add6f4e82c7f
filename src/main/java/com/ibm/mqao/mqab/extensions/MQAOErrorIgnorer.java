package com.ibm.mqao.mqab.extensions;

import com.ibm.xml.parser.ErrorListener;

/**
 * Error listener that ignores every problem the parser reports, so that parsing goes on.
 */
public class MQAOErrorIgnorer implements ErrorListener {

	public MQAOErrorIgnorer() {
	}

	public int error(String sourceURI, int lineNumber, int columnNumber, Object error, String msg) {
		// Every error is dropped, with nothing logged or kept.
		return 0;
	}
}
