/*
 * Edits one attribute element holding a message set identifier and picks the editing widget from
 * the message domain stored on that element's parent. For the MRM domain, it collects project
 * identifiers from the MRProjectRef elements of the "Development" model and offers them in an
 * editable MRMessageSetComponent, which writes back through setAsText. The XML and BLOB domains
 * get a disabled text field and a cleared value; any other domain gets a plain text editor.
 * setValue must run before getAsText, setAsText or getCustomEditor, since each of them reads
 * m_value. Each change is reported to the registered listeners as a PropertyChangeEvent named
 * after the element's xmi.label attribute.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.common.TextFieldWithoutEnterKeymap;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.propertysheet.PropertySheet;
import com.ibm.ivm.tools.propertysheet.TextEditorComponent;
import com.ibm.mqao.mqab.messages.MRPluginUtil;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Vector;

import javax.swing.JComponent;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MRMessageSetIDPropertyEditor implements PropertyEditor 
{


  private static final String copyright = "Licensed Material - Property of Example Corp. \nMQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Fetched in the constructor; initialize queries it for MRProjectRef elements and uses it to
   * test and resolve those references.
   */
  protected IBaseModel m_model = null;
  /**
   * Listeners are called in registration order; adding the same listener twice makes it receive
   * each event twice.
   */
  protected Vector m_listeners = new Vector(5,3);
  /**
   * Result of the most recent MRProjectRef query made by initialize.
   */
  protected ElementVector m_mrRefAttrib = null;
  /**
   * Tags for the combo box: slot 0 holds an empty string and the following slots hold project
   * identifiers. It stays null until initialize finds at least one reference.
   */
  protected String[] m_identifiers = null;
  protected boolean m_requireFocus = false;
  /**
   * The attribute element being edited. Its text is read and written through PropertySheet
   * helpers, and its parent carries messageDomainProperty.
   */
  protected Element m_value = null;

  /******************************************************************************/
  /* Constructor - MRMessageSetIDPropertyEditor                                 */
  /* File: MRMessageSetIDPropertyEditor.java                                    */
  /******************************************************************************/
  public MRMessageSetIDPropertyEditor()
  {
    // Assumes the default model is an ApplicationModel; any other type throws ClassCastException
    // here.
    ApplicationModel app = (ApplicationModel)Application.getApplication().getDefaultModel();
    m_model = (IBaseModel) app.getModel( "Development" );

    return;

  }


  /******************************************************************************/
  /* addPropertyChangeListener - MRMessageSetIDPropertyEditor                   */
  /* File: MRMessageSetIDPropertyEditor.java                                                        */
  /******************************************************************************/
  public void addPropertyChangeListener( PropertyChangeListener listener )
  {
    m_listeners.addElement( listener );

    return;

  }


  /******************************************************************************/
  /* getAsText - MRMessageSetIDPropertyEditor                                   */
  /* File: MRMessageSetIDPropertyEditor.java                                                        */
  /******************************************************************************/
  public String getAsText()
  {
    // MRMessageSetComponent reads this to choose its initial selection.
    return PropertySheet.getNodeAttributeValue( m_value );

  }


  /******************************************************************************/
  /* getCustomEditor - MRMessageSetIDPropertyEditor                             */
  /* File: MRMessageSetIDPropertyEditor.java                                                        */
  /******************************************************************************/
  public Component getCustomEditor()
  {
      // The domain comes from the edited element's parent, so setValue must already have supplied
      // an element whose parent is an Element.
      String messageDomain = MRPluginUtil.getAttributeValue( (Element)m_value.getParentNode(), "messageDomainProperty" );

      JComponent component = null;

      if ( messageDomain.equals("MRM") )
      {
         // The tags must be filled before the component is built, because MRMessageSetComponent
         // calls getTags in its constructor.
         initialize();
         component = new MRMessageSetComponent( this, true );
         component.setEnabled( true );
      }
      else
         if ( messageDomain.equals("XML") || messageDomain.equals("BLOB") )
         {
            component = new TextFieldWithoutEnterKeymap();
            // The value is cleared through setAsText so that listeners see the old value replaced
            // by an empty one. The returned field holds no reference to this editor.
            setAsText("");
            component.setEnabled( false );
         }
         else
         {
            // Any domain other than MRM, XML or BLOB, including an empty one, falls through to
            // free-text editing.
            component = new TextEditorComponent( this );
            component.setEnabled( true );
         }

      return component;

  }


  /******************************************************************************/
  /* getJavaInitializationString - MRMessageSetIDPropertyEditor                 */
  /* File: MRMessageSetIDPropertyEditor.java                                                        */
  /******************************************************************************/
  public String getJavaInitializationString()
  {
    return null;

  }


  /******************************************************************************/
  /* getTags - MRMessageSetIDPropertyEditor                                     */
  /* File: MRMessageSetIDPropertyEditor.java                                                        */
  /******************************************************************************/
  public String[] getTags()
  {
    if( m_identifiers == null )
    {
      // An empty array instead of null lets a combo box be built before or without initialization;
      // it then shows no entries.
      return new String[0];
    }

    return m_identifiers;

  }


  /******************************************************************************/
  /* getValue - MRMessageSetIDPropertyEditor                                    */
  /* File: MRMessageSetIDPropertyEditor.java                                                        */
  /******************************************************************************/
  public Object getValue()
  {
    // The edited value is not exposed as an Object; callers read it through getAsText.
    return null;
  }


  /******************************************************************************/
  /* initialize - MRMessageSetIDPropertyEditor                                  */
  /* File: MRMessageSetIDPropertyEditor.java                                                        */
  /* Initialize the identifiers for this element. The identifiers are derived   */
  /* from the MRProjectRef records.                                             */
  /******************************************************************************/
  public void initialize()
  {
    int i = 1;
    Element mrRefAttrib = null;

    // After the array has been filled once, later calls return at once, so references added to the
    // model afterwards are not picked up by this editor.
    if( m_identifiers == null )
    {
      m_mrRefAttrib = m_model.getElementsByTagName("MRProjectRef");

      if( m_mrRefAttrib != null )
      {
        if( m_mrRefAttrib.size() > 0 )
        {
          // The array has one extra slot, so the combo box gets an empty first choice.
          m_identifiers = new String[m_mrRefAttrib.size() + 1];
          m_identifiers[0] = "";
        }

        Element identifierElement;

        // Example: with three references, one of them stale, the array has length 4 and holds "",
        // two identifiers and a null last slot, because i starts at 1 and advances only for
        // references that are not stale.
        for( int refIndex = 0; refIndex < m_mrRefAttrib.size(); refIndex++ )
        {
            mrRefAttrib = m_mrRefAttrib.item(refIndex);

            // Stale references are skipped without being resolved, so they contribute no
            // identifier.
            if ( !m_model.isReferenceStale( m_mrRefAttrib.item(refIndex) ) )
            {

             NodeList identifierList = (m_model.resolveReference ( mrRefAttrib ) ).
                getElementsByTagName ("MRProject_identifier");
             try
             {
                identifierElement = (Element) identifierList.item (0);

                // The identifier is the value attribute of the first MRProject_identifier element
                // under the resolved project.
                m_identifiers[i++] = identifierElement.getAttribute ("value");
             }

             catch(ArrayIndexOutOfBoundsException ae)
             {
             }
            }
        }
      }
    }

    return;
  }


  /******************************************************************************/
  /* isPaintable - MRMessageSetIDPropertyEditor                                 */
  /* File: MRMessageSetIDPropertyEditor.java                                                        */
  /******************************************************************************/
  public boolean isPaintable()
  {
    return false;
  }


  /******************************************************************************/
  /* notifyListeners - MRMessageSetIDPropertyEditor                             */
  /* File: MRMessageSetIDPropertyEditor.java                                                        */
  /******************************************************************************/
  protected void notifyListeners( String oldValue )
  {
     // A separate event is built for each listener. Every event carries the element's xml.label as
     // the property name, the given old value and the element's current text.
     for( int i = 0; i < m_listeners.size(); i++ )
      {
        PropertyChangeEvent event = new PropertyChangeEvent( this,
                                    m_value.getAttribute( "xmi.label" ),
                                    oldValue,
                                    PropertySheet.getNodeAttributeValue( m_value ) );

        ((PropertyChangeListener)m_listeners.elementAt(i)).
          propertyChange( event );

       }

    return;

  }


  /******************************************************************************/
  /* paintValue - MRMessageSetIDPropertyEditor                                  */
  /* File: MRMessageSetIDPropertyEditor.java                                                        */
  /******************************************************************************/
  public void paintValue( Graphics graphics, Rectangle rectangle )
  {
    // unused
    return;
  }


  /******************************************************************************/
  /* removePropertyChangeListener - MRMessageSetIDPropertyEditor                */
  /* File: MRMessageSetIDPropertyEditor.java                                                        */
  /******************************************************************************/
  public void removePropertyChangeListener( PropertyChangeListener listener )
  {
    m_listeners.removeElement( listener );

    return;

  }


  /******************************************************************************/
  /* setAsText - MRMessageSetIDPropertyEditor                                   */
  /* File: MRMessageSetIDPropertyEditor.java                                                        */
  /******************************************************************************/
  public void setAsText( String text ) throws IllegalArgumentException
  {
     // The old text is captured before the write, so listeners receive both the previous and the
     // new value.
     String oldValue = PropertySheet.getNodeAttributeValue( m_value );
     PropertySheet.setNodeAttributeValue( m_value, text );
     m_requireFocus = true;
     notifyListeners( oldValue );

    return;

  }


  /******************************************************************************/
  /* setValue - MRMessageSetIDPropertyEditor                                    */
  /* File: MRMessageSetIDPropertyEditor.java                                                        */
  /******************************************************************************/
  public void setValue( Object value )
  {

    String oldValue = null;

    if( m_value != null )
    {
      oldValue = PropertySheet.getNodeAttributeValue( m_value );
    }

    // The value must be an Element or the cast throws. The old value comes from the previous
    // element and is null on the first call; the new value in the event is read from the newly set
    // element.
    m_value = (Element)value;
    notifyListeners( oldValue );

    return;

  }


  /******************************************************************************/
  /* supportsCustomEditor - MRMessageSetIDPropertyEditor                        */
  /* File: MRMessageSetIDPropertyEditor.java                                                        */
  /******************************************************************************/
  public boolean supportsCustomEditor()
  {
    // Always true, because the editing widget is supplied by getCustomEditor.
    return true;
  }
}
