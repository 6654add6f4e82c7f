/*
 * Shows a property editor's tags in a combo box with a fixed width and writes the chosen or typed
 * text back through the editor's setAsText. The constructors read both the tags and the current
 * text from the editor, so the editor must already hold its value when this component is built.
 * Selection changes reach the editor through itemStateChanged. In the editable form, each key
 * release also pushes the editor text. Size and enabled state are forwarded to the inner combo
 * box, which fills the whole component through a BorderLayout.
 */
package com.ibm.mqao.mqab.extensions;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyEditor;

import javax.swing.JComboBox;
import javax.swing.JComponent;

public class MRMessageSetComponent extends JComponent implements ItemListener, KeyListener
{


  private static final String copyright = "Licensed Material - Property of Example Corp. \nMQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";


   /**
    * Sole child of this component, placed in the centre; getPreferredSize and setEnabled both
    * delegate to it.
    */
   protected JComboBox m_comboBox = null;
   protected PropertyEditor m_propertyEditor = null;
   /**
    * Read once from the editor at construction; the combo box is built from this array and is not
    * rebuilt afterwards.
    */
   protected String[] m_tagNames = null;

   /******************************************************************
    * Constructor - MRMessageSetComponent
    * file: MRMessageSetComponent.java
    *   NonEditable field
    *****************************************************************/
   public MRMessageSetComponent(PropertyEditor propertyEditor)
   {
      m_propertyEditor = propertyEditor;
      m_tagNames = m_propertyEditor.getTags();
      // The anonymous subclass keeps the combo box's natural height but pins its preferred width
      // at 200 pixels, however long the tags are.
      m_comboBox = new JComboBox(m_tagNames)
      {
         public Dimension getPreferredSize()
         {
            int h = super.getPreferredSize().height;
            return new Dimension(200, h); // fixed width of 200
         }
      };
      setLayout(new BorderLayout());
      add(m_comboBox, BorderLayout.CENTER);
      m_comboBox.setEditable(false);
      // The initial selection is made before the item listener is attached, so showing the current
      // value does not write it back to the editor. In a non-editable combo box, text that is not
      // among the tags leaves the selection unchanged.
      m_comboBox.setSelectedItem(m_propertyEditor.getAsText());
      m_comboBox.addItemListener(this);
      return;
   }

   /******************************************************************
    * Constructor - MRMessageSetComponent
    * file: MRMessageSetComponent.java
    *   Optionally editable field
    *****************************************************************/
   public MRMessageSetComponent(PropertyEditor propertyEditor,
      boolean allowUserEdit)
   {
      m_propertyEditor = propertyEditor;
      m_tagNames = m_propertyEditor.getTags();
      m_comboBox = new JComboBox(m_tagNames)
      {
         public Dimension getPreferredSize()
         {
            int h = super.getPreferredSize().height;
            return new Dimension(200, h); // fixed width of 200
         }
      };
      setLayout(new BorderLayout());
      add(m_comboBox, BorderLayout.CENTER);
      // Apart from this flag and the key listeners below, the build matches the non-editable
      // constructor.
      m_comboBox.setEditable(allowUserEdit);
      m_comboBox.setSelectedItem(m_propertyEditor.getAsText());
      m_comboBox.addItemListener(this);
      // following listener required for editable
      m_comboBox.addKeyListener(this);
      // When the combo box is editable, keystrokes go to the editor's own text component, so the
      // listener is attached there as well as on the combo box.
      m_comboBox.getEditor().getEditorComponent().addKeyListener(this);
      return;
   }

   /******************************************************************
    * getPreferredSize - MRMessageSetComponent
    * file: MRMessageSetComponent.java
    *****************************************************************/
   public Dimension getPreferredSize()
   {
      // Delegates to the combo box, so the reported width is always 200 and the height is the
      // combo box's own.
      return m_comboBox.getPreferredSize();
   }

   /******************************************************************
    * itemStateChanged - MRMessageSetComponent
    * file: MRMessageSetComponent.java
    *****************************************************************/
   public void itemStateChanged(ItemEvent e)
   {
      // Swing sends a DESELECTED event for the old item and then a SELECTED event for the new one,
      // and both write their item's text. Example: switching from "A" to "B" calls setAsText("A")
      // and then setAsText("B"), so the property ends on "B".
      m_propertyEditor.setAsText(e.getItem().toString());
      return;
   }

   /******************************************************************
    * keyPressed - MRMessageSetComponent
    * file: MRMessageSetComponent.java
    *****************************************************************/
   public void keyPressed(KeyEvent e)
   {
      // unused
   }

   /******************************************************************
    * keyReleased - MRMessageSetComponent
    * file: MRMessageSetComponent.java
    * needed to track individual keys and allow updating the property while
    * the user is typing.
    *****************************************************************/
   public void keyReleased(KeyEvent e)
   {
      // update the property with the text currently typed in the editor
      m_propertyEditor.setAsText((String)m_comboBox.getEditor().getItem());
      // select the typed text as the combo box item
      m_comboBox.setSelectedItem((String)m_comboBox.getEditor().getItem());
      return;
   }

   /******************************************************************
    * keyTyped - MRMessageSetComponent
    * file: MRMessageSetComponent.java
    *****************************************************************/
   public void keyTyped(KeyEvent e)
   {
      // unused
   }

   /******************************************************************
    * setEnabled - MRMessageSetComponent
    * file: MRMessageSetComponent.java
    *****************************************************************/
   public void setEnabled(boolean bln)
   {
      // Only the combo box changes state; super.setEnabled is not called, so this component's own
      // enabled flag stays as it was.
      m_comboBox.setEnabled(bln);
   }

}
