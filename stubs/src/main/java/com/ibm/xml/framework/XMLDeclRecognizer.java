// Replacement for the original XML parser library's com.ibm.xml.framework.XMLDeclRecognizer. The
// project only passes recognizers on; the JDK's parser reads XML and text declarations itself.
package com.ibm.xml.framework;

public class XMLDeclRecognizer {
}
