/*
 * Renders each entry of a combo box or list with one JLabel that is reused for every cell. The
 * label takes the list's selection or normal colours. It then shows the entry's "title" attribute
 * when the index is a real row, or a caller-set default string otherwise.
 */
package com.ibm.ivm.amitool.extensions;

import com.ibm.ivm.tools.model.IBaseModel;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import java.awt.Component;
import java.lang.reflect.Array;

import org.w3c.dom.Element;

public class DefaultComboBoxRenderer extends JLabel implements ListCellRenderer 
{
  private static final String copyright_notice = 
    "Licensed Materials - Property of Example Vendor (c) Copyright Example Vendor " +
    "1998, 1999   All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Vendor.";

  protected String[] m_tagNames;
  protected String m_defaultString = "";
  protected IBaseModel m_model;

  public DefaultComboBoxRenderer() 
  { super(); }


  // constructor
  public DefaultComboBoxRenderer(String[] displayNames, String defaultString) 
  {
    m_tagNames = displayNames;
    m_defaultString = defaultString;
    // JLabel is not opaque by default, so without this the selection background set below would
    // never be painted.
    setOpaque(true);
    setHorizontalAlignment(LEFT);
    setVerticalAlignment(CENTER);  
  }

	public DefaultComboBoxRenderer(String[] displayNames, String defaultString, IBaseModel model) 
  {
    m_tagNames = displayNames;
    m_defaultString = defaultString;
    m_model = model;
    setOpaque(true);
    setHorizontalAlignment(LEFT);
    setVerticalAlignment(CENTER);  
  }

  public DefaultComboBoxRenderer(Icon image) 
   { super(image); }


  public DefaultComboBoxRenderer(Icon image, int alignment ) 
   { super(image, alignment); }


  public DefaultComboBoxRenderer(String text) 
   { super(text); }


  public DefaultComboBoxRenderer(String text, int alignment) 
   { super(text, alignment); }


  public DefaultComboBoxRenderer(String text, Icon image, int alignment ) 
   { super(text, image, alignment); }


  // return the rendering component for the list.
  public Component getListCellRendererComponent(JList list, Object value, int index,
                                         boolean isSelected, boolean cellHasFocus) 
  {
    if (isSelected) 
    {
      setBackground(list.getSelectionBackground());
      setForeground(list.getSelectionForeground());
    } 
    else 
    {
      setBackground(list.getBackground());
      setForeground(list.getForeground());
    }
    // JComboBox renders its closed display area with index -1, so that area always shows
    // m_defaultString. Rows 0 to n-1 show their element's title, where n is the length of
    // m_tagNames; with three tags, index 2 shows a title and index 3 the default.
    if( index >= 0 && index < Array.getLength(m_tagNames) ) 
    {
      Element serviceRefElement = (Element)value;
      setText(serviceRefElement.getAttribute("title"));
    }
    else 
      setText(m_defaultString);
    return (this);
  }
  
  /**
   * Changing this string changes what the closed combo box shows the next time it repaints.
   */
  public void setDisplayString(String displayString)
  {
    m_defaultString = displayString;
  }
}
