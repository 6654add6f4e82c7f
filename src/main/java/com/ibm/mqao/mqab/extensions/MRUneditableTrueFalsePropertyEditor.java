package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.propertysheet.EnumEditorComponent;
import com.ibm.mqao.mqab.messages.IMRPropertyConstants;

import java.awt.Component;

import org.w3c.dom.Element;

/**
 * PropertyEditor used to edit an enumerated property which
 *  may have only the values {false, true} but cannot be edited.
 */

public class MRUneditableTrueFalsePropertyEditor extends MRTrueFalsePropertyEditor
{
	/**********************************************************************************
    * 
    * Copyright notice
    * 
    **********************************************************************************/
   private final static String copyright = "Licensed Material - Property of IBM \n" +
                                           "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
                                           "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
                                           "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                                           "restricted by GSA ADP Schedule Contract with IBM Corp.";

   /**********************************************************************************
    *  
    * Constructor.
    * 
    **********************************************************************************/
   public MRUneditableTrueFalsePropertyEditor() 
   {
      super(IMRPropertyConstants.MR_TRUE_FALSE, IMRPropertyConstants.MR_TRUE_FALSE);
   }


   /*****************************************************************************
   *
   * Returns the drop down list, disabled so that the value cannot be changed.
   *
   *****************************************************************************/
    public Component getCustomEditor() 
    {
       // This assumes the parent class returns an EnumEditorComponent; it is disabled so the value
       // is shown but cannot be changed.
       EnumEditorComponent ec = (EnumEditorComponent)super.getCustomEditor();
       ec.setEnabled(false);
       return ec;
    }


   /*****************************************************************************
   *
   * Sets a new Element on which the property sheet is being operated.
   * Listeners are not notified.
   * 
   *****************************************************************************/
   public void setValue(Object value)
   {
      String oldValue = null;
      if (m_value != null)
      {
         oldValue = m_value.getAttribute("value");
      }
      // Listeners are not notified, because the value is never edited.
      m_value = (Element)value;
   }
}
