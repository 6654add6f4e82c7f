package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.mqao.mqab.app.MQAdapter;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Vector;

import javax.swing.JComboBox;

import org.w3c.dom.Element;

/**
 * Class to provide a custom editor for 'on data' state
 * with choices of 'local', 'shared' and, when CICS is enabled, 'journal'
 *  
 */
public class DataContextScopePropertyEditor implements PropertyEditor, ItemListener
{

    private static final String copyright = 
					"Licensed Material - Property of IBM \n" +
					"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
					"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
					"US Government Users Restricted Rights - Use, duplication or disclosure \n" + 
					"restricted by GSA ADP Schedule Contract with IBM Corp.";
 
  /**
   * Combo box containing list of options
   */
  protected JComboBox m_scopeSelector = null; // list of options
 
  /**
   * The property editor
   */
  protected PropertyEditor m_propertyEditor = null; // property editor
  
  /**
   * String value of on data state
   */
  protected String m_value = null;
  
  /**
   * String array of tags names
   */
  protected String[] m_tags = null;
  
  /**
   * Vector containing listeners for each of the registered events
   */
  private Vector m_listeners = new Vector(5, 3);
  
  /**
   * Element representing the current node 
   */
  protected Element m_node = null;
  
  /**
   * Interface model for the current project
   */
  protected IBaseModel m_model = null;

  /**
   * Initialisation
   */
  public DataContextScopePropertyEditor() 
  {
    m_model = (IBaseModel) ((ApplicationModel)Application.getApplication().getDefaultModel()).getModel("Development");  }

  /**
   * Registers a new listener
   *
   * @param   pcl	listener 
   */
  public void addPropertyChangeListener (PropertyChangeListener pcl) 
  {
    m_listeners.addElement ( pcl );
  }
  
  /**
   * Returns the state of the current property as a string
   *
   * @returns   m_value	 String representation of state
   */
  public String getAsText(){
    return( m_value);
  }

  /**
   * Returns the current property editor
   *
   * @returns  m_scopeSelector    the property editor
   */
  public Component getCustomEditor(){  
    // Built once and reused; setValue must run first so the tags and the current value are set.
    if (m_scopeSelector == null){
      m_scopeSelector = new JComboBox( getTags() );
      m_scopeSelector.setSelectedItem(getAsText());
      m_scopeSelector.addItemListener(this);  
      // The selector starts disabled, so it cannot be changed until something enables it.
      m_scopeSelector.setEnabled(false);
    }// m_scopeSelector is null
    return( m_scopeSelector );
  }

  /**
   * As custom editor returned, always returns null
   *
   * @returns null
   */
  public String getJavaInitializationString() { return( null); }

  /**
   * Returns a list of state: local, shared, journal, ...
   *
   * @returns m_tags
   */
  public String[] getTags(){ return( m_tags); }

  /**
   * Value of the current property currently not catered for, always returns null
   *
   * @returns null;
   */
  public Object getValue(){ return( null);}

  /**
   * Determines whethe rthe property is paintable, always returns false
   *
   * @returns false
   */
  public boolean isPaintable() { return( false);}
  
   /**
   * Fire an action event indicating an item has been selected
   * 
   * @param  event	ItemEvent representing an item selected
   */
  public void itemStateChanged(ItemEvent event){
    //set the value of the editor to the selected node
    if ( event.getSource() == m_scopeSelector)
    {
      // The selected tag text is written directly as the node's value.
      setAsText(event.getItem().toString());
      // the following is to ensure that the combobox
      // does not remained in an armed state.
      m_scopeSelector.hidePopup();
    }// end we have an item being selected
  }
 
  /**
   * Sends a notification of a property change
   *
   * @param oldValue  old state of property
   */
  protected void notifyListeners(String oldValue){
    // One event is shared by all listeners; m_node must be set, so setValue has to precede any
    // change.
    PropertyChangeEvent evcn = new PropertyChangeEvent(this, m_node.getAttribute("xmi.label"), oldValue, m_node.getAttribute("value"));
    for (int i=0;i<m_listeners.size();i++) ((PropertyChangeListener)m_listeners.elementAt(i)).propertyChange(evcn);
  }
 
  /**
   * Paints the current value of the property
   *
   * @param g  Graphics object to paint
   * @param r  Rectangle defining the area bounds
   */
  public void paintValue (Graphics g, Rectangle r) {}

  /**
   * Removes a change listener
   *
   * @param pcl	Listener to remove
   */
  public void removePropertyChangeListener (PropertyChangeListener pcl) {
    m_listeners.removeElement ( pcl );
  }

  /**
   * Sets the state for the current property given a string representation
   *
   * @param text	string representation of the state
   */
  public void setAsText (String text) throws IllegalArgumentException {
    // Requires setValue first; a null text stores "" in the node while m_value keeps null.
    String oldValue = m_node.getAttribute("value");
    m_value = text;
    
    if ( text != null && !text.equals("")){

      m_node.setAttribute ("value", text);
    } else {
      m_node.setAttribute ("value", "");
    }
    notifyListeners(oldValue);
    
  }//End setAsText
  
  /**
   * Sets the state for the property given an XML Node
   *
   * @param o Node which contains the new state of the current property
   */
  public void setValue (Object o) {
    // get the node that holds the Property to be edited
    m_node = (Element) o;
    m_value = m_node.getAttribute("value");

    // With CICS enabled there are three choices, with "journal" third; the tag order is fixed as
    // local, shared, journal.
    if ( MQAdapter.isCICSEnabled() ) {
      m_tags = new String[3];
    }
    else {            
      m_tags = new String[2];
    }
    // Tags are translated strings, so the stored value is the translated text.
    m_tags[0] = m_model.getTranslatedString( m_node, "local" );
    m_tags[1] = m_model.getTranslatedString( m_node, "shared" );
    if ( MQAdapter.isCICSEnabled() ) {
      m_tags[2] = m_model.getTranslatedString( m_node, "journal" );           
    }
   
  }
 
  /**
   * Returns whether the property editor supports a property editor mechanism, always returns true
   *
   * @return true
   */
  public boolean supportsCustomEditor() { return( true); }

}
