// Replacement for the original XML parser library's com.ibm.xml.framework.ParserState: what a
// parser shares with its entity handler.
package com.ibm.xml.framework;

import java.util.Vector;

/**
 * Holds the strings, such as public and system identifiers, that the parser and its entity
 * handler pass each other as handles. -1 stands for null.
 */
public class ParserState {

    private final Vector<String> strings = new Vector<String>();

    public int addString(String string) {
        if (string == null)
            return -1;
        strings.addElement(string);
        return strings.size() - 1;
    }

    public String getString(int handle) {
        return handle < 0 ? null : strings.elementAt(handle);
    }
}
