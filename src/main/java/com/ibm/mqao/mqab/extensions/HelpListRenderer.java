/*
 * Draws each completion entry as a label with an icon, choosing text and icon by the entry's kind:
 * a DOM element, a MapFieldNode, a DctElementType or anything else.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.mqao.mqab.esql.DctElementType;
import com.ibm.mqao.mqab.esql.ESQLTools;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import org.w3c.dom.Element;

public class HelpListRenderer extends JLabel implements ListCellRenderer {
  private static final String copyright =
    "Licensed Material - Property of Example \n" +
    "Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "\nrestricted by GSA ADP Schedule Contract with Example Corp.";

  public HelpListRenderer() {
    super();
  }

  public HelpListRenderer(String text) {
    super(text);
  }

  public HelpListRenderer(String text,int horizontalAlignment) {
    super(text,horizontalAlignment);
  }

  public HelpListRenderer(String text,Icon icon,int horizontalAlignment) {
    super(text,icon,horizontalAlignment);
  }

  public HelpListRenderer(Icon icon) {
    super(icon);
  }

  public HelpListRenderer(Icon icon,int horizontalAlignment) {
    super(icon,horizontalAlignment);
  }

  /**
   * One label serves every row: its text and icon are overwritten on each call and it returns
   * itself. Icon attributes are used as image file paths; "images/Green.gif" is the fallback when
   * a MapFieldNode has no icon, a DctElementType's icon attribute is empty, or the value is of
   * another kind.
   */
  public Component getListCellRendererComponent(JList list,Object value,int index,boolean isSelected,
                                                boolean hasFocus) {
    Element node = null;
    Icon icon = null;
    if (value instanceof Element) {
      icon = new ImageIcon(((Element)value).getAttribute("icon"));
      setText(((Element)value).getAttribute("xmi.label"));
    }
    else if (value instanceof MapFieldNode) {
      icon = ((MapFieldNode)value).getIcon();
      if (icon == null) {
        icon = new ImageIcon("images/Green.gif");
      }
      setText(((MapFieldNode)value).getLabel());
    }
    else if (value instanceof DctElementType) {
      String iconAttrib = ((DctElementType)value).getElement().getAttribute("icon");
      if (iconAttrib.length() == 0) {
        icon = new ImageIcon("images/Green.gif");
      }
      else {
        icon = new ImageIcon(iconAttrib);
      }
      // Uses the same name conversion as HelpList.setValue, so the shown label matches the
      // inserted text.
      setText(ESQLTools.convertName(((DctElementType)value).toString()));
    }
    else {
      icon = new ImageIcon("images/Green.gif");
      setText(value.toString());
    }
    setIcon(icon);
    return this;
  }
}
