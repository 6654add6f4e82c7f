/*
 * Draws each type member in a Swing list or combo box as a label with the icon and title of the
 * first element, compound or simple reference inside it. One JLabel is reused for every cell: each
 * call sets its colours and, for a matched member, its icon and text, then returns itself.
 */
package com.ibm.mqao.mqab.extensions;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Renders an MRTypeMember in a list with the icon and title of the
 * element, compound or simple type it references.
 */
public class MRTypeMemberRenderer extends JLabel implements ListCellRenderer {
	private final static String copyright = "Licensed Material - Property of IBM \nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright IBM Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";

   public MRTypeMemberRenderer() {
      super();
      // JLabel is not opaque by default, so without this the per-cell selection and list
      // backgrounds would not be painted.
      setOpaque(true);
      setHorizontalAlignment(LEFT);
      setVerticalAlignment(CENTER);
   }

   /**
    * The constructors that take arguments only pass them on to JLabel and skip the opaque and
    * alignment setup of the no-argument one.
    */
   public MRTypeMemberRenderer(String arg1) {
      super(arg1);
   }

   public MRTypeMemberRenderer(String arg1, int arg2) {
      super(arg1, arg2);
   }

   public MRTypeMemberRenderer(String arg1, Icon arg2, int arg3) {
      super(arg1, arg2, arg3);
   }

   public MRTypeMemberRenderer(Icon arg1) {
      super(arg1);
   }

   public MRTypeMemberRenderer(Icon arg1, int arg2) {
      super(arg1, arg2);
   }

   public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      if (isSelected) {
         setBackground(list.getSelectionBackground());
         setForeground(list.getSelectionForeground());
      } else {
         setBackground(list.getBackground());
         setForeground(list.getForeground());
      }
      // Set the text.
      if (index >= 0) {
         // JComboBox asks for its closed display area with index -1, so that call falls through to
         // the empty text below, as do values that are not MRTypeMember elements; any value
         // reaching this cast must be an Element.
         Element typeMember = (Element) value;
         if (typeMember.getTagName().equals("MRTypeMember")) {
            // getElementsByTagName searches all descendants in document order, so only the first
            // matching reference is shown; element references win over compound ones, which win
            // over simple ones.
            NodeList refElements = typeMember.getElementsByTagName("MRElementRef");
            Element ref = null;
            if (refElements.getLength() > 0) {
               ref = (Element) refElements.item(0);
               // ImageIcon with a file name loads from a path relative to the working directory,
               // not from the classpath.
               setIcon(new ImageIcon("images/MRElement.gif"));
               setText(ref.getAttribute("title"));
               return this;
            }
            NodeList compoundElements = typeMember.getElementsByTagName("MRCompoundRef");
            if (compoundElements.getLength() > 0) {
               ref = (Element) compoundElements.item(0);
               setIcon(new ImageIcon("images/MRCompound.gif"));
               setText(ref.getAttribute("title"));
               return this;
            }
            NodeList simpleElements = typeMember.getElementsByTagName("MRSimpleRef");
            if (simpleElements.getLength() > 0) {
               ref = (Element) simpleElements.item(0);
               setIcon(new ImageIcon("images/MRSimple.gif"));
               setText(ref.getAttribute("title"));
               return this;
            }
         }
      }
      setText("");
      return this;
   }
}
