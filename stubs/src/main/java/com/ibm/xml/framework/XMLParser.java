// Replacement for the original XML parser library's com.ibm.xml.framework.XMLParser: a parser that
// reports to SAX 1 handlers while it builds a document.
package com.ibm.xml.framework;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Document;
import org.xml.sax.ContentHandler;
import org.xml.sax.DocumentHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.XMLReaderAdapter;

import com.ibm.xml.parser.Parser;
import com.ibm.xml.parser.TXDocument;

/**
 * Each parse builds a TXDocument and, if a document handler is set, gives it the SAX 1 events
 * of the same reading. Errors and fatal errors go to the error handler; a fatal error ends the
 * parse whatever the handler does. Without an error handler only fatal errors are thrown.
 */
public class XMLParser {

    private ErrorHandler errorHandler;
    private DocumentHandler documentHandler;

    /** The document the last parse built. */
    protected Document document;

    public void setErrorHandler(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public void setDocumentHandler(DocumentHandler documentHandler) {
        this.documentHandler = documentHandler;
    }

    public void parse(String systemId) throws SAXException, IOException {
        parse(new InputSource(systemId));
    }

    public void parse(InputSource source) throws SAXException, IOException {
        ContentHandler events = null;
        if (documentHandler != null) {
            XMLReaderAdapter adapter;
            try {
                adapter = new XMLReaderAdapter(SAXParserFactory.newInstance().newSAXParser().getXMLReader());
            } catch (ParserConfigurationException e) {
                throw new SAXException(e);
            }
            adapter.setDocumentHandler(documentHandler);
            events = adapter;
        }
        document = null;
        document = new Reading(source.getSystemId()).read(source, events);
    }

    private final class Reading extends Parser {

        Reading(String name) {
            super(name);
        }

        TXDocument read(InputSource source, ContentHandler events) throws SAXException, IOException {
            return parse(source, events);
        }

        protected void report(SAXParseException problem, boolean fatal) throws SAXException {
            if (errorHandler == null) {
                if (fatal)
                    throw problem;
            } else if (fatal) {
                errorHandler.fatalError(problem);
                throw problem;
            } else {
                errorHandler.error(problem);
            }
        }
    }
}
