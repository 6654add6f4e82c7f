/*
 * Wraps one field element of a message model together with its dotted path, and resolves the
 * field's type through the application's "Development" model. The path is kept as a string and
 * split on demand; setPath detaches the element, so after it getType yields null and
 * isTypeCompatible yields false.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FieldNode
{
  private static final String copyright =
    "Licensed Material - Property of Example \n" +
    "Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "\nrestricted by GSA ADP Schedule Contract with Example Corp.";

  protected Element    m_field = null;
  protected IBaseModel m_model = null;
  protected String     m_path = null;
  
  /**
   * The model is fetched once, at construction, from the application's default model.
   */
  public FieldNode(Element field, String path)
  {
    m_field = field;
    ApplicationModel model = (ApplicationModel) Application.getApplication().
      getDefaultModel();
    m_model = (IBaseModel) model.getModel("Development");
    m_path = path;
  }

  /**
   * Splits the stored path on dots; StringTokenizer drops empty segments, so "Msg..Body." gives
   * [Msg, Body].
   */
  public Vector getPath()
  {
    Vector path = new Vector(5,3);
    StringTokenizer st = new StringTokenizer(m_path,".");
    while(st.hasMoreTokens())
    {
      String val = st.nextToken();
      path.addElement(val);
    }
    return path;
  }
  
  /**
   * Same splitting for any path string, e.g. "Order.Item.Qty" gives [Order, Item, Qty].
   */
  public static Vector getPath(String fldPath)
  {
    Vector path = new Vector(5,3);
    StringTokenizer st = new StringTokenizer(fldPath,".");
    while(st.hasMoreTokens())
    {
      String val = st.nextToken();
      path.addElement(val);
    }
    return path;
  }

  /**
   * Scans only direct children, in document order, and resolves the first MRSimpleRef or
   * MRCompoundRef element found; text and other nodes are skipped, and null comes back when the
   * element is detached or has no such reference.
   */
  public Element getType()
  {
    if(m_field == null) return null;
    
    NodeList nodes = m_field.getChildNodes();
    for(int i=0; i < nodes.getLength(); i++)
    {
      Node n = nodes.item(i);
      if(n.getNodeType() == Node.ELEMENT_NODE)
      {
        String tagName = n.getNodeName();
        if(tagName.equals("MRSimpleRef") || tagName.equals("MRCompoundRef"))
        {
          return m_model.resolveReference((Element)n);
        }
      }
    }
    return null;
  }

  public Element getUserObject()
  {
    return m_field;
  }

  /**
   * Yields false unless both fields resolve to a type.
   */
  public boolean isTypeCompatible(FieldNode node)
  {
    Element type1 = getType();
    Element type2 = node.getType();
    if(type1 != null && type2 != null)
    {
      // Only the names of the types are compared.
      return (type1.getAttribute("xmi.label").equals(
        type2.getAttribute("xmi.label")));
    }
    return false;
  }

  public void setPath(String newPath)
  {
    m_path = newPath;
    m_field = null;    
  }
  
  public String toString()
  {
    return m_path;
  }
}
