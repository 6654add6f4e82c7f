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
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * @see PropertyEditor
 */
public class MRSignOrientationPropertyEditor implements PropertyEditor, PropertyChangeListener, IPropertyEditorWithDependents
{
   
   /**
    * Editor for sign orientation; it offers the orientation choices only when the member's
    * physical type is "2" and it is signed, otherwise only "No Sign".
    */
   private static final String copyright =
   "Licensed Material - Property of Example Corp \n" + "Example Adapter Builder Version 1.0 - 5639-L40 \n"
      + "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
      + "restricted by GSA ADP Schedule Contract with Example Corp.";
   
   protected IBaseModel m_model = null;
   
   protected Element m_signOrientationAttrib = null;
   
   protected String m_value = "";
   
   /**
    * Last sign value seen; "0" means unsigned.
    */
   protected String m_sign = "0";
   
   protected String[] m_noSignDisplayValue = { "No Sign" };
   
   protected String[] m_noSignInternalValue = { "0" };
   
   protected String[] m_orientationDisplayValues = IMRPropertyConstants.MR_SIGNED_ORIENTATION_VALUES;
   
   protected String[] m_orientationInternalValues = IMRPropertyConstants.MR_SIGNED_ORIENTATION_INTERNAL_VALUES;
   
   protected String[] m_tags = null;
   
   /**
    * Display-to-internal map; m_internalValues holds the reverse, both including the "No Sign"/"0"
    * pair.
    */
   protected Hashtable m_displayValues = new Hashtable(10);
   
   protected Hashtable m_internalValues = new Hashtable(10);
   
   protected boolean m_internal = true;
   
   /**
    * List of PropertyChangeListeners.
    */
   protected Vector m_listeners = new Vector(5, 3);
   
   /**
    * Constructor.
    */
   public MRSignOrientationPropertyEditor()
   {
      super();
      ApplicationModel applicationModel = (ApplicationModel)Application.getApplication().getDefaultModel();
      m_model = (IBaseModel)applicationModel.getModel("Development");
      
      // Assumes the display and internal constant arrays are the same length and in the same
      // order.
      for (int i = 0; i < m_orientationDisplayValues.length; i++)
      {
         m_internalValues.put(m_orientationInternalValues[i], m_orientationDisplayValues[i]);
         m_displayValues.put(m_orientationDisplayValues[i], m_orientationInternalValues[i]);
      }
      m_internalValues.put(m_noSignInternalValue[0], m_noSignDisplayValue[0]);
      m_displayValues.put(m_noSignDisplayValue[0], m_noSignInternalValue[0]);
   }
   
   /**
    * Adds a listener for the value changed event of this property editor.
    * 
    * @param pcl a PropertyChangeListener instance
    */
   public void addPropertyChangeListener(PropertyChangeListener pcl)
   {
      m_listeners.addElement(pcl);
   }
   
   /**
    * Returns the value of the Element field in text format.
    * 
    * @return a String with the value of the property editor
    */
   public String getAsText()
   {
      return m_value;
   }
   
   /**
    * This method returns the custom editor component.
    * 
    * @return Component the editor component
    */
   public Component getCustomEditor()
   {
      boolean isEnabled = false;
      // Starts with only "No Sign" and widens to the orientation list only in the enabled branch.
      m_tags = m_noSignDisplayValue;
      
      Element elem = (Element)m_signOrientationAttrib.getParentNode();
      if (elem.getNodeType() == Node.ELEMENT_NODE)
      {
         String physicalType = MRPluginUtil.getAttributeValue(elem, "Physical Type");
         // If the physical type is not "2" or the sign value is "0", no orientation choice is
         // possible.
         if (!physicalType.equals("2") || m_signOrientationAttrib.getAttribute("value").equals("0"))
         {
            m_sign = "0";
            // A non-"2" type with a set value is reset to "No Sign".
            if (!(physicalType.equals("2")) && !(m_signOrientationAttrib.getAttribute("value").equals("0")))
            {
               this.setAsText(m_noSignDisplayValue[0]);
            }
         }
         else
         {
            isEnabled = true;
            m_tags = m_orientationDisplayValues;
            // On first becoming signed, the first orientation is applied and the new attribute
            // value is kept as m_sign, so later calls do not reset it.
            if (m_sign.equals("0"))
            {
               this.setAsText(IMRPropertyConstants.MR_SIGNED_ORIENTATION_VALUES[0]);
               m_sign = m_signOrientationAttrib.getAttribute("value");
            }
         }
      }
      
      if (!m_internal)
      {
         isEnabled = false;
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
   
   /**
    * Names the signed editor as dependent, so the two editors are wired to each other's changes.
    */
   public Vector getDependents()
   {
      Vector vector = new Vector();
      vector.addElement("com.ibm.mqao.mqab.extensions.MRSignedPropertyEditor");
      return vector;
   }
   
   /**
    * @see PropertyEditor#getJavaInitializationString()
    */
   public String getJavaInitializationString()
   {
      return null;
   }
   
   /**
    * This method returns the list of strings to be displayed in the enum combo box.
    * 
    * @return String[] the list of strings to be displayed in the enum combo box
    */
   public String[] getTags()
   {
      return m_tags;
   }
   
   /**
    * Returns the Element field.
    * 
    * @return Object the value field
    */
   public Object getValue()
   {
      return m_signOrientationAttrib;
   }
   
   /**
    * Returns false as this property has no paint function.
    * 
    * @return boolean false
    */
   public boolean isPaintable()
   {
      return false;
   }
   
   /**
    * Notify all listeners that the value has been changed.
    * 
    * @param oldValue the old value
    */
   protected void notifyListeners(String oldValue)
   {
      PropertyChangeEvent event = null;
      for (int i = 0; i < m_listeners.size(); i++)
      {
         event =
            new PropertyChangeEvent(this, m_signOrientationAttrib.getAttribute("xmi.label"), oldValue, m_signOrientationAttrib
               .getAttribute("value"));
         ((PropertyChangeListener)m_listeners.elementAt(i)).propertyChange(event);
      }
   }
   
   /**
    * No-op method stub
    * 
    * @param g Graphics
    * @param r Rectangle
    */
   public void paintValue(Graphics g, Rectangle r)
   {
      ;
   }
   
   /**
    * This method implements the PropertyChangeListener method used to detect the property change of
    * the signed property.  This code also drives the changing of the values entries.
    * 
    * @param evt PropertyChangeEvent
    */
   public void propertyChange(PropertyChangeEvent evt)
   {
      String newVal = (String)evt.getNewValue();
      String currentSign = newVal;
      // An unsigned change forces the orientation to "No Sign".
      if (currentSign.equals("0"))
      {
         m_sign = "0";
         m_signOrientationAttrib.setAttribute("value", m_noSignInternalValue[0]);
         m_value = m_noSignDisplayValue[0];
      }
      else
      {
         m_sign = newVal;
         // A newly signed type gets the first orientation only when none is set yet and the
         // physical type is "2".
         if (m_signOrientationAttrib.getAttribute("value").equals("0"))
         {
            Element elem = (Element)m_signOrientationAttrib.getParentNode();
            if (elem.getNodeType() == Node.ELEMENT_NODE)
            {
               String physicalType = MRPluginUtil.getAttributeValue(elem, "Physical Type");
               if (physicalType.equals("2"))
               {
                  m_signOrientationAttrib.setAttribute("value", m_orientationInternalValues[0]);
                  m_value = m_orientationDisplayValues[0];
               }
            }
         }
      }
   }
   
   /**
    * Removes a listener for the value changed event of this PropertyEditor.
    * 
    * @param pcl a PropertyChangeListener instance
    */
   public void removePropertyChangeListener(PropertyChangeListener pcl)
   {
      m_listeners.removeElement(pcl);
   }
   
   /**
    * Tells the underlying Property Editor to set a new Element field value.
    * 
    * @param value a new String value for the Element field
    */
   public void setAsText(String value) throws IllegalArgumentException
   {
      m_value = value;
      Element signOrientationAttrib = m_signOrientationAttrib;
      String oldValue = signOrientationAttrib.getAttribute("value");
      if (value != null && !value.equals(""))
      {
         // An unknown display value maps to null, which is then passed to setAttribute.
         String selectedInternal = (String)m_displayValues.get(value);
         signOrientationAttrib.setAttribute("value", selectedInternal);
         notifyListeners(oldValue);
      }
      else
      {
         // user deleted the value.  Attribute be empty
         signOrientationAttrib.setAttribute("value", "");
         notifyListeners(oldValue);
      }
   }
   
   /**
    * Tells the underlying Property Editor to set a new Element field value.
    * 
    * @param value a new Element field value
    */
   public void setValue(Object value)
   {
      m_signOrientationAttrib = (Element)value;
      String oldValue = m_signOrientationAttrib.getAttribute("value");
      Element parent = (Element)m_signOrientationAttrib.getParentNode();
      if (parent != null && parent.getNodeType() == Node.ELEMENT_NODE)
      {
         Element msg = (Element)parent.getParentNode();
         if (msg != null && msg.getNodeType() == Node.ELEMENT_NODE)
         {
            if (MRModelUtil.isExternalElement(m_model, msg) || MRModelUtil.isExtModelElement(m_model, msg))
            {
               m_internal = false;
            }
         }
      }
      
      String currentSign = m_signOrientationAttrib.getAttribute("value");
      m_sign = currentSign;
      
      // An unknown internal value is shown as "No Sign", but the attribute itself is left
      // unchanged.
      String val = (String)m_internalValues.get(currentSign);
      if (val == null)
      {
         m_value = m_noSignDisplayValue[0];
      }
      else
      {
         m_value = val;
      }
      notifyListeners(oldValue);
   }
   
   /**
    * Indicates that the property editor has a custom editor component.
    * 
    * @return true to indicate that we support the custom editor
    */
   public boolean supportsCustomEditor()
   {
      return true;
   }
   
}
