package com.ibm.mqao.mqab.javaframework;

import com.ibm.xml.parsers.DOMParser;
import com.ibm.xml.parsers.NonValidatingDOMParser;

import java.io.StringReader;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

 /**
 * <code>XMLRecord</code> is a bean whose instances are either a single parsed XML element,
 * or a container for parsed XML elements.
 *
 */
public class XMLRecord { 

   /**
    * Path separator for get and getAll; "a/b/c" walks child a, then b, then c.
    */
   public static final String SEP = "/";


   /**
    * Element/Attribute nodes' names (nodeName)
    */
   private String name;

   /**
    * Element/Attribute nodes' values (nodeValue)
    */
   private String value;

   /**
    * A vector of attribute Records
    */
   private Vector attributes;

   /**
    * A vector of child  Records
    */
   private Vector children;

   /**
    * Constructor
    *
    */
   public XMLRecord() {
      // setName and setValue turn null into "", so getName and getValue never return null.
      setName(null);
      setValue(null);
      children = new Vector();
      attributes = new Vector();
   }

   /**
    * Extended Constructor
    * @param tag Name of document (root) element
    */
   public XMLRecord(String tag) {
      setName(tag);
      setValue(null);
      children = new Vector();
      attributes = new Vector();
   }


   /**
    * Extended Constructor
    * @param node A node
    */
   private XMLRecord(Node node) {
      // Starts from empty name and value; createNode then fills in only the fields that apply to
      // the node type.
      setName("");
      setValue("");
      children = new Vector();
      attributes = new Vector();
      createNode(node);
   }

   /**
    * Adds an attribute record to this record
    * @param attr An attribute record
    * @return The added record
    */
   public XMLRecord addAttribute(XMLRecord attr) {
      attributes.addElement(attr);
      return attr;
   }

   /**
    * Adds an attribute record to this record
    * @param name The name of the attribute record
    * @param value The value of the attribute record
    * @return The created attribute record
    */
   public XMLRecord addAttribute(String name,
                                 String value) {
      XMLRecord attribute = new XMLRecord();
      attribute.setName(name);
      attribute.setValue(value);
      return addAttribute(attribute);
   }

   /**
    * Adds a child record to this record
    * @param child The child record
    * @return The added record
    */
   public XMLRecord addChild(XMLRecord child) {
      children.addElement(child);
      return child;
   }

   /**
    * Adds a child record to this record
    * @param name The name of the child record
    * @return The created child record
    */
   public XMLRecord addChild(String name) {
      XMLRecord child = new XMLRecord();
      child.setName(name);
      // The new child takes this record's value, not an empty one.
      child.setValue(value);
      return addChild(child);
   }

   /**
    * Adds text to this record
    * @param text Text
    * @return The created text record
    */
   public XMLRecord addText(String text) {
      XMLRecord textNode;

      // A text record has an empty name, so toXML writes only its value, with no tags.
      textNode = new XMLRecord();
      textNode.setValue(text);
      return addChild(textNode);
   }

   /**
    * Creates this record's attribute records
    * @param node A node
    */
   private void createAttributes(Node node) {
      int number;
      Node attribute;
      XMLRecord attrRec;
      NamedNodeMap attributes;

      // Get attributes
      attributes = node.getAttributes();
      // Non-element nodes may report null attributes, so the loop is skipped for them.
      if (attributes != null) {
         number = attributes.getLength();
         for (int i = 0; i < number; i++) {
            attribute = attributes.item(i);
            // Create child record
            attrRec = new XMLRecord(attribute);
            this.attributes.addElement(attrRec);
         }
      }
   }

   /**
    * Creates this record's child records
    * @param node A node
    */
   private void createChildren(Node node) {
      int number;
      Node child;
      XMLRecord rec;
      NodeList children;

      // Get children
      children = node.getChildNodes();
      if (children != null) {
         number = children.getLength();
         if (number != 0) {
            for (int i = 0; i < number; i++) {
               child = children.item(i);
               // Create child record
               rec = new XMLRecord(child);
               this.children.addElement(rec);
            }
         }
      }
   }

   /**
    * Creates this record out of a node
    * @param node A node
    */
   private void createNode(Node node) {
      short type;

      // Get node's type
      type = node.getNodeType();
      // Node types not listed here leave an empty record, which toXML writes as nothing.
      switch(type) {
      case Node.ELEMENT_NODE:
         // Initialize
         setName(node.getNodeName());
         createAttributes(node);
         createChildren(node);
         break;
      case Node.TEXT_NODE:
      case Node.CDATA_SECTION_NODE:
         // Initialize
         setValue(node.getNodeValue());
         createAttributes(node);
         createChildren(node);
         break;
      case Node.ATTRIBUTE_NODE:
         // Initialize
         setName(node.getNodeName());
         setValue(node.getNodeValue());
         break;
      // The document node has no name of its own; only its children are kept.
      case Node.DOCUMENT_NODE:
         // Initialize
         createChildren(node);
         break;
      default:
         debug("Unknown Node Type... <" + node.getNodeName() + "> :: " + type);
      }
   }
  
   /**
    * Provides debugging feedback
    * @param msg Debugging message
    */
   private static void debug(String msg) {
      System.out.println("*** RECORD *** " + msg);
   }

   /**
    * Replaces XML markup characters with entity references
    * @param s Text to write
    * @return Text safe for element content and quoted attribute values
    */
   private static String escape(String s) {
      StringBuffer b = new StringBuffer();
      for (int i = 0; i < s.length(); i++) {
         char c = s.charAt(i);
         switch (c) {
         case '&': b.append("&amp;"); break;
         case '<': b.append("&lt;"); break;
         case '>': b.append("&gt;"); break;
         case '"': b.append("&quot;"); break;
         default: b.append(c);
         }
      }
      return b.toString();
   }

   /**
    * Gets a record child of this record
    * @param path Relationship between this record and a child one
    * @return A record child of this record
    */
   public XMLRecord get(String path) {
      XMLRecord rec;
      XMLRecord recN;
      XMLRecord res;
      StringTokenizer tokens;

      // Path segments that match no child are skipped, and the search goes on from the last match.
      // So "a/x/b" can return a's child b. It returns null only if no segment matched.
      rec = this;
      res = null;
      tokens = new StringTokenizer(path, SEP);
      while (tokens.hasMoreTokens()) {
         // Unmatched path segments are skipped
         if ((recN = rec.internalGet(tokens.nextToken())) != null) {
            rec = recN;
            res = rec;
         }
      }
      return res;
   }

   /**
    * Gets all record children of this record
    * @param path Relationship between this record and its children
    * @return A vector of record children of this record
    */
   public Vector getAll(String path) {
      XMLRecord rec;
      XMLRecord recN;
      Vector res;
      StringTokenizer tokens;

      res = new Vector();
      rec = this;
      tokens = new StringTokenizer(path, SEP);
      while (tokens.hasMoreTokens()) {
         // Every segment but the last moves down one level, first match only. The last segment
         // collects all children with that name.
         if (tokens.countTokens() > 1) {
            if ((recN = rec.internalGet(tokens.nextToken())) != null) {
               rec = recN;
            }
         } else {
            // If the path has no segments, the empty vector created above is returned.
            res = rec.internalGetAll(tokens.nextToken());
         }
      }
      return res;
   }


   /**
    * Getter of an attribute child record value given its name
    * @param name The name of the child record
    * @return The value of the child record
    */
   public String getAttribute(String name) {
      XMLRecord recA;
      Enumeration attrs;

      attrs = attributes.elements();
      while (attrs.hasMoreElements()) {
         // Attribute names compare exactly, with case. The first match wins, and null means the
         // attribute is absent.
         if ((recA = (XMLRecord) attrs.nextElement()).getName().equals(name)) {
            return recA.getValue();
         }
      }
      return null;
   }

   /**
    * Getter of all attribute child records
    * @return A vector of child records
    */
   public Vector getAttributes() {
      return attributes;
   }

   /**
    * Getter of all child records
    * @return A vector of child records
    */
   public Vector getChildren() {
      return children;
   }

   /**
    * Getter of the name of this record
    * @return A string representation of a record name
    */
   public String getName() {
      return name;
   }

   /**
    * Gets text of this record
    * @return The value of the first child record
    */
   public String getText() {
      // Throws ArrayIndexOutOfBoundsException when the record has no children. The first child is
      // assumed to be text.
      return ((XMLRecord) children.elementAt(0)).getValue();
   }

   /**
    * Getter of the value of this record
    * @return A string representation of a record value
    */
   public String getValue() {
      return value;
   }

   /**
    * Internally gets a record child of this record, given a child name
    * @param name Name of child to internally get
    * @return The internally retrieved child record
    */
   private XMLRecord internalGet(String name) {
      XMLRecord child;
      Enumeration children;

      children = getChildren().elements();
      while (children.hasMoreElements()) {
         if ((child = (XMLRecord) children.nextElement()).getName().equals(name)) {
            return child;
         }
      }
      return null;
   }

   /**
    * Internally gets all record children of this record, given a child name
    * @param name Name of child to internally get
    * @return A vector of child records
    */
   private Vector internalGetAll(String name) {
      XMLRecord child;
      Vector res;
      Enumeration children;

      res = new Vector();
      children = getChildren().elements();
      while (children.hasMoreElements()) {
         if ((child = (XMLRecord) children.nextElement()).getName().equals(name)) {
            res.addElement(child);
         }
      }
      return res;
   }

   /**
    * Parse an XML formatted text string.
    * @param xml Text for parsing
    */
   public void parse(String xml) {
      Element rootNode;
      InputSource inIS;
      NonValidatingDOMParser parser = null;
      StringReader inR;

      // Initialize
      rootNode = null;
      // Earlier content is discarded first, so a failed parse leaves an empty record, not the old
      // one.
      setName("");
      setValue("");
      children = new Vector();
      attributes = new Vector();
      inR = new StringReader(xml);
      inIS = new InputSource(inR);

      // Parse XML
      try {
         parser = new DOMParser();
         parser.parse(inIS);
         rootNode = parser.getDocument().getDocumentElement();
      } catch (Exception pe) {
         System.err.println("Error in parsing: " + pe);
         pe.printStackTrace();
      }

      // Create root record
      if (rootNode != null) {
         createNode(rootNode);
      } else {
         debug("*** ERROR in Record(String) : rootNode = null!");

      }
   }

   /**
    * Setter of all attribute child records
    * @param atts Vector of attributes
    */
   public void setAttributes(Vector atts) {
      attributes = atts;
   }

   /**
    * Setter of all child records
    * @param chldrn Vector of children
    */
   public void setChildren(Vector chldrn) {
      children = chldrn;
   }

   /**
    * Setter of the name of this record
    * @param name Name for record
    */
   public void setName(String name) {
      // An empty name marks a text record, and toXML depends on that.
      if (name != null) {
         this.name = name;
      } else {
         this.name = "";
      }
   }

   /**
    * Setter of the value of this record
    * @param value Value for record
    */
   public void setValue(String value) {
      if (value != null) {
         this.value = value;
      } else {
         this.value = "";
      }
   }

   /**
    * Produces an XML formatted text rendition of this record
    * @return An XML rendition of this record
    */
   public String toString() {
      return toXML();
   }

   /**
    * Produces an XML formatted text rendition of this record
    * @return An XML rendition of this record
    */
   public String toXML() {
      String res;

      res = "<?xml version=\"1.0\"?>" + System.getProperty("line.separator");
      res = res + toXML("");
      return res;
   }

   /**
    * Produces an XML formatted text rendition of this record
    * @param separator Indentation separator
    * @return An XML rendition of this record
    */
   private String toXML(String separator) {
      String nl;
      XMLRecord recN;
      Enumeration elems;
      StringBuffer res;
      String name;

      // Each nesting level adds three spaces to the indent.
      nl = System.getProperty("line.separator");
      res = new StringBuffer();
      name = getName();
      if (!name.equals("")) {
         res.append(separator + "<" + name);
         // Provide attributes
         for (elems = attributes.elements(); elems.hasMoreElements();) {
            recN = (XMLRecord) elems.nextElement();
            // Attribute values are written with quotes and markup characters escaped.
            res.append(" " + recN.getName() + "=\"" + escape(recN.getValue()) + "\"");
         }
      }
      // Text is written on its own line. Leading and trailing whitespace is not trimmed, so round
      // trips may alter text.
      if (!value.equals("")) {
         // Provide content
         res.append(separator + escape(getValue()) + nl);
      }
      if (children.size() != 0) {
         // Provide children
         if (!name.equals("")) {
            // Named record
            res.append(">" + nl);
         }
         for (elems = children.elements(); elems.hasMoreElements();) {
            recN = (XMLRecord) elems.nextElement();
            // Indent children one level deeper
            res.append(recN.toXML(separator + "   "));
         }
         if (!name.equals("")) {
            // Named record
            res.append(separator + "</" + name);
            res.append(">" + nl);
         }
      } else if (!name.equals("")) {
         // A named record with no children is written as an empty element, such as <a x="1"/>.
         res.append("/>" + nl);
      }
      return res.toString();
   }

}
