package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.C3MLUtil;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.propertysheet.DefaultPropertyEditor;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The property editor used to set the value of an MRLength element.
 */
public class MRLengthPluginPropertyEditor implements PropertyEditor, 
                                                     PropertyChangeListener {
  
  private static final String copyright = 
  	"Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";


  /**
   * Delegate chosen in setValue; every other method forwards to it, so none may be called before
   * setValue.
   */
  protected PropertyEditor m_propertyEditor;
  // model used to resolve element references
  protected IBaseModel m_model = null;


  /**
   *  Default Constructor
   */
  public MRLengthPluginPropertyEditor(){

    m_model = (IBaseModel)((ApplicationModel)Application.getApplication().
      getDefaultModel()).getModel( "Development" );

  }


  /**
   * Register a listener for the PropertyChange event.  The class
   * will fire a PropertyChange value whenever the value is updated.
   *
   * @param l The PropertyChangeListener to be added
   */
  public void addPropertyChangeListener(java.beans.PropertyChangeListener l){

    m_propertyEditor.addPropertyChangeListener(l);
  }


  /**
   * Returns the property value as a String.
   *
   * @return String String representation of property value
   */
  public String getAsText(){

    return m_propertyEditor.getAsText();
  }


  /**
   * Returns the custom editor of the delegate property editor.
   *
   * @return Component - an MRLength editor component
   */
  public Component getCustomEditor() {
 
    return m_propertyEditor.getCustomEditor();
  }

  
  /**
   * Gets the java initialization string for this property.
   * It returns null for this case.
   *
   * @return String null
   */
  public String getJavaInitializationString(){

    return null;
  }



  /**
   * Gets the values as strings to be used by an enumeration editor.
   * Passes the call on to the delegate property editor.
   *
   * @return String [] of values to support enumerated editor
   */
  public String [] getTags(){

    return m_propertyEditor.getTags();
  }



  /**
   * Gets the value of the property.  Always returns null.
   *
   * @return Object null
   */
  public Object getValue() {

    // Returns null even after setValue; the element is held only by the delegate.
    return null;
  }

  /**
   * Indicates if this PropertyEditor supports a paintable
   * representation of the value.  In this case, false is 
   * returned because it is using a text field row.
   */
  public boolean isPaintable(){

    return false;
  }


  /**
   * Paints a representation of the value.  Since IsPaintable
   * returns false, this won't be called.
   */
  public void paintValue(Graphics gp, Rectangle rect){
  
    return;
  }


  /**
   * Listener for updates on 'value' properties passed in.
   *
   * @param evt with update info
   */
  public void propertyChange(PropertyChangeEvent evt){
  
    ((PropertyChangeListener)m_propertyEditor).propertyChange(evt);
  }
  

  /**
   * Removes the current listener from the list of listening classes.
   *
   * @param l The PropertyChangeListener to be removed
   */
  public void removePropertyChangeListener(PropertyChangeListener l){

    m_propertyEditor.removePropertyChangeListener(l);
  }

  
  /**
   * Sets the value as text (String representation).
   *
   * @param text Sets the value from the text representation
   * @exception IllegalArgumentException
   */
  public void setAsText(String text) throws IllegalArgumentException{

    m_propertyEditor.setAsText(text);
  }


  /**
   * Sets the value as an Object.  Chooses the delegate property
   * editor from the logical type of the referenced element, using
   * the extension package, and falls back to the default property
   * editor when no such class exists.  The value is then passed on
   * to the delegate.
   *
   * @param value Sets value of the property to something
   */
  public void setValue(Object value){

    // Delegate class names are built inside this package, e.g.
    // "pkg.MRLengthCntIntegerPropertyEditor".
    ToolkitApplication app = ToolkitApplication.getToolkitApplication();
    String packageName = app.getExtensionPackage();

    // Load a class for the string to test
    Class propertyClass = null;
    String propertyClassName = "";
    Object editorObject = null;
    ModelMessages modelMessages = ModelMessages.getInstance();

    try{

      String pluginName = "";

      // In order to set the pluginName which will be used to
      // instantiate the new property editor, we traverse up
      // to the Items type element, locate the MRElementRef element
      // (which holds a reference to the underlying logical type),
      // resolve it, pull out the logical type attribute value
      // and then map pluginName based on the logical type.

      // move up to properties
      Element myParent = (Element)
              (((Element)value).getParentNode()).getParentNode();
      
      // find the MRElementRef and attach to its value field
      NodeList nl = myParent.getElementsByTagName("MRElementRef");

      Element prev = null;
      Element cur = null;

      if(nl.getLength() > 0){
        prev = (Element)nl.item(0);
      
        // resolve the reference
        cur = 
            m_model.resolveReference(prev);

        // now, pull out the logical value
        NodeList subnl = cur.getElementsByTagName("MRSimpleRef");
        // Assumes the resolved element holds an MRSimpleRef; if none is found, the null passed to
        // resolveReference is not handled here.
        cur = (Element)subnl.item(0);
        
        // again, resolve the reference
        cur = m_model.resolveReference(cur);

        // retrieve the logical type attribute
        subnl = cur.getElementsByTagName("MRSimple_logicalType");
        Element el = (Element)subnl.item(0);
        String atVal = el.getAttribute("value");
        
        // Logical types with no mapping leave pluginName empty, giving "pkg.PropertyEditor", which
        // is expected to fail the name check and fall back to the default editor.
        if(atVal.equals("2")){
          pluginName = "MRLengthCntString";
        }else if(atVal.equals("4")){
          pluginName = "MRLengthCntInteger";
        }else if(atVal.equals("6")){
          pluginName = "MRLengthCntFloat";
        }else if(atVal.equals("12")){
          pluginName = "MRLengthCntBoolean";
        }else if(atVal.equals("10")){
          pluginName = "MRLengthCntBinary";
        // logical types 13, 14 and 15 all map to MRLengthCntDate
        }else if(atVal.equals("13") || atVal.equals("14") || atVal.equals("15")){
          pluginName = "MRLengthCntDate";
        }
      }
        
      // build the property editor class name from the extension
      // package and the plugin name
      propertyClassName = packageName + "." + pluginName + "PropertyEditor";

      // Only names that pass this check are loaded; any other name uses the default editor.
      if(C3MLUtil.isClassNameValid(propertyClassName)){

        propertyClass = Class.forName(propertyClassName);

        try{
          editorObject = propertyClass.newInstance();
          m_propertyEditor = (PropertyEditor) editorObject;

        }catch(InstantiationException e){
                        
          // After an instantiation or access error, m_propertyEditor keeps its previous delegate,
          // or stays null on first use, and setValue below then fails.
          app.displayError(null, 
                  modelMessages.getString("C3ML0019", 
                  propertyClassName), false);

        }catch(IllegalAccessException e1){
               
          app.displayError(null, 
                  modelMessages.getString("C3ML0020", 
                  propertyClassName), false);

        } 
      }else{
        // no plugin found, just use default property editor
        m_propertyEditor = new DefaultPropertyEditor();
      }
    
    } catch(ClassNotFoundException csx){

      // the class could not be loaded, use default property editor
      m_propertyEditor = new DefaultPropertyEditor();
    }

    // pass the value on to the selected property editor
    m_propertyEditor.setValue(value);
  }


  /**
   * Indicates whether the delegate PropertyEditor can provide
   * a custom editor for a property.
   *
   * @return boolean - result of the delegate editor
   */
  public boolean supportsCustomEditor(){

    return m_propertyEditor.supportsCustomEditor();
  }


}
