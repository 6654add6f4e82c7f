// Replacement for the original XML parser library's com.ibm.xml.framework.XMLEntityHandler: how a
// parser finds and opens external entities.
package com.ibm.xml.framework;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Public and system identifiers are passed as handles into the parser's ParserState. For each
 * external entity the parser calls resolveEntity, then createReader, startInputSource when it
 * starts reading and endInputSource when the parse is over.
 */
public interface XMLEntityHandler {

    void addRecognizer(XMLDeclRecognizer recognizer);

    /**
     * Opens source. A file that is not there gives java.io.FileNotFoundException.
     */
    XMLReader createReader(InputSource source, boolean parseTextDecls) throws Exception;

    void endInputSource(InputSource source);

    /** The handle of the absolute form of the system identifier with handle systemId. */
    int expandSystemId(int systemId);

    EntityResolver getEntityResolver();

    void reset(ParserState state);

    /** Where the entity with these identifier handles is to be read from. */
    InputSource resolveEntity(int publicId, int systemId) throws Exception;

    void setEntityResolver(EntityResolver resolver);

    void startInputSource(InputSource source);
}
