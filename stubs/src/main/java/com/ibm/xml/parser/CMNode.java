// Replacement for the original XML parser library's com.ibm.xml.parser.CMNode: a node of a
// content model tree.
package com.ibm.xml.parser;

import java.io.Serializable;

public abstract class CMNode implements Serializable {

    static final long serialVersionUID = 1L;
}
