package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.common.IPropertyEditorWithDependents;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.propertysheet.EnumEditorComponent;
import com.ibm.mqao.mqab.messages.IMRPropertyConstants;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.messages.MRPluginUtil;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Property Editor for signed-ness.
 */
public class MRSignedPropertyEditor extends MREnumPropertyEditor implements IPropertyEditorWithDependents
{
   
   /**
    * Editor for signed-ness: it writes both the member's "Signed" attribute and this attribute,
    * and passes changes on to the orientation editor.
    */
   private static final String copyright =
      "Licensed Material - Property of Example Corp \n" + "Example Adapter Builder Version 1.0 - 5639-L40 \n"
         + "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
         + "restricted by GSA ADP Schedule Contract with Example Corp.";
   
   protected String curValue = "N";
   
   protected Element m_signAttrib = null;
   
   protected String[] m_signDisplayValues = IMRPropertyConstants.MR_SIGNED_VALUES;
   
   protected String[] m_signInternalValues = IMRPropertyConstants.MR_SIGNED_INTERNAL_VALUES;
   
   protected Hashtable m_displayValues = new Hashtable(10);
   
   protected Hashtable m_internalValues = new Hashtable(10);
   
   public MRSignedPropertyEditor()
   {
      // Y/N choices; they are mapped to internal values through the signed constants.
      super("Y N");
      ApplicationModel applicationModel = (ApplicationModel)Application.getApplication().getDefaultModel();
      m_model = (IBaseModel)applicationModel.getModel("Development");
      
      for (int i = 0; i < m_signDisplayValues.length; i++)
      {
         m_internalValues.put(m_signInternalValues[i], m_signDisplayValues[i]);
         m_displayValues.put(m_signDisplayValues[i], m_signInternalValues[i]);
      }
   }
   
   /**
    * Constructor taking the enumeration string passed to the superclass.
    */
   public MRSignedPropertyEditor(String enums)
   {
      // This constructor leaves the model and both value maps unset.
      super(enums);
   }
   
   /**
    * Returns the value of the Element field in text format.
    * 
    * @return a String with the value of the property editor
    */
   public String getAsText()
   {
      return curValue;
   }
   
   /**
    * Returns the custom editor component.
    */
   public Component getCustomEditor()
   {
      boolean isEnabled = false;
      // The display value comes from the member's "Signed" attribute, not from m_value.
      Element elem = (Element)m_value.getParentNode();
      if (elem.getNodeType() == Node.ELEMENT_NODE)
      {
         String signed = MRPluginUtil.getAttributeValue(elem, "Signed");
         if (!(signed.equals("0")))
         {
            curValue = "Y";
         }
         else
         {
            curValue = "N";
         }
      }
      
      if (m_internal)
      {
         isEnabled = true;
      }
      
      try
      {
         // Create an instance of a component editor.
         EnumEditorComponent propertyEditorComponent = new EnumEditorComponent(m_model, this);
         if (isEnabled)
         {
            propertyEditorComponent.setEnabled(true);
         }
         else
         {
            propertyEditorComponent.setEnabled(false);
         }
         return propertyEditorComponent;
         
      }
      catch (Error error)
      {
         throw error;
      }
   }
   
   public Vector getDependents()
   {
      Vector vector = new Vector();
      vector.addElement("com.ibm.mqao.mqab.extensions.MRSignOrientationPropertyEditor");
      return vector;
   }
   
   /**
    * Notify all listeners that the value has been changed.
    */
   protected void notifyListeners(String oldValue)
   {
      PropertyChangeEvent event = null;
      for (int i = 0; i < m_listeners.size(); i++)
      {
         // The property name "signed" identifies these events to listeners.
         event = new PropertyChangeEvent(this, "signed", oldValue, m_value.getAttribute("value"));
         ((PropertyChangeListener)m_listeners.elementAt(i)).propertyChange(event);
      }
   }
   
   /**
    * Tells the underlying Property Editor to set a new Element's value (the Element is actually a logicalTypeMember).
    * Here is where we intend to set the actual signed value (y|n) in the underlying model.
    * When we change the signedness of the underlying type, we have to reconcile it with the orientation value
    * 
    * @param value a new String value for the Element field
    */
   public void setAsText(String value) throws IllegalArgumentException
   {
      curValue = value;
      Element signedAttrib = m_value;
      String oldValue = signedAttrib.getAttribute("value");
      if (value != null && !value.equals(""))
      {
         String selectedInternal = (String)m_displayValues.get(value);
         Element elem = (Element)m_value.getParentNode();
         if (elem.getNodeType() == Node.ELEMENT_NODE)
         {
            Element curSignedAttrib = MRPluginUtil.getAttribute(elem, "Signed");
            // Selecting the current value does nothing and sends no event.
            if (!(oldValue.equals(selectedInternal)))
            {
               if (selectedInternal.equals("0"))
               {
                  curSignedAttrib.setAttribute("value", "0");
                  m_value.setAttribute("value", "0");
                  notifyListeners(oldValue);
               }
               else
               {
                  // now get the physicalType
                  String physicalType = MRPluginUtil.getAttributeValue(elem, "Physical Type");
                  // Going from unsigned to signed on physical type "2" stores the first
                  // orientation internal value, not the plain signed value.
                  if (oldValue.equals("0") && physicalType.equals("2"))
                  {
                     curSignedAttrib.setAttribute("value", IMRPropertyConstants.MR_SIGNED_ORIENTATION_INTERNAL_VALUES[0]);
                     m_value.setAttribute("value", IMRPropertyConstants.MR_SIGNED_ORIENTATION_INTERNAL_VALUES[0]);
                     notifyListeners(oldValue);
                  }
                  else if (selectedInternal.equals(IMRPropertyConstants.MR_SIGNED_INTERNAL_VALUES[0]) && physicalType.equals("2"))
                  {
                     ; // do nothing
                  }
                  else
                  {
                     curSignedAttrib.setAttribute("value", selectedInternal);
                     m_value.setAttribute("value", selectedInternal);
                     notifyListeners(oldValue);
                  }
               }
            }
         }
      }
      else
      {
         // user deleted the value.  Attribute be empty
         signedAttrib.setAttribute("value", "");
         notifyListeners(oldValue);
      }
   }
   
   /**
    * Tells the corresponding property editor to set a new Element field value.
    * 
    * @param value  a new Element field value
    */
   public void setValue(Object value)
   {
      IBaseModel model = (IBaseModel)((com.ibm.mqao.mqab.model.ApplicationModel)com.ibm.ivb.jface.Application.getApplication().getDefaultModel())
         .getModel("Development");
      
      String oldValue = null;
      if (m_value != null)
      {
         oldValue = m_value.getAttribute("value");
      }
      
      m_value = (Element)value;
      
      // This value is an orriginal attribute of the logical type member ....not a
      // derived attribute.
      Element elem = (Element)m_value.getParentNode();
      
      if (elem.getNodeType() == Node.ELEMENT_NODE)
      {
         // The old value for the event is taken from the member's "Signed" attribute and replaces
         // the m_value value read above.
         oldValue = MRPluginUtil.getAttribute(elem, "Signed").getAttribute("value");
         Element attrib = (Element)value;
      }
      
      // Any value other than "0" displays as "Y".
      if (m_value.getAttribute("value").equals("0"))
      {
         curValue = "N";
      }
      else
      {
         curValue = "Y";
      }
      
      Node parent = (Element)m_value.getParentNode();
      if (parent != null && parent.getNodeType() == Node.ELEMENT_NODE)
      {
         Element msg = (Element)parent.getParentNode();
         if (msg != null && msg.getNodeType() == Node.ELEMENT_NODE)
         {
            if (MRModelUtil.isExternalElement(model, msg) || MRModelUtil.isExtModelElement(model, msg))
            {
               m_internal = false;
            }
            else
            {
               m_internal = true;
            }
         }
      }
      notifyListeners(oldValue);
   }
   
}
