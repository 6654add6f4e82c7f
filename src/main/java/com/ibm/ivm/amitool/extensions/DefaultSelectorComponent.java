/*
 * Shows the serviceRefs gathered by a DefaultPropertyEditor in a drop-down and writes the user's
 * choice back into that editor. Each constructor copies the editor's service-ref list into the
 * combo box; the editor's getCustomEditor fills that list through initialize before building this
 * component. The constructor then shows the current title in the closed box and preselects the
 * entry whose href matches the edited one. Picking an entry updates the editor, the shown title
 * and the editor's finished flag, then sends a "finished" event to the editor's listeners.
 */
package com.ibm.ivm.amitool.extensions;

import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import org.w3c.dom.Element;

  public class DefaultSelectorComponent  extends JComponent 
                                         implements  ItemListener
{
  private static final String copyright_notice = 
    "Licensed Materials - Property of Example Vendor (c) Copyright Example Vendor " +
    "1998, 1999   All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * The most rows the popup lists before it scrolls.
   */
  protected final int m_comboBoxSize = 10;
  /**
   * Preferred size of the combo box in pixels; the BorderLayout centre stretches it to fill this
   * component.
   */
  protected final int m_comboBoxWidth  = 21;
  protected final int m_comboBoxHeight  = 21;

  protected JComboBox 		         m_comboBox;
  protected DefaultPropertyEditor       m_propertyEditor;
  protected Vector	                 m_nodeList = new Vector(5,3);
  protected String[] 		         m_tagNames;
  protected DefaultComboBoxRenderer    m_renderer;

  public DefaultSelectorComponent( DefaultPropertyEditor editor) 
  { 
    int selected = (-1); 
    int refIndex = 0;
    String displayTitle = "";
    String refHref = "";
 
    m_propertyEditor = editor;
    ElementVector serviceRefList = m_propertyEditor.getServiceRefList();
    int len = serviceRefList.getLength();
    for ( int i=0; i < len; i++ )
    {
      Element serviceRefElement = serviceRefList.item(i);
      m_nodeList.addElement(serviceRefElement);
    }
    m_tagNames = m_propertyEditor.getTags();     
    m_comboBox = new JComboBox(m_nodeList);
    displayTitle = m_propertyEditor.getRefAttribTitle();
    refHref = m_propertyEditor.getRefAttribHref();
    m_renderer = new DefaultComboBoxRenderer(m_tagNames,displayTitle);
    // A combo box built from a non-empty Vector starts with its first item selected; clearing it
    // here leaves nothing selected when no href below matches.
    m_comboBox.setSelectedIndex(-1);
    m_renderer.setDisplayString(displayTitle);
    // Finds the first element whose href equals the edited one; with hrefs a, b, b and a current
    // href of b, index 1 is chosen.
    for( int i =0 ; i < m_nodeList.size(); i++ ) {
       Element serviceRefElement = (Element)m_nodeList.elementAt(i);
       if( refHref.equals(serviceRefElement.getAttribute("href")) )
       { 
          selected = i;
          break;
       }
    }
   if(selected >= 0)
      m_comboBox.setSelectedIndex(selected);
    
    m_comboBox.setRenderer(m_renderer);
    m_comboBox.setEditable(false);
    m_comboBox.setEnabled(true);
    m_comboBox.setMaximumRowCount(m_comboBoxSize);    
    Dimension preferredSize = new Dimension(m_comboBoxWidth,m_comboBoxHeight);
    m_comboBox.setPreferredSize(preferredSize);

    setLayout(new BorderLayout());
    add(m_comboBox,BorderLayout.CENTER);
    // The listener is added last, so the preselection above does not reach itemStateChanged or
    // change the editor's value.
    m_comboBox.addItemListener(this);
  }


  /**
   * Same steps as the constructor above, except that the model is handed on to the renderer.
   */
  public DefaultSelectorComponent( DefaultPropertyEditor editor,
                                   IBaseModel model) 
  { 
    int selected = (-1); 
    int refIndex = 0;
    String displayTitle = "";
    String refHref = "";
 
    m_propertyEditor = editor;
    ElementVector serviceRefList = m_propertyEditor.getServiceRefList();
    int len = serviceRefList.getLength();
    for ( int i=0; i < len; i++ )
    {
      Element serviceRefElement = serviceRefList.item(i);
      m_nodeList.addElement(serviceRefElement);
    }
    m_tagNames = m_propertyEditor.getTags();     
    m_comboBox = new JComboBox(m_nodeList);
    displayTitle = m_propertyEditor.getRefAttribTitle();
    refHref = m_propertyEditor.getRefAttribHref();
    m_renderer = new DefaultComboBoxRenderer(m_tagNames,displayTitle,model);
    m_comboBox.setSelectedIndex(-1);
    m_renderer.setDisplayString(displayTitle);
    for( int i =0 ; i < m_nodeList.size(); i++ ) {
       Element serviceRefElement = (Element)m_nodeList.elementAt(i);
       if( refHref.equals(serviceRefElement.getAttribute("href")) )
       { 
          selected = i;
          break;
       }
    }
   if(selected >= 0)
      m_comboBox.setSelectedIndex(selected);
    
    m_comboBox.setRenderer(m_renderer);
    m_comboBox.setEditable(false);
    m_comboBox.setEnabled(true);
    m_comboBox.setMaximumRowCount(m_comboBoxSize);    
    Dimension preferredSize = new Dimension(m_comboBoxWidth,m_comboBoxHeight);
    m_comboBox.setPreferredSize(preferredSize);

    setLayout(new BorderLayout());
    add(m_comboBox,BorderLayout.CENTER);
    m_comboBox.addItemListener(this);
  }

  public void itemStateChanged( ItemEvent e )
  {
    int stateChange = e.getStateChange();
    
    if( stateChange == ItemEvent.SELECTED ) {
      Element newObj = (Element)e.getItem();
      // Hands the chosen element to the editor, whose setValue copies its title and href onto the
      // edited serviceRef once the editor holds a model.
      m_propertyEditor.setValue(newObj);
      m_comboBox.setSelectedItem(newObj);
      // The closed box is rendered with the default string, so that string must change to show the
      // new title.
      m_renderer.setDisplayString(newObj.getAttribute("title"));
      m_comboBox.hidePopup();
      m_propertyEditor.finished = true;
      // The editor's notifyListeners passes this event to each listener, followed by a
      // "stateChanged" event.
      m_propertyEditor.notifyListeners( new PropertyChangeEvent(this,"finished","false","true") );
    }
  }
  
  /**
   * Only the combo box is enabled or disabled; this component's own enabled flag stays as it was.
   */
  public void setEnabled(boolean value)
  { m_comboBox.setEnabled(value);}
 
}
