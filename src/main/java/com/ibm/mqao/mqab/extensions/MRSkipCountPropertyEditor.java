package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.propertysheet.IntegerPropertyEditor;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.messages.MRPluginUtil;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.awt.Component;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This property editor drives the value editing of skipCount values.  Editing is disabled
 * when we are dealing with an external model.
 */
public class MRSkipCountPropertyEditor extends IntegerPropertyEditor
{
   
   private static final String copyright =
   "Licensed Material - Property of Example Corp \n" + "Example Adapter Builder Version 1.0 - 5639-L40 \n"
      + "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
      + "restricted by GSA ADP Schedule Contract with Example Corp.";
   
   protected MRTextEditorComponent m_propertyEditorComponent = null;
   
   protected boolean m_internal = true;
   
   /**
    * Constructor.
    */
   public MRSkipCountPropertyEditor()
   {
      super();
   }
   
   /**
    * This getCustomEditor method is used by the property wrapper sheet to 
    * get the custom component from the property editor.
    */
   public Component getCustomEditor()
   {
      // Assumes setValue already ran, because m_value is dereferenced here.
      Node elem = (Element)m_value.getParentNode();
      // requireFocus tells whether the existing component is still reusable; it is reset instead
      // of rebuilt after a setAsText call.
      if (!requireFocus)
      {
         m_propertyEditorComponent = new MRTextEditorComponent(this);
      }
      else
      {
         m_propertyEditorComponent.reset();
      }
      
      if (elem.getNodeType() == Node.ELEMENT_NODE && m_internal)
      {
         m_propertyEditorComponent.setEnabled(true);
         return m_propertyEditorComponent;
      }
      else
      {
         // not editable here (e.g. an external model), so disable the component
         m_propertyEditorComponent.setEnabled(false);
         return m_propertyEditorComponent;
      }
   }
   
   /**
    * This method sets the value from the editing component.
    * 
    * @param value - String
    */
   public void setAsText(String value) throws IllegalArgumentException
   {
      Element attrib = m_value;
      String oldValue = attrib.getAttribute("value");
      if (value != null && !value.equals(""))
      {
         // Only positive whole numbers, as judged by the util, are accepted; anything else leaves
         // the attribute unchanged and throws.
         if (MRPluginUtil.isValidPosWholeNumber(value))
         {
            attrib.setAttribute("value", value);
            requireFocus = true;
            notifyListeners(oldValue);
         }
         else
         {
            // requireFocus is set before throwing, so the next getCustomEditor call reuses the
            // existing component.
            requireFocus = true;
            throw new IllegalArgumentException();
         }
      }
      else
      {
         // user deleted the value.  Attribute be empty
         attrib.setAttribute("value", "");
         requireFocus = true;
         notifyListeners(oldValue);
      }
   }
   
   /**
    * This method is the 'setter' method invoked by the property sheet to set
    * the property value.
    * 
    * @param value - Object
    */
   public void setValue(Object value)
   {
      IBaseModel model = (IBaseModel)((ApplicationModel)com.ibm.ivb.jface.Application.getApplication().getDefaultModel()).getModel("Development");
      m_value = (Element)value;
      String oldValue = null;
      
      if (m_value != null)
      {
         oldValue = m_value.getAttribute("value");
      }
      
      // A null value would already fail here, so the null check above only guards the old-value
      // read.
      Node parent = (Element)m_value.getParentNode();
      m_internal = true;
      if (parent != null && parent.getNodeType() == Node.ELEMENT_NODE)
      {
         Element msg = (Element)parent.getParentNode();
         if (msg != null && msg.getNodeType() == Node.ELEMENT_NODE)
         {
            if (MRModelUtil.isExternalElement(model, msg) || MRModelUtil.isExtModelElement(model, msg))
            {
               m_internal = false;
            }
         }
      }
      // Every element passed in is marked as requiring a value.
      m_value.setAttribute("valueMandatory", "true");
      notifyListeners(oldValue);
   }
   
}
