package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.common.IPropertyEditorWithDependents;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.mqao.mqab.messages.IMRElementChecker;
import com.ibm.mqao.mqab.messages.MRMessagePathMemberMaxOccursChecker;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.messages.MRTypeMemberMaxOccursChecker;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class is the property editor for the maxOccurs attribute
 *
 * The minOccurs PE is a dependent of this PE, so maxOccurs
 * changes must be handled together with the minOccurs PE
 *
 */
public class MRMaxOccursPropertyEditor implements PropertyEditor,
                                             IPropertyEditorWithDependents
{
  private static final String copyright =
  "Licensed Material - Property of IBM \n"                              +
  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"              +
  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"              +
  "US Government Users Restricted Rights - Use, duplication or disclosure " +
  "\nrestricted by GSA ADP Schedule Contract with IBM Corp.";



  /**
   * Vector of listener objects
   */
  protected Vector                      m_listeners     = new Vector (5,3);


  /**
   * The underlying model
   */
  protected IBaseModel                  m_model         = null;


  /**
   * MRTextEditorComponent instance
   */
  protected MRTextEditorComponent       m_editor        = null;


  /**
   * Reference to the attribute which this property editor
   * is associated with
   */
  protected Element m_maxOccursAttrib = null;


  /**
   * Reference to the checker instance for this attribute.
   *
   */
  protected IMRElementChecker  m_checker = null;


  /**
   * flag to specify type member internal/external.
   * default is true. false means external
   */
  protected boolean   m_internal = true;

  /**
   * Reference to the MRContextTagRef element is kept
   * because the Title of the context tag might change
   * anytime
   */
  protected Element   m_contextTagRef = null;




  /**
   * This method sets the PropertyChangeListener objects
   *
   * @param l Object of type PropertyChangeListener
   */
  public void addPropertyChangeListener( PropertyChangeListener l )
  {
    m_listeners.addElement( l );
  }



  public String getAsText()
  {
    return m_maxOccursAttrib.getAttribute("value");
  }



  /**
   * This method instantiates the custom editor for this
   * property sheet
   *
   * @return the component which is the custom editor
   */
  public Component getCustomEditor()
  {
    // The checker is re-initialized each time the editor opens so validation reflects the current
    // model state.
    m_checker.initialize();

    // One editor component is kept per property editor and reset on reuse.
    if (m_editor == null)
    {
      m_editor = new MRTextEditorComponent(this);
    }
    else
    {
      m_editor.reset();
    }

    // the editor is read-only if the element is external
    // or the context tag ref is 'null'
    boolean internal = true;

    // not internal, OR context tag and value=null, set enabled false
    if (!m_internal ||
       (m_contextTagRef != null && m_contextTagRef.getAttribute(
       "href").equals("null")) )
      internal = false;

    m_editor.setEnabled(internal);
    return m_editor;
  }




 /** This method returns the list of dependent property editors
   * implemented by this class. These would include all the
   * property editors whose statuses depend upon the current property
   * editor.
   * <p>
   * NOTE: this method is used to allow multiple property editors of
   * an element to be scoped over a synchronizer. And once used it is
   * enough that the dependent property editors be enabled/disabled.
   */

  public Vector getDependents()
  {
    Vector dependents=new Vector();
    // Dependents are named by class name; changing maxOccurs lets the sheet enable or disable the
    // minOccurs editor.
    dependents.addElement("com.ibm.mqao.mqab.extensions.MRMinOccursPropertyEditor");
    return dependents;
  }



  public String getJavaInitializationString()
  {
    return null;
  }

  public String[] getTags()
  {
    return null;
  }

  public Object getValue()
  {
    return null;
  }


  public boolean isPaintable()
  {
    return false;
  }


   /**
   * This method is to notify all the registered property change listeners
   * when a change in the value is made
   */
  protected void notifyListeners( String oldValue )
  {
    for( int count = 0; count < m_listeners.size(); count++ )
    {
      PropertyChangeEvent event =
      new PropertyChangeEvent(this, m_maxOccursAttrib.getAttribute("xmi.label"),
                oldValue, m_maxOccursAttrib.getAttribute("value"));
      ( (PropertyChangeListener) m_listeners.elementAt( count ) ).
                                              propertyChange( event );
    }
  }


  public void paintValue( Graphics gfx, Rectangle box )
  {
    // null method
  }


  /**
   * This method removes the PropertyChangeListener objects
   *
   * @param l Object of type PropertyChangeListener
   *
   */
  public void removePropertyChangeListener( PropertyChangeListener l )
  {
    m_listeners.removeElement( l );
  }


  public void setAsText(String val) throws IllegalArgumentException
  {
    String oldValue = m_maxOccursAttrib.getAttribute("value");

    // Validation is delegated to the checker chosen in setValue; rejected text leaves the
    // attribute unchanged.
    if (m_checker.isValueValid(val))
    {
      m_maxOccursAttrib.setAttribute("value", val);
      notifyListeners( oldValue );
    }
    else
    {
      throw new IllegalArgumentException();
    }
  }



  /**
   * Sets the new value.
   *
   */
  public void setValue(Object value)
  {
    String oldValue = null;
    // The model is fetched on every setValue, so isExternalElement below always sees the current
    // development model.
    m_model = (IBaseModel)
    ((ApplicationModel)Application.getApplication().getDefaultModel()).
    getModel ( "Development" );

    if (m_maxOccursAttrib != null)
    {
      oldValue = m_maxOccursAttrib.getAttribute("value");
    }

    m_maxOccursAttrib = (Element) value;
    // The parent is dereferenced before the null check below; a detached attribute throws here.
    Element maxOccursParent = (Element) m_maxOccursAttrib.
                                        getParentNode();
    // MRTypeMember parents get the type member checker; every other parent is treated as a message
    // path member.
    if (maxOccursParent.getTagName().equals("MRTypeMember"))
    {
      m_checker  = new MRTypeMemberMaxOccursChecker(m_maxOccursAttrib);
    }
    else
    {
      m_checker = new MRMessagePathMemberMaxOccursChecker(m_maxOccursAttrib);
    }

    // if external namespace, then attrib read only.
    if(maxOccursParent != null && ( MRModelUtil.isExternalElement(m_model, maxOccursParent)
        || MRModelUtil.isExtModelElement(m_model, maxOccursParent)))
    {
      // m_internal is set for each bound element, so an external element makes this editor
      // read-only.
      m_internal = false;
    }
    else
    {
      m_internal = true;
    }

    // the following code is for getCustomEditor() to know
    // if m_contextTagRef is 'null' then make m_editor as disabled.
    NodeList contexts = maxOccursParent.getElementsByTagName("MRContextTagRef");
    // Only the first context tag reference among all descendants of the parent is kept; with none,
    // the previous one is kept.
    if (contexts.getLength() >0){
        m_contextTagRef = (Element)contexts.item(0);
    }

    // Listeners are told after the checker and flags are set, so anything they query sees the new
    // element.
    notifyListeners(oldValue);
  }


  /**
   * This method returns true because this PE has a custom editor
   *
   * @return true
   */
  public boolean supportsCustomEditor()
  {
    return true;
  }
}
