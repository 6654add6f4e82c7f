package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.mqao.mqab.messages.MRConstants;

import java.awt.Component;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;

import org.w3c.dom.Element;

/**
 *
 * MRListRenderer defines the renderer for the JList
 * in the model diff choices drop-down list
 *
 */
public class MRListRenderer extends DefaultListCellRenderer implements MRConstants
{
  private static final String copyright =
  "Licensed Material - Property of IBM \n"                              +
  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"              +
  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"              +
  "US Government Users Restricted Rights - Use, duplication or disclosure " +
  "\nrestricted by GSA ADP Schedule Contract with IBM Corp.";


 /**
  * m_listModel holds the list model of the list using this renderer
  */
  protected DefaultListModel  m_listModel = null;



  public  MRListRenderer()
  {
  }


  public MRListRenderer(DefaultListModel list) {
    // null constructor
  }


  /**
   * Produce the description of a list entry. An entry holding a single
   * element is shown by its title. An entry with two values is shown as
   * follows (the length part only for STRING types):-
   * <br>
   * <<Title>>(Type: <<Type>>, Length: <<Undefined>>)
   * <br>
   * An entry with four values is shown as follows:-
   * <br>
   * <<Title>>(Type: <<Type>>, Length: <<Length type>>= <<Length value>>)
   * <br>
   */
  public Component getListCellRendererComponent(JList list,Object val,
                   int index, boolean isSelected, boolean cellHasFocus)
  {
    // get the default label
    JLabel label = (JLabel)super.getListCellRendererComponent(list,val,index,
                     isSelected,cellHasFocus);
    // Labels are looked up on every render so they follow the application's current message
    // strings.
    String lengthUndefined = Application.getApplication().getString("Messages.Undefined_Label");
    String lengthType = Application.getApplication().getString("Messages.Type");
    String lengthLength = Application.getApplication().getString("Messages.Length");


    // Index -1 is the closed combo box display; it keeps the default label text.
    if (index >= 0)
    {
      String mrTypeRefTitle;
      Vector  val1 = new Vector ();
      // Entries are expected to be Vectors; other sizes or shapes keep the default label from
      // toString.
      val1 = (Vector)val;

      if(val1.size() == 1 && val1.elementAt(0) instanceof Element)
      {
        mrTypeRefTitle = ((Element)val1.elementAt(0)).getAttribute("title");
        label.setText(mrTypeRefTitle);
      }
      else if(val1.size() == 2) // If no length, variable or count case
      {
        // Only STRING types get an explicit undefined length, e.g. "Name(Type: STRING, Length:
        // Undefined)".
        if(val1.elementAt(1).equals("STRING")) //  No length.
        {
          label.setText((String)val1.elementAt(0) +
                         "(" + lengthType+ ": " + (String)val1.elementAt(1) + ", "
                         + lengthLength + ": " + lengthUndefined + ")");
        }
        else    //  No length
        {
          label.setText((String)val1.elementAt(0) +
                         "(" + lengthType+ ": " + (String)val1.elementAt(1) + ")");

        }
      }
      else if(val1.size() == 4)
      {
        // Example: "Len(Type: INTEGER, Length: Count= 4)" from the four values in order.
        label.setText((String)val1.elementAt(0) +
                       "(" + lengthType+ ": " + (String)val1.elementAt(1) + ", "
                       + lengthLength + ": " + (String)val1.elementAt(2) + "= "
                       + (String)val1.elementAt(3) + ")");
      }
    }
    return label;
  }


}
