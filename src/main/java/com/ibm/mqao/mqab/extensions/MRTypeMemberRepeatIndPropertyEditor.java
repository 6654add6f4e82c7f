package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.common.IPropertyEditorWithDependents;
import com.ibm.mqao.mqab.messages.IMRPropertyConstants;
import com.ibm.mqao.mqab.messages.MRModelUtil;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * PropertyEditor used to edit an enumerated property which
 * may have only the values {true, false} to an MRTypeMember
 *  
 */

public class MRTypeMemberRepeatIndPropertyEditor extends MRTrueFalsePropertyEditor implements IPropertyEditorWithDependents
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
   public MRTypeMemberRepeatIndPropertyEditor() 
   {
      // Both the allowed values and the displayed values come from the same true/false constant.
      super(IMRPropertyConstants.MR_TRUE_FALSE, IMRPropertyConstants.MR_TRUE_FALSE);
   }

   /**
    * 
    * @see com.ibm.ivm.tools.common.IPropertyEditorWithDependents#getDependents()
    */
   public Vector getDependents() 
   {
      Vector dependents = new Vector();
      dependents.addElement("com.ibm.mqao.mqab.extensions.MRMaxOccursPropertyEditor");
      dependents.addElement("com.ibm.mqao.mqab.extensions.MRMinOccursPropertyEditor");
      dependents.addElement("com.ibm.mqao.mqab.extensions.MRRepCntTypePropertyEditor");
      return dependents;
   }

   /**********************************************************************************
    *
    * Sets a new Element on which the property sheet is being operated.
    *
    **********************************************************************************/
   public void setValue(Object value)
   {
      // Captured before m_value is replaced, so listeners get the previous setting; it is null on
      // the first call.
      String oldValue = null;
      if (m_value != null)
      {
         oldValue = m_value.getAttribute("value");
      }
      m_value = (Element)value;

      // If the type member belongs to a compound or an external reference,
      // we want all of its attributes to be non-editable in the property sheet
      Node parentNode = m_value.getParentNode();
      // A top-level element has no parent, and then editability is left unchanged.
      if (parentNode != null)
      {
         // m_internal is only ever cleared here, never restored.
         if (   (MRModelUtil.isExternalElement( m_model, (Element) parentNode))
             || (MRModelUtil.isExtModelElement( m_model, (Element) parentNode)))
         {
            m_internal = false;
         }
      }
      notifyListeners(oldValue);
   }
}
