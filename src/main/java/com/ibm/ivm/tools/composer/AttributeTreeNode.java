/*
 * Wraps a DOM element as a Swing tree node. Its displayed text is either a fixed title or the
 * element's xmi.label attribute. getUserElement returns the element passed to whichever
 * constructor was used.
 */
package com.ibm.ivm.tools.composer;

import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Element;

public class AttributeTreeNode extends DefaultMutableTreeNode { 
  private static final String copyright = "Licensed Material - Property of Example Corp. \nExample Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
	
  protected String   m_title = null;
  protected Element  m_userElement = null;

  public AttributeTreeNode(Element element) {
      super(element);
      m_userElement=element;
  }

  /**
   * The title, not the element, becomes the user object here, and toString returns the title
   * before looking at anything else.
   */
  public AttributeTreeNode(Element  element, String title) {
      super(title);
      m_title = title;
      m_userElement=element;
  }

  public Element getUserElement() {
	  return m_userElement;
  }

  public String toString() {
     Object theElement = this.getUserObject();
     if (null != m_title)
       return m_title;

     if (theElement instanceof Element) {
       Element elementToUse = (Element)theElement;
       theElement.toString();
       // A DOM element without this attribute yields an empty string, so the node shows blank
       // text.
       String name = elementToUse.getAttribute("xmi.label");
       return name;
	 }
     else
	   return theElement.toString();
  }
}
