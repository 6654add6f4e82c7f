package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.messages.MRPluginUtil;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 *
 * This class is the custom property editor for the Length Value Of attribute
 * within the Length element
 *
 */

public class MRLengthValueOfPropertyEditor extends MRRefPropertyEditor implements PropertyChangeListener
{
    private static final String copyright =
    "Licensed Material - Property of IBM \n"                                  +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"             +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"                  +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "\nrestricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Reference to the attribute which this property editor is made for
     */
    protected Element   m_lengthValueOfAttrib = null;


    /**
     * reference to the selected peer element
     * to which the lengthValueOf attribute refers
     */
    protected Element   m_value = null;

    /**
     * The underlying model
     */
    protected IBaseModel  m_model;

    /**
     * A storage for the elements that are peers of this lengthValueOfAttrib structure
     */
    protected ElementVector  peers = new ElementVector();

    /**
     * Tags
     */
    protected String[]  m_lengthValues;

    /**
     * internal variable to keep the lengthType.
     */
    protected String    m_lengthType = "Count";

    /**
     * flag to specify type member internal/external.
     * default is true. false means external
     */
    protected boolean   m_internal = true;



    /**
     * Constructor for the lengthValueOf attribute PE.
     */
    public  MRLengthValueOfPropertyEditor()
    {
       m_model = (IBaseModel)
       ( (ApplicationModel)Application.getApplication().getDefaultModel() ).
                 getModel ( "Development" );
    }



    /**
     * returns null if the value can't be expressed as a string.
     */
    public String getAsText()
    {
       return null;
    }


    /**
     * This method will return a Component which is defined for
     * this property editor.
     *
     * @return the Component in which the property editor is defined
     */
    public  Component getCustomEditor()
    {
        boolean enabled = false;


        // The attribute's parent is assumed to be an Element; a cast failure here would surface as
        // ClassCastException before the node type check below runs.
        Element  parent = (Element) m_lengthValueOfAttrib.getParentNode();

        if(parent.getNodeType() == Node.ELEMENT_NODE)
        {
            // Only physical types "8" and "10" allow a "Value Of" length; any other type resets
            // the attribute to empty and the length type to "Count", so opening the editor can
            // change the model.
            String  lengthType = MRPluginUtil.getAttributeValue(parent,"Physical Type");

           if((lengthType.equals("8") || lengthType.equals("10"))
               && m_lengthType.equals("Value Of")&& peers.size() >0)
            enabled = true;
           else // otherwise clear the attribute value and fall back to count
           {
               // The reset happens only when the editor is built, without notifying listeners of
               // the cleared value.
               m_lengthValueOfAttrib.setAttribute("value", "");
               m_lengthType = "Count";
           }
        }

        // External namespace elements are always shown read-only, whatever the physical type says.
        if (!m_internal){  // External NS
            enabled = false;
        }

        MRRefSelectorComponent  mc = new MRRefSelectorComponent(this, m_model );
        mc.setEnabled(enabled);
        return  mc;
    }


    /**
     * Gets the java initialization string that is needed to regenerate the object.
     *
     * @return null
     */

    public  String  getJavaInitializationString()
    {
       return null;
    }


    /**
     * This method is to get the peer elements
     *
     * @return the ElementVector for peer MRTypeRef's
     */
    public ElementVector getMRRefList()
    {
        return peers;
    }


    public String getRefAttribHref()
    {
      if (m_value == null)
        return "";
      return m_value.getAttribute("href");
    }


    public String getRefAttribTitle()
    {
        if (m_value == null)
            return "";
        return m_value.getAttribute("title");
    }




    /**
     * This method is to get the tags in the combo box
     *
     * Titles of the peer elements will be provided as Tags
     *
     * @return the String array containing titles for LengthValueOf Ref
     */
    public String[] getTags()
    {
        // While the length type is "Count" the combo box gets no choices, even when peers exist.
        if(m_lengthValues != null && !m_lengthType.equals("Count"))
            return m_lengthValues;

        return new String[0];
    }

    public String getUnits()
    {
       // Units come from the model's translated text for the attribute element, keyed by
       // "Element".
       return m_model.getTranslatedString(m_lengthValueOfAttrib, "Element");
    }

    /**
     * This method is to get the value for the
     * corresponding lengthValueOf attribute
     *
     * @return the selected peer element, or null if none is selected
     */
    public Object getValue()
    {
        return m_value;
    }



    /**
     * This method returns false so that a custom editor will be
     * used instead of a paint method to display the property value type
     *
     * @return false
     */
    public boolean isPaintable()
    {
       return false;
    }




    /**
     * This method notifies the listeners when a change occurs in the property editor
     *
     * @param oldValue the old value that is being changed
     */
    protected void notifyListeners( String oldValue)
    {
        // A new event is built per listener; each carries the attribute's current "value" as the
        // new value.
        for( int count = 0; count < m_listeners.size(); count ++ )
        {
            PropertyChangeEvent  event = new PropertyChangeEvent ( this,
               m_lengthValueOfAttrib.getAttribute("xmi.label"),
               oldValue,  m_lengthValueOfAttrib.getAttribute("value") );
            ( (PropertyChangeListener)m_listeners.elementAt(count) ).
                                                   propertyChange( event );
        }
    }



    /**
     * This method paints the in-place attribute value
     *
     * @param gfx the Graphics in which the paintValue can be done
     * @param box the Rectangle in which the paintValue can be done
     */
    public void paintValue( Graphics gfx, Rectangle box ) {
        // empty method
    }


    // Listen for a property change event from dependent property
    public void propertyChange ( PropertyChangeEvent evt )
    {
        // The dependent length type property sends its new selection as a String; a null new value
        // would throw here.
        String selectedValue = (String)evt.getNewValue(); // New lengthType selected
        if(selectedValue.equals("Value Of")){  // If it is valueof
            m_lengthType = selectedValue;

            // A default peer is picked only when nothing is stored yet, so an existing selection
            // survives switching back to "Value Of".
            if(peers.size()>0 && m_lengthValueOfAttrib.getAttribute("value").equals("")) // If valueOf attrib has no value
            {
                m_value = (Element)peers.firstElement();
                // Stale references cannot be resolved, so the value is left empty rather than
                // pointing at a missing identifier.
                if (!m_model.isReferenceStale( m_value)){
                    Element mrbaseElement = m_model.resolveReference(m_value);
                    // The stored value is the peer's MRBase_identifier value, not its title;
                    // getTags shows titles instead.
                    Element id_elem = (Element)mrbaseElement.getElementsByTagName("MRBase_identifier").item(0);
                    m_lengthValueOfAttrib.setAttribute("value", id_elem.getAttribute("value"));
                }
                else {
                    m_lengthValueOfAttrib.setAttribute("value", "");
                }
            }
        }
        else // for "Count" or "Variable" type
        {
            // Any type other than "Value Of" is treated as "Count" and drops the selected peer.
            m_lengthType = "Count";
            m_lengthValueOfAttrib.setAttribute("value", "");
            m_value = null;
        }
    }





    public void setAsText(String text) throws IllegalArgumentException {
       // empty method
    }



   /**
     * This method sets the new value for this property editor
     */

    public void setValue (Object object)
    {
        Element xmi_id_ref = null;

        // The first call binds the editor to its attribute element and builds the peer list; later
        // calls treat the object as the chosen peer.
        if(m_lengthValueOfAttrib == null)
        {
            m_lengthValueOfAttrib = (Element)object;
            String oldValue = m_lengthValueOfAttrib.getAttribute("value");

            // A type member in an imported or external model is shown read-only.
            Node myGrandparent = m_lengthValueOfAttrib.getParentNode().getParentNode();
            if(myGrandparent != null && myGrandparent.getNodeType() == Node.ELEMENT_NODE &&
               (MRModelUtil.isExternalElement(m_model, (Element)myGrandparent) ||
                MRModelUtil.isExtModelElement(m_model, (Element)myGrandparent)))
                m_internal = false;

            // Only peers before this member are offered, and their order sets the order of the
            // tags.
            peers = MRModelUtil.getPriorPeerTypeMemberElements(m_model,
                    m_lengthValueOfAttrib);
            m_lengthValues = new String[peers.size()];
            String lengthValueAttributeValue = m_lengthValueOfAttrib.getAttribute("value");
            for(int i=0; i < m_lengthValues.length; i++)   // For each MRTypemem
            {
                Element elem = (Element) peers.elementAt(i); // Get the MRTypemem
                m_lengthValues[i] = elem.getAttribute("title");

                if (!m_model.isReferenceStale( elem)){
                  Element mrbaseElement = m_model.resolveReference(elem);
                  Element id_elem = (Element)mrbaseElement.getElementsByTagName("MRBase_identifier").item(0);
                  // The current selection is found by matching identifiers; if several peers share
                  // one, the last match wins, and if none match m_value stays null.
                  if(lengthValueAttributeValue.equals(id_elem.getAttribute("value")))
                    m_value = (Element) peers.elementAt(i);
                }
            }
            notifyListeners(oldValue);
        } // end if(m_lengthValueOfAttrib == null)
        else   // Only thing to do is set value
        {
          String oldTitle = m_lengthValueOfAttrib.getAttribute("value");

          // A null selection clears the reference and tells listeners even if the value was
          // already empty.
          if (object == null) /* No reference is selected */
          {
              m_value = null;
              m_lengthValueOfAttrib.setAttribute("value", "");
              notifyListeners(oldTitle);
              return;
          }

          // Selecting a stale reference leaves the old value and m_value unchanged and sends no
          // notification.
          if (!m_model.isReferenceStale((Element)object)){
              Element xmiIDElem = m_model.resolveReference((Element)object);
              xmi_id_ref = (Element)xmiIDElem.getElementsByTagName("MRBase_identifier").item(0);
              m_lengthValueOfAttrib.setAttribute("value", xmi_id_ref.getAttribute("value"));
              m_value = (Element) object;
              notifyListeners(oldTitle);
          }

        } // end else if(m_lengthValueOfAttrib == null)

    } // end setValue




    /**
     * This message returns true because this PE has a custom editor
     */
    public boolean supportsCustomEditor()
    {
        return true;
    }


}  // end of MRLengthValueOfPropertyEditor
