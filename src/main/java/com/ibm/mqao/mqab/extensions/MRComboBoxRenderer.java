package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import org.w3c.dom.Element;

/**
 * Combo box renderer that shows the model's display name for DOM elements and shows other values as
 * their string text.
 */
public class MRComboBoxRenderer
  extends JLabel
  implements ListCellRenderer
{

  private static final String copyright =
    "Licensed Material - Property of IBM \n"
      + "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
      + "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
      + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
      + "restricted by GSA ADP Schedule Contract with IBM Corp.";

  protected IBaseModel m_model;

  /**
   * This constructor leaves m_model null and skips the opaque and alignment setup. If such a
   * renderer is given an Element, the lookup fails and the error is shown.
   */
  public MRComboBoxRenderer()
  {
    super();
  }

  public MRComboBoxRenderer(IBaseModel model)
  {
    m_model = model;
    setOpaque(true);
    setHorizontalAlignment(LEFT);
    setVerticalAlignment(CENTER);
  }

  //    Get the display name for all elements in the list.
  /**
   * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
   */
  public Component getListCellRendererComponent(
    JList list,
    Object value,
    int index,
    boolean isSelected,
    boolean cellHasFocus)
  {
    ToolkitApplication app = ToolkitApplication.getToolkitApplication();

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
    // A value that is not an Element is shown as its string text, and null is shown as empty
    // text.
    if (value instanceof Element)
    {
      try
      {
        Element element = (Element) value;

        // This is always true here, because instanceof already rejects null.
        if (element != null)
        {
          setText(m_model.getElementDisplayName(element));
        }
      }
      catch (ToolsModelException e)
      {
        // Errors are reported through the application and the label is still returned, so painting
        // continues with the earlier text.
        app.displayError(null, e);
      }
      catch (Exception e)
      {
        app.displayError(null, e);
      }
    }
    else
    {
      setText(value == null ? "" : value.toString());
    }
    return this;
  }
}
