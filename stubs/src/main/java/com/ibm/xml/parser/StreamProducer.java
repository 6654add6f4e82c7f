// Replacement for the original XML parser library's com.ibm.xml.parser.StreamProducer. The
// project always passes null for it; external entities are opened through the parser's entity
// handler.
package com.ibm.xml.parser;

public interface StreamProducer {
}
