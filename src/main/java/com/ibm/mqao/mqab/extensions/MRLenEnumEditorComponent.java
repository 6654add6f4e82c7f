/*
 * Builds a non-editable combo box for a length-count property editor, with the editor's units
 * shown as a label to its right. Each raw tag from the editor is translated through the model for
 * the edited element. m_translations maps each translated label back to its raw tag. The current
 * text is preselected, and that same text is then written back through the editor's setAsText.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.propertysheet.EnumEditorComponent;

import java.awt.BorderLayout;
import java.beans.PropertyEditor;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.w3c.dom.Element;

/**
 * <b>Summary</b> MRLenEnumEditorComponent is the ComboBox component used by the
 * length count property editors.  It lists the translated tags of the editor
 * and shows the editor's units next to them.
 */
public class MRLenEnumEditorComponent extends EnumEditorComponent
{
  private static final String copyright = "Licensed Material - Property of Sample Vendor \nSample Message Toolkit Version 1.0 - 0000-X00 \n(C) Copyright Sample Vendor 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Sample Vendor.";

 public MRLenEnumEditorComponent(IBaseModel model, PropertyEditor editor)
  {
    super( model, editor);
     
     m_model = model;
     m_propertyEditor = editor;
     m_element = (Element) m_propertyEditor.getValue();
     // Any editor that is not an MRLengthCntPropertyEditor fails here with a ClassCastException;
     // the cast is needed only for getUnits.
     MRLengthCntPropertyEditor cntEditor = (MRLengthCntPropertyEditor) m_propertyEditor;
     
     // getTags must return a non-null array, otherwise reading m_values.length throws a
     // NullPointerException.
     m_values = m_propertyEditor.getTags();  
     m_transValues = new String[m_values.length];
	
	 for (int i=0; i<m_values.length; i++) {
	  m_transValues[i] = m_model.getTranslatedString(m_element, m_values[i]);
	  // If two tags translate to the same label, the later tag replaces the earlier one in the
	  // map.
	  m_translations.put(m_transValues[i], m_values[i]);
	 }	

    m_comboBox = new JComboBox(m_transValues);    
    // The box is not editable at this point, so a current value missing from the list leaves the
    // first item selected. For example, text "3" with tags {"2","4"} leaves "2" selected.
    m_comboBox.setSelectedItem(m_model.getTranslatedString(m_element,m_propertyEditor.getAsText()));
    
    setLayout(new BorderLayout());
    
    this.add(m_comboBox, BorderLayout.CENTER);
    // This runs the editor's own validation and change handling once at construction, and it can
    // throw IllegalArgumentException if the stored text is rejected.
    m_propertyEditor.setAsText(m_propertyEditor.getAsText());
    m_comboBox.setEditable(false);
    // The listener is added after the initial selection, so that selection does not fire this
    // component's itemStateChanged.
    m_comboBox.addItemListener(this);
    
    JLabel textLabel = new JLabel(cntEditor.getUnits());
    this.add(textLabel, BorderLayout.EAST);
  
  } // method MRLenEnumEditorComponent
  
}
