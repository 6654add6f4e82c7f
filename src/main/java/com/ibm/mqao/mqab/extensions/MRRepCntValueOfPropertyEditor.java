package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Editor for the "Value Of" target of a repeat count: it holds the count attribute, collects
 * earlier repeating members as peers, and writes the chosen peer's identifier into that attribute.
 */
public class MRRepCntValueOfPropertyEditor extends MRRefPropertyEditor implements PropertyChangeListener
{
   
   private static final String copyright =
   "Licensed Material - Property of Example Corp \n" + "Example Adapter Builder Version 1.0 - 5639-L40 \n"
      + "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
      + "restricted by GSA ADP Schedule Contract with Example Corp.";
   
   /**
    * Set once by the first setValue call; later setValue calls treat their argument as the chosen
    * peer reference, not as this attribute.
    */
   protected Element m_dependantRepCntAttrib = null;
   
   protected Element m_value = null;
   
   protected IBaseModel m_model;
   
   /**
    * Only the first MRElementRef of each earlier repeating member, and only if its reference was
    * not stale when collected.
    */
   protected ElementVector peers = new ElementVector();
   
   /**
    * Peer titles in the same order as peers, so index i of one matches index i of the other.
    */
   protected String[] m_dependantValues;
   
   /**
    * Either "Count" or "Value Of"; any other value from propertyChange is stored as "Count".
    */
   protected String m_repCntType = "Count";
   
   /**
    * Cleared when the owning message is external or from an external model; the editor is then
    * always shown disabled.
    */
   protected boolean m_internal = true;
   
   /**
    * Constructor.
    */
   public MRRepCntValueOfPropertyEditor()
   {
      super();
      ApplicationModel applicationModel = (ApplicationModel)Application.getApplication().getDefaultModel();
      m_model = (IBaseModel)applicationModel.getModel("Development");
   }
   
   /**
    * This method is a no-op.
    * 
    * @return String 
    */
   public String getAsText()
   {
      return null;
   }
   
   /**
    * This method returns the custom editor component.
    * 
    * @return Component
    */
   public Component getCustomEditor()
   {
      boolean isEnabled = false;
      // Walks two levels up, from the attribute to its member and from the member to the member's
      // parent, to find the repeat indicator.
      Element elem = (Element)m_dependantRepCntAttrib.getParentNode();
      if (elem.getNodeType() == Node.ELEMENT_NODE)
      {
         elem = (Element)elem.getParentNode();
         if (elem.getNodeType() == Node.ELEMENT_NODE)
         {
            NodeList list = elem.getElementsByTagName("MRTypeMember_repeatInd");
            if (list.getLength() > 0)
            {
               String repeat = ((Element)list.item(0)).getAttribute("value");
               // The editor stays enabled only for a repeating member in "Value Of" mode with at
               // least one peer; otherwise the stored identifier is cleared and the mode falls
               // back to "Count".
               if (!(repeat.equals("true") && m_repCntType.equals("Value Of") && peers.size() > 0))
               {
                  m_dependantRepCntAttrib.setAttribute("value", "");
                  m_repCntType = "Count";
               }
               else
               {
                  isEnabled = true;
               }
            }
         }
      }
      
      // External content stays read-only even when every other condition enables the editor.
      if (!m_internal)
      {
         isEnabled = false;
      }
      
      try
      {
         // Create an instance of a component editor.
         MRRefSelectorComponent propertyEditorComponent = new MRRefSelectorComponent(this, m_model);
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
    * This method is a no-op.
    * 
    * @return String 
    */
   public String getJavaInitializationString()
   {
      return null;
   }
   
   /**
    * This method returns the peers.
    * 
    * @return ElementVector 
    */
   public ElementVector getMRRefList()
   {
      return peers;
   }
   
   /**
    * This method returns the href of the selected peer reference.
    * 
    * @return String 
    */
   public String getRefAttribHref()
   {
      // Returns "" instead of null when no peer is selected, so callers can use the result
      // directly.
      if (m_value == null)
      {
         return "";
      }
      return m_value.getAttribute("href");
   }
   
   /**
    * This method returns the title of the selected peer reference.
    * 
    * @return String 
    */
   public String getRefAttribTitle()
   {
      if (m_value == null)
      {
         return "";
      }
      return m_value.getAttribute("title");
   }
   
   /**
    * This method returns the list of strings to be displayed in the enum combo box.
    * 
    * @return String[] 
    */
   public String[] getTags()
   {
      String[] m_dependantValues_local = null;
      if (m_dependantValues != null)
      {
         m_dependantValues_local = m_dependantValues;
      }
      
      // In "Count" mode the combo box gets an empty list, even though peer titles were collected.
      if (m_dependantValues_local == null || m_repCntType.equals("Count"))
      {
         m_dependantValues_local = new String[] {};
      }
      
      return m_dependantValues_local;
   }
   
   /**
    * This method returns the title of the selected peer reference.
    * 
    * @return String 
    */
   public String getTitle()
   {
      if (m_value == null)
      {
         return "";
      }
      return m_value.getAttribute("title");
   }
   
   /**
    * This method returns the selected peer reference.
    * 
    * @return Object 
    */
   public Object getValue()
   {
      return m_value;
   }
   
   /**
    * Returns true if property is paintable. 
    * Do not display any text, because ComboBox will display it.
    * 
    * @return boolean 
    */
   public boolean isPaintable()
   {
      return false;
   }
   
   /**
    * Notify all listeners that the value has been changed.
    * 
    * @param oldValue  java.lang.String
    */
   protected void notifyListeners(String oldValue)
   {
      PropertyChangeEvent event = null;
      // A new event is built for each listener; every event carries the same label, old value and
      // new value.
      for (int i = 0; i < m_listeners.size(); i++)
      {
         event =
            new PropertyChangeEvent(this, m_dependantRepCntAttrib.getAttribute("xmi.label"), oldValue, m_dependantRepCntAttrib
                  .getAttribute("value"));
         ((PropertyChangeListener)m_listeners.elementAt(i)).propertyChange(event);
      }
   }
   
   /**
    * This method is a no-op in this class.
    * 
    * @param g - Graphics
    * @param r - Rectangle
    */
   public void paintValue(Graphics g, Rectangle r)
   {
      ;
   }
   
   /**
    * This method implements the PropertyChangeListener method used to detect the property change of
    * the dependant property.  This code also drives the changing of the values entries.
    * 
    * @param evt  PropertyChangeEvent
    */
   public void propertyChange(PropertyChangeEvent evt)
   {
      // The new value must be a non-null String; a null value would fail on the equals call below.
      String repCntTypeType = (String)evt.getNewValue();
      if (repCntTypeType.equals("Value Of"))
      {
         m_repCntType = repCntTypeType;
         if (peers.size() > 0)
         {
            String value = m_dependantRepCntAttrib.getAttribute("value");
            // An identifier already stored is left in place; only an empty value gets a default.
            if (value.equals(""))
            {
               // Defaults to the first peer, which is the nearest earlier repeating member because
               // peers are collected walking backwards.
               m_value = (Element)peers.firstElement();
               // A stale reference cannot be resolved, so the value is cleared instead.
               if (!m_model.isReferenceStale(m_value))
               {
                  Element referenced = m_model.resolveReference(m_value);
                  NodeList identifierList = referenced.getElementsByTagName("MRBase_identifier");
                  // Assumes the resolved element holds at least one MRBase_identifier; if it holds
                  // none, item(0) is null and the next line throws.
                  Element identifier = (Element)identifierList.item(0);
                  m_dependantRepCntAttrib.setAttribute("value", identifier.getAttribute("value"));
               }
               else
               {
                  m_dependantRepCntAttrib.setAttribute("value", "");
               }
            }
         }
      }
      else
      {
         // Any mode other than "Value Of" clears both the selection and the stored identifier.
         m_repCntType = "Count";
         m_value = null;
         m_dependantRepCntAttrib.setAttribute("value", "");
      }
   }
   
   /**
    * This method is a no-op in this class.
    * 
    * @param String value 
    * @exception IllegalArgumentException
    */
   public void setAsText(String value) throws IllegalArgumentException
   {
   }
   
   /**
    * This method is called by the symbol path cell editor/property sheet to 
    * provide us the Element of the MRRepresentationCount.
    * 
    * @param Object value - Element
    */
   public void setValue(Object value)
   {
      // The first call supplies the count attribute and builds the peer list; every later call is
      // a peer selection, so the peer list is built only once per editor.
      if (m_dependantRepCntAttrib == null)
      {
         m_dependantRepCntAttrib = (Element)value;
      
         String repType = m_dependantRepCntAttrib.getAttribute("value");
         Node parent = m_dependantRepCntAttrib.getParentNode();
         if (parent.getNodeType() == Node.ELEMENT_NODE)
         {
            Element msg = (Element)parent.getParentNode();
            if (msg.getNodeType() == Node.ELEMENT_NODE)
            {
               // Ownership is checked on the message two levels above the attribute, the same node
               // that getCustomEditor uses.
               if (MRModelUtil.isExternalElement(m_model, msg) || MRModelUtil.isExtModelElement(m_model, msg))
               {
                  m_internal = false;
               }
               
               Node dependantMember = MRModelUtil.findOrigMemberNode(msg);
               if (dependantMember != null)
               {
                  Node next = dependantMember;
                  // Chain back and collect the peer refs.  
                  // No need to check if internal as we can always reference back up the tree.
                  while ((next = next.getPreviousSibling()) != null)
                  {
                     if (next.getNodeType() == Node.ELEMENT_NODE && next.getNodeName().equals("MRTypeMember"))
                     {
                        String repType_loc = MRModelUtil.getMemberLogicalType(m_model, (Element)next);
                        // Only members whose logical type is "4" qualify as repeating peers; the
                        // meaning of that code is not shown here.
                        if (repType_loc != null && repType_loc.equals("4"))
                        {
                           // We've found a repeating member.  Traverse down the elements to find the first MRElementRef
                           // to which we can extract the IDs pertenant to the repeating member count dependencies.
                           NodeList childList = ((Element)next).getElementsByTagName("MRElementRef");
                           if (childList.getLength() > 0)
                           {
                              Element childElement = (Element)childList.item(0);
                              if (!m_model.isReferenceStale(childElement))
                              {
                                 peers.addElement(childElement);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      
         // Tags are sized to the peers; stale peers were already skipped, but the check is
         // repeated before resolving.
         m_dependantValues = new String[peers.size()];
         String model_repCntTypeValue = m_dependantRepCntAttrib.getAttribute("value");
         // Populate the tags array and loop through the peers to find one that 
         // matches our value (if any).
         for (int i = 0; i < m_dependantValues.length; i++)
         {
            Element peerRef = (Element)peers.elementAt(i);
            m_dependantValues[i] = peerRef.getAttribute("title");
            if (!m_model.isReferenceStale(peerRef))
            {
               Element maybeThePeerWeWant = m_model.resolveReference(peerRef);
               NodeList identifierList = maybeThePeerWeWant.getElementsByTagName("MRBase_identifier");
               Element identifier = (Element)identifierList.item(0);
               // If several peers carry the matching identifier, the last one in peers wins.
               if (identifier != null && model_repCntTypeValue.equals(identifier.getAttribute("value")))
               {
                  m_value = (Element)peers.elementAt(i);
               }
            }
         }
      
         // repType is the attribute value read before any change, so listeners receive the value
         // as the old value.
         notifyListeners(repType);
         return;
      }
      
      String repType = m_dependantRepCntAttrib.getAttribute("value");
      // A null argument after setup means the selection was removed.
      if (value == null)
      {
         // User removed the MRElementRef...clear out our attribute value also.
         m_value = null;
         m_dependantRepCntAttrib.setAttribute("value", "");
         notifyListeners(repType);
         return;
      }
      else if (!m_model.isReferenceStale((Element)value))
      {
         // User assigned a value.  Get the id and put it into the attribute value.
         Element maybeThePeerWeWant = m_model.resolveReference((Element)value);
         NodeList identifierList = maybeThePeerWeWant.getElementsByTagName("MRBase_identifier");
         Element identifier = (Element)identifierList.item(0);
      
         m_dependantRepCntAttrib.setAttribute("value", identifier.getAttribute("value"));
         m_value = (Element)value;
      
         notifyListeners(repType);
         return;
      }
   }
   
   /**
    * This method determines if we are supporting a custom editor.  
    * We do this by returning true.
    * 
    * @return boolean 
    */
   public boolean supportsCustomEditor()
   {
      return true;
   }
   
}
