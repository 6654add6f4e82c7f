// Replacement for the original XML parser library's com.ibm.xml.parser.ErrorListener: where a
// Parser reports the problems it finds.
package com.ibm.xml.parser;

public interface ErrorListener {

    /**
     * One problem. line and column are -1 when not known; key is the exception that tells of
     * it. A runtime exception thrown here ends the parse and reaches the parser's caller.
     */
    int error(String sourceUri, int line, int column, Object key, String message);
}
