/*
 * Parses and builds references to model elements, held as an href string in one of two forms. A
 * local link has a '|' followed by an XPointer or a plain id, while a remote link is a relative
 * path and an id joined by '/', whose last path segment is taken as the tag name. Each constructor
 * fills the fields once, from an href, from a path and id, or from a DOM element, and the getters
 * only read them back, with toAttribute returning the href.
 */
package com.ibm.ivm.tools.model;

import com.ibm.xml.xpointer.AbsTerm;
import com.ibm.xml.xpointer.XPointer;
import com.ibm.xml.xpointer.XPointerParseException;
import com.ibm.xml.xpointer.XPointerParser;

import org.w3c.dom.Element;

public class XLink implements IMessageKey {
   private final static String copyright = "Licensed Material - Property of Example Vendor \nExample Vendor MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Vendor 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor.";

   private Element m_entity;
   private String m_href;
   private String m_id;
   private boolean m_local;
   private XPointer m_xptr;
   private String m_relative;
   private String m_tagname;

   protected XLink() {}

   public XLink(String href) {
      ModelMessages msgBundle = ModelMessages.getInstance();

      if (href == null || href.equals("")) {
         String errMsg = msgBundle.getString("C3ML0006",
                         getClass().getName() + ".(String href)");
         throw new ToolsModelException(errMsg);
      }

      m_href = href;

      // The first '|' marks a local link and everything after it is the pointer, so for "a|b"
      // parsing starts at index 2.
      int separator = href.indexOf("|");
      m_local = false;

      // local link
      if (separator != -1) {
         m_local = true;
         XPointerParser parser = new XPointerParser();

         try {
            m_xptr = parser.parse(href, separator + 1);
            AbsTerm firstTerm = m_xptr.getAbsTerm();

            // Only when the first term has type 3 is its parameter used as the id; otherwise m_id
            // stays null even though m_xptr is set.
            if (firstTerm.getType() == 3) {
               m_id = firstTerm.getParameter();
            }
         }
         catch (XPointerParseException exception) {
            // If the pointer text does not parse, the raw text after '|' becomes the id and m_xptr
            // stays null.
            m_id = href.substring(separator + 1);
         }
      }
      // remote link
      else {
         // For "a/topic/123", last is 7, giving relative path "a/topic", id "123" and, from the
         // earlier '/', tag name "topic"; with no earlier '/', the whole relative path is the tag
         // name.
         int last = href.lastIndexOf('/');

         if (last != -1) {
            m_relative = href.substring(0, last);
            m_id = href.substring(last + 1, href.length());

            int lastPrev = m_relative.lastIndexOf('/');

            if (lastPrev != -1)
               m_tagname = m_relative.substring(lastPrev + 1, m_relative.length());
            else
               m_tagname = m_relative;
         }
         else {
            // An href with no '/' is all id, with an empty relative path and a null tag name.
            m_relative = "";
            m_id = href;
         }
      }
   }

   /**
    * A null rPath yields "null/id" as the href and then throws NullPointerException at
    * lastIndexOf, so the path must be non-null.
    */
   public XLink(String rPath, String id) {
      m_relative = rPath;
      m_id = id;
      m_local = false;
      m_href = m_relative + "/" + id;

      int last = m_relative.lastIndexOf('/');

      if (last != -1)
         m_tagname = m_relative.substring(last + 1, m_relative.length());
      else
         m_tagname = m_relative;
   }

   /**
    * Local links take the id from xmi.id and get href "|" plus id; remote links take xmi.uuid and
    * prefix it with collectionPath and tag name, or the tag name alone when collectionPath is
    * empty.
    */
   public XLink(Element entity, boolean isLocal) {
      m_entity = entity;
      m_local = isLocal;
      m_tagname = entity.getTagName();

      ModelMessages msgBundle = ModelMessages.getInstance();

      // local
      if (m_local) {
         m_id = entity.getAttribute("xmi.id");

         if (m_id == null || m_id.equals("")) {
            String errMsg = msgBundle.getString("C3ML0040",
                         entity.getAttribute("xmi.label"));
            throw new ToolsModelException(errMsg);
         }

         m_href = "|" + m_id;
      }
      // remote
      else {
         m_id = entity.getAttribute("xmi.uuid");

         if (m_id == null || m_id.equals("")) {
            String errMsg = msgBundle.getString("C3ML0017",
                         entity.getAttribute("xmi.label"));
            throw new ToolsModelException(errMsg);
         }

         String collectionPath = entity.getAttribute("collectionPath");

         // With collectionPath "root" and tag "topic", the href becomes "root/topic/" followed by
         // the uuid.
         if (collectionPath != null && !collectionPath.equals(""))
            m_relative = collectionPath + "/" + entity.getTagName();
         else
            m_relative = m_tagname;

         m_href = m_relative + "/" + m_id;
      }
   }

   public String getID() {
      return m_id;
   }

   public String getRelativePath() {
      return m_relative;
   }

   public String getTagname() {
      return m_tagname;
   }

   /**
    * Null unless the link came from a local href whose pointer text parsed.
    */
   public XPointer getXPointer() {
      return m_xptr;
   }

   public boolean isLocal() {
      return m_local;
   }

   public boolean isRemote() {
      return !m_local;
   }

   /**
    * Returns the href exactly as given or built, so a link made from an href gives that same
    * string back.
    */
   public String toAttribute() {
      return m_href;
   }
}
