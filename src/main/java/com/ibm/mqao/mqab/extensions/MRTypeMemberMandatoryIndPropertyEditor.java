package com.ibm.mqao.mqab.extensions;

import com.ibm.mqao.mqab.messages.IMRPropertyConstants;
import com.ibm.mqao.mqab.messages.MRModelUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * PropertyEditor used to edit an enumerated property which
 *  may have only the values {true, false} to an MRTypeMember
  */
  
public class MRTypeMemberMandatoryIndPropertyEditor extends MRTrueFalsePropertyEditor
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
   public MRTypeMemberMandatoryIndPropertyEditor() 
   {
      // Both the allowed values and the displayed values come from the same true/false constant,
      // so what is shown matches what is stored.
      super(IMRPropertyConstants.MR_TRUE_FALSE, IMRPropertyConstants.MR_TRUE_FALSE);
   }


   /********************************************************************************
   *
   * Sets a new Element on which the property sheet is being operated.
   *
   ********************************************************************************/
   public void setValue(Object value)
   {
      // The old value is read before m_value is replaced, so listeners get the previous setting;
      // on the first call it stays null.
      String oldValue = null;
      if (m_value != null)
      {
         oldValue = m_value.getAttribute("value");
      }
      m_value = (Element)value;

      // If the type member belongs to a compound or an external reference,
      // we want all of its attributes to be non-editable in the property sheet
      Node parentNode = m_value.getParentNode();
      // A top-level element has no parent, and then editability is left as it was.
      if (parentNode != null)
      {
         // Once m_internal is false this method never sets it back to true, even if a later
         // element is internal.
         if (   (MRModelUtil.isExternalElement( m_model, (Element) parentNode))
             || (MRModelUtil.isExtModelElement( m_model, (Element) parentNode)))
         {
            m_internal = false;
         }
      }
      // Listeners are notified even when the element did not change.
      notifyListeners(oldValue);
   }
}
