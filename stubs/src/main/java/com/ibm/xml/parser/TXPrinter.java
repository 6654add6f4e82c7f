// Replacement for the XML output of the original XML parser library (com.ibm.xml.parser): writes
// TX nodes as XML text.
package com.ibm.xml.parser;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Writes nodes as XML. With format, element-only content is put one child per line, indented by
 * two spaces a level; an element that holds text keeps its content exactly as it is. Characters
 * the encoding cannot hold are written as character references. flush writes everything out
 * and flushes the writer.
 */
final class TXPrinter {

    private final Writer out;
    private final String encoding;
    private final boolean format;
    private final CharsetEncoder encoder;

    TXPrinter(Writer out, String encoding, boolean format) {
        this.out = new BufferedWriter(out);
        this.format = format;
        Charset charset = null;
        try {
            charset = encoding == null ? null : Charset.forName(encoding);
        } catch (IllegalArgumentException e) {
            // an encoding Java does not know is named as given and every character written as is
        }
        this.encoding = charset == null ? encoding : charset.name();
        this.encoder = charset == null || charset.name().startsWith("UTF") ? null : charset.newEncoder();
    }

    /**
     * The encoding the writer turns characters into, if it tells; otherwise fallback.
     */
    static String encodingOf(Writer writer, String fallback) {
        if (writer instanceof OutputStreamWriter)
            return ((OutputStreamWriter) writer).getEncoding();
        return fallback;
    }

    void print(Node node, int level) throws IOException {
        print(node, level, format);
    }

    void flush() throws IOException {
        out.flush();
    }

    private void print(Node node, int level, boolean indent) throws IOException {
        switch (node.getNodeType()) {
            case Node.DOCUMENT_NODE:
                TXDocument doc = (TXDocument) node;
                out.write("<?xml version=\"" + (doc.getVersion() == null ? "1.0" : doc.getVersion()) + "\"");
                if (encoding != null)
                    out.write(" encoding=\"" + encoding + "\"");
                out.write("?>");
                for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
                    if (indent)
                        out.write('\n');
                    print(child, 0, indent);
                }
                if (indent)
                    out.write('\n');
                break;
            case Node.DOCUMENT_TYPE_NODE:
                printDoctype((DTD) node, (TXDocument) node.getParentNode());
                break;
            case Node.ELEMENT_NODE:
                printElement(node, level, indent);
                break;
            case Node.TEXT_NODE:
                escape(node.getNodeValue(), false);
                break;
            case Node.CDATA_SECTION_NODE:
                out.write("<![CDATA[" + node.getNodeValue().replace("]]>", "]]]]><![CDATA[>") + "]]>");
                break;
            case Node.COMMENT_NODE:
                out.write("<!--" + node.getNodeValue() + "-->");
                break;
            case Node.DOCUMENT_FRAGMENT_NODE:
                for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
                    print(child, level, false);
                break;
            default:
        }
    }

    private void printElement(Node element, int level, boolean indent) throws IOException {
        out.write('<');
        out.write(element.getNodeName());
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Node attr = attributes.item(i);
            out.write(' ');
            out.write(attr.getNodeName());
            out.write("=\"");
            escape(attr.getNodeValue(), true);
            out.write('"');
        }
        if (!element.hasChildNodes()) {
            out.write("/>");
            return;
        }
        out.write('>');
        boolean lines = indent && !holdsText(element);
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (lines)
                newLine(level + 1);
            print(child, level + 1, lines);
        }
        if (lines)
            newLine(level);
        out.write("</");
        out.write(element.getNodeName());
        out.write('>');
    }

    private static boolean holdsText(Node element) {
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
            if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE)
                return true;
        return false;
    }

    private void newLine(int level) throws IOException {
        out.write('\n');
        for (int i = 0; i < level; i++)
            out.write("  ");
    }

    private void printDoctype(DTD dtd, TXDocument doc) throws IOException {
        String name = dtd.getName();
        if (name == null && doc != null && doc.getDocumentElement() != null)
            name = doc.getDocumentElement().getTagName();
        out.write("<!DOCTYPE " + name);
        ExternalID id = dtd.getExternalID();
        if (id != null)
            out.write(" " + id);
        String internal = dtd.getInternalSubset();
        if (internal != null)
            out.write(" [\n" + internal + "]");
        out.write('>');
    }

    /**
     * Writes text with the characters that would be read as markup replaced by references; in an
     * attribute value also quotes and the white space that reading would turn into spaces.
     */
    private void escape(String text, boolean attribute) throws IOException {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    out.write("&amp;");
                    break;
                case '<':
                    out.write("&lt;");
                    break;
                case '>':
                    out.write("&gt;");
                    break;
                case '"':
                    out.write(attribute ? "&quot;" : "\"");
                    break;
                case '\r':
                    out.write("&#13;");
                    break;
                case '\n':
                case '\t':
                    if (attribute)
                        out.write("&#" + (int) c + ";");
                    else
                        out.write(c);
                    break;
                default:
                    if (encoder == null || c < 0x80 || encoder.canEncode(c)) {
                        out.write(c);
                    } else {
                        int code = text.codePointAt(i);
                        if (Character.isSupplementaryCodePoint(code))
                            i++;
                        out.write("&#x" + Integer.toHexString(code) + ";");
                    }
            }
        }
    }
}
