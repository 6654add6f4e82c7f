package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.propertysheet.TextEditorComponent;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

import org.w3c.dom.Element;

/**
 * Read-only property editor: the value is a DOM element whose "value" attribute is shown in a
 * disabled text field.
 */
public class UneditablePropertyEditor implements PropertyEditor
{

   private static final String copyright = 
      "Licensed Material - Property of Example Vendor \n" +
      "Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
      "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with Example Vendor.";
  
   /**
    * value DOM element.
    */
   protected Element m_value = null;


   /***************************************************************************
    *
    * Method addPropertyChangeListener 
    *
    * Does nothing.
    *
    * @param  PropertyChangeListener l
    *
    * @return void
    *
   ***/
   public void addPropertyChangeListener(
   PropertyChangeListener l )
   {
   }


   /***************************************************************************
    * Method getAsText 
    *
    * @param    none 
    *
    * @return   String 
    *
    ***/
   public String getAsText(
   )
   {
      // Throws a NullPointerException if setValue has not been called with an element.
      return m_value.getAttribute("value");
   }



   /***************************************************************************
    * Method getCustomEditor 
    *
    * @param    none 
    *
    * @return   Component a disabled text editor
    *
    ***/
   public Component getCustomEditor(
   )
   {
      // Disabled so the value is shown but cannot be edited in the sheet.
      TextEditorComponent editor =
                       new TextEditorComponent(this);
      editor.setEnabled(false);
      return editor;
   }



   /***************************************************************************
    * Method getJavaInitializationString 
    *
    * @param    none 
    *
    * @return   String 
    *
    ***/
   public String getJavaInitializationString(
   )
   {
      // Returns null, so no Java initializer is produced for this property.
      return null;
   }



   /***************************************************************************
    * Method getTags
    *
    * @param    none 
    *
    * @return   String[] 
    *
    ***/
   public String[] getTags(
   )
   {
      return null;
   }


   /***************************************************************************
    * Method getValue 
    *
    * @param    none 
    *
    * @return   Object 
    *
    ***/
   public Object getValue(
   )
   {
      // Returns null, not the element given to setValue, so callers cannot read the value back
      // this way.
      return null;
   }


   /***************************************************************************
    * Method isPaintable 
    *
    * @param    none 
    *
    * @return   boolean 
    *
    ***/
   public boolean isPaintable(
   )
   {
      return false;
   }


   /***************************************************************************
    * Method paintValue 
    *
    * @param    Graphics gfx 
    *           Rectangle box
    *
    * @return   void 
    *
    ***/
   public void paintValue(
   Graphics gfx,
   Rectangle box
   )
   {
   }


   /***************************************************************************
    * Method removePropertyChangeListener 
    *
    * Does nothing.
    *
    * @param    PropertyChangeListener l 
    *
    * @return   void 
    *
    ***/
   public void removePropertyChangeListener(
   PropertyChangeListener l
   )
   {
   }


   /***************************************************************************
    * Method setAsText 
    *
    * @param    String text 
    *
    * @return   void 
    *
    ***/
   public void setAsText(
   String text
   )
   throws IllegalArgumentException
   {
      String oldValue = m_value.getAttribute("value");
      // Null and empty text both store an empty attribute; the old value is read but not used, and
      // no change event is fired.
      if (( text != null ) && !text.equals(""))
      {
         m_value.setAttribute("value", text);
      }
      else
      {
         m_value.setAttribute("value", "");
      }
   }


   /***************************************************************************
    * Method setValue 
    *
    * @param    Object value 
    *
    * @return   void 
    *
    ***/
   public void setValue(
   Object value
   )
   {
      Object currentValue = null;
      if ( m_value != null )
      {
         currentValue = m_value.getAttribute("value");
      }

      // A non-Element value throws ClassCastException; null is accepted and makes getAsText and
      // setAsText fail later.
      m_value = (Element)value;
   }


   /***************************************************************************
    * Method supportsCustomEditor 
    *
    * @param    none 
    *
    * @return   boolean 
    *
    ***/
   public boolean supportsCustomEditor(
   )
   {
      return true;
   }
}
