// Replacement for the original XML parser library's com.ibm.xml.internal.DefaultEntityHandler:
// opens external entities from files and URLs.
package com.ibm.xml.internal;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.Vector;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

import com.ibm.xml.framework.ParserState;
import com.ibm.xml.framework.XMLDeclRecognizer;
import com.ibm.xml.framework.XMLEntityHandler;
import com.ibm.xml.framework.XMLReader;

/**
 * System identifiers may be URLs or file paths; a relative path counts from the working
 * directory. An entity resolver, if set, is asked first. Recognizers are kept but not needed:
 * the parser reads XML and text declarations itself.
 */
public class DefaultEntityHandler implements XMLEntityHandler {

    private ParserState state;
    private EntityResolver resolver;
    private final Vector<XMLDeclRecognizer> recognizers = new Vector<XMLDeclRecognizer>();
    private final Vector<InputSource> open = new Vector<InputSource>();

    public DefaultEntityHandler(ParserState state) {
        this.state = state;
    }

    public void addRecognizer(XMLDeclRecognizer recognizer) {
        recognizers.addElement(recognizer);
    }

    /**
     * Opens the source's system identifier unless the source already has a stream. The result
     * names the entity by URL, so that identifiers inside it count from it.
     */
    public XMLReader createReader(InputSource source, boolean parseTextDecls) throws Exception {
        if (source.getByteStream() != null || source.getCharacterStream() != null)
            return new XMLReader(source);
        String id = source.getSystemId();
        InputStream in;
        String url;
        if (isURL(id) && !id.startsWith("file:")) {
            in = new URL(id).openStream();
            url = id;
        } else {
            File file = isURL(id) ? new File(URI.create(id)) : new File(id).getAbsoluteFile();
            in = new FileInputStream(file);
            url = file.toURI().toString();
        }
        InputSource opened = new InputSource(in);
        opened.setSystemId(url);
        opened.setPublicId(source.getPublicId());
        opened.setEncoding(source.getEncoding());
        return new XMLReader(opened);
    }

    public void startInputSource(InputSource source) {
        open.addElement(source);
    }

    /** Closes the source's stream. */
    public void endInputSource(InputSource source) {
        open.removeElement(source);
        try {
            if (source.getByteStream() != null)
                source.getByteStream().close();
            if (source.getCharacterStream() != null)
                source.getCharacterStream().close();
        } catch (IOException e) {
            // the entity has been read; a failing close loses nothing
        }
    }

    public int expandSystemId(int systemId) {
        String id = state.getString(systemId);
        if (id == null || isURL(id) || new File(id).isAbsolute())
            return systemId;
        return state.addString(new File(id).getAbsolutePath());
    }

    public EntityResolver getEntityResolver() {
        return resolver;
    }

    public void setEntityResolver(EntityResolver resolver) {
        this.resolver = resolver;
    }

    /** Closes what is still open and takes the state of a new parse. */
    public void reset(ParserState state) {
        while (!open.isEmpty())
            endInputSource(open.lastElement());
        this.state = state;
    }

    public InputSource resolveEntity(int publicId, int systemId) throws Exception {
        String pub = state.getString(publicId);
        String sys = state.getString(expandSystemId(systemId));
        InputSource source = resolver == null ? null : resolver.resolveEntity(pub, sys);
        if (source == null) {
            source = new InputSource(sys);
            source.setPublicId(pub);
        }
        return source;
    }

    private static boolean isURL(String id) {
        return id.matches("[A-Za-z][A-Za-z0-9+.-]+:.*");
    }
}
