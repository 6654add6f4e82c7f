// Replacement for the original XML parser library's com.ibm.xml.parser.Parser: reads XML
// documents and DTDs into TX nodes, handing the reading to the JDK's SAX parser.
package com.ibm.xml.parser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DefaultHandler2;
import org.xml.sax.ext.Locator2;

import com.ibm.xml.framework.ParserState;
import com.ibm.xml.framework.XMLEntityHandler;
import com.ibm.xml.internal.DefaultEntityHandler;

/**
 * A non-validating parser. It builds a TXDocument, with a DTD child holding the declarations of
 * the internal and external subsets when the document has a DOCTYPE. White space that stands
 * alone between elements is dropped: always where the DTD allows only elements, and where the
 * DTD says nothing, next to an element. Every external entity is opened through the entity
 * handler; one that cannot be opened is reported and read as empty. Processing instructions
 * are not kept.
 * <p>
 * Problems go to the error listener, or to System.err without one; the parse ends at the first
 * unless setEndBy1stError(false) was called. The reading methods always return what was built.
 */
public class Parser {

    /** The system identifier under which readDTDStream hands its reader to the SAX parser. */
    private static final String DTD_STREAM = "urn:x-dtd-stream";

    private final String name;
    private final ErrorListener listener;
    private boolean endBy1stError = true;
    private final ParserState parserState = new ParserState();
    private XMLEntityHandler entityHandler = new DefaultEntityHandler(parserState);

    /**
     * name names the input in messages; if it names a file, relative system identifiers are
     * looked for next to it before the working directory.
     */
    public Parser(String name) {
        this(name, null, null);
    }

    public Parser(String name, ErrorListener listener, StreamProducer producer) {
        this.name = name;
        this.listener = listener;
    }

    public void setEndBy1stError(boolean endBy1stError) {
        this.endBy1stError = endBy1stError;
    }

    public void setEntityHandler(XMLEntityHandler entityHandler) {
        this.entityHandler = entityHandler;
    }

    public XMLEntityHandler getEntityHandler() {
        return entityHandler;
    }

    public ParserState getParserState() {
        return parserState;
    }

    /**
     * The document in the stream; with no stream, a document without a root element.
     */
    public TXDocument readStream(InputStream in) {
        return in == null ? new TXDocument() : read(new InputSource(in));
    }

    public TXDocument readStream(Reader in) {
        return in == null ? new TXDocument() : read(new InputSource(in));
    }

    private TXDocument read(InputSource source) {
        Builder builder = new Builder(null, null);
        try {
            run(builder, source);
        } catch (SAXException e) {
            builder.failed(e);
        } catch (IOException e) {
            builder.failed(e);
        }
        return builder.document;
    }

    /**
     * Reads a DTD on its own, with the external parameter entities it names. The declarations
     * all count as external. The DTD has no name yet and belongs to a new, empty document.
     */
    public DTD readDTDStream(Reader in) throws IOException {
        Builder builder = new Builder(in, null);
        try {
            run(builder, new InputSource(new StringReader("<!DOCTYPE dtd SYSTEM \"" + DTD_STREAM + "\"><dtd/>")));
        } catch (SAXException e) {
            builder.failed(e);
        }
        DTD dtd = builder.dtd;
        builder.document.removeChild(dtd);
        dtd.setName(null);
        dtd.setExternalID(null);
        dtd.setFactory(new TXDocument());
        return dtd;
    }

    /**
     * Parses source into a new document, giving every content event also to events if it is
     * not null. A problem that ends the parse is thrown after it was reported.
     */
    protected TXDocument parse(InputSource source, ContentHandler events) throws SAXException, IOException {
        Builder builder = new Builder(null, events);
        run(builder, source);
        return builder.document;
    }

    /**
     * Reports a problem to the error listener, with the exception that caused it (or the problem
     * itself) as key, and ends the parse by throwing it if the parser ends by the first error.
     */
    protected void report(SAXParseException problem, boolean fatal) throws SAXException {
        String source = problem.getSystemId();
        if (source == null || source.equals(DTD_STREAM))
            source = name;
        if (listener != null)
            listener.error(source, problem.getLineNumber(), problem.getColumnNumber(),
                           problem.getException() != null ? problem.getException() : problem,
                           problem.getMessage());
        else
            System.err.println(source + ":" + problem.getLineNumber() + ":" + problem.getColumnNumber()
                               + ": " + problem.getMessage());
        if (endBy1stError)
            throw problem;
    }

    private void run(Builder builder, InputSource source) throws SAXException, IOException {
        XMLReader reader;
        try {
            reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
        } catch (ParserConfigurationException e) {
            throw new SAXException(e);
        }
        reader.setFeature("http://xml.org/sax/features/resolve-dtd-uris", false);
        reader.setFeature("http://xml.org/sax/features/use-entity-resolver2", true);
        if (!endBy1stError)
            reader.setFeature("http://apache.org/xml/features/continue-after-fatal-error", true);
        reader.setContentHandler(builder);
        reader.setDTDHandler(builder);
        reader.setErrorHandler(builder);
        reader.setEntityResolver(builder);
        reader.setProperty("http://xml.org/sax/properties/lexical-handler", builder);
        reader.setProperty("http://xml.org/sax/properties/declaration-handler", builder);
        try {
            reader.parse(source);
        } finally {
            for (InputSource opened : builder.opened)
                entityHandler.endInputSource(opened);
        }
    }

    /**
     * Where a system identifier points: a URL as it is, a file as an absolute path. A relative
     * one is taken against the entity it was found in, else against the file this parser is
     * named after, else against the working directory.
     */
    private String locate(String systemId, String baseURI) {
        if (systemId.matches("[A-Za-z][A-Za-z0-9+.-]+:.*")) {
            if (systemId.startsWith("file:"))
                return new File(URI.create(systemId)).getPath();
            return systemId;
        }
        if (new File(systemId).isAbsolute())
            return systemId;
        if (baseURI != null && baseURI.startsWith("file:"))
            return new File(new File(URI.create(baseURI)).getParentFile(), systemId).getPath();
        if (baseURI != null && baseURI.matches("(https?|ftp|jar):.*"))
            return URI.create(baseURI).resolve(systemId).toString();
        if (name != null && new File(name).isFile()) {
            File beside = new File(new File(name).getAbsoluteFile().getParentFile(), systemId);
            if (beside.exists())
                return beside.getPath();
        }
        return new File(System.getProperty("user.dir"), systemId).getPath();
    }

    /**
     * Builds the document from the SAX events.
     */
    private final class Builder extends DefaultHandler2 {

        final TXDocument document = new TXDocument();
        DTD dtd;
        final List<InputSource> opened = new ArrayList<InputSource>();
        private final Reader dtdStream;
        private final ContentHandler events;
        private Parent current = document;
        private final StringBuilder text = new StringBuilder();
        private boolean inDTD;
        private int external;
        private Locator locator;
        private SAXException reported;

        Builder(Reader dtdStream, ContentHandler events) {
            this.dtdStream = dtdStream;
            this.events = events;
        }

        /** Reports a problem that ended the parse, unless it was reported already. */
        void failed(Exception e) {
            if (e == reported)
                return;
            try {
                report(e instanceof SAXParseException ? (SAXParseException) e : at(e), false);
            } catch (SAXException ended) {
                // the parse has ended already
            }
        }

        /** A problem at the place the parser has reached, caused by e. */
        private SAXParseException at(Exception e) {
            return new SAXParseException(e.getMessage(), locator == null ? null : locator.getPublicId(),
                                         locator == null ? null : locator.getSystemId(),
                                         locator == null ? -1 : locator.getLineNumber(),
                                         locator == null ? -1 : locator.getColumnNumber(), e);
        }

        private void problem(SAXParseException e, boolean fatal) throws SAXException {
            try {
                report(e, fatal);
            } catch (SAXException ending) {
                reported = ending;
                throw ending;
            }
        }

        public void warning(SAXParseException e) {
        }

        public void error(SAXParseException e) throws SAXException {
            problem(e, false);
        }

        public void fatalError(SAXParseException e) throws SAXException {
            problem(e, true);
        }

        public InputSource getExternalSubset(String name, String baseURI) {
            return null;
        }

        public InputSource resolveEntity(String name, String publicId, String baseURI, String systemId)
            throws SAXException, IOException {
            if (dtdStream != null && DTD_STREAM.equals(systemId))
                return new InputSource(dtdStream);
            ParserState state = parserState;
            try {
                InputSource source = entityHandler.resolveEntity(state.addString(publicId),
                                                                 state.addString(locate(systemId, baseURI)));
                InputSource reading = entityHandler.createReader(source, true).getInputSource();
                entityHandler.startInputSource(reading);
                opened.add(reading);
                return reading;
            } catch (Exception e) {
                try {
                    report(at(e), false);
                } catch (SAXException reportedOnly) {
                    // an entity that cannot be opened is read as empty and the parse goes on
                }
                return new InputSource(new StringReader(""));
            }
        }

        public void setDocumentLocator(Locator locator) {
            this.locator = locator;
            if (events != null)
                events.setDocumentLocator(locator);
        }

        public void startDocument() throws SAXException {
            if (events != null)
                events.startDocument();
        }

        public void endDocument() throws SAXException {
            if (events != null)
                events.endDocument();
        }

        public void startDTD(String name, String publicId, String systemId) {
            inDTD = true;
            dtd = new DTD();
            dtd.setName(name);
            if (publicId != null || systemId != null)
                dtd.setExternalID(new ExternalID(publicId, systemId));
            document.appendChild(dtd);
        }

        public void endDTD() {
            inDTD = false;
        }

        public void startEntity(String name) {
            if (name.equals("[dtd]"))
                external++;
        }

        public void endEntity(String name) {
            if (name.equals("[dtd]"))
                external--;
        }

        public void elementDecl(String name, String model) {
            dtd.addElementDecl(name, model, external == 0);
        }

        public void attributeDecl(String element, String name, String type, String mode, String value) {
            dtd.addAttDef(element, new AttDef(name, type, mode, value), external == 0);
        }

        public void internalEntityDecl(String name, String value) {
            dtd.addEntityDecl(new EntityDecl(name, value, null, null), external == 0);
        }

        public void externalEntityDecl(String name, String publicId, String systemId) {
            dtd.addEntityDecl(new EntityDecl(name, null, new ExternalID(publicId, systemId), null), external == 0);
        }

        public void unparsedEntityDecl(String name, String publicId, String systemId, String notation) {
            dtd.addEntityDecl(new EntityDecl(name, null, new ExternalID(publicId, systemId), notation),
                              external == 0);
        }

        public void notationDecl(String name, String publicId, String systemId) {
            dtd.addNotation(name, new ExternalID(publicId, systemId), external == 0);
        }

        public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
            flush(true);
            if (current == document && locator instanceof Locator2) {
                document.setVersion(((Locator2) locator).getXMLVersion());
                document.setEncoding(((Locator2) locator).getEncoding());
            }
            TXElement element = (TXElement) document.createElement(qName);
            for (int i = 0; i < attributes.getLength(); i++)
                element.setAttribute(attributes.getQName(i), attributes.getValue(i));
            // after a damaged end of the root, a parse that goes on keeps later elements apart
            if (current != document || document.getDocumentElement() == null)
                current.appendChild(element);
            current = element;
            if (events != null)
                events.startElement(uri, localName, qName, attributes);
        }

        public void endElement(String uri, String localName, String qName) throws SAXException {
            flush(false);
            Node up = current.getParentNode();
            current = up == null ? document : (Parent) up;
            if (events != null)
                events.endElement(uri, localName, qName);
        }

        public void characters(char[] ch, int start, int length) throws SAXException {
            if (inDTD)
                return;
            text.append(ch, start, length);
            if (events != null)
                events.characters(ch, start, length);
        }

        public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
            if (events != null)
                events.ignorableWhitespace(ch, start, length);
        }

        public void processingInstruction(String target, String data) throws SAXException {
            if (events != null)
                events.processingInstruction(target, data);
        }

        public void startCDATA() {
            flush(false);
        }

        public void endCDATA() {
            current.appendChild(document.createCDATASection(text.toString()));
            text.setLength(0);
        }

        public void comment(char[] ch, int start, int length) {
            if (inDTD)
                return;
            flush(false);
            current.appendChild(document.createComment(new String(ch, start, length)));
        }

        /**
         * Adds the text read since the last node, unless it is white space that only lays out
         * elements.
         */
        private void flush(boolean beforeElement) {
            if (text.length() == 0)
                return;
            String data = text.toString();
            text.setLength(0);
            if (current == document)
                return;
            if (data.trim().isEmpty()) {
                ElementDecl decl = dtd == null ? null : dtd.getElementDeclaration(current.getNodeName());
                if (decl != null && decl.getContentType() != ElementDecl.ANY ? decl.isElementOnly()
                    : beforeElement || (current.getLastChild() != null
                                        && current.getLastChild().getNodeType() == Node.ELEMENT_NODE))
                    return;
            }
            current.appendChild(document.createTextNode(data));
        }
    }
}
